/*
 * Receives the player's choice from Unity.defaultExit's dialog.
 */
package com.sg.brironor.pay;

/**
 * The player's answer to the exit dialog.
 */
public interface UnityExitCallback {
    void exit();

    void cancel();
}

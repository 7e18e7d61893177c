/*
 * The four outcomes that an ad show reports back to the game.
 */
package com.sg.brironor.pay;

/**
 * What an ad request reports back to the game.
 */
public interface UnityAdCallback {
    void completed();

    void failed(String message);

    void close();

    void click();
}

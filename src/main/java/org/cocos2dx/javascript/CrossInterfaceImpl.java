/*
 * Static holder for the current game activity, set by AppActivity.onCreate.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

/**
 * The game's activity, for the calls that the game's scripts make (UmengInterfaceImpl).
 */
public class CrossInterfaceImpl {
    public static Activity me;
}

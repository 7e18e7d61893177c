/*
 * Creates the channel objects in onCreate and keeps them in static fields, so the game's scripts
 * and the tests reach the latest activity's SGUnity and UnityAd. onCreate also sets
 * CrossInterfaceImpl.me, initialises pay, and hands sgUnity to UnityAd before initAd. Lifecycle
 * calls are passed on: pause and resume go to SGUnity, and a restart goes to
 * UnityAd.onApplicationBack. Back opens the channel's exit dialog when exitGameShow allows it, and
 * the activity finishes only if the player chooses exit.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.statistics.UnityAd;
import com.sg.brironor.unity.SGUnity;

/**
 * The game's main activity, which the splash starts (Constants.MAIN_ACTIVITY). It sets up the channel
 * (SGUnity for pay, exit and config, UnityAd for ads) for the game's scripts to call. The cocos2d-x
 * engine that draws the game is not part of this project.
 */
public class AppActivity extends Activity {
    public static SGUnity sgUnity;
    public static UnityAd unityAd;
    // The splash that onApplicationBack starts covers this activity: the restart after it closes is
    // no return from the background.
    private boolean splashOver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrossInterfaceImpl.me = this;
        sgUnity = new SGUnity(this, new UnityInitCallback() {
            @Override
            public void initFinished() {
                System.err.println("AppActivity: channel " + sgUnity.getName() + " ready");
            }
        });
        sgUnity.init();
        unityAd = new UnityAd();
        unityAd.ApplicationInitAd(sgUnity);
        unityAd.initAd(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Example: the first, second and third restarts set the flag to true, false and true, so
        // only the odd restarts call onApplicationBack.
        splashOver = !splashOver;
        if (splashOver) {
            unityAd.onApplicationBack();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sgUnity.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sgUnity.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && sgUnity.exitGameShow()) {
            sgUnity.exitGame(new UnityExitCallback() {
                @Override
                public void exit() {
                    finish();
                }

                @Override
                public void cancel() {
                }
            });
            // Returning true consumes Back, so the activity stays open until the dialog's exit
            // button finishes it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

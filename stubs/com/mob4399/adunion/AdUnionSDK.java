package com.mob4399.adunion;

import android.content.Context;

import com.mob4399.adunion.listener.OnAuInitListener;

/**
 * Stand-in for the 4399 ad union SDK, which no registry here serves; it fetches and counts no ads.
 * Init succeeds for a set app id. An ad with a set position id (not empty, not "0") loads a plain
 * placeholder that shows (a solid colour, the word AD and a close control X); any other id fails.
 * Results come on the main looper, as the real SDK gives them.
 */
public final class AdUnionSDK {
    private AdUnionSDK() {
    }

    public static void init(Context context, final String appId, final OnAuInitListener listener) {
        Placeholder.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.isEmpty()) {
                    listener.onFailed("no app id");
                } else {
                    listener.onSucceed();
                }
            }
        });
    }
}

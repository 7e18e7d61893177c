package com.mob4399.adunion;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

/**
 * Stand-in (see AdUnionSDK): loads when constructed; show() puts a purple placeholder in a dialog.
 */
public class AdUnionInterstitial {
    private final Activity activity;
    private final OnAuInterstitialAdListener listener;

    public AdUnionInterstitial(Activity activity, final String posId, final OnAuInterstitialAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Loading is just the position-id check, posted to the main looper. show() does not look
        // at whether that load succeeded and opens a dialog either way.
        Placeholder.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (Placeholder.isSet(posId)) {
                    listener.onInterstitialLoaded();
                } else {
                    listener.onInterstitialLoadFailed(Placeholder.notSet(posId));
                }
            }
        });
    }

    public void show() {
        Placeholder.dialog(activity, 0xFF6A1B9A, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInterstitialClicked();
            }
        }, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onInterstitialClosed();
            }
        });
    }
}

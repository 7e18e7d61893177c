package com.mob4399.adunion;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

/**
 * Stand-in (see AdUnionSDK): loads when constructed; show() plays a dark blue placeholder in a dialog,
 * which completes after a few seconds of showing.
 */
public class AdUnionRewardVideo {
    /**
     * A fixed 3000 ms stands in for playing a video. Complete fires only if the dialog still shows
     * at that point, so closing it sooner gives a close with no complete.
     */
    static final long PLAY_MILLIS = 3000;
    private final Activity activity;
    private final OnAuRewardVideoAdListener listener;

    public AdUnionRewardVideo(Activity activity, final String posId, final OnAuRewardVideoAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        Placeholder.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (Placeholder.isSet(posId)) {
                    listener.onVideoAdLoaded();
                } else {
                    listener.onVideoAdFailed(Placeholder.notSet(posId));
                }
            }
        });
    }

    public void show() {
        final Dialog dialog = Placeholder.dialog(activity, 0xFF0D47A1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onVideoAdClicked();
            }
        }, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onVideoAdClosed();
            }
        });
        listener.onVideoAdShow();
        Placeholder.MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    listener.onVideoAdComplete();
                }
            }
        }, PLAY_MILLIS);
    }
}

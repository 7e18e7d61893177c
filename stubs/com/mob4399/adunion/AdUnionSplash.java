package com.mob4399.adunion;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.OnAuSplashAdListener;

/**
 * Stand-in (see AdUnionSDK): the splash sits in the given container and dismisses itself after a few
 * seconds, or at once by its X.
 */
public class AdUnionSplash {
    /**
     * A fixed 3000 ms display time. The ad is added on a later looper turn, and dismiss() checks
     * the parent, so whichever of X or the timer comes second does nothing.
     */
    static final long SHOWN_MILLIS = 3000;
    private ViewGroup container;
    private View ad;
    private OnAuSplashAdListener listener;

    public void loadSplashAd(Activity activity, ViewGroup container, final String posId, final OnAuSplashAdListener listener) {
        this.container = container;
        this.listener = listener;
        if (!Placeholder.isSet(posId)) {
            Placeholder.MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSplashLoadFailed(Placeholder.notSet(posId));
                }
            });
            return;
        }
        ad = Placeholder.view(activity, 0xFF2E7D32, 0, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSplashClicked();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Placeholder.MAIN.post(new Runnable() {
            @Override
            public void run() {
                AdUnionSplash.this.container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onSplashExposure();
                Placeholder.MAIN.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, SHOWN_MILLIS);
            }
        });
    }

    private void dismiss() {
        if (ad.getParent() != null) {
            container.removeView(ad);
            listener.onSplashDismissed();
        }
    }
}

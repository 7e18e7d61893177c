package com.mob4399.adunion;

import android.app.Activity;
import android.view.View;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

/**
 * Stand-in (see AdUnionSDK): loadAd hands the listener an orange placeholder banner.
 */
public class AdUnionBanner {
    private final Activity activity;
    private final String posId;
    private final OnAuBannerAdListener listener;

    public AdUnionBanner(Activity activity, String posId, OnAuBannerAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        Placeholder.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!Placeholder.isSet(posId)) {
                    listener.onBannerFailed(Placeholder.notSet(posId));
                    return;
                }
                // A fixed 320 by 50 dp solid orange view is passed on in place of a fetched ad. A
                // position id that is null, empty or "0" fails instead.
                listener.onBannerLoaded(Placeholder.view(activity, 0xFFE65100, 320, 50, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBannerClicked();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBannerClosed();
                    }
                }));
            }
        });
    }
}

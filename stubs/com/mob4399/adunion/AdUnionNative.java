package com.mob4399.adunion;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.AuNativeAdListener;
import com.mob4399.adunion.model.NativeAdSize;

/**
 * Stand-in (see AdUnionSDK): loads a teal placeholder of the asked size when constructed.
 */
public class AdUnionNative {
    private View ad;

    public AdUnionNative(Activity activity, final String posId, NativeAdSize size, final AuNativeAdListener listener) {
        if (Placeholder.isSet(posId)) {
            // The view is built at once in the constructor but handed over on a later looper turn,
            // with exposure reported right after loaded. onAdDestroy only detaches the view.
            ad = Placeholder.view(activity, 0xFF00695C, size.getWidth(), size.getHeight(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onNativeAdClicked();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onNativeAdClosed();
                }
            });
        }
        Placeholder.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (ad == null) {
                    listener.onNativeAdError(Placeholder.notSet(posId));
                    return;
                }
                listener.onNativeAdLoaded(ad);
                listener.onNativeAdExposure();
            }
        });
    }

    public void onAdDestroy() {
        if (ad != null && ad.getParent() != null) {
            ((ViewGroup) ad.getParent()).removeView(ad);
        }
    }
}

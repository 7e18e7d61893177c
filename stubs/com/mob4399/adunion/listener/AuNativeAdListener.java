/* Stand-in for the 4399 ad union SDK (not served here): see com.mob4399.adunion.AdUnionSDK. */
package com.mob4399.adunion.listener;

import android.view.View;

public interface AuNativeAdListener {
    void onNativeAdLoaded(View view);

    void onNativeAdExposure();

    void onNativeAdError(String message);

    void onNativeAdClosed();

    void onNativeAdClicked();
}

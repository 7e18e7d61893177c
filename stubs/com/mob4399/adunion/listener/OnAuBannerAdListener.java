/* Stand-in for the 4399 ad union SDK (not served here): see com.mob4399.adunion.AdUnionSDK. */
package com.mob4399.adunion.listener;

import android.view.View;

public interface OnAuBannerAdListener {
    void onBannerLoaded(View view);

    void onBannerFailed(String message);

    void onBannerClosed();

    void onBannerClicked();
}

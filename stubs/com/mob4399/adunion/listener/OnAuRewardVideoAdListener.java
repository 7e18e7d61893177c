/* Stand-in for the 4399 ad union SDK (not served here): see com.mob4399.adunion.AdUnionSDK. */
package com.mob4399.adunion.listener;

public interface OnAuRewardVideoAdListener {
    void onVideoAdShow();

    void onVideoAdLoaded();

    void onVideoAdFailed(String message);

    void onVideoAdComplete();

    void onVideoAdClosed();

    void onVideoAdClicked();
}

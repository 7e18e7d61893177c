/* Stand-in for the 4399 ad union SDK (not served here): see com.mob4399.adunion.AdUnionSDK. */
package com.mob4399.adunion.listener;

public interface OnAuInterstitialAdListener {
    void onInterstitialLoaded();

    void onInterstitialLoadFailed(String message);

    void onInterstitialClosed();

    void onInterstitialClicked();
}

/*
 * Ad calls the game makes on its channel, with UnityADAdapter giving neutral defaults. AppActivity
 * calls ApplicationInitAd and then initAd before the game shows any ad.
 */
package com.sg.brironor.pay;

import java.util.Map;

/**
 * The ad calls that the game makes on its channel. Types: 0 banner, 1 interstitial, 2 video, 3 native.
 */
public interface UnityAdInterface {
    void ApplicationInitAd(Object unity);

    void initAd(Object appActivity);

    void showAd(int type, Map<String, Object> params, UnityAdCallback callback);

    void dismissAd(int type);

    void destroyAd();

    String getAdName();

    void onApplicationBack();

    long getAdClickTimeMillis();

    long getAdcurrentTimeMillis();

    int getAdShowTime();

    boolean isClickMore();
}

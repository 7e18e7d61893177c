/*
 * Implements every UnityAdInterface call as a no-op or a zero, empty or false answer, so a channel
 * subclass overrides only what it supports. ApplicationInitAd stores its argument in unity for
 * subclasses; nothing here reads it.
 */
package com.sg.brironor.pay;

import java.util.Map;

/**
 * Neutral defaults for every ad call; a channel overrides what it supports. The object handed to
 * ApplicationInitAd (a Unity) is kept in unity.
 */
public class UnityADAdapter implements UnityAdInterface {
    protected Object unity;

    @Override
    public void ApplicationInitAd(Object unity) {
        this.unity = unity;
    }

    @Override
    public void initAd(Object appActivity) {
    }

    @Override
    public void showAd(int type, Map<String, Object> params, UnityAdCallback callback) {
    }

    @Override
    public void dismissAd(int type) {
    }

    @Override
    public void destroyAd() {
    }

    @Override
    public String getAdName() {
        return "";
    }

    @Override
    public void onApplicationBack() {
    }

    @Override
    public long getAdClickTimeMillis() {
        return 0;
    }

    @Override
    public long getAdcurrentTimeMillis() {
        return 0;
    }

    @Override
    public int getAdShowTime() {
        return 0;
    }

    @Override
    public boolean isClickMore() {
        // False means the click limit is never reached unless a subclass answers otherwise.
        return false;
    }
}

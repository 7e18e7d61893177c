/*
 * Forwards analytics events to a static onEvent method of a Statistics class that is found at
 * runtime by reflection. The current activity from CrossInterfaceImpl.me is always passed as the
 * first argument.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.Method;

import org.cocos2dx.javascript.CrossInterfaceImpl;

public class UmengInterfaceImpl {

    public static void onEvent(String promotionId, String jsonData) {
        try {
            Class cls = Class.forName("com.sg.brironor.statistics.Statistics");
            Method onEvent = cls.getMethod("onEvent", new Class[]{Activity.class,String.class,String.class});
            // The null target works only because onEvent is invoked as static; any lookup or
            // invoke failure is printed and skips the log.
            onEvent.invoke(null, CrossInterfaceImpl.me, promotionId, jsonData);
            Log.i("SGManager", "Umeng is loaded");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same lookup, using the two-argument signature without JSON data.
     */
    public static void onEvent(String promotionId) {

        try {
            Class cls = Class.forName("com.sg.brironor.statistics.Statistics");
            Method onEvent = cls.getMethod("onEvent", new Class[]{Activity.class,String.class});
            onEvent.invoke(null, CrossInterfaceImpl.me, promotionId);
            Log.i("SGManager", "Umeng is loaded");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

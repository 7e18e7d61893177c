/*
 * Bills pay points through OperatorPay and reports each result to the game through
 * UnityPayCallback. It reads the channel settings from assets/config.properties when it is
 * constructed. init() sets up OperatorPay and then reports initFinished, so it comes before any
 * pay(). Points that prePay marks as owned stay in payedIndex and are answered as paid without
 * billing until resetPay clears them. pay() takes a point's code from the comma list
 * BuildConfig.opay and its price from Unity.getPayInfos at the same index, so the two lists must
 * stay in the same order.
 */
package com.sg.brironor.pay;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import opay.OperatorPay;

/**
 * The operator pay and the channel config of assets/config.properties.
 */
public class SGPay {
    private final Unity unity;
    private final UnityInitCallback callback;
    private final Properties config = new Properties();
    /**
     * Indices the game reports as owned; being a Set, naming a point twice changes nothing.
     */
    private final Set<Integer> payedIndex = new HashSet<>();

    public SGPay(Unity unity, UnityInitCallback callback) {
        this.unity = unity;
        this.callback = callback;
        try {
            InputStream in = unity.activity.getAssets().open("config.properties");
            config.load(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when the key is absent.
     */
    public String getConfig(String key) {
        return config.getProperty(key);
    }

    public void init() {
        OperatorPay.init(unity.activity, BuildConfig.OPAY_GAMEID, BuildConfig.OPAY_VERSION);
        callback.initFinished();
    }

    /**
     * Bills the pay point with its code at the same index of BuildConfig.opay. A point that the game
     * named in prePay is owned already and answers paySuccess without billing again.
     */
    public void pay(final int index, final UnityPayCallback callback) {
        if (payedIndex.contains(index)) {
            callback.paySuccess(index);
            return;
        }
        // Example: with opay "a,b,c" and index 1 the code is "b"; an index past the end of the
        // list throws ArrayIndexOutOfBoundsException before anything is billed.
        String code = BuildConfig.opay.split(",")[index];
        OperatorPay.pay(unity.activity, code, unity.getPayInfos(index).price, new OperatorPay.PayListener() {
            @Override
            public void onPaid() {
                callback.paySuccess(index);
            }

            @Override
            public void onFailed(String message) {
                callback.payFail(index, message);
            }

            @Override
            public void onCancelled() {
                callback.payCancel(index);
            }
        });
    }

    /**
     * 0 China Mobile, 1 China Unicom, 2 China Telecom; -1 when no SIM is ready or it is none of them.
     */
    public int getSimId() {
        TelephonyManager manager = (TelephonyManager) unity.activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Checked first, so a missing or locked SIM answers -1 before its operator is read.
        if (manager.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return -1;
        }
        String operator = manager.getSimOperator();
        if (operator == null) {
            return -1;
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 0;
            case "46001":
            case "46006":
            case "46009":
                return 1;
            case "46003":
            case "46005":
            case "46011":
                return 2;
            default:
                return -1;
        }
    }

    public void moreGame() {
        OperatorPay.moreGame(unity.activity);
    }

    public void onPause() {
        OperatorPay.onPause();
    }

    public void onResume() {
        OperatorPay.onResume();
    }

    /**
     * Before it pays index, the game names the points that it owns already.
     */
    public void prePay(int index, int[] payed) {
        for (int i : payed) {
            payedIndex.add(i);
        }
    }

    public void resetPay() {
        payedIndex.clear();
    }
}

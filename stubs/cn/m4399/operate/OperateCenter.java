package cn.m4399.operate;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the 4399 operate centre SDK (not served here). A billing stand-in: a recharge answers
 * unpaid, on the main looper, unless a test's own call to answerPaid(true) says otherwise.
 */
public class OperateCenter {
    public interface RechargeListener {
        void onFinished(boolean paid, String message);
    }

    private static final OperateCenter INSTANCE = new OperateCenter();
    private static boolean paid;
    private OperateCenterConfig config;

    public static OperateCenter getInstance() {
        return INSTANCE;
    }

    /**
     * For tests only: whether the recharges after this call are answered as paid.
     */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    public void setConfig(OperateCenterConfig config) {
        this.config = config;
    }

    public OperateCenterConfig getConfig() {
        return config;
    }

    public void init(Context context) {
        System.err.println("operate centre: init with " + config);
    }

    public void recharge(Activity activity, final int yuan, final String subject, final RechargeListener listener) {
        final boolean result = paid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String message = (result ? "paid " : "unpaid ") + yuan + " yuan for " + subject;
                System.err.println("operate centre: recharge " + message);
                listener.onFinished(result, message);
            }
        });
    }
}

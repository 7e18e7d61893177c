/*
 * SGPay.init calls it once OperatorPay has been initialised.
 */
package com.sg.brironor.pay;

/**
 * Called once SGPay.init() has finished.
 */
public interface UnityInitCallback {
    void initFinished();
}

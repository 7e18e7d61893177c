/*
 * SGPay.pay reports through these, relaying OperatorPay's listener or answering owned points at
 * once.
 */
package com.sg.brironor.pay;

/**
 * Every pay ends in exactly one of these answers, with the index of the pay point.
 */
public interface UnityPayCallback {
    void paySuccess(int index);

    void payFail(int index, String message);

    void payCancel(int index);
}

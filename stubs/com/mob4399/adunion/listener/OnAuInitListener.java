/* Stand-in for the 4399 ad union SDK (not served here): see com.mob4399.adunion.AdUnionSDK. */
package com.mob4399.adunion.listener;

public interface OnAuInitListener {
    void onSucceed();

    void onFailed(String message);
}

/*
 * Stand-in for the Alipay SDK's PayTask (stubs/services): the Alipay app is not on this device, so
 * no pay page url is taken over and the web view keeps loading it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Would hand [url] to the Alipay app and report the result to [callback]; without the app it
     * takes nothing over and returns false.
     */
    public boolean payInterceptorWithUrl(String url, boolean isShowPayLoading, H5PayCallback callback) {
        return false;
    }
}

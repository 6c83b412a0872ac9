/*
 * Stand-in for the Alipay SDK's H5PayCallback (stubs/services): told the result of a pay page
 * url that Alipay took over.
 */
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}

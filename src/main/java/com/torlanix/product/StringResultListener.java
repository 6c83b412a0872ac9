/*
 * A single-method callback that receives one non-null string result, named as a URL.
 */
package com.torlanix.product;

import androidx.annotation.NonNull;

public interface StringResultListener {
    public void onStringResult(@NonNull String url);
}

package com.linecorp.linesdk;

import com.linecorp.linesdk.auth.LineLoginResult;

/**
 * Stand-in for the LINE SDK's login listener (the LINE SDK is not served here): told how a LINE
 * login started from a login button ended.
 */
public interface LoginListener {
    void onLoginSuccess(LineLoginResult result);

    void onLoginFailure(LineLoginResult result);
}

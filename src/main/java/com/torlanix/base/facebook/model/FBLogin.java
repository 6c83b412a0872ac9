package com.torlanix.base.facebook.model;

import com.google.gson.annotations.SerializedName;

/**
 * The app access token the Graph API hands out, used to read the fan page's posts.
 */
public class FBLogin {
    @SerializedName("access_token")
    public String accessToken;
}

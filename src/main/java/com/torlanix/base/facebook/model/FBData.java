package com.torlanix.base.facebook.model;

import com.google.gson.annotations.SerializedName;

/**
 * One post of the shop's Facebook fan page, as the Graph API returns it: its id
 * ("pageId_postId"), type (status, link, video, photo), text and link.
 */
public class FBData {
    public String id;
    public String type;
    public String message;
    public String link;
    @SerializedName("status_type")
    public String statusType;
}

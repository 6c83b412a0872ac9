package com.torlanix.data.model.cytero;

/**
 * Body of the call that collects the first-download coupons for a member after login.
 */
public class CyteRoFirstDownloadByAutoRequest {

    public int shopId;
    public String token;

    public CyteRoFirstDownloadByAutoRequest(int shopId, String token) {
        this.shopId = shopId;
        this.token = token;
    }
}

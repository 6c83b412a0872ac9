package com.torlanix.data.model.cytero;

import java.util.List;

/**
 * Answer of the automatic first-download collect: the ids of the coupons collected (empty when
 * none).
 */
public class CyteRoFirstDownloadByAutoResponse {

    private String returnCode;
    private String message;
    private List<Long> data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public List<Long> getData() {
        return data;
    }
}

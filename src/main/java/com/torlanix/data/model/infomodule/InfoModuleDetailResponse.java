package com.torlanix.data.model.infomodule;

import com.google.gson.annotations.SerializedName;

/**
 * The web API answer for one info module article, album or video: the return code, the server's
 * message and the item's detail data.
 */
public class InfoModuleDetailResponse<T> {

    @SerializedName("ReturnCode")
    private String returnCode;
    @SerializedName("Message")
    private String message;
    @SerializedName("Data")
    private T data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

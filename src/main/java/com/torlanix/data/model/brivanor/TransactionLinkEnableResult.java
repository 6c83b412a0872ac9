package com.torlanix.data.model.brivanor;

/**
 * Answer of whether transactions link to their order detail.
 */
public class TransactionLinkEnableResult {

    private String returnCode;
    private String message;
    private Data data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * The flag itself.
     */
    public static class Data {

        private Boolean enableLink;

        public Boolean getEnableLink() {
            return enableLink;
        }
    }
}

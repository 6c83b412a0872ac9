package com.torlanix.data.model.login;

/**
 * Answer of the third-party login info call: the URL of the third party's login page and the
 * text of its login button.
 */
public class ThirdPartyAuthInfoRoot {

    public String returnCode;
    public String message;
    public Data data;

    /**
     * The third party's login settings.
     */
    public static class Data {

        public String thirdPartyAuthUrl;
        public String thirdPartyBtnContent;
    }
}

package app.cart;

import captcha.CaptchaManager;

/**
 * What a password login is sent with: the shop, the member's phone number (the account) and its
 * country, the password typed in, and the reCAPTCHA verifier that gives the request its token.
 */
public class PasswordPresenterArgs {
    private final int shopId;
    private final String countryCode;
    private final int countryId;
    private final String account;
    private final CaptchaManager captchaManager;
    private String password = "";

    public PasswordPresenterArgs(int shopId, String countryCode, int countryId, String account,
                                 CaptchaManager captchaManager) {
        this.shopId = shopId;
        this.countryCode = countryCode;
        this.countryId = countryId;
        this.account = account;
        this.captchaManager = captchaManager;
    }

    public int getShopId() {
        return shopId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getAccount() {
        return account;
    }

    public CaptchaManager getCaptchaManager() {
        return captchaManager;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

package app.cart;

/**
 * Presenter of the password login screen: the phone number it logs in, the login itself and the
 * count of wrong passwords.
 */
public interface LoginPasswordPresenter {
    String getCountryCode();

    int getCountryId();

    String getPhoneNumber();

    String countryCode();

    String phoneNumber();

    /** Logs in with [password]. */
    void login(String password);

    /** The member forgot the password: the reset flow starts with a phone verification. */
    void forgotPassword();

    /** A login failed with [message] on the [inputTimes]-th try. */
    void verifyPassword(int inputTimes, String message);

    void cleanUp();
}

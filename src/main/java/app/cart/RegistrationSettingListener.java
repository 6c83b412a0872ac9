package app.cart;

/** Told the result of the registration setting check; the runner casts it to the screen's callback. */
public interface RegistrationSettingListener {
}

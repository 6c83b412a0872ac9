/*
 * Callbacks a login dialog reports to: errors, retries, input changes, closing and cancelling,
 * confirmation, and saved credentials with two flags.
 */
package app.cart;

public interface LoginDialogCallbacks {

    void onError(String message);

    void onRetry();

    void onSubmit();

    void onInputChanged(String text);

    void onClose();

    void onCancel();

    void onCredentialsSaved(String value, boolean first, boolean second);

    void onTextEntered(String text);

    void onConfirm();
}

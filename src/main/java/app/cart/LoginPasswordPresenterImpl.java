/*
 * Logs the member in with the stored account and a typed password. A reCAPTCHA token from the
 * args' captcha manager drives the login request built by ResultMapper. Every outcome first calls
 * the view's onConfirm. A success code hands over to the login flow, a reset-required code calls
 * onSubmit, and anything else reports a message. Subscriptions go into the shared disposables
 * helper, which cleanUp clears.
 */
package app.cart;

import com.torlanix.data.model.login.LoginReturnCode;

import org.reactivestreams.Publisher;

import app.login.LoginType;
import app.login3.LoginFlow;
import app.mapping.ResultMapper;
import app.shared2.InfoModuleDialogHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import rx.CompositeDisposableHelper;

/**
 * Logs the member in with the phone number and the password typed in: the request carries a
 * reCAPTCHA token; a success hands over to the login flow, a failure is told to the screen, and
 * after {@link #MAX_INPUT_TIMES} wrong passwords the screen offers the password reset.
 */
public class LoginPasswordPresenterImpl implements LoginPasswordPresenter {
    /**
     * verifyPassword switches to onRetry once the wrong-try count reaches this value.
     */
    static final int MAX_INPUT_TIMES = 5;
    /**
     * The ReturnCode a successful login answers with.
     */
    private static final String SUCCESS = "API0001";
    /** The login's answer for a member who must set a new password first. */
    private static final String PASSWORD_RESET_REQUIRED = "API3163";

    private final LoginFlow loginFlow;
    private final LoginDialogCallbacks view;
    private final PasswordPresenterArgs args;
    private final CompositeDisposableHelper disposables;
    private final InfoModuleDialogHolder dialogHolder;

    public LoginPasswordPresenterImpl(LoginFlow loginFlow, LoginDialogCallbacks view, PasswordPresenterArgs args,
                                      CompositeDisposableHelper disposables, InfoModuleDialogHolder dialogHolder) {
        this.loginFlow = loginFlow;
        this.view = view;
        this.args = args;
        this.disposables = disposables;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public String getCountryCode() {
        return args.getCountryCode();
    }

    @Override
    public int getCountryId() {
        return args.getCountryId();
    }

    @Override
    public String getPhoneNumber() {
        return args.getAccount();
    }

    @Override
    public String countryCode() {
        return getCountryCode();
    }

    @Override
    public String phoneNumber() {
        return getPhoneNumber();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void login(String password) {
        // The password goes into args before the request mapper is built from args.
        args.setPassword(password);
        view.onClose();
        ResultMapper request = new ResultMapper(args);
        // Each token the captcha manager emits is mapped to a login request; results are handled
        // on the main thread, and the subscription lives in disposables so cleanUp cancels it.
        disposables.add(args.getCaptchaManager().observeToken()
                .flatMap(token -> (Publisher<LoginReturnCode>) request.apply(token))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginResult, error -> {
                    // A failed stream gets the same onConfirm as a result, then the error's
                    // message or an empty string.
                    view.onConfirm();
                    view.onError(error.getMessage() != null ? error.getMessage() : "");
                }));
    }

    private void onLoginResult(LoginReturnCode result) {
        view.onConfirm();
        // A null result or any other code falls through to onError, with the result's Message or
        // an empty string.
        if (result != null && SUCCESS.equals(result.ReturnCode)) {
            loginFlow.onAuthSuccess(LoginType.TorlaNixLogin, null);
        } else if (result != null && PASSWORD_RESET_REQUIRED.equals(result.ReturnCode)) {
            view.onSubmit();
        } else {
            view.onError(result != null && result.Message != null ? result.Message : "");
        }
    }

    @Override
    public void forgotPassword() {
        view.onCredentialsSaved("", true, false);
    }

    @Override
    public void verifyPassword(int inputTimes, String message) {
        // Example: with a limit of 5, a fifth wrong try calls onRetry; the fourth still shows the
        // message.
        if (inputTimes >= MAX_INPUT_TIMES) {
            view.onRetry();
        } else {
            view.onTextEntered(message);
        }
    }

    @Override
    public void cleanUp() {
        disposables.clear();
    }
}

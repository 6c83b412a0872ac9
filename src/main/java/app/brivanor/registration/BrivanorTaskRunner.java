/*
 * Runs the cart-related network requests behind CartTaskRunner: loading the cart, checking whether
 * the member is a phantom member, sending to the cart with phantom login info, and deciding
 * whether to show the registration-setting dialog. Each method builds an RxJava request and
 * subscribes an ApiObserver that turns the response into a callback. It then adds the resulting
 * Disposable to the caller's CompositeDisposableHelper, so disposing that helper cancels whatever
 * is still in flight. The listener arguments are cast to concrete callback classes, so callers
 * must pass those types. checkRegistrationSetting chains a second request whose response
 * RegistrationSettingObserver handles.
 */
package app.brivanor.registration;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torlanix.data.model.brivanor.PhantomMember;
import com.torlanix.data.model.brivanor.RegistrationSettingToggle;
import com.torlanix.data.model.shoppingcart.v4.SendToCartData;
import com.torlanix.data.model.shoppingcart.v4.SendToCartReturnCode;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import app.api3.ApiResultCode;
import app.api3.ApiUrls;
import app.cart.CartTaskRunner;
import app.cart.PhantomMemberListener;
import app.cart.RegistrationSettingListener;
import app.cart.SendToCartListener;
import cart.ShoppingCartCallback;
import app.cart.repo.CartRepository;
import app.cart.store.LoadingDialog;
import app.cart.store.ShoppingCartStore;
import app.cms.AppConfig;
import app.modules.ModuleRegistry;
import app.api.ApiObserver;
import rx.CompositeDisposableHelper;
import app.log.Logger;
import app.rx.RxUtils;
import app.shoppingcart.PhantomMemberCallback;
import app.shoppingcart.RegistrationSettingCallback;
import app.shoppingcart.SendToCartCallback;
import app.util2.CrashlyticsLogger;
import toast.ToastUtils;

public class BrivanorTaskRunner implements CartTaskRunner {
    @Override
    public void loadShoppingCart(Context context, @NonNull CompositeDisposableHelper helper, @Nullable ShoppingCartCallback callback) {
        // Within this method the dialog is only read for the pay type and shipping type the cart
        // request is fetched with.
        final LoadingDialog loadingView = new LoadingDialog(context);
        Disposable shoppingCartDisposable = CartRepository
            .fetchShoppingCart(AppConfig.instance.getShopId(),
                AppConfig.instance.getMemberCode(),
                ShoppingCartStore.Companion.getInstance(context).getCartId(),
                loadingView.getPayType(),
                loadingView.getShippingType())
            .subscribeWith(new ApiObserver() {
                @Override
                public void onNext(Object o) {
                    // The response arrives as a raw JSON string and is saved to the shopping cart
                    // data manager before any parsing, so the stored copy is kept even when no
                    // callback is given.
                    String result = (String) o;
                    ModuleRegistry.getInstance().getShoppingCartDataManager().saveShoppingCart(result);

                    JsonParser parser = new JsonParser();
                    JsonElement el = parser.parse(result);

                    // The text is parsed even without a callback, but the typed ShoppingCartV4 is
                    // only built and delivered when one is present.
                    if (callback != null) {
                        callback.onShoppingCartLoaded(ApiUrls.gson.fromJson(el, ShoppingCartV4.class));
                    }
                }
            });

        // Adding the subscription to the helper lets the caller cancel this request by disposing
        // the helper.
        helper.compositeDisposable.add(shoppingCartDisposable);
    }

    @Override
    public void checkPhantomMember(@NonNull CompositeDisposableHelper helper, @NonNull PhantomMemberListener callback) {
        Disposable checkPhantomUserApi = (Disposable) RxUtils.applySchedulers(TorlaNixApiClient.instance.apiService
            .getIsPhantomMember())
            .subscribeWith(new ApiObserver() {
                @Override
                public void onNext(Object o) {
                    PhantomMember phantomMember = (PhantomMember) o;
                    // Only a true Data reaches the callback, as (Message, true, false); a false
                    // Data produces no callback at all, so callers must not wait on one.
                    if (phantomMember.Data) {
                        ((PhantomMemberCallback) callback).onResult(phantomMember.Message, true, false);
                    }
                }

                // Failures report the error message with the last flag set, as (message, false,
                // true), so the callback can tell an error from a positive result.
                @Override
                public void onError(Throwable e) {
                    ((PhantomMemberCallback) callback).onResult(e.getMessage(), false, true);
                }
            });
        helper.compositeDisposable.add(checkPhantomUserApi);
    }

    @Override
    public void sendToCart(@NonNull CompositeDisposableHelper helper, @NonNull SendToCartListener callback,
        @NonNull String phantomLoginInfo) {

        // The return code picks the outcome, and codes other than the three handled below are
        // dropped without any callback.
        Disposable disposable = (Disposable) RxUtils.applySchedulers(TorlaNixApiClient.instance.apiService.getSendToCart(phantomLoginInfo))
            .subscribeWith(new ApiObserver() {
                // Request errors are only logged; the callback is not told, so no error message
                // reaches the screen.
                @Override
                public void onError(Throwable e) {
                    Logger.logError(e);
                }

                @Override
                public void onNext(Object o) {
                    SendToCartReturnCode sendToCartReturnCode = (SendToCartReturnCode) o;
                    String returnCode = sendToCartReturnCode.getReturnCode();
                    // Codes are compared with the enum constant names, so the server string must
                    // match a name such as API5101 exactly, case included.
                    if (returnCode.equals(ApiResultCode.API5101.name())) {
                        // Success path: shows the add-to-cart toast and refreshes the cart through
                        // the callback's ShoppingCartActivity.
                        SendToCartCallback sendToCartCallback = (SendToCartCallback) callback;
                        ToastUtils.showShort(sendToCartCallback.activity.getBaseContext(),
                            sendToCartCallback.activity.getString(CartStrings.add_cart_success));
                        ShoppingCartActivity activity = sendToCartCallback.activity;
                        activity.refreshCart();
                    } else if (returnCode.equals(ApiResultCode.API5110.name())) {
                        String errorMessage;
                        // With two or more data entries the top-level message is shown; otherwise
                        // the first entry's message is used, so this branch needs at least one
                        // entry, and an empty list makes get(0) throw.
                        if (sendToCartReturnCode.getData().size() > 1) {
                            errorMessage = sendToCartReturnCode.getMessage();
                        } else {
                            errorMessage = ((SendToCartData) sendToCartReturnCode.getData().get(0)).getMessage();
                        }
                        ((SendToCartCallback) callback).showErrorMessage(errorMessage);
                    } else if (returnCode.equals(ApiResultCode.API5109.name())) {
                        // This code always shows the top-level message.
                        String errorMessage = sendToCartReturnCode.getMessage();
                        ((SendToCartCallback) callback).showErrorMessage(errorMessage);
                    }
                }
            });
        helper.compositeDisposable.add(disposable);
    }

    /**
     * Runs two requests in sequence: first the toggle for settingType, then, only if it is on, the
     * VIP member registration-setting data that RegistrationSettingObserver turns into a dialog.
     */
    @Override
    public void checkRegistrationSetting(
        final int settingType,
        @NonNull CompositeDisposableHelper helper,
        @NonNull final RegistrationSettingListener dialogCallback) {
        // default is false
        Disposable disposable = (Disposable) RxUtils.applySchedulers(TorlaNixApiClient.instance.apiService
            .getRegistrationSettingToggle(settingType))
            .flatMap(
                new Function() {
                    @Override
                    public Object apply(Object o)
                        throws Exception {
                        // The toggle response is reduced to a single boolean, and an exception
                        // while reading it leaves show at false.
                        RegistrationSettingToggle registrationSettingToggle = (RegistrationSettingToggle) o;
                        boolean show = false;
                        try {
                            show = registrationSettingToggle.getData();
                        } catch (Exception ignore) {
                        }

                        return Flowable.just(show);
                    }
                }
            ).onErrorResumeNext(new Function() {

                // Any upstream failure, including one thrown in the flatMap above, is recorded and
                // replaced by false. A failed toggle request therefore ends quietly with no dialog
                // and never reaches the onFailed call below.
                @Override
                public Object apply(Object o)
                    throws Exception {
                    Throwable throwable = (Throwable) o;
                    CrashlyticsLogger.getInstance().recordException2(throwable);
                    return Flowable.just(false);
                }
            })
            .subscribeWith(new ApiObserver() {
                @Override
                public void onNext(Object o) {
                    Boolean show = (Boolean) o;
                    // A false toggle ends the flow here without calling the listener.
                    if (!show) return;

                    // This request starts only once the toggle has emitted true, so disposing the
                    // helper earlier cancels the toggle request and this one is never started; its
                    // own disposable joins the same helper.
                    Disposable disposable = (Disposable) RxUtils.applySchedulers(TorlaNixApiClient.instance.apiService
                        .getVIPMemberItemForRegistrationSetting(settingType))
                        .subscribeWith(new RegistrationSettingObserver(BrivanorTaskRunner.this, dialogCallback));

                    helper.compositeDisposable.add(disposable);
                }

                @Override
                public void onError(Throwable e) {
                    // This path records the error and tells the listener it failed.
                    CrashlyticsLogger.getInstance().recordException2(e);
                    ((RegistrationSettingCallback) dialogCallback).onFailed();
                }
            });

        helper.compositeDisposable.add(disposable);
    }
}

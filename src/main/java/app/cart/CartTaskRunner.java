package app.cart;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cart.ShoppingCartCallback;
import rx.CompositeDisposableHelper;

/**
 * Runs the shopping cart's requests; each subscription goes into the caller's helper, so clearing
 * the helper cancels it.
 */
public interface CartTaskRunner {
    /** Fetches the cart and hands it to the callback, if any. */
    void loadShoppingCart(Context context, @NonNull CompositeDisposableHelper helper, @Nullable ShoppingCartCallback callback);

    /** Asks whether the member is a phantom (not yet registered) member. */
    void checkPhantomMember(@NonNull CompositeDisposableHelper helper, @NonNull PhantomMemberListener callback);

    /** Moves the cart of the phantom login into the member's cart. */
    void sendToCart(@NonNull CompositeDisposableHelper helper, @NonNull SendToCartListener callback, @NonNull String phantomLoginInfo);

    /** Checks the member registration setting of the given type, and asks for it when needed. */
    void checkRegistrationSetting(int settingType, @NonNull CompositeDisposableHelper helper, @NonNull RegistrationSettingListener dialogCallback);
}

/*
 * Input-field action and add-to-cart listener whose onAction only reads a constant from the login
 * password screen and changes no state.
 */
package app.cart;

import com.torlanix.base.views.custom.CustomInputTextLayout;
import com.torlanix.module.login.password.LoginPasswordFragment;
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn;

public final class LoginInputCallback
        implements CustomInputTextLayout.ActionListener, ShoppingCartAddShoppingCartBtn.OnAddShoppingCartListener {

    public static final LoginInputCallback clearInputAction = new LoginInputCallback(0);

    public static final LoginInputCallback submitInputAction = new LoginInputCallback(1);

    /**
     * The argument is not stored, so both shared instances behave identically.
     */
    public LoginInputCallback(int ignored) {
    }

    @Override
    public void onAction() {
        int defaultInt = LoginPasswordFragment.DEFAULT_INT;
    }
}

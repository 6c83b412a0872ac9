/*
 * Dialog button handler whose behaviour is picked by an integer code fixed at construction; the
 * four shared instances cover codes 0 to 3. Codes 0 and 2 close the dialog, code 1 leaves it open,
 * and any other code leaves the dialog open but switches a stored preference off.
 */
package app.cart;

import android.content.DialogInterface;

import com.torlanix.module.login.password.LoginPasswordFragment;
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment;
import com.torlanix.settings.SettingsFragment;

import salepage.SalePageBundle;

import app.cms.CmsPreferences;

public final class ButtonActionListener implements DialogInterface.OnClickListener {
    
    public static final ButtonActionListener loginPasswordDismiss = new ButtonActionListener(0);

    public static final ButtonActionListener checkoutNavigate = new ButtonActionListener(1);

    public static final ButtonActionListener dismissPrompt = new ButtonActionListener(2);

    public static final ButtonActionListener ixroRixToggle = new ButtonActionListener(3);

    public final int actionType;

    public ButtonActionListener(int actionType) {
        this.actionType = actionType;
    }

    @Override
    public final void onClick(DialogInterface uiProxy , int id) {
        switch (actionType) {
            case 0:
                int defaultInt = LoginPasswordFragment.DEFAULT_INT;
                uiProxy.dismiss();
                break;
            case 1:
                int zeroValue = ShoppingCartCheckoutAndDeliveryFragment.ZERO_VALUE;
                break;
            case 2:
                int salePageKey = SalePageBundle.salePageKey;
                uiProxy.dismiss();
                break;
            // Any code other than 0, 1 or 2 lands here, not just 3.
            default:
                int defaultInt2 = SettingsFragment.DEFAULT_INT;
                // commit writes the preference synchronously, and the value is false on every
                // click, so repeated clicks leave the same state.
                CmsPreferences.getInstance().preferences.edit().putBoolean("com.torlanix.cms.preference.ixroRixToggle", false).commit();
                break;
        }
    }
}

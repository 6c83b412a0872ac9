/*
 * Handles the VIP member registration-setting response by storing the member data in the shared
 * BrivaNorSettings state. When RegistrationSettingChecker judges that data valid, non-empty and
 * incomplete, it also shows a non-cancelable alert on the callback's ShoppingCartActivity. Errors
 * are logged and reported to the listener through onFailed. The listener must be a
 * RegistrationSettingCallback, since both paths cast to it.
 */
package app.brivanor.registration;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.torlanix.base.views.dialog.AlertDialogFragment;
import com.torlanix.data.model.brivanor.RegistrationSettingMember;
import com.torlanix.data.model.brivanor.RegistrationSettingMemberData;
import com.torlanix.data.model.brivanor.VIPMemberRegistrationSetting;
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;

import app.cart.RegistrationSettingListener;
import app.dispatch.StringRes2;
import brivanor.BrivaNorSettings;
import brivanor.RegistrationSettingChecker;
import app.api.ApiObserver;
import app.log.Logger;
import app.shoppingcart.RegistrationSettingCallback;
import app.shoppingcart.RegistrationSettingDialogListener;

public class RegistrationSettingObserver extends ApiObserver {
    /**
     * Both onNext and onError cast this to RegistrationSettingCallback, whose activity hosts the
     * dialog.
     */
    public final RegistrationSettingListener dialogCallback;

    public RegistrationSettingObserver(BrivanorTaskRunner taskRunner, RegistrationSettingListener dialogCallback) {
        super();
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void onNext(Object o) {
        final RegistrationSettingMemberData vipMember = ((VIPMemberRegistrationSetting) o).getData();
        // A null data payload ends here with no dialog and no listener call.
        if (vipMember != null) {
            // The member is stored in shared state before any check, so it is kept even when no
            // dialog is shown.
            BrivaNorSettings.registrationSettingMember = vipMember.getRegistrationSettingMember();
            RegistrationSettingMember registrationSettingMember = vipMember.getRegistrationSettingMember();
            RegistrationSettingCallback callback = (RegistrationSettingCallback) this.dialogCallback;
            // The dialog shows only when all three hold: the member is valid, it has required or
            // optional items, and it is still incomplete.
            if (RegistrationSettingChecker.isValid(registrationSettingMember)
                && (RegistrationSettingChecker.hasRequiredItems(registrationSettingMember)
                    || RegistrationSettingChecker.hasOptionalItems(registrationSettingMember))
                && RegistrationSettingChecker.isIncomplete(registrationSettingMember)) {
                // Records in shared state that the dialog has been shown.
                BrivaNorSettings.dialogShown = true;
                ShoppingCartActivity activity = callback.activity;
                String title = activity.getString(CartStrings.registration_setting_shopping_cart_dialog_title);
                String message = activity.getString(CartStrings.registration_setting_shopping_cart_dialog_subtitle);
                RegistrationSettingDialogListener listener = new RegistrationSettingDialogListener(callback);
                String positiveText = activity.getString(StringRes2.registration_setting_shopping_cart_dialog_confirm_button_text);
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                AlertDialogFragment fragment = new AlertDialogFragment();
                Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("title", title), new kotlin.Pair<>("message", message));
                // The arguments mark the dialog as not cancelable and give it only a positive
                // button; the null negative text and listener leave the confirm action, handled by
                // RegistrationSettingDialogListener, as the only response.
                bundle.putBoolean("cancelable", false);
                bundle.putString("positiveButtonText", positiveText);
                bundle.putString("negativeButtonText", null);
                fragment.setArguments(bundle);
                fragment.positiveListener = listener;
                fragment.negativeListener = null;
                fragment.show(supportFragmentManager, "com.torlanix.dialogs.alertDialog");
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError(e);
        ((RegistrationSettingCallback) this.dialogCallback).onFailed();
    }
}

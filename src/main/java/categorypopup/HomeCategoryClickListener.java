package categorypopup;

import android.content.DialogInterface;
import android.view.View;

import d3.SalePageNavigator;

/**
 * The category tree dialog's home row: closes the dialog and goes back to the home screen.
 */
public class HomeCategoryClickListener implements View.OnClickListener {

    public final CategoryTreePopup popup;

    public HomeCategoryClickListener(CategoryTreePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        DialogInterface dialog = CategoryTreePopup.dialogHolder.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        CategoryTreePopup.dialogHolder.dialog = null;
        SalePageNavigator.navigateToHome(popup.activity);
    }
}

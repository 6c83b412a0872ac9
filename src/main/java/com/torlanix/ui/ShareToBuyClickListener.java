/*
 * Handles a tap on the product page's share-to-buy button by asking for confirmation in a
 * QuestionDialogFragment. The title, message and button labels come from the activity's string
 * resources. Only the positive button gets a handler, a DialogClickHandler wrapping the
 * bottom-button listener.
 */
package com.torlanix.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dispatch.DialogClickHandler;
import app.dispatch.StringRes2;

import com.torlanix.base.views.dialog.QuestionDialogFragment;
import com.torlanix.product.ProductPageActivity;

import commonres.R_string_common;

public class ShareToBuyClickListener implements View.OnClickListener {

    public final ProductBottomButton button;

    public ShareToBuyClickListener(ProductBottomButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // The host is cast without a type check, so a host of another type throws
        // ClassCastException. A null host passes the cast, and the method then does nothing.
        ProductPageActivity.BottomButtonListener onClickListener =
                (ProductPageActivity.BottomButtonListener) this.button.host;
        if (onClickListener != null) {
            ProductPageActivity activity = onClickListener.activity;

            String okBtnStr = activity.getString(R_string_common.ok);
            String cancelBtnStr = activity.getString(R_string_common.cancel);
            String dialogTitle = activity.getString(StringRes2.share_to_buy_dialog_title);
            String dialogMeg = activity.getString(StringRes2.share_to_buy_dialog_message);
            String dialogSubmitBtnStr = activity.getString(StringRes2.share_to_buy_dialog_share);
            String dialogCancelBtnStr = activity.getString(StringRes2.cancel);

            DialogClickHandler dialogClickHandler = new DialogClickHandler(onClickListener);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();

            QuestionDialogFragment questionDialog = new QuestionDialogFragment();
            // Title and message are put in through bundleOf and the two button labels through
            // putString, all into the same arguments Bundle.
            Bundle bundle = androidx.core.os.BundleKt.bundleOf(
                    new kotlin.Pair<>("title", dialogTitle),
                    new kotlin.Pair<>("message", dialogMeg));
            bundle.putString("positiveButtonText", dialogSubmitBtnStr);
            bundle.putString("negativeButtonText", dialogCancelBtnStr);

            questionDialog.setArguments(bundle);
            questionDialog.positiveListener = dialogClickHandler;
            // A null negative listener means pressing cancel runs no callback from this class.
            questionDialog.negativeListener = null;
            // The fixed tag names this dialog within the activity's fragment manager.
            questionDialog.show(fragmentManager, "com.torlanix.dialog.questionDialog");
        }
    }
}

/*
 * Lists the banks that accept one pay type. onCreate reads the pay type from the fragment
 * arguments, and onCreateView chooses one of two displays. The installment display shows the
 * credit-card installment title, an interest-dependent icon and the installment bank list. The
 * limited-banks display shows the available-banks title and the limited list. When neither
 * applies, the layout's default texts stay and no action bar title is set. onActivityCreated then
 * asks a ContentFragmentHolderActivity host to set up its content page.
 */
package com.torlanix.installment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.dispatch.DrawableIds;
import app.dispatch.IdRes2;
import app.dispatch.LayoutRes;
import app.dispatch.StringRes2;

import com.torlanix.ContentFragmentHolderActivity;
import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.data.model.shoppingcart.v4.DisplayPayType;

import app.util2.StringUtils;

public class BankListFragment extends ActionBarFragment {

    public DisplayPayType payType;

    @Override
    public void onCreate(Bundle savedInstanceSate) {
        super.onCreate(savedInstanceSate);

        // The arguments must exist and hold this parcelable; otherwise payType is null and
        // onCreateView throws.
        payType = getArguments().getParcelable("com.extra.shopinstallmentlist");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceSate) {
        View rootView = inflater.inflate(LayoutRes.banklist_layout, container,
                false);
        TextView titleTextView = (TextView) rootView
                .findViewById(IdRes2.tv_bank_list_title);
        TextView bankListTextView = (TextView) rootView
                .findViewById(IdRes2.tv_bank_list);

        // An installment type takes precedence: the limited-bank list is checked only when it is
        // absent.
        if (payType.getInstallmentType() != null) {
            setActionBarTitle(StringRes2.installment_creditcard_installment);

            // The icon tells the two cases apart: the staging icon means the installment has
            // interest, the zero-percent icon means it has none.
            if (payType.getInstallmentType().isHasInterest()) {
                titleTextView.setCompoundDrawablesWithIntrinsicBounds(
                        DrawableIds.icon_delivery_staging, 0, 0, 0);
            } else {
                titleTextView.setCompoundDrawablesWithIntrinsicBounds(
                        DrawableIds.icon_delivery_zeropercent, 0, 0, 0);
            }

            // The format string gets the installment definition first and the interest display
            // name second.
            titleTextView
                    .setText(String.format(
                            getString(
                                    StringRes2.installment_total_bank_count_with_interest),
                            payType.getInstallmentType()
                                    .getInstallmentDef(), payType
                                    .getInstallmentType()
                                    .getInterestDisplayName()));

            // The bank list is rendered as bulleted spanned text.
            bankListTextView.setText(StringUtils.toBulletedSpanned(payType
                    .getInstallmentType().getBankList()));

        } else if (payType.getLimitedBanks() != null
                && !payType.getLimitedBanks().isEmpty()) {
            // Reached only when there is no installment type and the limited-bank list is
            // non-empty.
            setActionBarTitle(StringRes2.delivery_cathay_pay);

            titleTextView.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableIds.icon_delivery_staging, 0, 0, 0);
            titleTextView.setText(StringRes2.credit_card_available_banks);

            bankListTextView.setText(StringUtils.toBulletedSpanned(payType
                    .getLimitedBanks()));

        }

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hosts of any other type are left alone.
        if (getActivity() instanceof ContentFragmentHolderActivity) {
            ((ContentFragmentHolderActivity) getActivity()).setupContentPage();
        }
    }
}

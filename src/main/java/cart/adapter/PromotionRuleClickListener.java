/*
 * Click handler for a promotion row's icon that opens the promotion rule screen for the detail
 * captured when the row was bound. It reads the holder's callback at click time, takes the
 * activity from the fragment behind that callback, and hands an intent to IntentDestination for
 * navigation.
 */
package cart.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import appres.R_string_common;

import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.ShoppingCartReachQtyFragment;

import d3.SalePageNavigator;

import navigator.IntentDestination;

public class PromotionRuleClickListener implements View.OnClickListener {

    public final PromotionViewHolder holder;
    public final PromotionDetail detail;


    public PromotionRuleClickListener(final PromotionViewHolder holder, final PromotionDetail detail) {
        this.holder = holder;
        this.detail = detail;
    }

    // Opens the promotion rule page through its scheme URI, passing the detail as argument.
    @Override
    public void onClick(View v) {
        PromotionViewHolder.PromotionCallback callback = this.holder.callback;
        // A holder built without a callback makes the click a no-op, since there is then no
        // fragment to navigate from.
        if (callback != null) {
            PromotionDetail promotionDetail = this.detail;
            // The callback must be a ShoppingCartReachQtyFragment.PromotionHandler; any other
            // PromotionCallback makes this cast throw ClassCastException.
            FragmentActivity activity = ((ShoppingCartReachQtyFragment.PromotionHandler) callback).fragment.getActivity();
            Bundle detailBundle = new Bundle();
            detailBundle.putParcelable("com.torlanix.shoppingcart.reachqty.promote.detail", promotionDetail);
            // The detail bundle is nested one level down, under the argument-provider key, inside
            // the extras bundle.
            Bundle arguments = new Bundle();
            arguments.putBundle("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyPromoteRuleArgumentProvider.RealArgument",
                    detailBundle);
            String scheme = SalePageNavigator.getResources().getString(R_string_common.scheme_shoppingcart_reachqty_promote_rule);
            Intent intent = new Intent("android.intent.action.VIEW");
            // The URI is the shared format string filled with the scheme resource, sent with the
            // VIEW action and DEFAULT category.
            intent.setData(Uri.parse(String.format(IntentDestination.uriFormat, scheme)));
            intent.addCategory("android.intent.category.DEFAULT");
            intent.putExtras(arguments);
            new IntentDestination(intent).navigate(activity);
        }
    }
}

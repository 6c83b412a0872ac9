/*
 * Click handler for related IxroRix items on a sale page. It logs the click with the item's work
 * id and the sale page id, then opens the item's detail screen.
 */
package zc;

import android.content.Context;

import app.dispatch.StringRes2;
import app.nav.AppNavigator;
import routing.Destination;
import launcher.ActivityLauncher;
import app.rx.AnalyticsTracker;
import app.talrebex.IxroRixItemClickListener;

import com.torlanix.data.model.cms.model.data.CmsIxroRixItem;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

public class IxroRixListener implements IxroRixItemClickListener {

    public final ProductFirstScreenFragment fragment;

    public IxroRixListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(CmsIxroRixItem item) {
        // The event carries the work id as the second argument and the sale page id as the fifth;
        // the last argument is null.
        AnalyticsTracker.getInstance().trackEvent(fragment.getString(StringRes2.fa_staff_board_related),
                item.getWorkId(),
                fragment.getString(StringRes2.fa_board_salepage_related_work),
                fragment.getString(StringRes2.fa_sale_page),
                String.valueOf(fragment.salePageId),
                null);
        final Destination destination = AppNavigator.createIxroRixDetailDestination(
                item.getWorkId(),
                item.getPrimaryId()
        );
        final Context context = fragment.getContext();
        ((ActivityLauncher) destination).launch(context);
    }
}

/*
 * Row holder that shows one store's name, address, and weekday and weekend opening times. Its four
 * text views are found once at construction and filled again on every bindData.
 */
package app.shoppingcart.store;

import android.view.View;
import android.widget.TextView;

import com.torlanix.data.model.shoppingcart.v4.LocationList;

import app.api.result.ApiResult;
import app.brivanor.registration.IdRes2;
import app.brivanor.registration.StringRes2;

public class StoreInfoViewHolder extends GenericViewHolder {

    public final TextView nameText;
    public final TextView addressText;
    public final TextView normalTimeText;
    public final TextView weekendTimeText;

    public StoreInfoViewHolder(View itemView) {
        super(itemView);

        nameText = (TextView) itemView.findViewById(IdRes2.store_info_name);
        addressText = (TextView) itemView.findViewById(IdRes2.store_info_address);
        normalTimeText = (TextView) itemView.findViewById(IdRes2.store_info_normal_time);
        weekendTimeText = (TextView) itemView.findViewById(IdRes2.store_info_weekend_time);
    }

    @Override
    public void bindData(Object data) {
        // Because the superclass is used raw, data arrives as Object and must be an ApiResult
        // wrapping a LocationList, or the casts throw ClassCastException.
        final LocationList store = (LocationList) ((ApiResult) data).getResult();

        // The title resource is a format string that takes the city name and then the store name,
        // in that order.
        nameText.setText(String.format(itemView.getContext().getString(StringRes2.shoppingcart_store_title), store.getCityName(), store.getName()));
        addressText.setText(store.getAddress());
        // Label and time are joined by plain concatenation, so any spacing must come from the
        // resource or the value.
        normalTimeText.setText(itemView.getContext().getString(StringRes2.shoppingcart_store_normal_time) + store.getNormalTime());
        weekendTimeText.setText(itemView.getContext().getString(StringRes2.shoppingcart_store_weekend_time) + store.getWeekendTime());
    }
}

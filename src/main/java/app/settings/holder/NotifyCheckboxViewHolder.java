package app.settings.holder;

import android.view.View;

import app.settings.data.SettingsAdapter;
import app.settings.item.CheckboxItem;

/**
 * A push notification switch: price drops, orders, service replies, promotions or e-coupons.
 */
public class NotifyCheckboxViewHolder<T extends CheckboxItem> extends CheckboxRowViewHolder<T> {

    public NotifyCheckboxViewHolder(View itemView, SettingsAdapter.Listener listener) {
        super(itemView, listener);
    }

    @Override
    void onToggle(T item) {
        switch (item.index) {
            case 0:
                listener.onPriceDropToggle();
                break;
            case 1:
                listener.onTelriNexToggle();
                break;
            case 2:
                listener.onServiceReplyToggle();
                break;
            case 3:
                listener.onPromotionToggle();
                break;
            default:
                listener.onCyteroToggle();
                break;
        }
    }
}

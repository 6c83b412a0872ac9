package app.settings.holder;

import android.view.View;

import app.settings.data.SettingsAdapter;
import app.settings.item.CheckboxItem;

/**
 * An email notification switch: price drops, orders or promotions.
 */
public class EmailCheckboxViewHolder<T extends CheckboxItem> extends CheckboxRowViewHolder<T> {

    public EmailCheckboxViewHolder(View itemView, SettingsAdapter.Listener listener) {
        super(itemView, listener);
    }

    @Override
    void onToggle(T item) {
        switch (item.index) {
            case 5:
                listener.onEmailPriceDropToggle();
                break;
            case 6:
                listener.onEmailTelriNexToggle();
                break;
            default:
                listener.onEmailPromotionToggle();
                break;
        }
    }
}

package app.settings.holder;

import android.view.View;

import app.settings.data.SettingsAdapter;
import app.settings.item.CheckboxItem;

/**
 * The SMS promotion switch, the last switch of the notification sections.
 */
public class CmsTitleCheckboxViewHolder<T extends CheckboxItem> extends CheckboxRowViewHolder<T> {

    public CmsTitleCheckboxViewHolder(View itemView, SettingsAdapter.Listener listener) {
        super(itemView, listener);
    }

    @Override
    void onToggle(T item) {
        listener.onSmsPromoteToggle();
    }
}

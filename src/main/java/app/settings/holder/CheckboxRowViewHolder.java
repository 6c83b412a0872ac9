package app.settings.holder;

import android.view.View;

import app.settings.data.BaseSettingsAdapter;
import app.settings.data.SettingsAdapter;
import app.settings.item.CheckboxItem;

/**
 * A notification switch row: icon, title, explanation and the switch's state; a tap flips the
 * shown state and reports the switch to the listener, which saves it.
 */
abstract class CheckboxRowViewHolder<T extends CheckboxItem> extends BaseSettingsAdapter.BaseViewHolder<T> {

    private final SettingsRows rows;
    final SettingsAdapter.Listener listener;

    CheckboxRowViewHolder(View itemView, SettingsAdapter.Listener listener) {
        super(itemView);
        this.listener = listener;
        rows = SettingsRows.build(itemView, true, true, true);
    }

    @Override
    public void bind(final T item) {
        rows.icon.setImageResource(item.iconRes);
        rows.title.setText(item.title);
        rows.description.setText(item.message);
        rows.checkBox.setChecked(item.checked);
        itemView.setOnClickListener(view -> {
            item.checked = !item.checked;
            rows.checkBox.setChecked(item.checked);
            if (listener != null) {
                onToggle(item);
            }
        });
    }

    /** Tells the listener which switch was flipped. */
    abstract void onToggle(T item);
}

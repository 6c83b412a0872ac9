package app.settings.holder;

import android.view.View;

import app.settings.data.BaseSettingsAdapter;
import app.settings.data.SettingsAdapter;
import app.settings.item.SingleLineItem;

/**
 * A one-line function row: clear temporary data, open-source notices, privacy, service
 * announcement or update check; a tap reports which.
 */
public class SingleLineViewHolder<T extends SingleLineItem> extends BaseSettingsAdapter.BaseViewHolder<T> {

    private final SettingsRows rows;
    private final SettingsAdapter.Listener listener;

    public SingleLineViewHolder(View itemView, SettingsAdapter.Listener listener) {
        super(itemView);
        this.listener = listener;
        rows = SettingsRows.build(itemView, true, false, false);
    }

    @Override
    public void bind(final T item) {
        rows.icon.setImageResource(item.iconRes);
        rows.title.setText(item.title);
        itemView.setOnClickListener(listener == null ? null : view -> {
            switch (item.index) {
                case 0:
                    listener.onClearTempClick();
                    break;
                case 1:
                    listener.onOpenSourceClick();
                    break;
                case 2:
                    listener.onPrivacyClick();
                    break;
                case 3:
                    listener.onServiceClick();
                    break;
                default:
                    listener.onUpdateClick();
                    break;
            }
        });
    }
}

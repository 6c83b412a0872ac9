package app.settings.holder;

import android.view.View;

import app.settings.data.BaseSettingsAdapter;
import app.settings.data.SettingsAdapter;
import app.settings.item.RefereeEntryItem;
import app.settings.item.SettingsItem;
import app.settings.item.TwoLineItem;

/**
 * A row with a title and a second line: the version, rating the app, or the referee (bound, or
 * still to choose). Without a listener the row does not react to a tap.
 */
public class TwoLineViewHolder<T extends SettingsItem> extends BaseSettingsAdapter.BaseViewHolder<T> {

    private final SettingsRows rows;
    private final SettingsAdapter.Listener listener;

    public TwoLineViewHolder(View itemView, SettingsAdapter.Listener listener) {
        super(itemView);
        this.listener = listener;
        rows = SettingsRows.build(itemView, true, true, false);
    }

    @Override
    public void bind(T item) {
        if (item instanceof TwoLineItem) {
            TwoLineItem twoLine = (TwoLineItem) item;
            rows.icon.setImageResource(twoLine.iconRes);
            rows.title.setText(twoLine.title);
            rows.description.setText(twoLine.description);
        } else if (item instanceof RefereeEntryItem) {
            RefereeEntryItem entry = (RefereeEntryItem) item;
            rows.icon.setImageResource(entry.iconRes);
            rows.title.setText(entry.title);
            rows.description.setText(entry.description);
        }
        if (listener == null) {
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
            return;
        }
        final int type = item.getType();
        itemView.setOnClickListener(view -> {
            if (type == 12) {
                listener.onVersionClick();
            } else if (type == 13) {
                listener.onRatingClick();
            } else {
                listener.onReferralClick();
            }
        });
    }
}

package app.settings.holder;

import android.view.View;
import android.widget.TextView;

import app.settings.data.BaseSettingsAdapter;
import app.settings.item.LabelItem;

/**
 * A section header of the settings page: its title in bold.
 */
public class SectionViewHolder<T extends LabelItem> extends BaseSettingsAdapter.BaseViewHolder<T> {

    private final TextView title;

    public SectionViewHolder(View itemView) {
        super(itemView);
        title = SettingsRows.buildSection(itemView);
    }

    @Override
    public void bind(T item) {
        title.setText(item.title);
    }
}

package app.settings.holder;

import android.view.View;
import android.widget.TextView;

import app.settings.data.BaseSettingsAdapter;
import app.settings.data.SettingsAdapter;
import app.settings.item.LabelItem;

/**
 * The chosen email language; a tap opens the language choice.
 */
public class EmailLangViewHolder<T extends LabelItem> extends BaseSettingsAdapter.BaseViewHolder<T> {

    private final TextView language;
    private final SettingsAdapter.Listener listener;

    public EmailLangViewHolder(View itemView, SettingsAdapter.Listener listener) {
        super(itemView);
        this.listener = listener;
        language = SettingsRows.build(itemView, false, false, false).title;
    }

    @Override
    public void bind(T item) {
        language.setText(item.title);
        itemView.setOnClickListener(listener == null ? null : view -> listener.onEmailLangClick());
    }
}

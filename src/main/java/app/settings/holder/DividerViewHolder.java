package app.settings.holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.settings.data.BaseSettingsAdapter;
import app.settings.item.SettingsItem;

/**
 * A thin grey line between sections of the settings page.
 */
public class DividerViewHolder extends BaseSettingsAdapter.BaseViewHolder<SettingsItem> {

    public DividerViewHolder(View itemView) {
        super(itemView);
        ViewGroup root = (ViewGroup) itemView;
        root.removeAllViews();
        View line = new View(root.getContext());
        line.setBackgroundColor(Color.LTGRAY);
        int height = Math.max(1, Math.round(root.getResources().getDisplayMetrics().density));
        root.addView(line, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}

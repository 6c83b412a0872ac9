package app.settings.item;

/**
 * The referee row while the member has none bound: a tap opens the referee choice.
 */
public class RefereeEntryItem extends SettingsItem {

    public final int iconRes;
    public final String title;

    public RefereeEntryItem(int iconRes, String title, String description) {
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
    }

    @Override
    public int getType() {
        return 15;
    }
}

package app.settings.item;

/**
 * A row with a title and a second line: the app version (index 0), rating the app (index 1) or
 * the referee already bound to the member (index 2, which cannot be tapped).
 */
public class TwoLineItem extends SettingsItem {

    private static final int[] TYPES = {12, 13, 14};

    public final int iconRes;
    public final String title;
    public final int index;

    public TwoLineItem(int iconRes, String title, String description, int index) {
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
        this.index = index;
    }

    @Override
    public int getType() {
        return TYPES[index];
    }
}

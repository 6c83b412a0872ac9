package app.settings.item;

/**
 * A one-line function row: clear temporary data (index 0), open-source notices (1), privacy (2),
 * service announcement (3) or check for an update (4).
 */
public class SingleLineItem extends SettingsItem {

    private static final int[] TYPES = {16, 17, 18, 19, 22};

    public final int iconRes;
    public final String title;
    public final int index;

    public SingleLineItem(int iconRes, String title, int index) {
        this.iconRes = iconRes;
        this.title = title;
        this.index = index;
    }

    @Override
    public int getType() {
        return TYPES[index];
    }
}

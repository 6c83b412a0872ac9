package app.settings.item;

/**
 * A notification switch row: icon, title, explanation and whether it is on. The index names the
 * switch: push price drop (0), orders (1), service replies (2), promotions (3), e-coupons (4);
 * email price drop (5), orders (6), promotions (7); SMS promotions (8).
 */
public class CheckboxItem extends SettingsItem {

    public final int iconRes;
    public final String title;
    public final String message;
    public boolean checked;
    public final int index;

    public CheckboxItem(int iconRes, String title, String message, boolean checked, int index) {
        this.iconRes = iconRes;
        this.title = title;
        this.message = message;
        this.checked = checked;
        this.index = index;
    }

    @Override
    public int getType() {
        if (index <= 4) {
            return index + 1;
        }
        if (index <= 7) {
            return index + 2;
        }
        return 20;
    }
}

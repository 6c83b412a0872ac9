package app.settings.item;

/**
 * A text row: a section header (index 0, 1 or 2: email, notification and other sections) or, at
 * index 3, the chosen email language, which opens the language choice when tapped.
 */
public class LabelItem extends SettingsItem {

    private static final int[] TYPES = {0, 6, 11, 21};

    public final String title;
    public final int index;

    public LabelItem(String title, int index) {
        this.title = title;
        this.index = index;
    }

    @Override
    public int getType() {
        return TYPES[index];
    }
}

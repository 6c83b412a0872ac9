package app.settings.item;

/**
 * One row of the settings page; its type code picks the row's layout and holder in
 * SettingsAdapter (sections 0, 6, 11; push checkboxes 1 to 5; email checkboxes 7 to 9; divider 10;
 * two-line rows 12 to 15; single-line rows 16 to 19 and 22; SMS checkbox 20; email language 21).
 */
public abstract class SettingsItem {

    /** The row's second line, for the rows that show one. */
    public String description;

    public void setDescription(String description) {
        this.description = description;
    }

    public abstract int getType();
}

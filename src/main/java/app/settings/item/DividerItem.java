package app.settings.item;

/**
 * The line that closes the notification sections of the settings page.
 */
public class DividerItem extends SettingsItem {

    @Override
    public int getType() {
        return 10;
    }
}

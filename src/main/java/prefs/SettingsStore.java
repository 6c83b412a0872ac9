package prefs;

/**
 * The app-wide on/off setting that the checkout dialogs' buttons turn on ("enable") or off.
 */
public final class SettingsStore {
    private static final SettingsStore INSTANCE = new SettingsStore();

    public boolean enabled;

    public static SettingsStore getInstance() {
        return INSTANCE;
    }
}

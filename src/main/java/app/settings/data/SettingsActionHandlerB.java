/*
 * Holds a presenter as a repository ResultCallback without overriding any of the interface's
 * methods.
 */
package app.settings.data;

public class SettingsActionHandlerB implements SettingsRepository.ResultCallback {
    public final SettingsPresenter presenter;

    public SettingsActionHandlerB(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

}

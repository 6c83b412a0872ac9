/*
 * Holds a presenter as a repository ActionCallback without overriding any of the interface's
 * methods.
 */
package app.settings.data;

public class SettingsActionHandlerA implements SettingsRepository.ActionCallback {
    public final SettingsPresenter presenter;

    public SettingsActionHandlerA(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

}

/*
 * Reacts to a repository refresh by having the presenter's current view refresh the settings page.
 */
package app.settings.data;

public class SettingsRefreshListenerD implements SettingsRepository.RefreshListener {
    public final SettingsPresenter presenter;

    public SettingsRefreshListenerD(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        presenter.view.refreshSettings();
    }
}

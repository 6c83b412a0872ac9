/*
 * Each onRefresh call reaches the view through the presenter, so if the presenter's view is
 * replaced, later refreshes go to the new view.
 */
package app.settings.data;

public class SettingsRefreshListenerE implements SettingsRepository.RefreshListener {
    public final SettingsPresenter presenter;

    public SettingsRefreshListenerE(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        presenter.view.refreshSettings();
    }
}

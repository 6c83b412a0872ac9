package app.settings.data;

import com.torlanix.data.model.referee.IsHasRefereeInfo;

import app.api.ApiObserver;
import app.api3.ApiResultCode;

/**
 * Receives the server's referee check for the settings page: a successful answer (API0001) means
 * the member's referee login is in effect, which the page stores so its referee rows follow it.
 */
public class RefereeSubscriber extends ApiObserver<IsHasRefereeInfo> {
    private final SettingsRepository repository;
    private final boolean needUnableAutoRefresh;
    private final SettingsRepository.RefereeCallback callback;

    public RefereeSubscriber(SettingsRepository repository, boolean needUnableAutoRefresh,
            SettingsRepository.RefereeCallback callback) {
        this.repository = repository;
        this.needUnableAutoRefresh = needUnableAutoRefresh;
        this.callback = callback;
    }

    @Override
    public void onNext(IsHasRefereeInfo info) {
        if (ApiResultCode.API0001.toString().equals(info.getReturnCode())) {
            repository.env.notifySettings.setNewRefereeLogin(true);
        }
    }
}

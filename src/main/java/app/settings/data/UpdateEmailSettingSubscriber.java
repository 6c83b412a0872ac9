package app.settings.data;

import android.text.TextUtils;
import android.widget.Toast;

import com.torlanix.data.model.apiresponse.ReturnCode;

import app.api.ApiObserver;
import app.api3.ApiResultCode;

/**
 * Receives the server's answer to the settings page's changed email notification settings: a
 * refused save shows the server's message.
 */
public class UpdateEmailSettingSubscriber extends ApiObserver<ReturnCode> {
    private final SettingsRepository repository;
    private final SettingsRepository.UpdateEmailSettingCallback callback;

    public UpdateEmailSettingSubscriber(SettingsRepository repository, SettingsRepository.UpdateEmailSettingCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onNext(ReturnCode returnCode) {
        if (!ApiResultCode.API0001.toString().equals(returnCode.ReturnCode) && !TextUtils.isEmpty(returnCode.Message)) {
            Toast.makeText(repository.env.context, returnCode.Message, Toast.LENGTH_SHORT).show();
        }
    }
}

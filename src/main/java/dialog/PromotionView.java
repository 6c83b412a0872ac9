/*
 * View contract for a screen: feedback messages, loading, empty and network-error states,
 * navigation and URL opening, and data callbacks keyed by LoginType with a LoginEventBuilder
 * event.
 */
package dialog;

import androidx.annotation.NonNull;

import app.login.LoginType;
import loginevent.LoginEventBuilder;

public interface PromotionView {


    void showToast(String message);

    void showError(String message);

    void showMessage(String message);

    void showWarning(String message);

    void clearInput();

    void showLoading();

    void hideProgress();

    void retry();

    void showNetworkError();

    void showEmpty();

    void openUrl(String url);

    void refresh();

    void onDataLoaded(@NonNull LoginType type, LoginEventBuilder event);

    void onDataUpdated(@NonNull LoginType type, LoginEventBuilder event);

    void updateItem(@NonNull String id,@NonNull LoginType type, LoginEventBuilder event);

    void navigateBack();

    void dismissDialog();
}

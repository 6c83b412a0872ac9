/*
 * Declares the callbacks a location view implements to show messages, titles, errors, empty state
 * and loading.
 */
package app.pelsato.callback;

public interface LocationViewCallback {

  void showMessage(String message);

  void showSubMessage(String subMessage);

  void onRefresh();

  void onDismiss();

  void showTitle(String title);

  void onShowEmpty();

  void showError(String msg);

  void setLoading(boolean isLoading);

}

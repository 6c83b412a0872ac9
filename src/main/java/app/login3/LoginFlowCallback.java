/*
 * Listener that the login classes fetch from InfoModuleDialogHolder and notify: onLoginStart when
 * authentication succeeds, then onMemberDataLoaded, onFavoritesLoaded and onLoginSuccess as
 * LoginResultCombiner handles the combined results.
 */
package app.login3;

import android.content.Context;
import android.content.Intent;

import app.favorite.model.FavoriteItem;

import com.torlanix.data.model.brivanor.VipMemberDataRoot;

import java.util.List;

public interface LoginFlowCallback {
    int getRequestCode();

    String getSource();

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void onErrorMessage(String str);

    void onFavoritesLoaded(List<FavoriteItem> list);

    void onFinish();

    void onLoginStart(Context context);

    void onLoginSuccess();

    void onMemberDataLoaded(VipMemberDataRoot vipMemberDataRoot);

    void onRefresh();

    void onWarningMessage(String str);
}

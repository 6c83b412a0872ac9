/*
 * Turns the six login responses, in the order LoginFlow zips them, into what the user sees after
 * login. It passes member data and favorites to the current LoginFlowCallback, refreshes the login
 * session token and saves the display settings as JSON. It then picks one ending. If either
 * first-download coupon response has data, it records picked flags and either opens the BrivaNor
 * setting screen and finishes the activity, or shows a coupon dialog whose button reports success.
 * With no coupons it either routes the same way or reports success with a toast.
 */
package app.login3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.api3.SharedGson;
import app.api3.ApiResultCode;
import app.backinstock.DisplayUtils;
import app.collections.CollectionUtils2;
import app.dispatch.AppContextHolder;
import app.dispatch.PreferenceUtil;
import app.favorite.model.FavoriteItem;
import app.shared2.InfoModuleDialogHolder;
import app.login2.LoginComponentProvider;
import app.loginres.AnalyticsStringResources;
import app.loginres.LoginIdRes;
import app.loginres.LoginLayoutRes;
import brivanor.BrivaNorSettings;
import brivanor.RegistrationSettingChecker;
import com.apollographql.apollo.api.Response;
import app.router4.BrivaNorSettingRouter;
import routing.AppRouter;
import theme.ThemeManager;

import com.torlanix.data.model.cytero.CyteRoFirstDownloadByAutoResponse;
import com.torlanix.data.model.brivanor.RegistrationSettingMember;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.php.PhpCouponFirstDownloadByAutoResponse;
import com.torlanix.graphql.api.FavoriteListQuery;

import io.reactivex.functions.Function6;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Six-argument zipper for Flowable.zip; because the types are raw, each argument is cast by its
 * position.
 */
public class LoginResultCombiner implements Function6 {
    /**
     * Read for context and skipFinish; LoginSuccessClickListener also reaches the same flow
     * through this field.
     */
    public final LoginFlow host;

    public LoginResultCombiner(LoginFlow loginFlow) {
        this.host = loginFlow;
    }

    /**
     * Arguments arrive in zip source order: member data, merged favorites string, favorite query
     * response or its fallback, display settings, CyteRo coupon response, PHP coupon response;
     * reordering the sources in LoginFlow makes these casts throw ClassCastException.
     */
    @Override
    public Object apply(Object obj, Object obj2, @Nullable Object favoriteResult, Object obj3, Object obj4, Object obj5) throws Exception {
        VipMemberDataRoot vipMemberDataRoot = (VipMemberDataRoot) obj;
        String str = (String) obj2;
        Response apiResponse = (Response) favoriteResult;
        VIPMemberDisplaySettings vIPMemberDisplaySettings = (VIPMemberDisplaySettings) obj3;
        CyteRoFirstDownloadByAutoResponse cyteRoFirstDownloadByAutoResponse = (CyteRoFirstDownloadByAutoResponse) obj4;
        PhpCouponFirstDownloadByAutoResponse phpCouponFirstDownloadByAutoResponse = (PhpCouponFirstDownloadByAutoResponse) obj5;
        LoginFlow loginFlow = this.host;
        if (!vipMemberDataRoot.getReturnCode().equals(ApiResultCode.API0001.toString())) {
            Context context = loginFlow.context;
            Toast.makeText(context.getApplicationContext(), context.getResources().getString(AnalyticsStringResources.user_login_success), Toast.LENGTH_SHORT).show();
        }
        // The callback is looked up again at each use rather than kept, so whichever listener is
        // registered at that moment gets the event; null skips it.
        LoginFlowCallback loginFlowCallback = (LoginFlowCallback) InfoModuleDialogHolder.getInstance().data;
        if (loginFlowCallback != null) {
            loginFlowCallback.onMemberDataLoaded(vipMemberDataRoot);
        }
        // The session token is refreshed on every combined result, before favorites and coupons
        // are handled.
        LoginComponentProvider.loginComponent.getLoginSession().refreshToken();
        Object data;
        // Favorites are delivered only when the query response and its data are present; a null
        // favorite field leaves the list null and skips onFavoritesLoaded, while an empty field
        // still delivers an empty list.
        if (apiResponse != null && (data = apiResponse.data()) != null) {
            Iterable<FavoriteListQuery.Favorite> favorite = ((FavoriteListQuery.Data) data).getFavorite();
            ArrayList<FavoriteItem> list;
            if (favorite == null) {
                list = null;
            } else {
                // Each GraphQL favorite is wrapped in a FavoriteItem, keeping iteration order.
                list = new ArrayList<>(CollectionUtils2.capacityFor(favorite, 10));
                Iterator<FavoriteListQuery.Favorite> it = favorite.iterator();
                while (it.hasNext()) {
                    list.add(new FavoriteItem(it.next()));
                }
            }
            if (list != null) {
                LoginFlowCallback loginFlowCallback2 = (LoginFlowCallback) InfoModuleDialogHolder.getInstance().data;
                if (loginFlowCallback2 != null) {
                    loginFlowCallback2.onFavoritesLoaded(list);
                }
            }
        }
        // Settings are saved as Gson JSON under a fixed key in a private (mode 0) preferences
        // file; apply() writes to disk in the background, so the UI work below is not held up.
        String displaySettingsJson = SharedGson.gson.toJson(vIPMemberDisplaySettings);
        SharedPreferences.Editor editorEdit = AppContextHolder.context.getSharedPreferences("com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata", 0).edit();
        editorEdit.putString("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaysettings", displaySettingsJson);
        editorEdit.apply();
        // Read once and shared by both routing checks below.
        RegistrationSettingMember registrationSetting = BrivaNorSettings.registrationSettingMember;
        // A coupon response counts when its data is non-null and non-empty; for example, CyteRo
        // data with one entry and PHP data null takes this branch and sets only the CyteRo picked
        // flag.
        if ((cyteRoFirstDownloadByAutoResponse.getData() != null && !cyteRoFirstDownloadByAutoResponse.getData().isEmpty()) || (phpCouponFirstDownloadByAutoResponse.getData() != null && !phpCouponFirstDownloadByAutoResponse.getData().isEmpty())) {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(loginFlow.context);
            if (cyteRoFirstDownloadByAutoResponse.getData() != null && !cyteRoFirstDownloadByAutoResponse.getData().isEmpty()) {
                PreferenceUtil.putBoolean(defaultSharedPreferences, "com.cytero.is.firstdownload.picked", true);
            }
            if (phpCouponFirstDownloadByAutoResponse.getData() != null && !phpCouponFirstDownloadByAutoResponse.getData().isEmpty()) {
                PreferenceUtil.putBoolean(defaultSharedPreferences, "com.coupon.is.firstdownload.picked", true);
            }
            // Routing needs all of these: skipFinish false, BrivaNor enabled, a registration flow
            // in the setting, and that flow either required or automatic; otherwise the coupon
            // dialog is shown.
            if (!loginFlow.skipFinish && BrivaNorSettings.getBrivaNorEnabled() && RegistrationSettingChecker.hasRegistrationFlow(registrationSetting) && (RegistrationSettingChecker.isRegistrationRequired(registrationSetting) || RegistrationSettingChecker.isAutoRegistration(registrationSetting))) {
                Context context2 = loginFlow.context;
                Toast.makeText(context2.getApplicationContext(), context2.getString(AnalyticsStringResources.login_registration_setting_flow_firstdownload_coupon_success), Toast.LENGTH_SHORT).show();
                // Navigates first, then finishes the login activity; the cast requires
                // loginFlow.context to be an Activity.
                BrivaNorSettingRouter.openBrivaNorSetting(AppRouter.INSTANCE).navigate(loginFlow.context, null);
                Activity activity = (Activity) loginFlow.context;
                if (activity != null) {
                    activity.finish();
                }
            } else {
                Context context3 = loginFlow.context;
                String string = context3.getString(AnalyticsStringResources.login_firstdownload_coupon_success);
                String string2 = loginFlow.context.getString(AnalyticsStringResources.login_firstdownload_coupon_see);
                // The dialog view is inflated with no parent; the positive button gets the theme
                // and the success handler.
                View viewInflate = LayoutInflater.from(context3).inflate(LoginLayoutRes.login_first_download_coupon_collect_dialog, (ViewGroup) null);
                TextView textView = (TextView) viewInflate.findViewById(LoginIdRes.coupon_collect_msg);
                TextView textView2 = (TextView) viewInflate.findViewById(LoginIdRes.coupon_collect_sub_msg);
                TextView textView3 = (TextView) viewInflate.findViewById(LoginIdRes.coupon_collect_positive_btn);
                textView.setText(string);
                textView2.setText(string2);
                ThemeManager.getInstance().applyTheme(textView3);
                textView3.setOnClickListener(new LoginSuccessClickListener(this));
                // Not cancelable, so a back press or an outside touch cannot skip the button's
                // success report.
                AlertDialog alertDialogShow = new AlertDialog.Builder(context3).setView(viewInflate).setCancelable(false).show();
                // The window is sized after show(): width is 280dp in pixels, height -2 is
                // WRAP_CONTENT, and background colour 0 is fully transparent, so only the layout's
                // own background shows.
                int iDpToPx = DisplayUtils.dpToPx(280.0f);
                alertDialogShow.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                alertDialogShow.getWindow().setLayout(iDpToPx, -2);
            }
        } else if (!loginFlow.skipFinish && BrivaNorSettings.getBrivaNorEnabled() && RegistrationSettingChecker.hasRegistrationFlow(registrationSetting) && (RegistrationSettingChecker.isRegistrationRequired(registrationSetting) || RegistrationSettingChecker.isAutoRegistration(registrationSetting))) {
            BrivaNorSettingRouter.openBrivaNorSetting(AppRouter.INSTANCE).navigate(loginFlow.context, null);
            Activity activity2 = (Activity) loginFlow.context;
            if (activity2 != null) {
                activity2.finish();
            }
        } else {
            // Plain success path: notify the callback, then show a long success toast.
            LoginFlowCallback loginFlowCallback3 = (LoginFlowCallback) InfoModuleDialogHolder.getInstance().data;
            if (loginFlowCallback3 != null) {
                loginFlowCallback3.onLoginSuccess();
            }
            Toast.makeText(loginFlow.context, loginFlow.context.getString(AnalyticsStringResources.user_login_success), Toast.LENGTH_LONG).show();
        }
        // The zipper must return a non-null item; NoOpConsumer drops this placeholder.
        return new Object();
    }
}

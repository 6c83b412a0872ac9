/*
 * Runs the work that follows a successful authentication. onAuthSuccess tells the
 * LoginFlowCallback held in InfoModuleDialogHolder that login has started. It resets the stored
 * login event state, logs registration or login analytics for the login type and, when retail
 * store mode is on, refreshes the store location. It then zips six requests (member data, merged
 * favorites, the favorite list query, display settings and the two automatic first-download coupon
 * calls), so LoginResultCombiner runs once with one item from each; zip errors go to
 * CouponChangeObserver. Each subscription is added to the shared helper's disposables.
 */
package app.login3;

import android.content.Context;
import android.os.Bundle;

import app.cms.AppConfig;
import app.coupon.CouponChangeObserver;
import app.dispatch.SharedPrefsStore;
import app.dispatch.StringRes2;
import app.shared2.InfoModuleDialogHolder;
import app.login.LoginType;
import app.mapping.ResultMapper;
import loginevent.LoginEventBuilder;
import feature.MemberFeature;
import app.prefs.BooleanPreference;
import app.properties.ConfigProperty;
import app.rx.AnalyticsTracker;
import app.rx.FbEventNames;
import app.rx.RxUtils;
import app.settings.AppSettings;
import shipping.ShippingType;
import facebook.FacebookLoginManagerHolder;
import rx.CompositeDisposableHelper;

import com.facebook.appevents.AppEventsLogger;
import com.torlanix.data.model.cytero.CyteRoFirstDownloadByAutoRequest;
import com.torlanix.data.model.php.PhpCouponFirstDownloadByAutoRequest;
import com.torlanix.graphql.api.FavoriteListQuery;
import com.torlanix.px.PxStoreConfig;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;

import java.util.Objects;

public class LoginFlow {
    /**
     * Used for strings, toasts and analytics here; LoginResultCombiner also casts it to Activity
     * to finish it, so on those paths it must be an Activity.
     */
    public Context context;
    /**
     * Holder whose disposables collection receives the location and zip subscriptions started by
     * onAuthSuccess.
     */
    public CompositeDisposableHelper disposableHolder;
    /**
     * Shop id passed to the member data, favorite list, display settings and both coupon requests;
     * the retail store branch reads its own shop id from AppSettings instead.
     */
    public int shopId;
    /**
     * When true, LoginResultCombiner never opens the BrivaNor setting screen or finishes the
     * activity; it falls through to the coupon dialog or the plain success path.
     */
    public boolean skipFinish = false;

    public LoginFlow(Context context, int shopId, CompositeDisposableHelper compositeDisposableHelper) {
        this.context = context;
        this.shopId = shopId;
        this.disposableHolder = compositeDisposableHelper;
    }

    /**
     * Call only after authentication has succeeded; the LoginType picks the analytics events, a
     * null LoginEventBuilder skips the state reset, and a null loginType throws at the switch.
     */
    public void onAuthSuccess(LoginType loginType, LoginEventBuilder loginEventBuilder) {
        // The callback is whatever InfoModuleDialogHolder currently holds, cast to
        // LoginFlowCallback; null means no listener, and the start notice is skipped.
        LoginFlowCallback loginFlowCallback = (LoginFlowCallback) InfoModuleDialogHolder.getInstance().data;
        if (loginFlowCallback != null) {
            loginFlowCallback.onLoginStart(this.context);
        }
        // Reset the stored login event state
        if (loginEventBuilder != null) {
            BooleanPreference started = loginEventBuilder.started;
            // Delegated properties are matched by index, so entries 0 to 4 must stay in step with
            // started, count, typeId, sourceId and timestamp; after the reset these read false, 0,
            // -1, -1 and 0.
            ConfigProperty[] properties = LoginEventBuilder.delegatedProperties;
            started.setValue(loginEventBuilder, properties[0], Boolean.FALSE);
            loginEventBuilder.count.setValue(loginEventBuilder, properties[1], 0);
            loginEventBuilder.typeId.setValue(loginEventBuilder, properties[2], -1);
            loginEventBuilder.sourceId.setValue(loginEventBuilder, properties[3], -1);
            loginEventBuilder.timestamp.setValue(loginEventBuilder, properties[4], 0L);
        }
        // Only registration types send extra events here: TorlaNixRegist goes through
        // AnalyticsTracker, while FacebookRegist and LineRegist log
        // fb_mobile_complete_registration to Facebook App Events, with the method stored in
        // fb_registration_method.
        switch (loginType) {
            case TorlaNixRegist:
                AnalyticsTracker.getInstance().trackRegistration(this.context);
                break;
            case FacebookRegist:
                AnalyticsTracker analyticsTracker = AnalyticsTracker.instance;
                Context context = this.context;
                Objects.requireNonNull(AnalyticsTracker.getInstance());
                FbEventNames fbEventNames = FbEventNames.instance;
                Bundle bundle = new Bundle();
                bundle.putString("fb_registration_method", FbEventNames.fbLoginEvent);
                Objects.requireNonNull(FacebookLoginManagerHolder.getInstance().getLoginManager());
                AppEventsLogger.newLogger(context).logEvent("fb_mobile_complete_registration", bundle);
                break;
            case LineRegist:
                AnalyticsTracker analyticsTracker2 = AnalyticsTracker.instance;
                Context context2 = this.context;
                Objects.requireNonNull(AnalyticsTracker.getInstance());
                FbEventNames fbEventNames2 = FbEventNames.instance;
                Bundle bundle2 = new Bundle();
                bundle2.putString("fb_registration_method", FbEventNames.lineLoginEvent);
                Objects.requireNonNull(FacebookLoginManagerHolder.getInstance().getLoginManager());
                AppEventsLogger.newLogger(context2).logEvent("fb_mobile_complete_registration", bundle2);
                break;
            default:
                break;
        }
        // GA event: the category is register for the three Regist types and login for the four
        // login types, the action is the type's own string resource and the label is completed;
        // any other type logs nothing.
        switch (loginType) {
            case TorlaNixRegist:
            case FacebookRegist:
            case LineRegist:
                AnalyticsTracker.getInstance().trackEvent(this.context.getString(StringRes2.ga_data_category_register), this.context.getString(loginType.getGaResId()), this.context.getString(StringRes2.ga_data_label_completed));
                break;
            case TorlaNixLogin:
            case FacebookLogin:
            case LineLogin:
            case ThirdParty:
                AnalyticsTracker.getInstance().trackEvent(this.context.getString(StringRes2.ga_data_category_login), this.context.getString(loginType.getGaResId()), this.context.getString(StringRes2.ga_data_label_completed));
                break;
            default:
                break;
        }
        // AppConfig supplies the retail store switch, the member id and the LocationMember feature
        // flag that is passed to the member data request.
        AppConfig appConfig = AppConfig.instance;
        if (appConfig.isRetailStoreEnabled()) {
            AppSettings.AppSettingsFactory appSettingsFactory = AppSettings.INSTANCE;
            // This local shopId is the saved settings shop and shadows the field; null or 0 hands
            // the location lookup to PxStoreConfig with the shared holder instead of calling the
            // API directly.
            Integer shopId = appSettingsFactory.from(this.context).getShopId();
            String deliveryArea = null;
            if (shopId == null || shopId.intValue() == 0) {
                new PxStoreConfig(this.context).subscribeLocation(this.disposableHolder, null);
            } else {
                AppSettings appSettings = appSettingsFactory.from(this.context);
                // A delivery area is sent only for RetailStoreDelivery shipping; for any other
                // shipping type it stays null.
                if (ShippingType.from(appSettings.getSelectedShippingType()) == ShippingType.RetailStoreDelivery) {
                    deliveryArea = appSettingsFactory.from(this.context).getDeliveryArea();
                }
                // The available-location request takes the member id, that area, the saved shop id
                // and false as the last flag; its result goes to PxStoreLocationSubscriber.
                this.disposableHolder.disposables.add((PxStoreLocationSubscriber) RxUtils.applySchedulers(TorlaNixApiClient.instance.apiService.arrangeAvailableLocation(appConfig.getMemberId(), deliveryArea, appSettingsFactory.from(this.context).getShopId(), false)).subscribeWith(new PxStoreLocationSubscriber(this)));
            }
        }
        // Loads member data, favorites, display settings and first-download coupons together;
        // each arrives on the main thread, where the combiner shows its messages and screens
        this.disposableHolder.disposables.add(Flowable.zip(TorlaNixApiClient.getVipMemberData(this.shopId, appConfig.isFeatureEnabled(MemberFeature.LocationMember)), RxUtils.applySchedulers(TorlaNixApiClient.instance.apiService.mergeMemberFavorites()), RxUtils.applySchedulers(TorlaNixApiClient.query(new FavoriteListQuery(this.shopId)).onErrorReturn(ResultMapper.favoriteFallback(this))), TorlaNixApiClient.getVipMemberDisplaySettings(this.shopId), RxUtils.applySchedulers(TorlaNixApiClient.instance.cyteroService.setMemberFirstDownloadCyteRoByAuto(new CyteRoFirstDownloadByAutoRequest(this.shopId, new SharedPrefsStore().getToken()))), RxUtils.applySchedulers(TorlaNixApiClient.instance.apiService.setMemberFirstDownloadCouponByAuto(new PhpCouponFirstDownloadByAutoRequest(this.shopId, new SharedPrefsStore().getToken()))), new LoginResultCombiner(this)).subscribe(NoOpConsumer.INSTANCE, new CouponChangeObserver(this)));
    }
}

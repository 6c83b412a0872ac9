/*
 * Hosts the notification tabs. On the first resume it requests the shop introduction and the first
 * frontend list together, showing a progress bar. It combines them through TabsCombiner and
 * subscribes TabsSubscriber to the result. Opening it clears the stored flag for unread pushes,
 * and the arguments can pick the starting tab. A long press on the version menu icon sets
 * debugMode and opens a dialog listing build, device, account and configuration values that can be
 * selected or shared.
 */
package com.torlanix.notify;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.viewpager.widget.ViewPager;

import app.dispatch.AppContextHolder;
import dispatch.IdRes2;
import dispatch.LayoutRes;
import app.dispatch.MenuRes;
import app.dispatch.SharedPrefsStore;
import dispatch.StringRes2;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.base.views.toolbartab.SlidingTabLayout;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.rx.AdvertisingIdProvider;
import app.rx.RxUtils;

import theme.UserLevel;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import feature.MemberFeature;

import app.util2.EnumHelper;

import nav.DismissDialogListener;
import nav.ShareDialogListener;

import act.ActType;

import adtrack.AdTrackManager;

import app.common.AdultCensorSettings;

import app.cms.AppConfig;

import kotlin.Lazy;

import notifyui.NotifyPagerAdapter;
import notifyui.TabsSubscriber;

import app.repo.NyRepo;

import share.ShareHelper;

import sharecontent.TextShareContent;

import app.account.AccountManager;
import app.prefs.AppPreferences;

public class NotifyTabFragment extends RetrofitActionBarFragment {
    /**
     * Gate for the device info dialog; only the long-press listener sets it to true.
     */
    public boolean debugMode;
    /**
     * The starting tab, which stays NormalMessage unless the arguments name another tab.
     */
    public NotifyTabType currentTab = NotifyTabType.NormalMessage;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public ProgressBar progressBar;
    public NotifyPagerAdapter pagerAdapter;
    /**
     * Created in onCreate and read by the debug dialog for the tracking cookie and its saved time.
     */
    public AdTrackManager cookieHelper;

    public NotifyTabFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        setActionBarTitle(StringRes2.actionbar_title_notify_announce);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, or this throws. The tab name is parsed against the
        // NotifyTabType values by EnumHelper.
        if (getArguments().containsKey("com.torlanix.notifytab.tab")) {
            currentTab = EnumHelper.parseEnum(
                    getArguments().getString("com.torlanix.notifytab.tab"),
                    NotifyTabType.values());
        }

        // 開進 Notify Tab 後，清空沒有讀過的新推播訊息
        SharedPreferences preferences = getActivity().getSharedPreferences("com.torlanix.notify.message", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // apply() writes the cleared flag in the background, so onCreate does not wait on disk.
        editor.putBoolean("com.torlanix.notifymessage.has.new.notify.message", false).apply();
        cookieHelper = new AdTrackManager(getActivity());
        // This is needed so that onCreateOptionsMenu is called and the version item, with its
        // long-press hook, is added.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is consumed whether or not debugMode is set, so a plain tap never reaches the
        // superclass and shows nothing.
        if (item.getItemId() == IdRes2.action_version) {

            if (debugMode) {
                // These defaults stay in the dialog if the package lookup below fails: an empty
                // name, a code of -1 and an empty package name.
                String version = "";
                int versionCode = -1;
                String packageName = "";

                try {
                    // Looks up the app's own package; flag 0 requests no extra info.
                    PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(
                            getActivity().getPackageName(), 0);
                    version = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                    packageName = packageInfo.packageName;
                } catch (PackageManager.NameNotFoundException ignore) {
                    // ignore
                }
                String gitVersion = getString(StringRes2.git_version);

                String advertisorId = AdvertisingIdProvider.getInstance().getAdvertisingId();
                String androidID = Settings.Secure.getString(
                        getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                SharedPrefsStore sharedPrefsStore = new SharedPrefsStore();
                String guid = sharedPrefsStore.getGuid();
                String fcmToken = sharedPrefsStore.getString("com.torlanix.gcm.token");

                String cookie = cookieHelper.getCookie();
                // -1 is the default returned when no time is stored under this key, and the
                // formatted stamp is then left empty.
                long cookieTime = cookieHelper.preferences.getLong("AdTrackingHelper.timekey", -1L);
                String cookieTimeString = "";
                if (cookieTime != -1L) {
                    // The pattern comes from a string resource read through the app context and is
                    // applied in the device's default locale and time zone. For example, a stored
                    // value of 0 would print as the Unix epoch in local time.
                    SimpleDateFormat sdf = new SimpleDateFormat(
                            AppContextHolder.getAppContext().getString(StringRes2.date_format_yyyy_mm_dd_hh_mm),
                            Locale.getDefault());
                    Date resultDate = new Date();
                    resultDate.setTime(cookieTime);
                    cookieTimeString = sdf.format(resultDate);
                }

                // uAuth is read straight from the account manager's preferences and may be null.
                // StringBuffer.append then writes the text null, as it does for any null value in
                // this list.
                AccountManager am = AccountManager.getInstance(getActivity());
                String cookieuAuth = am.preferences.getString("com.torlanix.cookie.uauth", null);
                String cookieAuth = am.getAuth();

                // Each entry is a label, its value and a blank line. The BrandIdentity entry adds
                // a count in parentheses: 0 when brand identity is off, 1 when it is on but both
                // links are empty, and 2 when it is on and either link has text. So an enabled
                // brand identity with only a left link prints "true (2)".
                StringBuffer sb = new StringBuffer()
                        .append("Shop Id: ").append(AppConfig.INSTANCE.getShopId()).append("\n\n")
                        .append("Version Name: ").append(version).append("\n\n")
                        .append("Version Code: ").append(versionCode).append("\n\n")
                        .append("Version Git: ").append(gitVersion).append("\n\n")
                        .append("GUID: ").append(guid).append("\n\n")
                        .append("FCM Token: ").append(fcmToken).append("\n\n")
                        .append("FR Cookie: ").append(cookie).append("\n\n")
                        .append("FR Cookie TimeStamp: ").append(cookieTimeString).append("\n\n")
                        .append("Package Name: ").append(packageName).append("\n\n")
                        .append("API server: ").append(AppConfig.INSTANCE.getApiServer()).append("\n\n")
                        .append("Web Server: ").append(AppConfig.INSTANCE.getWebServer()).append("\n\n")
                        .append("APP Server: ").append(AppConfig.INSTANCE.getAppServer()).append("\n\n")
                        .append("PHP Server: ").append(AppConfig.INSTANCE.getPhpServer()).append("\n\n")
                        .append("CDN Server: ").append(AppConfig.INSTANCE.getCdnServer()).append("\n\n")
                        .append("CMS Server: ").append(AppConfig.INSTANCE.getCmsServer()).append("\n\n")
                        .append("GraphQL Server: ").append(AppConfig.INSTANCE.getGraphqlServer()).append("\n\n")
                        .append("FDL Domain: ").append(AppConfig.INSTANCE.getFdlDomain()).append("\n\n")
                        .append("advertising Id: ").append(advertisorId).append("\n\n")
                        .append("androidID: ").append(androidID).append("\n\n")
                        .append("uAuth: ").append(cookieuAuth).append("\n\n")
                        .append("Auth: ").append(cookieAuth).append("\n\n")
                        .append("CyteRo: ").append(AppConfig.INSTANCE.getFeature(MemberFeature.CyteRo)).append("\n\n")
                        .append("LBS: ").append(AppConfig.INSTANCE.isLbsEnabled()).append("\n\n")
                        .append("BrandIdentity: ").append(AppConfig.INSTANCE.isBrandIdentity() + " (" + (AppConfig.INSTANCE.isBrandIdentity() ? (AppConfig.INSTANCE.getLeftLink().isEmpty() && AppConfig.INSTANCE.getRightLink().isEmpty() ? 1 : 2) : 0) + ")").append("\n\n")
                        .append("Left Link: ").append(AppConfig.INSTANCE.getLeftLink()).append("\n\n")
                        .append("Right Link: ").append(AppConfig.INSTANCE.getRightLink()).append("\n\n")
                        .append("Article: ").append(AppConfig.INSTANCE.getFeature(MemberFeature.Article)).append("\n\n")
                        .append("Album: ").append(AppConfig.INSTANCE.getFeature(MemberFeature.Album)).append("\n\n")
                        .append("Video: ").append(AppConfig.INSTANCE.getFeature(MemberFeature.Video)).append("\n\n")
                        .append("FanPage: ").append(AppConfig.INSTANCE.getFeature(MemberFeature.FacebookPage)).append("\n\n")
                        .append("LocationWizard: ").append(AppConfig.INSTANCE.getFeature(MemberFeature.LocationWizard)).append("\n\n")
                        .append("LocationMember: ").append(AppConfig.INSTANCE.getFeature(MemberFeature.LocationMember)).append("\n\n")
                        .append("Referee: ").append(AppConfig.INSTANCE.getFeature(MemberFeature.Referee)).append("\n\n")
                        .append("Member: ").append(AppConfig.INSTANCE.getFeature(MemberFeature.MemberModule)).append("\n\n")
                        .append("OfficialShopUrl: ").append(AppConfig.INSTANCE.getFeature(MemberFeature.OfficialShopUrl)).append("\n\n")
                        .append("OfficialShopUrl Host: ").append(AppConfig.INSTANCE.getOfficialShopHost()).append("\n\n")
                        .append("Smart WiFi: ").append(AppConfig.INSTANCE.getFeature(MemberFeature.SmartWifi)).append("\n\n")
                        .append("Facebook Ref Scheme:").append(getString(StringRes2.face_book_ref_scheme)).append("\n\n")
                        .append("FacebookAppID:").append(getString(StringRes2.fb_app_id)).append("\n\n")
                        .append("Fanpage display name: ").append(AppConfig.INSTANCE.getFeature(MemberFeature.FacebookPage).getDisplayName()).append("\n\n")
                        .append("System Notification: ").append(NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()).append("\n\n")
                        .append("CensorType: ").append(((Number) ((Lazy) AppConfig.censorTypeValue).getValue()).intValue()).append("\n\n")
                        .append("Censor expire time: ").append(AppPreferences
                                .getInstance((Context) NyRepo.requireInitializedInstance().target)
                                .preferences.getInt("com.torlanix.adultcensor.expiretime", 0)).append("\n\n")
                        .append("IsNeedToBlur: ").append(AdultCensorSettings.instance.shouldCensor()).append("\n\n")
                        .append("\n\n");

                Activity activity = getActivity();
                String info = sb.toString();
                View dialogView = LayoutInflater.from(activity).inflate(LayoutRes.alert_dialog, null);
                TextView infoText = (TextView) dialogView.findViewById(IdRes2.text_view);
                // Selectable text lets the values be copied from the dialog by hand.
                infoText.setTextIsSelectable(true);
                infoText.setText(info);
                // The share button hands the same text to ShareHelper through ShareDialogListener,
                // while the OK button dismisses the dialog through DismissDialogListener.
                ShareHelper shareHelper = new ShareHelper(new TextShareContent(info), activity);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(true)
                        .setTitle("Device Info").setView(dialogView);
                builder.setPositiveButton(activity.getText(StringRes2.share), new ShareDialogListener(shareHelper));
                builder.setNegativeButton(activity.getText(StringRes2.ok), new DismissDialogListener());
                builder.show();
            }
            // The flag is reset after every use, so the next plain tap on the item does not show
            // the dialog.
            debugMode = false;
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(MenuRes.notify_menu, menu);
        final MenuItem item = menu.findItem(IdRes2.action_version);
        // When the menu resource has no version item, no long-press hook is added.
        if (item == null) {
            return;
        }
        // The item must have an action view containing main_icon, or this throws. The long press
        // is attached to that icon, not to the menu item itself.
        item.getActionView().
                findViewById(IdRes2.main_icon).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        debugMode = true;
                        // Calls the selection handler directly with debugMode already set, so the
                        // dialog opens and the flag is reset in one step.
                        onOptionsItemSelected(item);
                        return true;
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated against the container but not attached, so the root gets the
        // container's layout params while the fragment manager adds the view.
        View notifyFragmentLayout = inflater.inflate(LayoutRes.notify_list, container, false);
        tabLayout = (SlidingTabLayout) notifyFragmentLayout.findViewById(IdRes2.notify_tabs);
        // These ids tell the tab layout which dot layout and badge text view to use. They are set
        // here, before any tab data is requested in onResume.
        tabLayout.dotLayoutId = LayoutRes.dotview;
        tabLayout.badgeTextViewId = IdRes2.sidebar_card_badge_textview;
        viewPager = (ViewPager) notifyFragmentLayout.findViewById(IdRes2.notify_viewpager);
        progressBar = (ProgressBar) notifyFragmentLayout.findViewById(IdRes2.notify_progressbar);
        return notifyFragmentLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the screen name to analytics each time the fragment starts.
        this.trackScreen(getString(StringRes2.ga_screen_name_msg_notify));
    }

    /**
     * 為 fragment 改變顯示的層級
     */
    @Override
    public UserLevel getElevationLevel() {
        // Keeps this fragment at the lowest level; onResume raises the tab strip to LevelOne
        // separately.
        return UserLevel.LevelZero;
    }

    /**
     * A case-insensitive match against the AllAct and ShopAct names; a null actType throws
     * NullPointerException.
     */
    public final boolean isAllOrShopAct(String actType) {
        return actType.equalsIgnoreCase(ActType.AllAct.toString()) || actType.equalsIgnoreCase(ActType.ShopAct.toString());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tabs are fetched only while the strip has none, so returning to a fragment that already
        // built its tabs does not reload them. The progress bar is shown only for that load.
        if (tabLayout.getTabCount() == 0) {
            progressBar.setVisibility(View.VISIBLE);
            AppConfig config = AppConfig.INSTANCE;
            TorlaNixApiClient client = TorlaNixApiClient.instance;
            // combineLatest emits only after both requests have produced a value, so TabsCombiner
            // sees the shop introduction and the frontend list together. The frontend list is
            // requested for the shop with the arguments 0 and 30. RxUtils.applySchedulers wraps
            // each request, and the subscriber is registered with addDisposable.
            addDisposable((Disposable) Flowable.combineLatest(
                                  RxUtils.applySchedulers(client.shopService.getShopIntroduction(config.getShopId())),
                                  RxUtils.applySchedulers(client.frontendService.getFrontendList(config.getShopId(), 0, 30)),
                                  new TabsCombiner(this))
                          .subscribeWith(new TabsSubscriber(this)));
        }

        // Runs on every resume, whether or not tabs were loaded.
        UserLevel.elevate(tabLayout, UserLevel.LevelOne);
    }

}

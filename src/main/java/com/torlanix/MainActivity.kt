/*
 * Hosts the shop's main screen and runs its start-up sequence. On a fresh launch, onCreate routes
 * the launch intent to one of five handlers, installs the home fragment, upgrades notify switches
 * after an app update, zips the announcement and forced-logout queries, and stores the
 * first-download display setting. onResume re-queries the shop's enable status and the popup ad,
 * then either raises a force login or runs the promotion (CyteRo and coupon) queries. Each step
 * sets a check flag on mainViewModel and calls updateState, so the view model can order the
 * start-up dialogs once the checks are done.
 */
package com.torlanix

import app.common.AdultCensorSettings
import app.common.ArrayUtils
import app.common.CartCountRepository
import android.app.AlertDialog
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.view.Menu
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import announcementdata.AnnouncementResult
import announcementdialog.AnnouncementDialogHandler
import announcementdialog.ForceLogoutHandler
import announcementdialog.VersionComparator
import announcementdialog.VersionEntry
import app.cdn.CdnResponseWrapper
import com.torlanix.activity.RetrofitActivity
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.appmain.ForceLogoutVersion
import com.torlanix.data.model.notify.NotifyProfile
import com.torlanix.data.model.shopapp.ShopStaticSettingByGroupNameKeyResponse
import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.data.model.sidebar.SideBarParentChooseItem
import com.torlanix.graphql.api.AppAnnouncementQuery
import com.torlanix.graphql.api.AppEnableStatusQuery
import com.torlanix.graphql.api.AppForcedLogoutVersionListQuery
import com.torlanix.graphql.api.CouponListQuery
import com.torlanix.graphql.api.CyteRoListQuery
import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.brivanor.v2.BrivaNorFragmentV2
import com.torlanix.popupad.PopupAd
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.VersionService
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.trace.pager.TraceListTabFragment
import app.cms.AppConfig as NyConfigV2
import db.CacheHelper
import app.util2.DownloadDialog
import app.cytero.CouponListMapper
import app.cytero.CouponListSubscriber
import app.cytero.CyteRoDialogController
import app.cytero.CyteRoListMapper
import app.cytero.CyteRoPreferences
import app.cytero.CyteroListSubscriber
import feature.MemberFeature
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.TimeUnit
import app.dispatch.ActionBarHelper
import app.dispatch.AnnouncementCallback
import app.dispatch.AnnouncementZipper
import app.dispatch.AppInfoRepository
import app.dispatch.BackInStockMapper
import app.dispatch.DismissClickListener
import app.dispatch.ExitBackPressReset
import app.dispatch.FlowableUtils
import app.dispatch.ForceLogoutDialogListener
import app.dispatch.ShopClosedHandler
import app.dispatch.ForceUpdateClickListener
import app.dispatch.GoUpdateClickListener
import mainflow.IdRes
import app.dispatch.InstantDestinationFunction
import app.dispatch.LayoutRes
import app.dispatch.LeaveAppState
import app.dispatch.NavigationState
import app.dispatch.NoopFunction
import app.dispatch.NotifyActionHandler
import app.dispatch.NotifyBundleFunction
import app.dispatch.OpenMessageAction
import app.dispatch.PreferenceUtil
import app.dispatch.PushSchemeFunction
import app.dispatch.ResponseExtractor
import app.dispatch.ResponseMapper
import app.dispatch.ResultMapper
import app.dispatch.SchemeIntentFunction
import app.dispatch.SharedPrefsStore
import app.dispatch.StatusObserver
import mainflow.StringRes
import app.dispatch.UpdateCancelListener
import app.dispatch.UpgradeFlatMapper
import app.dispatch.ViewModelContract
import app.modules.ModuleRegistry
import navigation.FragmentSwitcher
import notify.NotifyType
import app.ui.nav.TelriNexReminderView
import app.nav.NetworkChecker
import rxnet.ResponseTransformer
import app.api.ApiObserver
import sidebar2.SidebarState
import com.torlanix.overlay.OverlayType
import toolbar.MenuState
import theme.UserLevel

/**
 * Serves as the ViewModelContract for its view model: getViewState, getElevationLevel, refresh,
 * handleEvent, dismiss and the static update dialogs below are how the view model and its helpers
 * call back into the activity.
 */
class MainActivity : RetrofitActivity(), ViewModelContract {

    /**
     * Assigned only in onCreateOptionsMenu; because it is lateinit, reading it before the menu is
     * created throws UninitializedPropertyAccessException.
     */
    lateinit var menuState: MenuState
    /**
     * Holds the readyToExit flag that onBackPressed uses to require a second back press before
     * leaving.
     */
    var leaveAppState = LeaveAppState()
    lateinit var popupAd: PopupAd
    /**
     * Assigned only when the zipped start-up result carries at least one announcement.
     */
    lateinit var announcementHandler: AnnouncementDialogHandler
    /**
     * Assigned only when the zipped result carries at least one forced-logout version, which can
     * only happen for a signed-in user.
     */
    lateinit var forceLogoutHandler: ForceLogoutHandler

    /** The app version check of the start-up calls (the update announcements use it). */
    val versionService: VersionService
        get() = TorlaNixApiClient.versionService

    /** The host of the shop-closed dialog. */
    val shopClosedHandler by lazy { ShopClosedHandler(this) }
    /**
     * Built in onCreate after the fresh-launch branch. triggerPromotionQueries and onPause both
     * read it, so they rely on onCreate having run that far.
     */
    lateinit var popupCouponChecker: CyteRoDialogController
    lateinit var appQueryRepository: AppInfoRepository
    /**
     * Built directly with its constructor, so every activity creation gets a new instance and
     * fresh check flags.
     */
    lateinit var mainViewModel: MainViewModel
    /**
     * The private preference file that records lastUpgradedAppVersion between launches.
     */
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Exposes the LiveData that the view model keeps inside its viewState holder.
     */
    override fun getViewState(): LiveData<NavigationState> = mainViewModel.viewState.value

    override fun getElevationLevel(): UserLevel = UserLevel.LevelZero

    /**
     * Stays true until the end of the first onResume; from then on, each resume resets the
     * start-up check flags before re-running them.
     */
    var firstResume = true

    lateinit var toolbarHelper: ActionBarHelper

    /**
     * Set once the force-login event has been sent, so later resumes mark promotions done instead
     * of querying them again.
     */
    var forceLoginShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_main)
        mainViewModel = MainViewModel()
        // The six event streams each get their own StatusObserver, told apart by the index 0 to 5.
        // They are registered before any query starts, so events sent later in onCreate or
        // onResume reach the activity.
        mainViewModel.mainEvent.value.observe(this, StatusObserver(this, 0))
        mainViewModel.announcementEvent.value.observe(this, StatusObserver(this, 1))
        mainViewModel.storeEvent.value.observe(this, StatusObserver(this, 2))
        mainViewModel.storeEnableEvent.value.observe(this, StatusObserver(this, 3))
        mainViewModel.forceLoginEvent.value.observe(this, StatusObserver(this, 4))
        mainViewModel.popupAdEvent.value.observe(this, StatusObserver(this, 5))
        // Only a fresh start routes the intent and installs the home fragment; a recreated
        // activity gets its fragments back from the FragmentManager.
        if (savedInstanceState == null) {
            // The handler holds the activity weakly; isFromInstantDestination below also checks
            // that the handler still resolves an activity.
            val mainWeakReference = WeakReference<FragmentActivity>(this)
            val notifyActionHandler = NotifyActionHandler(mainWeakReference)

            val intent = intent

            //判斷是否由 FDL 進來
            val isFromFDL =
                intent?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.fdl")
                    ?: false

            //判斷是否由 PushScheme 進來
            val isFromPushScheme =
                intent?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.pushscheme")
                    ?: false

            //判斷是否由 SchemeIntent 進來
            val isFromSchemeIntent = !intent?.scheme.isNullOrEmpty()

            //判斷是否由 notify 啟動
            val isFromNotify =
                intent?.extras?.containsKey("com.torlanix.gcm.notify.message")
                    ?: false

            //判斷是否由 Instant Destination 進來
            val isFromInstantDestination =
                notifyActionHandler.activity != null
                        && (intent?.extras?.containsKey("instantDestination") ?: false)

            // The first true source wins, in the order written. For example, an intent that has
            // the FDL extra and also a scheme goes to OpenMessageAction, not SchemeIntentFunction.
            // Every branch yields a () -> Boolean that runs the routing when invoked.
            val flag: () -> Boolean = when {
                isFromFDL -> {
                    var message: String? = null
                    if (null != intent) {
                        message = intent.dataString
                    }
                    // A missing dataString is passed on as an empty string.
                    OpenMessageAction(notifyActionHandler, message.orEmpty())
                }
                isFromPushScheme -> {
                    PushSchemeFunction(intent, notifyActionHandler)
                }
                isFromSchemeIntent -> {
                    SchemeIntentFunction(intent, notifyActionHandler)
                }
                isFromNotify -> {
                    // Falls back to an empty Bundle when the intent has no extras.
                    val bundle = intent?.extras ?: Bundle()
                    NotifyBundleFunction(bundle, notifyActionHandler)
                }
                isFromInstantDestination -> {
                    InstantDestinationFunction(notifyActionHandler)
                }
                else -> NoopFunction.instance
            }
            // Runs the chosen routing; its Boolean becomes the broadcast flag stored just below.
            val result = flag.invoke()
            // The flag is written only when handlerLazy yields a handler. triggerPromotionQueries
            // later reads this key, and a true value suppresses the promotion queries.
            notifyActionHandler.handlerLazy.value?.let {
                PreferenceUtil.putBoolean(it.preferences, "com.ecouponshare.broadcast", result)
            }

            // 如果回首頁的話，把 notification flag移除
            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
            // Reads the extra without a null check on intent, unlike the checks above.
            val isFromWelcomepage = intent.getBooleanExtra("com.torlanix.welcomepageactivity.from.welcomepage", false)
            // Runs after the routing write above, so a launch that did not come from the welcome
            // page ends with the default preferences' flag at false whenever it was true there.
            if (!isFromWelcomepage && sharedPrefs.contains("com.ecouponshare.broadcast") && sharedPrefs.getBoolean("com.ecouponshare.broadcast", false)) {
                PreferenceUtil.putBoolean(sharedPrefs, "com.ecouponshare.broadcast", false)
            }


            // Only the task root sets up the home screen. Any other instance finishes and returns
            // at once, leaving the later lateinit fields unassigned.
            if (isTaskRoot) {
                val basefrag: Fragment = ShopMainFragmentV2()
                supportFragmentManager.beginTransaction()
                    .replace(IdRes.content_frame, basefrag)
                    .commitAllowingStateLoss()
                // Runs the replace at once, so the home fragment is attached before the reminder
                // view is added over the root layout.
                supportFragmentManager.executePendingTransactions()
                // With the reminder on, a bottom-pinned TelriNexReminderView is added; its check
                // is completed later through handleEvent(OverlayType.TelriNex). With it off, the
                // reminder check is marked done here.
                if (NyConfigV2.isTelriNexReminderEnabled()) {
                    findViewById<ConstraintLayout>(IdRes.activity_main_root_view).addView(
                        TelriNexReminderView(
                            this,
                            viewFrom = getString(StringRes.fa_home)
                        ),
                        ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        ).apply { bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID }
                    )
                } else {
                    mainViewModel.reminderChecked = true
                    mainViewModel.updateState()
                }
            } else {
                finish()
                return
            }
        }

        appQueryRepository = AppInfoRepository()
        // Passes null to refreshCartCount, so no callback is registered for this refresh.
        CartCountRepository.instance.refreshCartCount(null)

        val cyteroPrefs = CyteRoPreferences(this)
        // Passes ForceLogoutDialogListener(this, 0) as the controller's listener;
        // triggerPromotionQueries later casts that listener back to reach this activity's view
        // model.
        popupCouponChecker = CyteRoDialogController(this, mainViewModel, cyteroPrefs, ForceLogoutDialogListener(this, 0))

        toolbarHelper = ActionBarHelper(this)
        setSupportActionBar(findToolbar(IdRes.activity_main_toolbar))

        //用來記錄升級前的 versionCode, 做 upgrade compatible
        val torlanixPref = "com.torlanix.shared.preference"
        sharedPreferences = getSharedPreferences(torlanixPref, MODE_PRIVATE)

        // The installed versionName, falling back to the configured name when it is null or the
        // package lookup fails. Only the announcement query uses it.
        val versionName: String = try {
            packageManager.getPackageInfo(packageName, 0).versionName
                ?: NyConfigV2.getAppVersionName()
        } catch (e: PackageManager.NameNotFoundException) {
            NyConfigV2.getAppVersionName()
        }
        // The store's preferences are initialised lazily; the !! below relies on initPrefs having
        // set them.
        val prefsStore = SharedPrefsStore()
        if (prefsStore.prefs == null) {
            prefsStore.initPrefs()
        }
        // The upgrade step runs only when the store holds the guid key.
        if (prefsStore.prefs!!.contains("com.torlanix.app.guid")) {
            // 0 means no version has been recorded yet.
            val lastUpgradedVersionCode = sharedPreferences.getInt("lastUpgradedAppVersion", 0)
            try {
                val versionCode: Int = packageManager.getPackageInfo(packageName, 0).versionCode

                // Stored 20 with installed 20, or stored 25 with installed 20: the installed code
                // is written back with no request. Stored 0, or stored 17 with installed 18: the
                // member's push profiles are fetched and passed to UpgradeFlatMapper along with
                // this activity and both codes.
                if (lastUpgradedVersionCode > 0 && lastUpgradedVersionCode >= versionCode) {
                    // 編輯保存進 preference
                    val editor = sharedPreferences.edit()
                    editor.putInt("lastUpgradedAppVersion", versionCode)
                    editor.apply()
                } else {
                    val memberCode = prefsStore.memberCode
                    addDisposable(
                        TorlaNixApiClient.services.notifyApi
                            .getAllAppPushProfileDataFromReplica(memberCode)
                            .compose(ResponseTransformer())
                            .flatMap(UpgradeFlatMapper(this, lastUpgradedVersionCode, versionCode))
                            .subscribeWith(
                                object : ApiObserver<ReturnCode>() {
                                    // The new code is saved only after a successful emission, so a
                                    // failed request leaves the old value and the upgrade is tried
                                    // again on the next launch.
                                    override fun onNext(returnCode: ReturnCode) {
                                        val editor = sharedPreferences.edit()
                                        editor.putInt("lastUpgradedAppVersion", versionCode)
                                        editor.apply()
                                    }
                                })
                    )
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }

        val shopId = NyConfigV2.getShopId()
        // Only a user with a cached account gets the forced-logout list queried.
        val isLoggedIn = ArrayUtils.hasCachedAccount()
        // The platform tag combines the prefix with the SDK level, for example "Android_33" on API
        // 33.
        val announcementFlowable = TorlaNixApiClient.queryCdn(
            AppAnnouncementQuery(shopId, "Android", versionName, "Android_" + Build.VERSION.SDK_INT)
        )
            .observeOn(Schedulers.computation())
            .map(ResponseExtractor.announcementMapper)
            .observeOn(AndroidSchedulers.mainThread())
        val forceLogoutFlowable = when {
            isLoggedIn -> {
                TorlaNixApiClient.query(AppForcedLogoutVersionListQuery(shopId))
                    .observeOn(Schedulers.computation())
                    .map(BackInStockMapper.FORCED_LOGOUT_MAPPER)
                    .observeOn(AndroidSchedulers.mainThread())
            }
            else -> {
                // A signed-out user gets one empty list, so the zip still emits and the
                // forced-logout section below is skipped.
                Flowable.just(ArrayList<ForceLogoutVersion>())
            }
        }
        //這邊是讓兩個接口都當作呼叫來接收結果，再去一起更新view
        addDisposable(Flowable.zip(announcementFlowable, forceLogoutFlowable, AnnouncementZipper.instance).subscribeWith(object : ApiObserver<AnnouncementResult>() {
            override fun onNext(announcementResult: AnnouncementResult) {
                mainViewModel.announcementLoaded = true
                val builder = announcementResult
                if (builder.announcements.size > 0) {
                    announcementHandler = AnnouncementDialogHandler(this@MainActivity, mainViewModel, AnnouncementCallback(this@MainActivity, 0))
                    // Hands the whole list to the handler, starting at index 0.
                    announcementHandler.showAnnouncements(builder.announcements, 0)
                } else {
                    // 沒有公告時移除已保存的公告動作
                    val preference = PreferenceManager.getDefaultSharedPreferences(this@MainActivity)
                    val editor = preference.edit()
                    editor.remove("com.announcementsharepreferences.actions")
                    // commit writes synchronously, unlike the apply calls in the upgrade step.
                    editor.commit()
                }

                if (builder.forceLogoutVersions.size > 0) {
                    // Passes the shared app version store, whose last recorded version name is
                    // compared below.
                    forceLogoutHandler = ForceLogoutHandler(this@MainActivity, ModuleRegistry.getInstance().getAppVersionStore(), mainViewModel, AnnouncementCallback(this@MainActivity, 1))
                    val handler = forceLogoutHandler
                    val entries = ArrayList<VersionEntry>()
                    for (version in builder.forceLogoutVersions) {
                        val entry = VersionEntry()
                        entry.version = version.Version
                        entry.message = version.Message
                        // Each entry keeps its parsed parts, so the comparator and the loops below
                        // do not parse again.
                        entry.versionParts = handler.parseVersion(entry.version)
                        entries.add(entry)
                    }
                    if (entries.size > 1) {
                        // The match below is the first entry that qualifies in the order
                        // VersionComparator gives.
                        Collections.sort(entries, VersionComparator(handler))
                    }
                    val currentParts = handler.parseVersion(NyConfigV2.getAppVersionName())
                    val lastParts = handler.parseVersion(handler.versionStore.getLastVersionName())

                    // 找出目前版本已達到、但上次記錄的版本尚未達到的強制登出版本
                    var matched: VersionEntry? = null
                    // Parts are compared one index at a time, a missing part counts as 0, and the
                    // first index that differs decides. Take current [2,5], target [2,4,1] and
                    // last recorded [2,3]. Index 1 gives 5 > 4, so reached is true. Index 1 gives
                    // 3 < 4, so wasBelow is true, and the entry matches.
                    for (entry in entries) {
                        val parts = entry.versionParts
                        // Stays true when every part is equal, so a current version exactly at the
                        // target counts as reached.
                        var reached = true
                        val size = maxOf(currentParts.size, parts.size)
                        for (index in 0 until size) {
                            val current = if (handler.hasIndex(currentParts, index)) currentParts[index] else 0
                            val target = if (handler.hasIndex(parts, index)) parts[index] else 0
                            if (current != target) {
                                reached = current > target
                                break
                            }
                        }
                        if (!reached) {
                            continue
                        }
                        // A last recorded version equal to the target leaves this false, so a
                        // version already passed before is not matched again.
                        var wasBelow = false
                        val lastSize = maxOf(lastParts.size, parts.size)
                        for (index in 0 until lastSize) {
                            val last = if (handler.hasIndex(lastParts, index)) lastParts[index] else 0
                            val target = if (handler.hasIndex(parts, index)) parts[index] else 0
                            if (last != target) {
                                wasBelow = last < target
                                break
                            }
                        }
                        if (wasBelow) {
                            matched = entry
                            break
                        }
                    }

                    var showForceLogout = true
                    if (matched != null) {
                        if (handler.viewModel != null) {
                            // The message goes into a static field on MainViewModel, but only when
                            // the handler holds a view model.
                            MainViewModel.forceLogoutMessage = matched.message
                        }
                    } else {
                        // When nothing matches, the callback below is told not to show the forced
                        // logout.
                        showForceLogout = false
                    }
                    val callback = handler.callback
                    // The cast assumes the callback is the AnnouncementCallback given to the
                    // handler above.
                    if (callback != null) {
                        (callback as AnnouncementCallback).onForceLogoutChecked(showForceLogout)
                    }
                }
                // Runs whether or not any dialog was queued, so the view model can move past the
                // announcement check.
                mainViewModel.updateState()
            }
        }))

        val shopId2 = NyConfigV2.getShopId()

        addDisposable(
            FlowableUtils.applySchedulers(
                TorlaNixApiClient.services.shopApi.getGetShopStaticSettingByGroupNameKey(
                    shopId2,
                    "AppFirstDownload",
                    "IsDisplay"
                ),
                "getShopStaticSettingByGr\u2026y(shopId, groupName, key)"
            ).subscribeWith(object :
                ApiObserver<ShopStaticSettingByGroupNameKeyResponse?>() {
                override fun onNext(response: ShopStaticSettingByGroupNameKeyResponse?) {
                    // Only the string "0" hides the first-download display. Any other value,
                    // including a null response or missing data, stores true.
                    if (response?.data?.value == "0") {
                        val preference =
                            PreferenceManager.getDefaultSharedPreferences(this@MainActivity)
                        val editor = preference.edit()
                        editor.putBoolean("com.is.show.firstdownload", false)
                        editor.commit()
                    } else {
                        val preference =
                            PreferenceManager.getDefaultSharedPreferences(this@MainActivity)
                        val editor = preference.edit()
                        editor.putBoolean("com.is.show.firstdownload", true)
                        editor.commit()
                    }
                }
            })
        )
    }

    /**
     * Completes the promotion check. It either starts the CyteRo and coupon queries, or marks the
     * check done when nothing needs to be shown.
     */
    fun triggerPromotionQueries() {
        if (!NetworkChecker.isConnected(this)) {
            // Offline, the check is marked done at once, so the other start-up dialogs are not
            // held back.
            mainViewModel.promotionChecked = true
            mainViewModel.updateState()
            return
        }

        val controller = popupCouponChecker
        // Both flags are reset, so the !loaded guards below pass for each enabled query.
        controller.cyteroLoaded = false
        controller.couponLoaded = false

        // Step1 : check if next show time
        val lastTriggerPrefs = controller.cyteroPrefs.preferences
        // A missing key counts as 0, so elapsed is the whole epoch time and the 24-hour gate
        // passes on the first run.
        val elapsed = System.currentTimeMillis() - (if (lastTriggerPrefs.contains("com.ecouponshare.last.trigger"))
            lastTriggerPrefs.getLong("com.ecouponshare.last.trigger", 0L) else 0L)
        // toHours truncates. 30 hours elapsed gives 30 and passes; 23 hours 59 minutes gives 23
        // and skips the queries.
        if (TimeUnit.MILLISECONDS.toHours(elapsed) >= 24L) {
            val broadcastPrefs = controller.cyteroPrefs.preferences
            // This flag comes from the launch routing in onCreate; while it is true, no promotion
            // is queried.
            val isBroadcast = if (broadcastPrefs.contains("com.ecouponshare.broadcast"))
                broadcastPrefs.getBoolean("com.ecouponshare.broadcast", false) else false
            if (!isBroadcast) {
                // Step2 : check if have cyteRo to show ?
                if (NyConfigV2.isFeatureEnabled(MemberFeature.CyteRo) && !controller.cyteroLoaded) {
                    // The subscription goes into the controller's own container, which onPause
                    // clears.
                    controller.subscriptions.disposables.add(
                        TorlaNixApiClient.queryCdn(CyteRoListQuery(NyConfigV2.getShopId()))
                            .observeOn(Schedulers.computation())
                            .map(CyteRoListMapper.listInstance)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(CyteroListSubscriber(controller)))
                }
                // Step3 : check if have Coupon to show ?
                if (NyConfigV2.isCouponEnabled() && !controller.couponLoaded) {
                    controller.subscriptions.disposables.add(
                        TorlaNixApiClient.queryCdn(CouponListQuery(NyConfigV2.getShopId(), "list"))
                            .observeOn(Schedulers.computation())
                            .map(CouponListMapper.couponListInstance)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(CouponListSubscriber(controller)))
                }
                // When either feature is on, the method returns without marking promotionChecked;
                // the subscribers, which receive the controller, take over from here.
                if (NyConfigV2.isFeatureEnabled(MemberFeature.CyteRo) || NyConfigV2.isCouponEnabled()) return
            }
        }

        // 不需顯示時直接標記完成
        val listener = controller.listener
        // This path covers less than 24 hours elapsed, a set broadcast flag, or both features off.
        // The cast expects the ForceLogoutDialogListener given in onCreate.
        if (listener != null) {
            val viewModel = (listener as ForceLogoutDialogListener).activity.mainViewModel
            viewModel.promotionChecked = true
            viewModel.updateState()
        }
    }

    // 依序開啟 oldVersion 之後到 newVersion 為止各版本新增的通知開關
    fun upgradeNotifySwitches(oldVersion: Int, newVersion: Int, profiles: ArrayList<NotifyProfile>?) {
        // Recursion reaches oldVersion first and then handles each version on the way back up, so
        // the switches turn on in ascending order. For old 16 and new 18, the calls handle 16
        // (nothing), then 17 (TelriNex on), then 18 (CyteRo on). When oldVersion is not below
        // newVersion, only newVersion is checked, and its guard fails.
        if (oldVersion < newVersion) {
            upgradeNotifySwitches(oldVersion, newVersion - 1, profiles)
        }
        when (newVersion) {
            17 -> if (oldVersion < 17) {
                // Only the first profile of the type is changed; a null list changes nothing.
                profiles?.firstOrNull { it.type == NotifyType.TelriNex.name }?.switchValue = true
            }
            18 -> if (oldVersion < 18) {
                profiles?.firstOrNull { it.type == NotifyType.CyteRo.name }?.switchValue = true
            }
            else -> {
            }
        }
    }

    override fun refresh() {
        // Marks the reminder check done without calling updateState.
        mainViewModel.reminderChecked = true
    }

    override fun onBackPressed() {
        // An open drawer is closed first, and that press goes no further.
        if (drawerLayout.isDrawerOpen(leftDrawer)) {
            drawerLayout.closeDrawer(leftDrawer)
            return
        }
        val frag = supportFragmentManager.findFragmentById(IdRes.content_frame)
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else if (frag !is ShopMainFragmentV2 && frag !is TraceListTabFragment && frag !is BrivaNorFragmentV2) {
            FragmentSwitcher().apply {
                fragment = ShopMainFragmentV2()
                containerId = IdRes.content_frame
            }.navigate(this)
        } else {
            // The first press on a top-level screen sets readyToExit and shows the toast. A second
            // press while the flag is still set reaches super.onBackPressed.
            if (leaveAppState.readyToExit) {
                super.onBackPressed()
            }
            leaveAppState.readyToExit = true
            val leaveApp = getString(StringRes.leaving_app)
            Toast.makeText(applicationContext, leaveApp, Toast.LENGTH_SHORT).show()
            // Posts ExitBackPressReset with the shared state, to run 2000 ms later on the main
            // looper.
            Handler().postDelayed(ExitBackPressReset(leaveAppState), 2000L)
        }
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true without inflating items still lets the menu be shown, and it creates
        // menuState.
        menuState = MenuState(0)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        // The sidebar selection and its scroll are static and would otherwise outlive this
        // activity, so they are reset to their defaults here.
        sidebar2.SidebarState.parentChooseItem = SideBarParentChooseItem()
        sidebar2.SidebarState.selectedParentId = -1
        sidebar2.SidebarState.selectedChildId = -1
        sidebar2.SidebarState.selectedIndex = 0
        sidebar2.SidebarState.scrollPosition = 0
        sidebar2.SidebarState.scrollTop = 0
    }

    override fun onPause() {
        // Drops the in-flight promotion queries when the screen leaves the foreground; the next
        // onResume issues them again.
        popupCouponChecker.subscriptions.disposables.clear()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // From the second resume on, the checks start over so the dialog gating is worked out
        // afresh. The reminder counts as checked only when the reminder is off.
        if (!firstResume) {
            mainViewModel.shopStatusLoaded = false
            mainViewModel.loginChecked = false
            mainViewModel.reminderChecked = !NyConfigV2.isTelriNexReminderEnabled()
            mainViewModel.promotionChecked = false
            mainViewModel.popupAdChecked = false
        }

        val shopId = NyConfigV2.getShopId()

        addDisposable(
            TorlaNixApiClient.queryCdn(AppEnableStatusQuery(shopId, "Android"))
                .observeOn(Schedulers.computation())
                .map(ResponseMapper.shopStatusMapper as io.reactivex.functions.Function<Any, ShopStatus>)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiObserver<ShopStatus>() {
                    override fun onNext(shopStatus: ShopStatus) {
                        mainViewModel.shopStatusLoaded = true
                        // A disabled shop sends AppDisable through the view model's event stream
                        // before the state is updated.
                        if (!shopStatus.IsEnable) {
                            mainViewModel.sendEvent(MainViewModel.MainEvent.AppDisable)
                        }
                        mainViewModel.updateState()
                    }
                }))

        val cmsHeaderFlowable = TorlaNixApiClient.queryCdn(GetCmsHeaderQuery(NyConfigV2.getShopId()))
        // The CMS header response goes through the cache helper and is mapped to the popup ad,
        // which CmsHeaderObserver then receives.
        val popupAdFlowable = CacheHelper.withCache(CdnResponseWrapper.unwrap(cmsHeaderFlowable))
            .map(ResultMapper.POPUP_AD_MAPPER)
        addDisposable(
            popupAdFlowable.subscribeWith(CmsHeaderObserver(this))
        )

        // Force login can be sent only on the first resume, when censoring applies, is cancelable
        // and has not been shown. Login and promotion are then marked done, so no promotion query
        // runs.
        if (firstResume && AdultCensorSettings.instance.shouldCensor() && AdultCensorSettings.instance.isCancelable() && !forceLoginShown) {
            forceLoginShown = true
            mainViewModel.loginChecked = true
            mainViewModel.promotionChecked = true
            handleEvent(MainViewModel.MainEvent.ForceLogin)
        } else {
            // After a force login, later resumes mark promotions done without querying them.
            if (forceLoginShown) {
                mainViewModel.promotionChecked = true
            } else {
                mainViewModel.loginChecked = true
                triggerPromotionQueries()
            }
        }

        mainViewModel.updateState()

        // Cleared last, so this resume's checks still saw the first-resume value.
        firstResume = false
    }

    override fun onStop() {
        super.onStop()
    }

    override fun handleEvent(event: MainViewModel.MainEvent) {
        // Sent through the view model, so the observers registered in onCreate deliver it back to
        // the activity.
        mainViewModel.sendEvent(event)
    }

    /** Reloads the signed-in member's data in the sidebar (its member card); nothing when signed out. */
    fun refreshMemberCard() {
        val sidebar = sidebarController ?: return
        if (sidebar.isSignedIn()) {
            sidebar.refreshMemberData()
        }
    }

    /**
     * The reminder overlay (TelriNex) has its state: the reminder check counts as done, so the
     * queued start-up dialogs may show.
     */
    fun handleEvent(overlay: OverlayType) {
        // Only the TelriNex overlay is handled; its completion unblocks the queued start-up
        // dialogs.
        when (overlay) {
            OverlayType.TelriNex -> {
                mainViewModel.reminderChecked = true
                mainViewModel.updateState()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun showForceUpdateDialog(
                mainActivity: MainActivity,
                url: String,
                isForce: Boolean?,
                builder: AlertDialog.Builder,
                downloadDialog: DownloadDialog,
        ) {
            builder
                    .setPositiveButton(StringRes.announcement_go_update, GoUpdateClickListener(mainActivity, isForce, downloadDialog, url))
                    .setTitle(StringRes.announcement_fore_update_title)
                    .setOnCancelListener(UpdateCancelListener(mainActivity))
                    .show()
        }

        @JvmStatic
        fun showNegativeUpdateDialog(
                mainActivity: MainActivity,
                url: String,
                isForce: Boolean?,
                builder: AlertDialog.Builder,
                downloadDialog: DownloadDialog,
        ) {
            builder
                    .setPositiveButton(StringRes.announcement_go_update, ForceUpdateClickListener(mainActivity, isForce, downloadDialog, url))
                    .setNegativeButton(StringRes.cytero_dialog_promotion_i_know, DismissClickListener(mainActivity))
                    .setTitle(StringRes.announcement_update_title)
                    .show()
        }
    }

    override fun dismiss() {
        // Recalculates the state when a dialog closes, so the next queued start-up dialog can
        // appear.
        mainViewModel.updateState()
    }
}

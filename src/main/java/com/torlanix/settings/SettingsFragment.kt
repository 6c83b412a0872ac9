/*
 * Runs the settings screen as a view that a presenter drives, and routes every user action back
 * through that presenter or straight to a screen, dialog or route. onCreate wires a shared
 * SettingsEnv into an item builder, a repository and the presenter, starts two server requests on
 * a first creation, and adds entries to a hidden debug list. onCreateView binds a RecyclerView to
 * the adapter and maps each adapter callback to presenter calls or local preference flips. Most
 * SettingsView overrides open an activity, a route or an AlertDialog, and setItems2 and showSwitch
 * redraw the list. Requests end up in the repository's composite disposable, which onDetach
 * clears.
 */
package com.torlanix.settings

import app.debug.AlienSettings
import aliendebug.AlienDebugListener
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.http.HttpResponseCache
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cms.AppConfig
import app.dispatch.CmsColorLockResources
import app.dispatch.IdRes2
import app.dispatch.LayoutRes
import app.dispatch.AppUtils as MemoryUtils
import app.dispatch.MenuRes
import app.dispatch.SharedPrefsStore
import app.dispatch.StringRes2
import app.update.AppUpdatePreferences as AppUpdatePrefs
import cmstitle.CmsTitleCloseListener
import colorlock.CmsColorLockListener
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.servicedescription.ServiceDescriptionFragment
import com.torlanix.settings.licenses.LicensesFragment
import com.torlanix.switchemaillang.SwitchEmailLangFragment
import app.util2.ImageLoader
import app.util2.NetworkUtils
import debug.ShopHomePageArrangeActivty
import dialog.DialogHelper
import io.reactivex.disposables.Disposable
import launcher.ActivityLauncher
import member.MemberStatus
import notify.NotifyType
import outfit.OutfitToggleListener
import outfitswitch.OutfitCloseListener
import routing.AppRouter
import routing.AppRouter.routeTo
import rx.CompositeDisposableHelper
import app.rx.RxUtils
import dialog.CheckoutDialogClickListener
import dialog.DialogType
import app.settings.item.RefereeEntryItem as RefereeItem
import app.settings.item.SettingsItem as SettingItem
import app.settings.data.CmsTitleToggleListener
import settingslogic.CustomerServiceCallback
import settingslogic.CyteRoCallback
import settingslogic.EmailNotifySubscriber
import app.settings.data.LabelHelper
import app.settings.data.LabeledValue
import app.settings.data.NotifySettings
import settingslogic.PriceDropCallback
import settingslogic.PromotionCallback
import app.settings.data.SettingsActionHandlerB as PushProfileLoadedCallback
import app.settings.data.SettingsActionHandlerA as RefereeLoadedCallback
import settingslogic.RefereeSubscriber
import app.settings.data.SettingsAdapter
import app.settings.data.SettingsRepository as SettingsDataSource
import settingslogic.SettingsDialogListener
import app.settings.data.SettingsEnv
import app.settings.data.SettingsItemBuilder
import app.settings.data.SettingsPresenter
import app.settings.data.SettingsView
import settingslogic.TelriNexCallback
import app.util.DateTimeUtils
import app.nav.AppInfoIntentFactory
import app.nav.AppNavigator
import app.nav.AppVersion
import java.util.UUID

/**
 * Is the SettingsView that the presenter built in onCreate receives, so presenter.view calls made
 * there can reach the overrides below.
 */
class SettingsFragment : RetrofitActionBarFragment(), SettingsView {

    /**
     * Set once in onCreate; every later use dereferences it with !!, so no callback, menu or
     * lifecycle method may run before onCreate.
     */
    @JvmField
    var presenter: SettingsPresenter? = null

    /**
     * Holds the rows shown by the RecyclerView; setItems2 replaces them, and showSwitch redraws
     * them after an item is changed in place.
     */
    @JvmField
    val adapter = SettingsAdapter()

    /**
     * Built in onCreate and passed to both the item builder and the presenter, so both work on the
     * same context and NotifySettings.
     */
    lateinit var settingsRepository: SettingsEnv

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // The env wraps the context and the NotifySettings preferences that the toggle handlers
        // below read and flip.
        settingsRepository = SettingsEnv(
                requireContext(),
                NotifySettings(requireContext()),
        )

        val settingItemBuilder = SettingsItemBuilder(
                settingsRepository,
        )

        // The CompositeDisposableHelper made here collects every subscription started in onCreate;
        // onDetach clears it through presenter.repository.
        val dataSource = SettingsDataSource(
                settingsRepository,
                settingItemBuilder,
                CompositeDisposableHelper(),
        )

        presenter = SettingsPresenter(
                this,
                dataSource,
                settingsRepository,
                SharedPrefsStore(),
        )
        // Local non-null alias; the presenter was assigned on the line above, so the !! cannot
        // fail here.
        val settingsPresenter = presenter!!

        // Server loads run only on a first creation; a restored fragment skips them and rebuilds
        // the list from local state with buildItems.
        if (savedInstanceState == null) {
            // Load the referee profile and the push profile from the server
            val refereeSource = settingsPresenter.repository
            val refereeCallback = RefereeLoadedCallback(settingsPresenter)
            val refereeDisposables = refereeSource.disposableHelper
            val shopId = AppConfig.instance.getShopId()
            val apiClient = TorlaNixApiClient.instance
            // applySchedulers wraps the API call, and subscribeWith returns the subscriber itself,
            // which is cast to Disposable so it can be tracked.
            val refereeDisposable = RxUtils.applySchedulers(apiClient.api.getAppRefereeProfile(shopId))
                .subscribeWith(RefereeSubscriber(refereeSource, refereeCallback)) as Disposable
            // Adding to the composite lets onDetach cancel the request if the fragment leaves
            // before the response arrives.
            refereeDisposables.compositeDisposable.add(refereeDisposable)

            val pushSource = settingsPresenter.repository
            val pushCallback = PushProfileLoadedCallback(settingsPresenter)
            val prefsStore = SharedPrefsStore()
            val pushDisposables = pushSource.disposableHelper
            // The push profile is fetched by the device id stored in shared preferences, not by
            // shop id.
            val deviceId = prefsStore.getDeviceId()
            val pushDisposable = RxUtils.applySchedulers(apiClient.api.getAllAppPhshProfileDataV2(deviceId))
                .subscribeWith(EmailNotifySubscriber(pushSource, pushCallback)) as Disposable
            pushDisposables.compositeDisposable.add(pushDisposable)

            // Runs after both subscriptions are queued, so all three requests are in flight at the
            // same time.
            settingsPresenter.fetchEmailNotifySetting()
            if (!MemberStatus.isLoggedIn()) {

                // For a guest all three email flags are forced to true; commit writes
                // synchronously, so items built afterwards read the new values.
                settingsPresenter.repository.itemBuilder.env.notifySettings.prefs
                    .edit()
                    .putBoolean("pref_email_promotion", true)
                    .putBoolean("pref_email_price_drop", true)
                    .putBoolean("pref_email_trades_order", true)
                    .commit()
            }
        } else {
            // A restored instance gets its list here and again in onResume, because onResume
            // always rebuilds.
            settingsPresenter.buildItems()
        }

        // Entries of the hidden debug menu
        val itemBuilder = settingsPresenter.repository.itemBuilder
        // Each LabeledValue pairs an id with a title; onOptionsItemSelected lists the titles in
        // insertion order, so the two entries here always come first.
        itemBuilder.labeledValues.add(LabeledValue(900, itemBuilder.getStringRes(StringRes2.is_open_page_serial_mode)))
        LabelHelper.addLabeledValue(904, "火星文 ALIEN", itemBuilder.labeledValues)
        // These four or six extra entries are added only in debug builds, always after ids 900 and
        // 904.
        if (AppConfig.instance.isDebug) {
            itemBuilder.labeledValues.add(LabeledValue(902, itemBuilder.getStringRes(StringRes2.shop_home_page_config)))
            itemBuilder.labeledValues.add(LabeledValue(905, itemBuilder.getStringRes(StringRes2.debug_cms_color_lock)))
            LabelHelper.addLabeledValue(906, "穿搭模組開關", itemBuilder.labeledValues)
            LabelHelper.addLabeledValue(909, "購物車 P0 開關", itemBuilder.labeledValues)
            LabelHelper.addLabeledValue(1001, "qa環境切換開關", itemBuilder.labeledValues)
            LabelHelper.addLabeledValue(1002, "Cms Title 開關", itemBuilder.labeledValues)
        }
    }

    /**
     * Inflates the list layout and installs one listener object whose methods run when the adapter
     * reports taps and toggles.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(LayoutRes.settings_fragment, container, false)

        val recyclerView: RecyclerView = view.findViewById(IdRes2.settings_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        adapter.listener = object : SettingsAdapter.Listener {
            // The email flag is flipped and synced only for a member; a guest changes nothing
            // locally and is sent to the login route.
            override fun onEmailPriceDropToggle() {
                val settingsPresenter = presenter!!
                val itemBuilder = settingsPresenter.repository.itemBuilder
                if (MemberStatus.isLoggedIn()) {
                    val notifySettings = itemBuilder.env.notifySettings
                    notifySettings.toggleNotifyFlag("pref_email_price_drop", notifySettings.prefs)
                    notifySettings.syncNotifyData("pref_email_price_drop", notifySettings.prefs)
                }
                if (MemberStatus.isLoggedIn()) {
                    settingsPresenter.uploadEmailNotifySetting()
                } else {
                    settingsPresenter.view.navigateToLogin()
                }
            }

            // Goes through presenter.view, and this fragment's showEmailSaved opens the email
            // language screen.
            override fun onEmailLangClick() {
                presenter!!.view.showEmailSaved()
            }

            // This fragment's showLoading starts the privacy screen through AppNavigator.
            override fun onPrivacyClick() {
                presenter!!.view.showLoading()
            }

            override fun onRatingClick() {
                presenter!!.view.navigateToWeb()
            }

            // This fragment's showNotifyPermission launches the licenses screen with the home
            // button turned off.
            override fun onOpenSourceClick() {
                presenter!!.view.showNotifyPermission()
            }

            // Reads login state once at the start, so the branches below see the same value even
            // if the state changes mid-call.
            override fun onReferralClick() {
                val settingsPresenter = presenter!!
                val loggedIn = MemberStatus.isLoggedIn()
                // When offline, the first RefereeItem gets the "no network" text as its
                // description and the list is redrawn; no route is opened.
                if (!NetworkUtils.isConnected(settingsPresenter.env.context)) {
                    val dataSource = settingsPresenter.repository
                    val itemBuilder = dataSource.itemBuilder
                    val message = dataSource.env.context.resources.getString(StringRes2.setting_referee_msg3)
                    // firstOrNull yields null when no referee row exists, and the safe call then
                    // skips the update.
                    val refereeItem = itemBuilder.items.firstOrNull { it is RefereeItem }
                    refereeItem?.setDescription(message)
                    settingsPresenter.view.showSwitch()
                    return
                }
                val notifySettings = settingsPresenter.env.notifySettings
                // If a login is required, a guest goes to the login route with referee info;
                // otherwise the referee list opens with the bind flag.
                if (notifySettings.isNewRefereeLogin()) {
                    if (loggedIn) {
                        settingsPresenter.view.setSwitchChecked(notifySettings.isNewRefereeBindMan())
                    } else {
                        settingsPresenter.view.showSettingsEmpty()
                    }
                } else {
                    settingsPresenter.view.setSwitchChecked(notifySettings.isNewRefereeBindMan())
                }
            }

            override fun onClearTempClick() {
                presenter!!.view.refreshSettings()
            }

            // Chooses between two dialogs by comparing parsed version numbers and the time since
            // the last update check.
            override fun onUpdateClick() {
                val settingsPresenter = presenter!!
                val currentVersion = AppConfig.instance.getVersionName()
                val updatePrefs = AppUpdatePrefs.getInstance(settingsPresenter.env.context)
                // Only a positive difference, meaning the stored latest version parses higher than
                // the running one, can lead to the update dialog.
                if (settingsPresenter.parseVersion(updatePrefs.latestVersion) - settingsPresenter.parseVersion(currentVersion) > 0) {
                    val now = DateTimeUtils.currentTimeMillis()
                    val checkPrefs = AppUpdatePrefs.getInstance(settingsPresenter.env.context)
                    // The stored check time is in seconds; offer the update only after 12 hours
                    if (now - checkPrefs.lastCheckTime * 1000L >= 43200000L) {
                        // Example: lastCheckTime 1000 becomes 1,000,000 ms, so the update dialog
                        // shows once now reaches 44,200,000 ms; before that, control falls through
                        // to the "no update" alert.
                        settingsPresenter.view.onError()
                        return
                    }
                }
                // Reached when no newer version parses or the 12-hour window has not passed yet;
                // this fragment's finishView shows the "no update" message.
                settingsPresenter.view.finishView()
            }

            override fun onVersionClick() {}

            override fun onEmailPromotionToggle() {
                val settingsPresenter = presenter!!
                val itemBuilder = settingsPresenter.repository.itemBuilder
                if (MemberStatus.isLoggedIn()) {
                    val notifySettings = itemBuilder.env.notifySettings
                    notifySettings.toggleNotifyFlag("pref_email_promotion", notifySettings.prefs)
                    notifySettings.syncNotifyData("pref_email_promotion", notifySettings.prefs)
                }
                if (MemberStatus.isLoggedIn()) {
                    settingsPresenter.uploadEmailNotifySetting()
                } else {
                    settingsPresenter.view.navigateToLogin()
                }
            }

            override fun onEmailTelriNexToggle() {
                val settingsPresenter = presenter!!
                val itemBuilder = settingsPresenter.repository.itemBuilder
                if (MemberStatus.isLoggedIn()) {
                    val notifySettings = itemBuilder.env.notifySettings
                    notifySettings.toggleNotifyFlag("pref_email_trades_order", notifySettings.prefs)
                    notifySettings.syncNotifyData("pref_email_trades_order", notifySettings.prefs)
                }
                if (MemberStatus.isLoggedIn()) {
                    settingsPresenter.uploadEmailNotifySetting()
                } else {
                    settingsPresenter.view.navigateToLogin()
                }
            }

            // Unlike the email toggles, the push toggles below flip their flag for guests too,
            // since no login check runs first.
            override fun onTelriNexToggle() {
                val settingsPresenter = presenter!!
                val notifySettings = settingsPresenter.repository.itemBuilder.env.notifySettings
                // The local flag flips before the server is told. TelriNexCallback gets the
                // presenter to handle the result of updateNotifySetting.
                notifySettings.toggleNotifyFlag("pref_trades_order", notifySettings.prefs)
                settingsPresenter.repository.updateNotifySetting(NotifyType.TelriNex, TelriNexCallback(settingsPresenter))
            }

            // Same flow as the trade toggle, using the pref_serv_reply flag with the
            // CustomerService type and callback.
            override fun onServiceReplyToggle() {
                val settingsPresenter = presenter!!
                val notifySettings = settingsPresenter.repository.itemBuilder.env.notifySettings
                notifySettings.toggleNotifyFlag("pref_serv_reply", notifySettings.prefs)
                settingsPresenter.repository.updateNotifySetting(NotifyType.CustomerService, CustomerServiceCallback(settingsPresenter))
            }

            override fun onServiceClick() {
                presenter!!.view.onSaveFailed()
            }

            // For a member whose SMS flag is already on, a confirmation dialog opens; when the
            // flag is off, saveSettings runs without asking.
            override fun onSmsPromoteToggle() {
                val settingsPresenter = presenter!!
                if (MemberStatus.isLoggedIn()) {
                    val notifySettings = settingsPresenter.repository.itemBuilder.env.notifySettings
                    // getNotifyFlag reads the current value; this handler never flips the flag
                    // itself.
                    if (notifySettings.getNotifyFlag("pref_sms_promote", notifySettings.prefs)) {
                        settingsPresenter.view.navigateBack()
                    } else {
                        settingsPresenter.saveSettings()
                    }
                } else {
                    settingsPresenter.view.navigateToLogin()
                }
            }

            // Each push toggle pairs one preference key with one NotifyType and one callback
            // class; changing one of the three means keeping the other two in step.
            override fun onPriceDropToggle() {
                val settingsPresenter = presenter!!
                val notifySettings = settingsPresenter.repository.itemBuilder.env.notifySettings
                notifySettings.toggleNotifyFlag("pref_price_drop", notifySettings.prefs)
                settingsPresenter.repository.updateNotifySetting(NotifyType.TraceList, PriceDropCallback(settingsPresenter))
            }

            override fun onCyteroToggle() {
                val settingsPresenter = presenter!!
                val notifySettings = settingsPresenter.repository.itemBuilder.env.notifySettings
                notifySettings.toggleNotifyFlag("pref_cytero", notifySettings.prefs)
                settingsPresenter.repository.updateNotifySetting(NotifyType.CyteRo, CyteRoCallback(settingsPresenter))
            }

            override fun onPromotionToggle() {
                val settingsPresenter = presenter!!
                val notifySettings = settingsPresenter.repository.itemBuilder.env.notifySettings
                notifySettings.toggleNotifyFlag("pref_promotion", notifySettings.prefs)
                settingsPresenter.repository.updateNotifySetting(NotifyType.Activity, PromotionCallback(settingsPresenter))
            }
        }

        return view
    }

    /**
     * Hooks a long press on the hidden item's action view, so the debug list opens on a long press
     * and not on a tap.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuRes.setting_menu, menu)

        // If the inflated menu has no action_hidden item, no long-press hook is set.
        val menuItem = menu.findItem(IdRes2.action_hidden)
        if (menuItem == null) {
            return
        }

        // The !! needs the menu resource to give action_hidden an action view holding a main_icon
        // view, or this line throws.
        val actionView = menuItem.actionView!!
        val mainIcon = actionView.findViewById<View>(IdRes2.main_icon)
        // Calls onOptionsItemSelected directly with the same MenuItem, so both paths reach the
        // same handler.
        mainIcon.setOnLongClickListener {
            onOptionsItemSelected(menuItem)
            true
        }
    }

    /**
     * The hidden item opens a list of debug titles; any other item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == IdRes2.action_hidden) {
            val settingsPresenter = presenter!!
            val debugItems = settingsPresenter.repository.itemBuilder.labeledValues
            // A null or empty labeledValues gives an empty array, so the dialog opens with no rows
            // instead of throwing.
            val titles: Array<String> = if (debugItems == null) {
                arrayOf()
            } else if (debugItems.size > 0) {
                debugItems.map { it.label }.toTypedArray()
            } else {
                arrayOf()
            }
            // The dialog lists the titles in the order they were added in onCreate, so a clicked
            // position is an index into labeledValues.
            settingsPresenter.view.showLanguageOptions(titles)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Replaces the adapter's list with the presenter's items and redraws every row, since no diff
     * is computed.
     */
    override fun setItems2(itemList: List<SettingItem>) {
        adapter.items.clear()
        adapter.items = itemList
        adapter.notifyDataSetChanged()
    }

    /**
     * clear() disposes every tracked request but keeps the composite usable, so a later reattach
     * can add to it again.
     */
    override fun onDetach() {
        super.onDetach()
        presenter!!.repository.disposableHelper.compositeDisposable.clear()
    }

    /**
     * 9999 reloads the email notification setting; 9998 rechecks the referee only for a member,
     * and other request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val REQ_CLOSE_APPUPGRADEFRAGMENT = 9999
        val REQ_CLOSE_AUTOUPGRADEFRAGMENT = 9998
        if (requestCode == REQ_CLOSE_APPUPGRADEFRAGMENT) {

            presenter!!.fetchEmailNotifySetting()
        } else if (requestCode == REQ_CLOSE_AUTOUPGRADEFRAGMENT) {
            if (MemberStatus.isLoggedIn()) {

                presenter!!.checkReferee(true)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setActionBarTitle(StringRes2.actionbar_title_setting)
    }

    /**
     * Rebuilds the items on every resume, so changes made on screens opened from here show when
     * the user returns.
     */
    override fun onResume() {
        super.onResume()
        presenter!!.buildItems()
    }

    /**
     * The 1 passed to SettingsDialogListener marks clicks as coming from the debug title list.
     */
    override fun showLanguageOptions(titleItems: Array<String>) {
        val DIALOG_LANGUAGE = 1
        AlertDialog.Builder(requireContext())
            .setItems(titleItems, SettingsDialogListener(this, DIALOG_LANGUAGE))
            .show()
    }

    /**
     * Despite its name, opens the referee list route and passes the flag in as its argument
     * bundle.
     */
    override fun setSwitchChecked(emailVerified: Boolean) {

        AppRouter.routeTo("com.torlanix.base.router.args.LocationRefereeListFragment", LocationRefereeListFragmentArgs(emailVerified).toBundle()).navigate(requireContext(), null)
    }

    override fun showMessage(failMsg: String) {
        AppVersion.showToast(requireContext(), failMsg)
    }

    /**
     * Opens login with notify route info attached, using activity, which may be null if the
     * fragment is detached.
     */
    override fun navigateToLogin() {
        AppRouter.loginRoute().run {
            withInfo { add(NotifyRouteInfo.INSTANCE) }
            navigate(activity, null)
        }
    }

    /**
     * Wipes the listed preference files and the default preferences, then stores a new random
     * device id.
     */
    override fun clearAllPreferences() {
        val context = activity!!
        val prefNames = arrayOf("com.torlanix.utils.appRater", "com.torlanix.shared.preference", "FavoritePreference",
                "TorlanixGCMRegister", "com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata",
                "com.torlanix.app.migration", "LbsDate", "com.torlanix.searchview.searchResult",
                "com.torlanix.notify.message", "com.torlanix.ShopInfo", "com.torlanix.shopapp.ShopContractSettingUtils",
                "udidhelper.udidsharepreference")
        // Each clear is written with apply, which updates memory at once and writes to disk in the
        // background.
        for (prefName in prefNames) {
            val editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
            editor.clear()
            editor.apply()
        }
        // The default shared preferences are cleared as well, beyond the named files above.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply()

        // Store a newly generated device id
        val newContext = activity!!
        val deviceId = UUID.randomUUID().toString()
        // This file was cleared above; the clear already took effect in memory, so the new id
        // written after it is kept, and commit writes it synchronously.
        val editor = newContext.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE).edit()
        editor.putString("com.torlanix.shopapp.pref.key.device.id", deviceId)
        editor.commit()
    }

    override fun showEmailSaved() {
        val context = requireContext()
        val launcher = ActivityLauncher.of(SwitchEmailLangFragment::class.java)
        launcher.bundle = Bundle()
        launcher.launch(context)
    }

    override fun showNotifyPermission() {
        val activity = requireActivity()
        val bundle = Bundle()
        bundle.putBoolean("com.torlanix.extra.loadHomeBtn", false)
        val launcher = ActivityLauncher.of(LicensesFragment::class.java)
        launcher.bundle = bundle
        launcher.launch(activity)
    }

    /**
     * The OK button has no listener, and the dialog does not close on a tap outside it.
     */
    override fun showRatingDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(StringRes2.setting_network_disable_msg))
            .setPositiveButton(getString(StringRes2.ok), null)
            .show().setCanceledOnTouchOutside(false)
    }

    /**
     * Opens the service description screen with the home button turned off, the same extra that
     * showNotifyPermission uses.
     */
    override fun onSaveFailed() {
        val activity = requireActivity()
        val bundle = Bundle()
        bundle.putBoolean("com.torlanix.extra.loadHomeBtn", false)
        val launcher = ActivityLauncher.of(ServiceDescriptionFragment::class.java)
        launcher.bundle = bundle
        launcher.launch(activity)
    }

    override fun finishView() {
        DialogHelper.showAlert(requireContext(), requireContext().getString(StringRes2.setting_no_update_dialog_message), null)
    }

    /**
     * Shows the update dialog; its button goes to SettingsDialogListener with code 2.
     */
    override fun onError() {
        DialogHelper.showAlertWithButton(requireContext(), requireContext().getString(StringRes2.setting_update_dialog_message), true, requireContext().getString(StringRes2.setting_udpate_dialog_btn), SettingsDialogListener(this, 2))
    }

    /**
     * Shows the SMS promotion confirmation; the alert cannot be cancelled, so it closes through
     * the OK button, which reports code 0.
     */
    override fun navigateBack() {
        AlertDialog.Builder(requireContext())
            .setTitle(StringRes2.setting_sms_promote_alert_title)
            .setMessage(StringRes2.setting_sms_promote_alert_msg)
            .setPositiveButton(StringRes2.ok, SettingsDialogListener(this, 0))
            .setCancelable(false).show()
    }

    /**
     * Debug toggle whose open and close buttons go to two separate singleton listeners.
     */
    override fun showOutfitToggleDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage("穿搭模組開關")
            .setPositiveButton(getString(StringRes2.open_mode), OutfitToggleListener.INSTANCE)
            .setNegativeButton(getString(StringRes2.close_mode), OutfitCloseListener.INSTANCE).show()
    }

    override fun showToast(message: String) {
        AppVersion.showToast(activity, message)
    }

    /**
     * Evicts the image memory cache and deletes the installed HTTP response cache before
     * confirming with a toast.
     */
    override fun refreshSettings() {
        ImageLoader.getInstance(requireActivity()).cache.memoryCache.evictAll()
        // getInstalled() returns null when no cache is installed; the exception that follows is
        // caught and printed, so the toast still shows.
        try {
            HttpResponseCache.getInstalled().delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AppVersion.showToast(requireActivity(), getString(StringRes2.setting_clear_temp_msg))
    }

    /**
     * Rebuilding the items is all this override does.
     */
    override fun showLogoutDialog() {
        presenter!!.buildItems()
    }

    /**
     * Debug dialog for serial page mode; positive and negative go to constants from two different
     * listener types.
     */
    override fun showReset() {
        val title = getString(StringRes2.is_open_page_serial_mode)
        val positive = getString(StringRes2.open_serial_mode)
        val negative = getString(StringRes2.close_serial_mode)

        AlertDialog.Builder(requireContext())
            .setMessage(title)
            .setPositiveButton(positive, CheckoutDialogClickListener.SETTINGS_ENABLE)
            .setNegativeButton(negative, DialogType.SETTINGS_DISABLE)
            .show()

    }

    /**
     * Builds the dialog of four alien debug actions, whose clicks AlienDebugListener handles by
     * position.
     */
    override fun showContent() {
        val builder = AlertDialog.Builder(requireContext())
        val alienSettings = AlienSettings(requireContext())

        builder.setTitle("我要成為火星人")
        builder.setItems(arrayOf("火星人掰掰", "我要看 KEY 值", "字串抽了沒", "哪裡有破版"), AlienDebugListener(alienSettings, this))
        builder.create().show()

    }

    /**
     * Shows the QA environment dialog through the activity's fragment manager under the tag
     * "qa_env".
     */
    override fun showUpdateDialog() {

        (requireActivity().supportFragmentManager).let {
            QaEnvSettingDialogFragment().show(it, "qa_env")
        }
    }

    /**
     * Debug toggle for the CMS color lock, with separate singleton handlers for open and close.
     */
    override fun onLoginRequired() {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(StringRes2.debug_cms_color_lock))
            .setPositiveButton(getString(StringRes2.open_mode), CmsColorLockListener.INSTANCE)
            .setNegativeButton(getString(StringRes2.close_mode), CmsColorLockResources.INSTANCE)
            .show()
    }

    override fun navigateToWeb() {
        requireActivity().startActivity(AppInfoIntentFactory.create(requireActivity()))
    }

    override fun onStart() {
        super.onStart()
        trackScreen(getString(StringRes2.ga_screen_name_setting_page))
    }

    /**
     * Redraws every row without replacing the list, for callers that changed an item in place,
     * such as the offline referee path.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun showSwitch() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Same login route as navigateToLogin, but it attaches referee route info.
     */
    override fun showSettingsEmpty() {
        AppRouter.loginRoute().run {
            withInfo { add(RefereeRouteInfo.INSTANCE) }
            navigate(activity, null)
        }
    }

    /**
     * Does nothing when the fragment has no activity.
     */
    override fun hideSettings() {
        activity?.let {
            val intent = Intent(it, ShopHomePageArrangeActivty::class.java)
            // When memory is low, the main activity opens first with a toast, and the arrange
            // activity is still started after it.
            if (MemoryUtils.isMemoryLow) {
                AppNavigator.startMainActivity(it)
                Toast.makeText(it, it.getString(StringRes2.low_memory), Toast.LENGTH_SHORT).show()
            }
            it.startActivity(intent)
        }
    }

    /**
     * Opens the privacy screen; onPrivacyClick reaches it through presenter.view.
     */
    override fun showLoading() {
        AppNavigator.startPrivacy(requireActivity())
    }

    /**
     * Debug cart toggle; codes 3 and 4 tell SettingsDialogListener which button was pressed.
     */
    override fun showCartP0ToggleDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage("購物車 P0 開關")
            .setPositiveButton(getString(StringRes2.open_mode), SettingsDialogListener(this, 3))
            .setNegativeButton(getString(StringRes2.close_mode), SettingsDialogListener(this, 4)).show()
    }

    /**
     * Debug toggle for the CMS title, with separate singleton listeners for the open and close
     * buttons.
     */
    override fun showRefereeDialog() {
        AlertDialog.Builder(requireContext()).run {
            setMessage("Cms title 開關")
            setPositiveButton(getString(StringRes2.open_mode), CmsTitleToggleListener.INSTANCE)
            setNegativeButton(getString(StringRes2.close_mode), CmsTitleCloseListener.INSTANCE)
            show()
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}

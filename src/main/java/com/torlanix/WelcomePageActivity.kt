/*
 * Drives the launch screen. onCreate gets the WelcomePageViewModel from its factory, asks for
 * app-update info once per process and passes an intent-based ActionDispatcher to the lifecycle
 * helper. Each onResume picks the layout for the shop flavor, colors the root view from the theme,
 * replaces the observers on done and navigationLive, and runs the helper again with this activity.
 * startWelcomeFlow, also reached through onCheckPassed, either launches one FetchDataCoroutine in
 * the view model's scope or, without a network, shows the offline page and an error dialog.
 * exitApp ends the whole process.
 */
package com.torlanix

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.common.collect.SwitchingRunnable
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.main.WelcomeOfflineView
import app.common.AdultCensorSettings
import common.ExitPolicy
import app.cms.AppConfig
import config.ShopFlavor
import app.dispatch.ActionBarHelper
import app.dispatch.ActionHandler as ActionDispatcher
import core.AppUpdateInfoListener
import app.dispatch.DialogRetryListener
import app.dispatch.DrawableIds
import app.dispatch.ErrorDialogHolder
import core.LayoutIds
import core.StringIds
import core.ViewIds
import app.dispatch.WelcomeClickListener
import app.dispatch.WelcomePageObserver
import record.InviteCodeRecordViewModelFactory
import helper.WelcomeLifecycleHelper
import kotlinx.coroutines.launch
import welcomepage.DynamicLinkParser
import app.modules.ModuleRegistry
import session.SessionFlag
import prefs.SettingsStore as LanguageSettings
import theme.ColorUtils
import theme.ThemeColorKey
import theme.ThemeManager
import tracking.ReminderState
import app.util2.NetworkUtils
import app.welcomepage.FetchDataCoroutine
import app.welcomepage.WelcomePageViewModel
import kotlin.system.exitProcess

open class WelcomePageActivity : NyActionBarActivity() {

    companion object {
        @JvmField
        var shouldCheckUpdate = true
    }

    var viewModel: WelcomePageViewModel? = null
    var offlineView: WelcomeOfflineView? = null
    var errorDialog: ErrorDialogHolder? = null

    val handler: Handler = Handler()
    val lifecycleHelper = WelcomeLifecycleHelper(this)
    /**
     * Removed from the handler in onDestroy, so it cannot run after the activity is destroyed.
     */
    val timeoutRunnable: Runnable = SwitchingRunnable(this)

    fun exitApp() {
        // The module exit handler runs only when ExitPolicy allows it. exitProcess(0) then ends
        // the process, so nothing after this call runs.
        if (ExitPolicy.isModuleExitEnabled()) {
            ModuleRegistry.getCoreModule().getExitHandler().onExit()
        }
        finish()
        exitProcess(0)
    }

    /**
     * Display the offline page, with the error code when one is given
     */
    fun showOfflinePage(e: DisplayCodeException? = null) {

        // Every call replaces the content view, so the offline view is looked up again and gets
        // fresh listeners: 0 for reconnect, 1 for the member barcode.
        setContentView(LayoutIds.welcome_page_offline)

        offlineView = findViewById<WelcomeOfflineView>(ViewIds.offline_view)!!.apply {
            setOnClickReconnectListener(WelcomeClickListener(this@WelcomePageActivity, 0))
            setOnClickMemberBarCodeListener(WelcomeClickListener(this@WelcomePageActivity, 1))
        }

        // Given an exception, the page switches to the data-error image and title, and displayCode
        // is formatted into the content text. Without one, the layout's default offline text
        // stays.
        if (e != null) {
            val view = offlineView!!
            val imageView = view.findViewById<ImageView>(ViewIds.offline_image)!!
            val titleView = view.findViewById<TextView>(ViewIds.welcome_not_connect)!!
            val contentView = view.findViewById<TextView>(ViewIds.welcome_check_wifi)!!

            imageView.setImageResource(DrawableIds.ic_fixing_view)
            titleView.text = view.context.getString(StringIds.welcome_error_page_data_error)
            contentView.text = view.context.getString(
                StringIds.welcome_error_page_data_error_error_code,
                e.displayCode
            )
        }

        //If there is no dialog or it has been closed, show a new one
        errorDialog?.let {
            if (it.dialog.isShowing == false) {
                it.dialog.show()
            }
        } ?: run {
            errorDialog = ErrorDialogHolder(this, DialogRetryListener(this))
        }
    }

    fun startWelcomeFlow() {

        val isSessionReset = AppConfig.isSessionResetEnabled
        // The double-checked lock creates SessionFlag only once. Whatever its mode, value is then
        // set to false.
        if (isSessionReset) {
            if (SessionFlag.instance == null) {
                synchronized(SessionFlag::class.java) {
                    if (SessionFlag.instance == null) {
                        SessionFlag.instance = SessionFlag(0)
                    }
                }
            }
            val sessionFlag = SessionFlag.instance!!
            when (sessionFlag.mode) {
                0 -> sessionFlag.value = false
                else -> sessionFlag.value = false
            }
        }

        if (NetworkUtils.isNetworkAvailable(this)) {
            val welcomeViewModel = viewModel!!
            val statusChecker = ActionBarHelper(this)
            val censorHelper = AdultCensorSettings.instance
            val dynamicLinkParser = DynamicLinkParser()
            val startIntent = intent
            // Start fetching only when no fetch is running
            val job = welcomeViewModel.fetchJob
            // A new fetch starts only when there is no job or the last one is no longer active, so
            // repeated calls during a fetch do not start a second coroutine.
            if (!(job != null && job.isActive)) {
                welcomeViewModel.fetchJob = welcomeViewModel.viewModelScope.launch(
                    block = FetchDataCoroutine(
                        false, welcomeViewModel, censorHelper, dynamicLinkParser, startIntent, statusChecker
                    )::run
                )
            }
        } else {
            // Having no network shows the offline page without an error code.
            showOfflinePage(null)
        }
    }

    /** The device security check passed: the launch goes on. */
    fun onCheckPassed() {
        startWelcomeFlow()
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider keeps the same view model for this activity across configuration
        // changes.
        viewModel = ViewModelProvider(
            this,
            InviteCodeRecordViewModelFactory(this, 1)
        ).get(WelcomePageViewModel::class.java)

        if (shouldCheckUpdate) {
            appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(
                    AppUpdateInfoListener(this)
                )
            shouldCheckUpdate = false
        }

        ReminderState.getInstance()

        LanguageSettings.getInstance().enabled = false

        val intent = intent
        lifecycleHelper.execute(ActionDispatcher(intent))

        receiverEnabled = false
    }

    override fun onDestroy() {
        handler.removeCallbacks(timeoutRunnable)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // set welcome page layout by shop flavor
        AppConfig.flavorName.let {
            // The Px flavor uses its own layout and every other flavor uses the default one.
            // Because this runs on every resume, it also replaces any offline page set earlier.
            when (ShopFlavor.from(it)) {
                ShopFlavor.Px -> {
                    setContentView(LayoutIds.welcome_page_px)
                }
                else -> {
                    setContentView(LayoutIds.welcome_page)
                }
            }
        }

        // set background color following ShopApp setting
        val themeBgView = findViewById<View>(ViewIds.welcome_root)!!
        val themeManager = ThemeManager.getInstance()
        // With theming off, the color stays at ColorUtils' default. With it on, the theme's
        // mainThemeColor is used if present, otherwise AppConfig's default hex. Color.parseColor
        // throws IllegalArgumentException on a string it cannot parse.
        var defaultColor = ColorUtils.getDefaultColor()
        val colorHex = AppConfig.defaultThemeColor
        val colorKey = ThemeColorKey.mainThemeColor.name
        if (themeManager.isThemeEnabled()) {
            val nyThemeColor = themeManager.getThemeColor(colorKey)

            if (nyThemeColor != null) {
                defaultColor = Color.parseColor(nyThemeColor)
            } else {
                defaultColor = Color.parseColor(colorHex)
            }
            // Only the first lookup for the key is cached, even when it returned null.
            if (!ThemeManager.themeColorCache.containsKey(colorKey)) {
                ThemeManager.themeColorCache[colorKey] = nyThemeColor
            }
        }

        themeBgView.setBackgroundColor(defaultColor)

        // Observers from an earlier resume are removed before new ones are added, and with this
        // lifecycle owner LiveData delivers only while the activity is active.
        viewModel!!.done.removeObservers(this)
        viewModel!!.navigationLive.removeObservers(this)
        // Observer code 0 handles done and code 1 handles navigation.
        viewModel!!.done.observe(
            this,
            WelcomePageObserver(this, 0)
        )
        viewModel!!.navigationLive.observe(
            this,
            WelcomePageObserver(this, 1)
        )
        // Runs the helper again, this time with a dispatcher built from the activity rather than
        // from the intent used in onCreate.
        lifecycleHelper.execute(ActionDispatcher(this))

    }
}

/*
 * Starts the launch screen with outside intents, such as links, dynamic links and tapped push
 * notifications, through the private start helper. start sets up a guest shop, collects the
 * intents the launch screen starts and returns the home screen. follow then moves on to the screen
 * the test expects. Robolectric's web view loads nothing, so web-page tests read the page's URL
 * with fetch. They find the script calls in the page's text with regexes and call the app's script
 * bridge objects directly, as the page's script would. PlayServicesPhone is a shadow of
 * GoogleApiAvailability whose static present flag lets a test make Play services look available.
 */
package com.torlanix

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment
import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.inputmethod.InputMethodManager
import com.torlanix.web.webStrategy.PxWebViewWithControlsFragment
import android.net.Uri
import android.provider.Settings
import android.webkit.WebView
import app.cms.AppConfig
import app.rx.AnalyticsTracker
import com.torlanix.AppRun.find
import com.torlanix.AppRun.follow
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.open
import com.torlanix.AppRun.texts
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.gcm.FcmMessagingService
import com.google.firebase.messaging.RemoteMessage
import android.app.Notification
import android.app.NotificationManager
import com.torlanix.module.promotion.ui.v3.PromoteActivity
import com.torlanix.product.ProductPageActivity
import com.torlanix.web.WebViewContentActivity
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import app.dispatch.SharedPrefsStore
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopserver.PromotionAnswers
import webview.WebViewBridge
import java.net.URL

/**
 * Opening the app from outside: a link to the shop lands on its screen, and a tapped push message
 * lands on its target, each through the launch screen and the home screen. A link to one of the
 * shop's web pages opens it in a web view, whose script bridge reaches the app.
 */
@RunWith(RobolectricTestRunner::class)
class LinkTest {

    /**
     * Closes whatever screens the test left open, through AppRun.
     */
    @After
    fun leaveScreens() = AppRun.leaveScreens()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Reads AppRun.server once before any of the class's tests, so obtaining it does not
            // happen inside the first test.
            AppRun.server
        }
    }

    /**
     * A getter, not a stored field: each use reads AppRun.server afresh.
     */
    private val server get() = AppRun.server

    /** Starts the launch screen with [intent] in a shop open to guests; returns the home screen it hands on to. */
    private fun start(intent: Intent): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // Stores userLoginEnabled as false in the app's settings file, which is what makes the
        // shop open to guests. commit writes it before the launch screen is built.
        app.getSharedPreferences(AppConfig.SETTINGS_FILE, 0).edit().putString("userLoginEnabled", "false").commit()
        server.state().newInstall()
        // Makes Robolectric refuse bindService for this action, so nothing binds that service
        // during the launch.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        // The intent is re-aimed at WelcomePageActivity, while its action, data and extras are
        // kept for the launch screen to read.
        val welcome = Robolectric.buildActivity(WelcomePageActivity::class.java, intent.setClass(app, WelcomePageActivity::class.java)).setup().get()
        val started = mutableListOf<Intent>()
        // Each check drains all intents the launch screen has started so far; the wait ends once
        // there is at least one.
        idleUntil { generateSequence { shadowOf(welcome).nextStartedActivity }.toCollection(started).isNotEmpty() }
        // AppRun.open gets every collected intent and the wanted class, and gives back the home
        // screen.
        return open(started, MainActivity::class.java)
    }

    @Test
    fun aProductLinkOpensTheProductPage() {
        // Product 101's sale page link; its title is taken from the server's own data rather than
        // written here.
        val main = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://${server.host()}/salepage/index/101")))
        val page = follow(main, ProductPageActivity::class.java)
        idleUntil { texts(page).contains(server.state().product(101)["title"]) }

        assertTrue(texts(page).contains(server.state().product(101)["title"]))
    }

    @Test
    fun aGuestsSendToCartLinkPutsItsItemsInTheCart() {
        // The link's sendToCartCode reaches the server. The test then waits until item 1021 has
        // quantity 2 in the cart.
        val cart = follow(start(link("/frontline/sendtocart?sendToCartCode=SAUCEPAN2")), ShoppingCartActivity::class.java)
        idleUntil { server.state().cartQty(1021) == 2 }

        assertEquals(2, server.state().cartQty(1021))
        // Checks that the code was sent to the server in the SendToCart request body.
        assertTrue(server.received().any { it.path == "/webapi/ShoppingCartV4/SendToCart" && it.body.contains("phantomLoginInfo=SAUCEPAN2") })
        // The cart screen is still open after the items arrive.
        assertFalse(cart.isFinishing)
    }

    @Test
    fun aDynamicLinkOpensThePageItResolvesTo() {
        // Play services hands the app a dynamic link with its resolved data, as here.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.page.link/saucepan"))
        // Carries the short link and, as the second argument, the shop URL of product 102 that the
        // app is expected to open.
        val resolved = DynamicLinkData(intent.dataString, "https://${server.host()}/salepage/index/102", 0, 0L, null, null)
        // Serializes the data into the intent under the extra key that the dynamic-links library
        // reads.
        SafeParcelableSerializer.serializeToIntentExtra(resolved, intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
        val page = follow(start(intent), ProductPageActivity::class.java)
        idleUntil { texts(page).contains(server.state().product(102)["title"]) }

        assertTrue(texts(page).contains(server.state().product(102)["title"]))
    }

    @Test
    fun onAPhoneWithPlayServicesTheAppRegistersForPushMessagesEncrypted() {
        val app = RuntimeEnvironment.getApplication()
        // The phone's ANDROID_ID, which the server should record as the device's UDID.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "phone-7")
        val settings = app.getSharedPreferences(AppConfig.SETTINGS_FILE, 0).edit()
        (server.state().shop()["pushKeys"] as Map<String, String>).forEach { (key, value) -> settings.putString(key, value) }
        settings.commit()
        // While true, the PlayServicesPhone shadow answers SUCCESS. The finally resets it, so
        // later tests get the real answer again.
        PlayServicesPhone.present = true
        try {
            start(Intent())
            // The start with an empty intent ends when a non-empty guid is stored.
            idleUntil { SharedPrefsStore().getGuid().isNotEmpty() }
        } finally {
            PlayServicesPhone.present = false
        }

        // The last device the server registered; its guid must match the stored one.
        val device = server.state().devices.last()
        assertEquals(listOf("phone-7", "Android"), listOf(device["UDID"], device["PlatformID"]))
        assertEquals(device["guid"], SharedPrefsStore().getGuid())
    }

    @Test
    fun aCustomPageLinkShowsThatPage() {
        // The custom page's link is /page/tableware; this page shows products 103 and 104.
        val main = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://${server.host()}/page/tableware")))
        val page = follow(main, ContentFragmentHolderActivity::class.java)
        idleUntil { texts(page).contains(server.state().product(103)["title"]) }

        assertTrue(texts(page).containsAll(listOf("For the table", server.state().product(104)["title"])))
    }

    @Test
    fun aTappedPushMessageOpensItsPromotion() {
        // Builds the real messaging service and hands it a message, as a delivered push message
        // would arrive.
        val service = Robolectric.buildService(FcmMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("shop@fcm.googleapis.com")
            .setData(mapOf("Title" to "Winter sale", "TargetType" to "Promotion", "CustomField1" to "701")).build())
        // The last notification posted; its title must match the message's Title field.
        val shown = shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals("Winter sale", shown.extras.getString(Notification.EXTRA_TITLE))
        // The notification's PendingIntent holds the intent a tap would send. That intent is
        // started through the launch screen as any other link.
        val main = start(shadowOf(shown.contentIntent).savedIntent)
        val page = follow(main, PromoteActivity::class.java)
        // 701 is the message's CustomField1; the expected title comes from the server's answer for
        // that promotion.
        val title = PromotionAnswers.promotion(server.state(), 701)["title"]
        idleUntil { texts(page).contains(title) }

        assertTrue(texts(page).contains(title))
    }

    /** The web view of the web page that [main] opens for its link, once it is given its page. */
    private fun webView(main: MainActivity): WebView {
        val web = find(follow(main, WebViewContentActivity::class.java).window.decorView, WebView::class.java)!!
        // Returns only once the web view has been given a URL to load.
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        return web
    }

    /** The page at [url], fetched as the web view would (Robolectric's web view fetches none). */
    private fun fetch(url: String) = URL(url).readText()

    /**
     * A view intent for path on the test server's host, with https.
     */
    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://${server.host()}$path"))

    @Test
    fun anOrderListLinkOpensTheShopsOrdersPage() {
        val web = webView(start(link("/telrinex/tradesorderlist")))
        // The order is added after the web view is opened, but before fetch reads the page. The
        // fetched page therefore includes it.
        server.state().orders().add(mutableMapOf("code" to "TG900001", "total" to 880, "status" to "Unpaid"))

        assertTrue(fetch(shadowOf(web).lastLoadedUrl).contains("Order TG900001</a> NT$880 Unpaid"))
    }

    @Test
    fun anInvoicePagesScriptCallsReachTheApp() {
        // The order is added before the link is started, so the invoice page for TG900002 exists.
        server.state().orders().add(mutableMapOf("code" to "TG900002", "total" to 450, "status" to "Paid"))
        val web = webView(start(link("/V2/Invoice/InvoiceDetail/TG900002")))
        val page = fetch(shadowOf(web).lastLoadedUrl)
        val bridge = shadowOf(web).getJavascriptInterface("Android") as WebViewBridge
        val activity = web.context as WebViewContentActivity

        // Takes the argument of the page's SET_BRIGHTNESS call and passes it to the bridge as a
        // float. The check below expects it to set the window's brightness to 1.
        bridge.SET_BRIGHTNESS(Regex("SET_BRIGHTNESS\\((.*?)\\)").find(page)!!.groupValues[1].toFloat())
        // Passes the page's quoted TriggerAppBrowser argument on; the intent it starts must carry
        // the invoice's path.
        bridge.TriggerAppBrowser(Regex("TriggerAppBrowser\\('(.*?)'\\)").find(page)!!.groupValues[1])
        // The brightness change is applied asynchronously, hence the wait.
        idleUntil { activity.window.attributes.screenBrightness == 1f }

        assertTrue(page.contains("Amount NT$450"))
        assertEquals(1f, activity.window.attributes.screenBrightness)
        assertEquals("/V2/Invoice/InvoiceDetail/TG900002", shadowOf(activity).nextStartedActivity.data!!.path)
    }

    @Test
    fun theCustomerServicePagesAskButtonOpensTheKeyboard() {
        val web = webView(start(link("/Question/CustomerServiceCenter")))
        val bridge = shadowOf(web).getJavascriptInterface("Android") as WebViewBridge

        assertTrue(fetch(shadowOf(web).lastLoadedUrl).contains("Android.showKeyboard()"))
        bridge.showKeyboard()
        // The input method manager of the web view's context must report the soft keyboard as
        // shown after the bridge call.
        assertTrue(shadowOf(web.context.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
    }

    @Test
    fun thePickupPageAsksForAndGetsThePhonesPosition() {
        val app = RuntimeEnvironment.getApplication()
        // Grants both location permissions so the app can read the position without asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            // The simulated fix is 25.034, 121.5645; these numbers must come back in the page's
            // get_location call.
            simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 25.034; longitude = 121.5645 })
        }
        val web = webView(start(link("/V2/PartialPickup/ReceiveRelay")))
        // Here the fragment itself is registered as the page's Android bridge.
        val page = shadowOf(web).getJavascriptInterface("Android") as PxWebViewWithControlsFragment

        assertTrue(fetch(shadowOf(web).lastLoadedUrl).contains("Android.GET_LOCATION()"))
        page.GET_LOCATION()
        idleUntil { shadowOf(web).lastEvaluatedJavascript != null }
        // The fix's latitude and longitude are written with Double's default formatting, giving
        // 25.034 and 121.5645.
        assertEquals("javascript:get_location(25.034, 121.5645)", shadowOf(web).lastEvaluatedJavascript)
    }

    @Test
    fun thePayPagesEasyWalletButtonAsksTheAppForAPrime() {
        val started = AppRun.started()
        // Logs in through the login screen among the started screens, then opens the home screen
        // from the same list.
        AppRun.logInMember(AppRun.open(started, LoginMainActivity::class.java))
        val main = AppRun.open(started, MainActivity::class.java)
        // Puts one of item 1011 in the cart before the cart tab is opened.
        server.state().putInCart(1011, 1)
        main.findViewById<View>(app.dispatch.IdRes2.navigation_shoppingcart)!!.performClick()
        val cart = follow(main, ShoppingCartActivity::class.java)
        // The preview list counts only once it has children, since it fills in after the cart
        // loads.
        val preview = { cart.findViewById<ViewGroup>(shoppingcart.R.id.shopping_cart_preview_list)?.takeIf { it.childCount > 0 } }
        idleUntil { preview() != null }
        preview()!!.getChildAt(0).performClick()
        // Waits for a text containing the item's price, 1,280, before going to the next step.
        idleUntil { texts(cart).any { it.contains("1,280") } }
        cart.findViewById<View>(shoppingcart.R.id.shoppingcart_next_step_button)!!.performClick()
        // The whole view tree is searched, because the payment options appear in a later step of
        // the cart.
        val easyWallet = { all(cart.window.decorView).filterIsInstance<RadioButton>().firstOrNull { it.text == "EasyWallet" } }
        idleUntil { easyWallet() != null }
        easyWallet()!!.performClick()
        idleUntil { easyWallet()!!.isChecked }
        // The next-step button inside the last fragment is clicked, not the first step's button
        // found on the screen.
        cart.supportFragmentManager.fragments.last().requireView().findViewById<View>(shoppingcart.R.id.shoppingcart_next_step_button)!!.performClick()
        idleUntil { cart.supportFragmentManager.fragments.lastOrNull() is PayReadyFragment }
        // The pay step's web view is read only after PayReadyFragment is the last fragment.
        val web = find(cart.supportFragmentManager.fragments.last().requireView(), WebView::class.java)!!
        idleUntil { shadowOf(web).lastLoadedUrl != null }

        // The page's button, as its script calls the app; the app has no EasyWallet prime to give back.
        val call = Regex("onClickPaymentButton\\('(.*?)', '(.*?)'\\)").find(fetch(shadowOf(web).lastLoadedUrl))!!.groupValues
        (shadowOf(web).getJavascriptInterface("android") as PayReadyFragment).onClickPaymentButton(call[1], call[2])
        idleUntil { shadowOf(web).lastEvaluatedJavascript != null }
        // The app answers the page through evaluated script and calls handleAppGetPrimeResult with
        // its result.
        assertEquals("javascript:handleAppGetPrimeResult('')", shadowOf(web).lastEvaluatedJavascript)
    }

    /** [view] and every view under it. */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    @Test
    fun anActivityPagesAddToCartLinkPutsItsProductInTheCart() {
        // Activity 601's page shows an Add to cart link for product 104.
        val page = follow(start(link("/activity/601")), ActivityDetailActivity::class.java)
        val web = page.webView
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        // Finds the href of the page's Add to cart anchor.
        val href = Regex("href=\"(.*?)\">Add to cart").find(fetch(shadowOf(web).lastLoadedUrl))!!.groupValues[1]
        // The sku id is turned into a string, then a Double, then a Long, so either 1041 or 1041.0
        // becomes 1041.
        val sku = (server.state().product(104)["skus"] as List<Map<String, Any>>)[0]["id"].toString().toDouble().toLong()

        // Robolectric's web view follows no links, so the client is asked about the href directly,
        // as a tap would.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, href)
        // Done once a trackAddToCart event whose last value is "104" has been recorded.
        val tracked = { AnalyticsTracker.getInstance().events.any { it.name == "trackAddToCart" && it.values.last() == "104" } }
        idleUntil(tracked)

        // One of the sku is now in the server's cart.
        assertEquals(1, server.state().cartQty(sku))
        assertTrue(tracked())
    }
}

/** The phone's Google Play services, as the host has them, unless a test gives the phone them ([present]). */
@Implements(GoogleApiAvailability::class)
class PlayServicesPhone {
    companion object {
        /**
         * Static, so the test and the shadow instance share it. It is false unless a test sets it.
         */
        @JvmField
        var present = false
    }

    /**
     * The GoogleApiAvailability instance this shadow stands in for.
     */
    @RealObject
    lateinit var real: GoogleApiAvailability

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = if (present) ConnectionResult.SUCCESS else
        Shadow.directlyOn(real, GoogleApiAvailability::class.java, "isGooglePlayServicesAvailable", ClassParameter.from(Context::class.java, context))
}

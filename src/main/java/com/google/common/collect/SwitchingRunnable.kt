/*
 * Runs one of eleven small UI or cleanup actions, picked by the constructor that built it. Each
 * constructor stores a kind number from 0 to 10 and its argument, and both fields are set only
 * there. run() switches on the kind and casts the target back to the type that constructor took.
 * The actions are: closing streams or a reader, routing the welcome screen to its next activity,
 * expanding a bottom sheet, ticking countdowns, hiding a barcode's progress bar, refreshing a
 * promote countdown, showing a review's "more" view, scrolling sub-category chips, filling store
 * delivery texts and refreshing reward point tabs.
 */
package com.google.common.collect

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import promotion.basket.ScrollToPositionTask
import campaign.CampaignParam
import app.cms.data.CmsView
import com.google.common.io.CharSource
import com.torlanix.WelcomePageActivity
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.base.work.RedirectWorkScheduler
import com.torlanix.data.model.NotifyMessage
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.px.storestatussection.RetailStoreStatusSection
import com.torlanix.reward.RewardPointTabFragment
import app.common.ArrayUtils
import ui.DensityUtils
import theme.DrawableUtils
import app.coupon3.CouponBarcodeViewHolder
import app.dispatch.ColorRes
import app.dispatch.StringRes2
import app.modules.ModuleRegistry
import app.nav.NetworkChecker
import app.page.PageRoute
import app.productreview.ReviewViewHolder
import navargs.BundleArgsReader as BundleArgs
import app.rx.AnalyticsTracker
import app.settings.AppSettings
import text.SpanUtils
import subcategory.SubCategoryToggleController
import app.util2.StringUtils
import viewholder.CountdownViewHolder
import app.welcomepage.DeepLinkRouter
import app.welcomepage.MainActivityIntentBuilder
import java.io.BufferedReader
import java.lang.ref.WeakReference
import java.util.stream.Stream

/**
 * Runs one of several actions, chosen by the constructor that was used.
 */
class SwitchingRunnable : Runnable {
    /**
     * The action run performs, from 0 to 10. It never changes after construction.
     */
    @JvmField
    val kind: Int

    /**
     * The object the action works on. Its type is the one the constructor for this kind took, so
     * the cast in run matches.
     */
    @JvmField
    val target: Any

    constructor(target: Array<Stream<*>>) {
        this.kind = 0
        this.target = target
    }

    constructor(target: BufferedReader) {
        this.kind = 1
        this.target = target
    }

    constructor(target: WelcomePageActivity) {
        this.kind = 2
        this.target = target
    }

    constructor(target: NyBottomSheetDialogFragment) {
        this.kind = 3
        this.target = target
    }

    constructor(target: CmsView) {
        this.kind = 4
        this.target = target
    }

    constructor(target: CouponBarcodeViewHolder) {
        this.kind = 5
        this.target = target
    }

    constructor(target: PromoteDetailFragment) {
        this.kind = 6
        this.target = target
    }

    constructor(target: ReviewViewHolder) {
        this.kind = 7
        this.target = target
    }

    constructor(target: SubCategoryToggleController) {
        this.kind = 8
        this.target = target
    }

    constructor(target: RetailStoreStatusSection) {
        this.kind = 9
        this.target = target
    }

    constructor(target: RewardPointTabFragment) {
        this.kind = 10
        this.target = target
    }

    /**
     * True only when target is a Class and the package manager finds that activity under this
     * activity's package with exported set. Any other value, or a class it doesn't know, gives
     * false. The redirect branch uses this to decide whether a class taken from the intent extras
     * may be started directly.
     */
    private fun isExportedActivity(activity: Activity, target: Any?): Boolean {
        if (target !is Class<*>) return false
        return try {
            activity.packageManager.getActivityInfo(ComponentName(activity, target), 0).exported
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * The last branch handles kind 10, and also any value that no other branch takes.
     */
    override fun run() {
        when (this.kind) {
            0 -> {
                val streams = target as Array<Stream<*>>
                // Closes the streams in array order. An exception from one close stops the rest.
                streams.forEach { it.close() }
            }
            1 -> {
                val reader = target as BufferedReader
                reader.close()
            }
            // Welcome screen: works out where the launch came from and opens that link through the
            // router. It then logs the app open, starts the main activity (plus a login or
            // redirect activity when needed) and finishes the welcome screen.
            2 -> {
                val activity = target as WelcomePageActivity
                // viewModel must be set by now, or the !! throws. pendingUri becomes the source
                // string and pendingPath the deep link URL.
                val appLinkUri = activity.viewModel!!.pendingUri
                val source = appLinkUri?.toString()
                val deepLinkUrl = activity.viewModel!!.pendingPath
                val router = DeepLinkRouter(activity, deepLinkUrl, source)

                // The first matching case wins. A pending login prompt beats everything, then a
                // redirect extra, then a deep link, then the app-link source. For example, an
                // intent with the redirect extra and a deep link URL is a Redirect.
                val destinationType = when {
                    ArrayUtils.shouldShowPrompt() -> {
                        DeepLinkRouter.DestinationType.ShouldLogin
                    }
                    router.host.intent?.extras?.containsKey("com.torlanix.redirect.activity") == true -> {
                        DeepLinkRouter.DestinationType.Redirect
                    }
                    router.deepLinkUrl != null -> {
                        DeepLinkRouter.DestinationType.DynamicLink
                    }
                    router.source != null -> {
                        DeepLinkRouter.DestinationType.FacebookAppLink
                    }
                    else -> DeepLinkRouter.DestinationType.Other
                }

                // First pass: opens the link for the chosen type. ShouldLogin opens nothing here.
                when (destinationType) {
                    DeepLinkRouter.DestinationType.Redirect -> {
                        router.host.intent?.extras?.also { bundle ->
                            (bundle.getParcelable<NotifyMessage>("com.torlanix.gcm.notify.message"))?.let { notifyMessage ->
                                val tracker = AnalyticsTracker.getInstance()
                                // Cbd is the push message's parameter map. Only the five campaign
                                // keys below are kept, each only with a non-null value.
                                val cbd = notifyMessage.Cbd
                                // Pass the campaign parameters of the push message on as a query
                                val builder = Uri.Builder()
                                if (cbd != null) {
                                    for (entry in cbd.entries) {
                                        val isCampaignKey = when (entry.key) {
                                            CampaignParam.UTM_CAMPAIGN.key,
                                            CampaignParam.UTM_SOURCE.key,
                                            CampaignParam.UTM_MEDIUM.key,
                                            CampaignParam.UTM_CONTENT.key,
                                            CampaignParam.TRIP_ID.key -> true
                                            else -> false
                                        }
                                        if (isCampaignKey && entry.value != null) {
                                            builder.appendQueryParameter(entry.key, Uri.encode(entry.value))
                                        }
                                    }
                                }
                                // With no campaign key the built query is null or empty and no
                                // campaign is set. Otherwise the tracker gets the whole query,
                                // e.g. utm_source=x&utm_medium=y.
                                var query = builder.build().query
                                if (query.isNullOrEmpty()) {
                                    query = null
                                }
                                if (query != null) {
                                    tracker.campaignTracker?.setCampaign(query)
                                }
                                // The push open is logged whether or not a campaign was found, and
                                // it carries the full parameter map.
                                AnalyticsTracker.getInstance().trackPushOpen(
                                    notifyMessage.Title,
                                    notifyMessage.Content,
                                    "push",
                                    notifyMessage.TargetTypeCode,
                                    notifyMessage.Cbd)
                                // A full-URL push also opens its custom field as a link, before
                                // the deep link below.
                                if (PageRoute.from(notifyMessage.TargetType) == PageRoute.FullUrl) {
                                    router.open(notifyMessage.CustomField1)
                                }
                            }
                        }
                        // This sits outside the push-message block, so a redirect with a deep link
                        // opens it even when the extras hold no message.
                        router.deepLinkUrl?.let { router.open(it) }
                    }
                    DeepLinkRouter.DestinationType.DynamicLink -> {
                        router.deepLinkUrl?.let { router.open(it) }
                    }
                    DeepLinkRouter.DestinationType.FacebookAppLink -> {
                        router.source?.let { router.open(it) }
                    }
                    DeepLinkRouter.DestinationType.Other -> {
                        router.host.intent.extras?.let { bundle ->
                            bundle.getString("com.torlanix.welcomepageactivity.url")?.let { router.open(it) }
                        }
                    }
                    else -> {}
                }

                // Log the app-open event
                if (!NetworkChecker.hasLaunchedBefore(activity)) {
                    // A first launch and later launches log different event names. Both carry
                    // whether notifications are enabled.
                    AnalyticsTracker.getInstance().trackAppOpen(
                        activity.getString(StringRes2.fa_first_open),
                        NotificationManagerCompat.from(activity).areNotificationsEnabled())
                } else {
                    AnalyticsTracker.getInstance().trackAppOpen(
                        activity.getString(StringRes2.fa_app_open),
                        NotificationManagerCompat.from(activity).areNotificationsEnabled())
                }

                // The builder holds the activity weakly. If its activity is gone, activity is null
                // below and nothing is started.
                val weakRef = WeakReference<Activity>(activity)
                val mainActivityIntentBuilder = MainActivityIntentBuilder(weakRef)

                // arg is always true, so only the Boolean branch runs and the main intent gets the
                // from-welcome-page extra set to true.
                val arg: Any = true
                when (arg) {
                    is String -> {
                        mainActivityIntentBuilder.getIntent()?.putExtra(
                            "com.torlanix.welcomepageactivity.from.welcomepage", arg)
                    }
                    is Int -> {
                        mainActivityIntentBuilder.getIntent()?.putExtra(
                            "com.torlanix.welcomepageactivity.from.welcomepage", arg)
                    }
                    is Boolean -> {
                        mainActivityIntentBuilder.getIntent()?.putExtra(
                            "com.torlanix.welcomepageactivity.from.welcomepage", true)
                    }
                    else -> {
                        throw IllegalArgumentException("")
                    }
                }

                // Second pass: picks the extra intent to start after the main one. It is null when
                // only the main intent's builder needed changes.
                val pendingIntent = when (destinationType) {
                    DeepLinkRouter.DestinationType.ShouldLogin -> {
                        // The login page class comes from the user session module. A deep link is
                        // handed to the redirect work scheduler so it is kept for after login.
                        val loginControllerIntent = Intent(activity,
                            ModuleRegistry.getUserSession().loginClass)
                        if (null != router.deepLinkUrl) {
                            RedirectWorkScheduler(activity).schedule(router.deepLinkUrl)
                        }
                        // Login page arguments; only the redirect URL is set
                        val bundle = Bundle()
                        // The other arguments are written as null, so the login page gets no
                        // destination, fragment, scheme, arguments or token, only the redirect
                        // URL.
                        BundleArgs.put(RouteMeta::class.java, bundle, null, "afterfDestination")
                        BundleArgs.put(String::class.java, bundle, null, "realFragmentName")
                        BundleArgs.put(String::class.java, bundle, null, "realScheme")
                        BundleArgs.put(Bundle::class.java, bundle, null, "realArguments")
                        BundleArgs.put(String::class.java, bundle, null, "authToken")
                        BundleArgs.put(String::class.java, bundle, router.deepLinkUrl, "redirectUrl")
                        loginControllerIntent.putExtras(bundle)
                        loginControllerIntent
                    }
                    DeepLinkRouter.DestinationType.Redirect -> {
                        // The redirect activity goes on top of the main one only when the intent
                        // has the has-parent key and the class is exported. Otherwise its extras
                        // are passed to the main activity instead.
                        if (router.host.intent?.extras?.containsKey("com.torlanix.redirect.hasparent") == true &&
                            isExportedActivity(activity, router.host.intent.extras.get("com.torlanix.redirect.activity"))) {
                            val redirectIntent = Intent(
                                activity,
                                router.host.intent.extras.get("com.torlanix.redirect.activity") as Class<*>
                            )
                            // All of the incoming intent's extras are copied to the redirect
                            // intent.
                            redirectIntent.putExtras(router.host.intent)
                            redirectIntent
                        } else {
                            mainActivityIntentBuilder.addExtras(router.host.intent.extras)
                            null
                        }
                    }
                    // Marks the launch as a dynamic link and sets the deep link as the main
                    // intent's data. Assigning flags replaces any flags the builder set before
                    // with new task and clear top.
                    DeepLinkRouter.DestinationType.DynamicLink -> {
                        val bundle = Bundle()
                        bundle.putBoolean("com.torlanix.welcomepageactivity.from.fdl", true)
                        mainActivityIntentBuilder.addExtras(bundle)
                        mainActivityIntentBuilder.withData(Uri.parse(router.deepLinkUrl))
                        mainActivityIntentBuilder.getIntent()?.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        null
                    }
                    DeepLinkRouter.DestinationType.FacebookAppLink -> {
                        mainActivityIntentBuilder.withData(Uri.parse(router.source))
                        null
                    }
                    DeepLinkRouter.DestinationType.Other -> {
                        mainActivityIntentBuilder.addExtras(router.host.intent.extras)
                        // The link the app was opened with goes on too; a url extra takes precedence, as
                        // ActionHandler reads them
                        mainActivityIntentBuilder.withData(router.host.intent?.data)
                        router.host.intent?.extras?.getString("com.torlanix.welcomepageactivity.url")?.let {
                            mainActivityIntentBuilder.withData(Uri.parse(it))
                        }
                        null
                    }
                    else -> {
                        null
                    }
                }
                // Holds the one extra intent, which may be null.
                val pendingIntents = arrayOf(pendingIntent)

                // listOfNotNull drops nulls, so the main intent comes first and the extra one, if
                // any, starts on top of it. If the builder has no intent, only the extra one
                // starts.
                mainActivityIntentBuilder.activity?.startActivities(
                    listOfNotNull(mainActivityIntentBuilder.getIntent(), *pendingIntents).toTypedArray())
                // The welcome screen closes whether or not anything was started.
                router.host.finish()
            }
            // Expands the sheet's dialog, if it has one.
            3 -> {
                val screen = target as NyBottomSheetDialogFragment
                screen.bottomSheetDialog?.expand()
            }
            // Ticks every countdown holder to one shared timestamp. Only children currently
            // attached to the RecyclerView are visited, not every adapter item.
            4 -> {
                val cmsView = this.target as CmsView
                val now = System.currentTimeMillis()
                val childCount = cmsView.recyclerView.childCount
                // The guard keeps the do-while from fetching child 0 of an empty list.
                if (childCount > 0) {
                    var i = 0
                    do {
                        val childView = cmsView.recyclerView.getChildAt(i)
                        val holder = cmsView.recyclerView.getChildViewHolder(childView)
                        if (holder is CountdownViewHolder) {
                            holder.updateCountdown(now, false)
                        }
                        i++
                    } while (i < childCount)
                }
            }
            // Hides the barcode's loading indicator.
            5 -> {
                val holder = this.target as CouponBarcodeViewHolder
                holder.progressBar.visibility = View.GONE
            }
            // Refreshes the promote detail's countdown, if its detail view has one.
            6 -> {
                val detail = this.target as PromoteDetailFragment
                val info = detail.getDetailInfoView().countDownTimer
                info?.updateCountDown()
            }
            7 -> {
                // When the text has no layout yet, the ellipsis count counts as 0 and the "more"
                // view is hidden.
                val viewHolder = this.target as ReviewViewHolder
                // Show the "more" view only when the last line is cut off
                if ((viewHolder.contentView.layout?.getEllipsisCount(
                    viewHolder.contentView.lineCount - 1) ?: 0) > 0) {
                    viewHolder.contentMoreView.visibility = View.VISIBLE
                } else {
                    viewHolder.contentMoreView.visibility = View.GONE
                }
            }
            // The scroll is posted to the chip group's message queue, so it runs after the current
            // work. It targets the adapter's selected position.
            8 -> {
                val controller = this.target as SubCategoryToggleController
                val layout = controller.expandLayout
                val position = controller.adapter.selectedPosition
                layout.chipGroup.post(ScrollToPositionTask(layout, position))
            }
            // Fills the store page's delivery section from the app settings.
            9 -> {
                val section = this.target as RetailStoreStatusSection
                val appSettings = AppSettings.getInstance(section.context)
                // This branch needs a saved address and the skip flag off. The title becomes the
                // delivery area, with leading digits stripped, followed by the delivery-to text.
                if (!appSettings.skipDeliveryAddress && appSettings.hasDeliveryAddress()) {
                    section.binding.deliveryToTitle.setText(("${StringUtils.stripLeadingDigits(
                        appSettings.getDeliveryArea())} ${section.context.getString(
                        StringRes2.retail_store_page_retail_store_section_delivery_to)}"))
                    // The address text gets a 16 dp down-arrow icon, tinted black, appended after
                    // it.
                    val spannableStringBuilder = SpannableStringBuilder(appSettings.getDeliveryAddress())
                    val drawable = DrawableUtils.createIconDrawable(section.context,
                        iconId = StringRes2.icon_common_down,
                        iconSize = 16f,
                        sizeUnit = 1,
                        tintColor = ContextCompat.getColor(section.context, ColorRes.cms_color_black))
                    // A drawable inside a span needs bounds to be drawn; here they are set to its
                    // own intrinsic size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight())
                    // The icon is appended with 8 dp of spacing, converted to pixels.
                    SpanUtils.appendDrawable(
                        spannableStringBuilder,
                        drawable,
                        1,
                        DensityUtils.dpToPx(8f, section.resources.displayMetrics))
                    section.binding.deliveryAddress.setText(spannableStringBuilder)
                } else {
                    // Without an address, or when it is skipped: the plain title and a prompt to
                    // enter an address.
                    section.binding.deliveryToTitle.setText(section.context.getString(
                        StringRes2.retail_store_page_retail_store_section_delivery_to))
                    section.binding.deliveryAddress.setText(section.context.getString(
                        StringRes2.retail_store_page_retail_store_section_input_delivery_address))
                }
            }
            else -> {
                // Kind 10: selects the pager's current page again, or page 0 when there is no
                // pager. It then hands both reward point data to each child fragment that listens;
                // either may be null.
                val tabFragment = this.target as RewardPointTabFragment
                val pager = tabFragment.viewPager
                tabFragment.onPageSelected(if (null != pager)
                    pager.currentItem else 0)
                for (fragment in tabFragment.childFragmentManager.fragments) {
                    if (fragment is RewardPointTabFragment.RewardPointDatumListener) {
                        fragment.onDatumSelected(
                            tabFragment.memberRewardPoint?.datum,
                            tabFragment.rewardPointDetail?.datum)
                    }
                }
            }
        }
    }
}

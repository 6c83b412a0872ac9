/*
 * Builds navigation destinations and starts the app's screens. The create methods return one of
 * three Destination kinds: an ActivityDestination naming a concrete activity, an ActivityLauncher
 * wrapping a fragment class, or a ContentRedirectDestination carrying the CONTENT_REDIRECT action.
 * Each kind carries a Bundle of string-keyed arguments. The start and open methods build the same
 * bundles and launch against a Context at once. Several starters check AppUtils.isMemoryLow and,
 * when it is set, restart MainActivity and show a toast before starting their target. Building
 * product page or pay promotion destinations also sets the shared RouterFlags as a side effect,
 * whether or not the destination is ever launched.
 */
package app.nav

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.provider.Settings
import android.widget.Toast
import androidx.fragment.app.FragmentActivity

import app.api3.ApiUrls
import app.cms.AppConfig
import navigator.IntentDestination
import d3.SalePageNavigator
import app.dispatch.AppUtils
import app.dispatch.StringRes2
import app.infomodule.InfoModuleType
import app.launcher.ActivityDestination
import launcher.ActivityLauncher
import app.launcher.ContentRedirectDestination
import brivanor.RegistrationSetting
import routing.Destination
import app.router.link.RouterFlags
import app.scheme.SchemeStrings
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.category.salepagelisthistory.SalePageListHistoryFragment
import com.torlanix.cms.CustomPageFragment
import com.torlanix.cms.HiddenSalePageFragment
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.data.model.reward.RewardPointGiftList
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.fanpage.FanPageYouTubeActivity
import com.torlanix.invitecode.detail.InviteCodeDetailFragment
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.brivanor.BrivanorConsumeRecordFragment
import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.brivanor.v2.level.MemberLevelFragment
import com.torlanix.brivanor.v2.loyaltypoint.LoyaltyPointRuleFragment
import com.torlanix.notify.NotifyTabFragment
import com.torlanix.notify.NotifyTabType
import com.torlanix.pelsato.dotNet.CustomMapFragment
import com.torlanix.product.LargePicturePagerActivity
import com.torlanix.product.ProductAllReviewFragment
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.deliverypayment.PayPromotionWebViewFragment
import com.torlanix.reward.RewardPointGiftListFragment
import com.torlanix.reward.locationwizard.LocationWizardRewardPointFragment
import com.torlanix.search.SearchViewNavContentsActivity
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.ixrorix.IxroRixListFragment
import com.torlanix.staffboarddetail.IxroRixDetailFragment
import com.torlanix.trace.pager.TraceListTabFragment
import com.torlanix.web.MemberRightFragment
import com.torlanix.web.PrivacyFragment
import com.torlanix.web.ShopServiceIntroFragment
import com.torlanix.web.WebViewWithControlsFragment

import java.util.ArrayList
import java.util.Locale

object AppNavigator {

    @JvmStatic
    fun createActivityDetailDestination(activityId: Int): Destination {
        // The id travels under the key "activityId", and ActivityDetailActivity is named directly
        // rather than being hosted as a fragment.
        val arguments = Bundle().apply { putInt("activityId", activityId) }
        return ActivityDestination().apply {
            activityClass = ActivityDetailActivity::class.java
            bundle = arguments
        }
    }

    @JvmStatic
    fun createCustomPageDestination(hashCode: String): Destination {
        val args = Bundle().apply { putString("CustomPageHashCode", hashCode) }
        // Fragment screens are wrapped with ActivityLauncher.create, which takes the fragment
        // class; the bundle is attached afterwards through apply.
        return ActivityLauncher.create(CustomPageFragment::class.java).apply {
            bundle = args
        }
    }

    @JvmStatic
    fun createLocationPickupDestination(locationId: String?): Destination {
        val servingShopId = ApiUrls.endpoints.shopId
        val baseUrl = ApiUrls.endpoints.host
        val url = StringBuilder().apply {
            append("https://")
            append(baseUrl)
            append("/V2/LocationPickup/SelectLocation?isFavorite=t&shopId=")
            append(servingShopId)
        }.toString()
        // A null locationId still appends the parameter, with an empty value. The id is appended
        // as it stands, with no URL encoding, and the result opens in the in-app web view.
        return createWebViewDestination("$url&locationId=${locationId.orEmpty()}")
    }

    @JvmStatic
    fun createHiddenSalePageDestination(hashCode: String): Destination {
        val args = Bundle().apply { putString("HiddenSalePageHashCode", hashCode) }
        return ActivityLauncher.create(HiddenSalePageFragment::class.java).apply {
            bundle = args
        }
    }

    @JvmStatic
    fun createSalePageDestination(code: String, salePageId: Int, kind: String): Destination {
        // The code is lowercased with the device's default locale before SalePageNavigator builds
        // the destination, so codes that differ only in case lead to the same call.
        return SalePageNavigator.create(code.lowercase(Locale.getDefault()), salePageId, kind)
    }

    @JvmStatic
    fun createInfoModuleListDestination(type: InfoModuleType, title: String): Destination {
        // Unlike the fragment builders, this returns an implicit ACTION_VIEW intent. Its URI is
        // IntentDestination.uriFormat filled with the infomodule list scheme string, and the list
        // type (the enum name) and the action bar title ride along as extras.
        val args = Bundle()
        args.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.Type",
                type.name)
        args.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.ActionbarTitle",
                title)
        val scheme = SalePageNavigator.resources.getString(SchemeStrings.scheme_infomodule_list)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(String.format(IntentDestination.uriFormat, scheme))
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.putExtras(args)
        return IntentDestination(intent)
    }

    @JvmStatic
    fun createInviteCodeDetailDestination(promotionEngineId: Long?): Destination {
        val args = Bundle().apply {
            // promotionEngineId is nullable in the signature, but !! makes a null throw
            // NullPointerException here, while the destination is being built.
            putLong("com.torlanix.invitecode.detail.InviteCodeDetailFragment.PromotionEngineId", promotionEngineId!!)
        }
        return ActivityLauncher.create(InviteCodeDetailFragment::class.java).apply {
            bundle = args
        }
    }

    @JvmStatic
    fun createLoyaltyPointRuleDestination(): Destination {
        // applicationHolder!! throws if no holder has been set, so this can only run after it is
        // set. The shop id goes into the query: shop id 7 gives
        // .../V2/LoyaltyPoint/Instruction?shopId=7.
        val shopId = AppConfig.applicationHolder!!.getShopId()
        val url = "https://${ApiUrls.endpoints.host}/V2/LoyaltyPoint/Instruction?shopId=$shopId"
        val args = Bundle().apply { putString("com.torlanix.extra.url", url) }
        // Sent through the content redirect, not ActivityLauncher, with the URL under the same url
        // key that the web view builders use.
        return createContentRedirectDestination(LoyaltyPointRuleFragment::class.java, args)
    }

    @JvmStatic
    fun createNotifyTabDestination(type: NotifyTabType): Destination {
        val args = Bundle().apply { putString("com.torlanix.notifytab.tab", type.toString()) }
        return ActivityLauncher.create(NotifyTabFragment::class.java).apply {
            bundle = args
        }
    }

    @JvmStatic
    fun createTraceListTabDestination(): Destination {
        // Opens the trace pager at position 1 with the home button off.
        // createTraceListHomeDestination differs only in using position 0, and
        // createTraceListTabDestinationAt sets the position without the home button key.
        val args = Bundle().apply {
            putBoolean("com.torlanix.extra.loadHomeBtn", false)
            putInt("tracePagerSelectedPosition", 1)
        }
        return ActivityLauncher.create(TraceListTabFragment::class.java).apply {
            bundle = args
        }
    }

    @JvmStatic
    fun createShopInformationDestination(bundle: Bundle): Destination {
        return ActivityLauncher.create(ShopInformationTabFragment::class.java).apply {
            this.bundle = bundle
        }
    }

    @JvmStatic
    fun createIxroRixDetailDestination(workId: String, primaryId: String): ActivityLauncher {
        val args = Bundle().apply {
            putString("com.torlanix.extra.workId", workId)
            putString("com.torlanix.extra.primaryId", primaryId)
        }
        return ActivityLauncher.create(IxroRixDetailFragment::class.java).apply {
            bundle = args
        }
    }

    @JvmStatic
    fun createIxroRixListDestination(): Destination {
        // No bundle is attached; the list screen starts with no arguments.
        return ActivityLauncher.create(IxroRixListFragment::class.java)
    }

    @JvmStatic
    fun createMainActivityDestination(): Destination {
        // Only CLEAR_TOP is set here; startMainActivityClearTop adds SINGLE_TOP as well.
        return ActivityDestination().apply {
            activityClass = MainActivity::class.java
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
    }

    @JvmStatic
    fun createProductPageDestination(salePageId: Int): Destination {
        // Normal kind and a null code, so the sale page id alone picks the product.
        return createProductPageDestinationWithArgs(salePageId, null, SalePageKindDef.Normal.name)
    }

    @JvmStatic
    fun createProductPageDestinationWithArgs(salePageId: Int, code: String?, kind: String): Destination {
        // SearchText is stored as an explicit null and IsShoppingCart as false.
        // createShoppingCartProductDestination writes the same keys with IsShoppingCart true and
        // leaves out SearchText.
        val args = Bundle().apply {
            putInt("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId", salePageId)
            putString("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.Code", code)
            putString("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageKindDef", kind)
            putString("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SearchText", null)
            putBoolean("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.IsShoppingCart", false)
        }
        // RouterFlags.flagB is set as soon as the destination is built, before any launch and even
        // if there never is one. Nothing in this object sets it back to false.
        RouterFlags.flagB = true
        return ActivityDestination().apply {
            // ProductPageActivity is named directly, so the product page does not pass through the
            // content redirect.
            activityClass = ProductPageActivity::class.java
            bundle = args
        }
    }

    @JvmStatic
    fun createHiddenProductPageDestination(code: String): Destination {
        // A hidden product is found by its code alone, so the id is the placeholder -1 and the
        // kind is Hidden.
        return createProductPageDestinationWithArgs(-1, code, SalePageKindDef.Hidden.name)
    }

    @JvmStatic
    fun createShopServiceIntroDestination(shopId: Int): Destination {
        // The intro URL template from ApiUrls gets two format arguments, in order: shopId, then 1.
        // A template that needs more than two arguments makes String.format throw.
        val introUrl = String.format(ApiUrls.getShopIntroduceUrl(), shopId, 1)
        val args = Bundle().apply { putString("com.torlanix.extra.url", introUrl) }
        return createContentRedirectDestination(ShopServiceIntroFragment::class.java, args)
    }

    @JvmStatic
    fun createShoppingCartProductDestination(salePageId: Int, code: String?, kind: String): Destination {
        val args = Bundle().apply {
            putBoolean("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.IsShoppingCart", true)
            putInt("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId", salePageId)
            putString("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.Code", code)
            putString("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageKindDef", kind)
        }
        // The same build-time flag as the normal product page; the two builders differ only in
        // their bundles.
        RouterFlags.flagB = true
        return ActivityDestination().apply {
            activityClass = ProductPageActivity::class.java
            bundle = args
        }
    }

    @JvmStatic
    fun createWebViewDestination(url: String): Destination {
        // The shopping cart flag is always false here; startWebViewWithControls lets the caller
        // choose it.
        val args = Bundle().apply {
            putString("com.torlanix.extra.url", url)
            putBoolean("com.torlanix.extra.is.open.from.shopping.cart", false)
        }
        return createContentRedirectDestination(WebViewWithControlsFragment::class.java, args)
    }

    @JvmStatic
    fun createContentRedirectDestination(clazz: Class<*>, bundle: Bundle): Destination {
        // Every screen reached through the content redirect action is built here, and the result
        // is always a ContentRedirectDestination. The start methods below rely on that when they
        // cast its result.
        val destination = ContentRedirectDestination()
        destination.targetClass = clazz
        destination.action = "com.torlanix.CONTENT_REDIRECT"
        destination.bundle = bundle
        return destination
    }

    @JvmStatic
    fun createTraceListTabDestinationAt(tabPosition: Int): Destination {
        // Any int is accepted as the pager position; nothing here checks it against the pager's
        // tab count.
        val args = Bundle().apply { putInt("tracePagerSelectedPosition", tabPosition) }
        return ActivityLauncher.create(TraceListTabFragment::class.java).apply {
            bundle = args
        }
    }

    @JvmStatic
    fun createTraceListHomeDestination(): Destination {
        val args = Bundle().apply {
            putBoolean("com.torlanix.extra.loadHomeBtn", false)
            putInt("tracePagerSelectedPosition", 0)
        }
        return ActivityLauncher.create(TraceListTabFragment::class.java).apply {
            bundle = args
        }
    }

    @JvmStatic
    fun startMainActivityClearTop(c: Context?) {
        // A null context does nothing.
        if (c != null) {
            val intent = Intent(c, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // When memory is low, the steps run in this order: restart MainActivity with
            // clear-top, show the low memory toast, then start MainActivity again with SINGLE_TOP
            // added. startLargePicturePager, startFanPageYouTube, startLayoutTemplate and
            // startSearchViewNavContents follow the same order with their own target.
            if (AppUtils.isMemoryLow) {
                startMainActivity(c)
                Toast.makeText(c, c.getString(StringRes2.low_memory), Toast.LENGTH_SHORT).show()
                c.startActivity(intent)
            } else {
                c.startActivity(intent)
            }
        }
    }

    @JvmStatic
    fun startBrivanorConsumeRecord(
            c: Context,
            customMemberList: ArrayList<MemberConsumeInfo>,
            otherMemberList: ArrayList<MemberConsumeInfo>,
            title: String
    ) {
        // Launches right away against c rather than returning a destination. Both member lists go
        // in as parcelable array lists next to the title.
        val args = Bundle().apply {
            putParcelableArrayList("brivanor.cosumerecord.custommember.data", customMemberList)
            putParcelableArrayList("brivanor.cosumerecord.othermember.data", otherMemberList)
            putString("brivanor.cosumerecord.title", title)
        }
        ActivityLauncher.create(BrivanorConsumeRecordFragment::class.java)
                .apply { bundle = args }
                .launch(c)
    }

    @JvmStatic
    fun startPrivacy(c: Context) {
        val args = Bundle()
        // The cast cannot fail, because createContentRedirectDestination always builds a
        // ContentRedirectDestination. The empty bundle gives the privacy screen no arguments.
        val destination = createContentRedirectDestination(PrivacyFragment::class.java, args) as ContentRedirectDestination
        destination.launch(c)
    }

    @JvmStatic
    fun startRewardPointGiftList(
            c: Context,
            myPoint: Int,
            mRewardPointGiftList: ArrayList<RewardPointGiftList>,
            title: String,
            activityId: Int
    ) {
        // The point count and activity id go in as ints next to the gift list and title.
        val args = Bundle().apply {
            putInt("reward.point.gift.list.mypoint", myPoint)
            putParcelableArrayList("reward.point.gift.list.data", mRewardPointGiftList)
            putString("reward.point.gift.list.title", title)
            putInt("reward.point.activity.id", activityId)
        }
        ActivityLauncher.create(RewardPointGiftListFragment::class.java)
                .apply { bundle = args }
                .launch(c)
    }

    @JvmStatic
    fun startLocationWizardRewardPoint(
            c: Context,
            giftId: Int,
            name: String?,
            imgurl: String?,
            barcode: String?,
            barcodeType: String?,
            activityId: Int
    ) {
        // name, imgurl, barcode and barcodeType may each be null; putString stores the null under
        // its key.
        val args = Bundle().apply {
            putInt("reward.location.activity.gift.id", giftId)
            putString("reward.location.activity.name", name)
            putString("reward.location.activity.imgurl", imgurl)
            putString("reward.location.barcode", barcode)
            putString("reward.location.barcode.type", barcodeType)
            putInt("reward.location.activity.id", activityId)
        }
        ActivityLauncher.create(LocationWizardRewardPointFragment::class.java)
                .apply { bundle = args }
                .launch(c)
    }

    @JvmStatic
    fun openAppSettings(c: Activity?, requestCode: Int) {
        // Targets this app's own entry in the system app settings, through a package: URI built
        // from the activity's package name.
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", c!!.packageName, null)
        }
        // c!! throws on a null activity. The settings screen's result comes back through
        // onActivityResult with requestCode.
        c!!.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun addSalePageEventToCalendar(
            c: Context,
            action: String,
            salePage: SalePageWrapper,
            time: String,
            location: String?
    ) {
        // The caller supplies the action; the MIME type marks the intent as a single calendar
        // event item.
        val intent = Intent(action)
        intent.type = "vnd.android.cursor.item/event"

        val title = salePage.title
        // Titles longer than 15 characters are cut: a 20-character title keeps its first 15
        // characters plus an ellipsis, 16 in all. A null title becomes empty. Only the event title
        // uses the cut text; the description gets the full title.
        val titleArgu = if (title != null && title.length > 15) {
            title.substring(0, 15) + "…" // 設置 title 字數長度限制
        } else {
            title ?: ""
        }

        intent.putExtra(CalendarContract.Events.TITLE, c.getString(StringRes2.product_selling_event_title, titleArgu))
        intent.putExtra(CalendarContract.Events.DESCRIPTION, c.getString(StringRes2.product_selling_event_description, salePage.shopName, salePage.title, location))
        // time must be a decimal millisecond string, or toLong throws NumberFormatException. Begin
        // and end are the same instant, so the event has zero length.
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, time.toLong())
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, time.toLong())
        // The event is proposed as private and as showing the user busy.
        intent.putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE)
        intent.putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
        // startActivity throws ActivityNotFoundException if no app handles the calendar intent.
        c.startActivity(intent)
    }

    @JvmStatic
    fun startMemberLevel(
            context: Context,
            tier: CrmMemberTier,
            cardData: CrmShopMemberCardData,
            description: String
    ) {
        // Unlike openMemberLevelInfo, this also passes the shop's member card data.
        val args = Bundle().apply {
            putParcelable("CrmMemberTier", tier)
            putParcelable("CrmShopMemberCardData", cardData)
            putString("MemberTierCalculateDescription", description)
        }
        ActivityLauncher.create(MemberLevelFragment::class.java)
                .apply { bundle = args }
                .launch(context)
    }

    /**
     * Opens the member level page of [tier] with the shop's [levelExplanation] of how levels are
     * worked out. The page tells a lasting level by the tier's missing end date, so [setting] adds
     * nothing to what it shows.
     */
    @JvmStatic
    fun openMemberLevelInfo(
            context: Context,
            tier: CrmMemberTier?,
            setting: RegistrationSetting?,
            levelExplanation: String?
    ) {
        // Only the tier and the explanation go in, with no card data; a null tier is stored as
        // null.
        val args = Bundle().apply {
            putParcelable("CrmMemberTier", tier)
            putString("MemberTierCalculateDescription", levelExplanation)
        }
        ActivityLauncher.create(MemberLevelFragment::class.java)
                .apply { bundle = args }
                .launch(context)
    }

    @JvmStatic
    fun startCustomMap(
            context: Context?,
            mShopList: ArrayList<LocationListDataList>,
            shopType: String
    ) {
        // context may be null; it goes to launch unchanged.
        val args = Bundle().apply {
            putParcelableArrayList("com.torlanix.pelsato.shopList", mShopList)
            putString("shopType", shopType)
        }
        ActivityLauncher.create(CustomMapFragment::class.java)
                .apply { bundle = args }
                .launch(context)
    }

    @JvmStatic
    fun startLargePicturePager(
            context: Context,
            imageUrls: ArrayList<String>,
            imageIndex: Int,
            pictureDescription: LargePicturePagerActivity.PictureDescription?,
            requestCode: Int
    ) {
        // imageIndex is not checked against the size of imageUrls here, and pictureDescription may
        // be null.
        val args = Bundle().apply {
            putStringArrayList("com.torlanix.product.extra.imageUrls", imageUrls)
            putInt("com.torlanix.product.extra.imageIndex", imageIndex)
            putParcelable("com.torlanix.product.extra.pictureDescription", pictureDescription)
        }
        val intent = Intent(context, LargePicturePagerActivity::class.java).apply {
            putExtras(args)
        }
        // Both branches cast context to Activity, so a non-activity context throws
        // ClassCastException. In the low memory branch, MainActivity has already been started and
        // the toast shown by the time the cast runs.
        if (AppUtils.isMemoryLow) {
            startMainActivity(context)
            Toast.makeText(context, context.getText(StringRes2.low_memory), Toast.LENGTH_SHORT).show()
            (context as Activity).startActivityForResult(intent, requestCode)
        } else {
            (context as Activity).startActivityForResult(intent, requestCode)
        }
    }

    @JvmStatic
    fun startFanPageYouTube(context: Context?, videoName: String) {
        // The bundle is built before the null check, so with a null context it is simply dropped
        // and nothing starts.
        val args = Bundle().apply { putString("videoName", videoName) }
        if (context != null) {
            val intent = Intent(context, FanPageYouTubeActivity::class.java)
            intent.putExtras(args)
            if (AppUtils.isMemoryLow) {
                startMainActivity(context)
                Toast.makeText(context, context.getString(StringRes2.low_memory), Toast.LENGTH_SHORT).show()
                context.startActivity(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }

    @JvmStatic
    fun startMainActivity(c: Context?) {
        // Nothing opens without a context.
        c ?: return
        // CLEAR_TOP closes any screens above an existing MainActivity in the task.
        val intent = Intent(c, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        c.startActivity(intent)
    }

    @JvmStatic
    fun startLayoutTemplate(c: Context?, shopId: Int, layoutTemplateData: LayoutTemplateData) {
        // The shop id key is ".shopId", with a leading dot, exactly as written; the layout data
        // goes in as a parcelable.
        var args = Bundle()
        args.putInt(".shopId", shopId)
        args.putParcelable("com.torlanix.extra.layoutTemplateData", layoutTemplateData)
        if (c != null) {
            // The intent names ContentFragmentHolderActivity explicitly and also carries the
            // layout template action.
            val intent = Intent(c, ContentFragmentHolderActivity::class.java)
            intent.putExtras(args)
            intent.action = "com.torlanix.LAYOUT_TEMPLATE_TARGET"
            if (AppUtils.isMemoryLow) {
                startMainActivity(c)
                Toast.makeText(c, c.getString(StringRes2.low_memory), Toast.LENGTH_SHORT).show()
                c.startActivity(intent)
            } else {
                c.startActivity(intent)
            }
        }
    }

    @JvmStatic
    fun startSearchViewNavContents(c: Context?, searchText: String?, searchType: String?) {
        // Either search value may be null.
        val args: Bundle = Bundle().apply {
            putString("com.torlanix.searchview.SEARCH_KEYWORD", searchText)
            putString("com.torlanix.searchview.SEARCH_TYPE", searchType)
        }
        if (c != null) {
            val intent = Intent(c, SearchViewNavContentsActivity::class.java).apply {
                putExtras(args)
            }
            if (AppUtils.isMemoryLow) {
                startMainActivity(c)
                Toast.makeText(c, c.getString(StringRes2.low_memory), Toast.LENGTH_SHORT).show()
                c.startActivity(intent)
            } else {
                c.startActivity(intent)
            }
        }
    }

    @JvmStatic
    fun startProductAllReview(c: Context?, commentPath: String) {
        // ApiUrls turns commentPath into the comment list API URL, and the screen receives that
        // URL under the shared url key.
        val apiUrl = ApiUrls.getSalePageCommentListUrl(commentPath)
        val args = Bundle().apply { putString("com.torlanix.extra.url", apiUrl) }
        val destination = createContentRedirectDestination(ProductAllReviewFragment::class.java, args) as ContentRedirectDestination
        // c!! throws on a null context.
        destination.launch(c!!)
    }

    @JvmStatic
    fun startPayPromotionWebView(c: Context, paymentUrl: String, isFromShopCart: Boolean?) {
        // isFromShopCart!! throws on null. True sets RouterFlags.flagC and false sets flagB; the
        // flag is set before the page launches, and neither flag is reset here.
        if (isFromShopCart!!) {
            RouterFlags.flagC = true
        } else {
            RouterFlags.flagB = true
        }
        val args = Bundle().apply {
            putString("com.torlanix.extra.url", paymentUrl)
            putBoolean("com.torlanix.extra.is.open.from.shopping.cart", isFromShopCart)
        }
        val destination = createContentRedirectDestination(PayPromotionWebViewFragment::class.java, args) as ContentRedirectDestination
        destination.launch(c)
    }

    @JvmStatic
    fun startProductPage(c: Context?, salePageId: Int) {
        // The cast holds because createProductPageDestinationWithArgs always returns an
        // ActivityDestination; building it also sets RouterFlags.flagB. c!! throws on a null
        // context.
        val destination = createProductPageDestinationWithArgs(salePageId, null, SalePageKindDef.Normal.name) as ActivityDestination
        destination.launch(c!!)
    }

    @JvmStatic
    fun startShoppingCartProductPage(c: Context?, salePageId: Int) {
        // The same steps as startProductPage, except that the bundle marks the shopping cart
        // origin.
        val destination = createShoppingCartProductDestination(salePageId, null, SalePageKindDef.Normal.name) as ActivityDestination
        destination.launch(c!!)
    }

    /**
     * The product page of the sale page [salePageId] (as a promotion lists it); nothing opens
     * without an activity.
     */
    @JvmStatic
    fun openSalePage(activity: Activity?, salePageId: Long) {
        // toInt keeps only the low 32 bits of the Long: 4294967297 becomes 1.
        activity?.let { startProductPage(it, salePageId.toInt()) }
    }

    /**
     * The product page of [salePageId] opened from a shopping cart promotion; nothing opens without
     * an activity.
     */
    @JvmStatic
    fun openSalePageFromShoppingCart(activity: Activity?, salePageId: Long) {
        // The same Long-to-Int narrowing as openSalePage.
        activity?.let { startShoppingCartProductPage(it, salePageId.toInt()) }
    }

    /**
     * From a product page: the product page of the sale page [salePageId], when there is one.
     */
    @JvmStatic
    fun navigateById(activity: Activity, salePageId: Int?) {
        // A null id does nothing.
        salePageId?.let { startProductPage(activity, it) }
    }

    @JvmStatic
    fun startMemberRight(c: Context?, isNeedShowBack: Boolean) {
        val args = Bundle().apply {
            // The benefits page URL is fixed apart from the current host.
            putString("com.torlanix.extra.url", "https://${ApiUrls.endpoints.host}/V2/MyAccount/VipMemberBenefits")
            putBoolean("com.torlanix.extra.is.need.show.back", isNeedShowBack)
        }
        val destination = createContentRedirectDestination(MemberRightFragment::class.java, args) as ContentRedirectDestination
        // c!! throws on a null context.
        destination.launch(c!!)
    }

    @JvmStatic
    fun startWebViewWithControls(c: Context?, openUrl: String, isOpenFromShoppingCart: Boolean) {
        // Nothing opens without a context.
        c ?: return
        val args = Bundle().apply {
            putString("com.torlanix.extra.url", openUrl)
            putBoolean("com.torlanix.extra.is.open.from.shopping.cart", isOpenFromShoppingCart)
        }
        val destination = createContentRedirectDestination(WebViewWithControlsFragment::class.java, args) as ContentRedirectDestination
        destination.launch(c)
    }

    /** Opens the YouTube video at [videoUrl] in the app or browser that handles it. */
    @JvmStatic
    fun openYoutubeVideo(context: Context?, videoUrl: String) {
        // A null context does nothing. With no app able to view the URI, startActivity throws
        // ActivityNotFoundException.
        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl)))
    }

    /** The content redirect to the fragment screen [fragmentClass] with [args]. */
    @JvmStatic
    fun createDestination(fragmentClass: Class<*>, args: Bundle): Destination =
        createContentRedirectDestination(fragmentClass, args)

    /** The content redirect to the fragment screen [clazz]; a null [bundle] gives no arguments. */
    @JvmStatic
    fun fragmentDestination(clazz: Class<*>, bundle: Bundle?): Destination =
        createContentRedirectDestination(clazz, bundle ?: Bundle())

    /** The browse history page, in the grid list mode (its fragment needs a list mode). */
    @JvmStatic
    fun browseHistory(): Destination = ActivityLauncher.create(SalePageListHistoryFragment::class.java)
        .apply { bundle = Bundle().apply { putSerializable("com.torlanix.extra.listMode", com.torlanix.category.ListMode.GRID) } }

    /** The shop information page; a null [bundle] gives no arguments. */
    @JvmStatic
    fun shopInformation(bundle: Bundle?): Destination = createShopInformationDestination(bundle ?: Bundle())

    /** The trace list page, on its second tab (as [createTraceListTabDestination]). */
    @JvmStatic
    fun traceList(): Destination = createTraceListTabDestination()

    /** The notification page on the tab of [type]. */
    @JvmStatic
    fun notifyTab(type: NotifyTabType): Destination = createNotifyTabDestination(type)

    /** The staff board list page. */
    @JvmStatic
    fun ixroRix(): Destination = createIxroRixListDestination()

    /** Leaves the current page of [activity], as Back does; nothing happens without one. */
    @JvmStatic
    fun navigateFrom(activity: FragmentActivity?) {
        // Calls the activity's own Back handling, so whatever that activity does on Back applies.
        activity?.onBackPressed()
    }

    /** The sale page of [salePageId] (see [createSalePageDestination]). */
    @JvmStatic
    fun getSalePageDestination(salePageId: Int, code: String?, kind: String?): Destination =
        createSalePageDestination(code ?: "", salePageId, kind ?: "")

    /** The exchange page of one reward gift (as [startLocationWizardRewardPoint]); nothing opens without an activity. */
    @JvmStatic
    fun openRewardGiftDetail(
        activity: Activity?,
        giftId: Int,
        name: String?,
        imageUrl: String?,
        barCode: String?,
        barCodeTypeDef: String?,
        rewardId: Int
    ) {
        // rewardId is handed on as the activity id.
        activity ?: return
        startLocationWizardRewardPoint(activity, giftId, name, imageUrl, barCode, barCodeTypeDef, rewardId)
    }

    /** The review list of the sale page [salePageId] (see [startProductAllReview]). */
    @JvmStatic
    fun openProductReview(context: Context, salePageId: String) {
        // salePageId is passed as the comment path used to build the review list URL.
        startProductAllReview(context, salePageId)
    }

    /** Opens [url] in the in-app web view (see [startWebViewWithControls]). */
    @JvmStatic
    fun openUrl(context: Context, url: String, isOpenFromShoppingCart: Boolean) {
        // openUrl and openWebView make the same call.
        startWebViewWithControls(context, url, isOpenFromShoppingCart)
    }

    /** Opens [url] in the in-app web view (see [startWebViewWithControls]). */
    @JvmStatic
    fun openWebView(context: Context, url: String, isOpenFromShoppingCart: Boolean) {
        startWebViewWithControls(context, url, isOpenFromShoppingCart)
    }

    /** Opens the login screen; nothing opens without an activity. */
    @JvmStatic
    fun openLogin(activity: Activity?) {
        activity ?: return
        // A plain explicit intent, with no extras or flags.
        activity.startActivity(Intent(activity, LoginMainActivity::class.java))
    }

    /** Opens the privacy policy page (see [startPrivacy]). */
    @JvmStatic
    fun openPrivacyPolicy(activity: Activity) {
        startPrivacy(activity)
    }

    /**
     * The content redirect that the loyalty point dialog's "learn more" button opens: the loyalty
     * point rules (see [createLoyaltyPointRuleDestination]).
     */
    @JvmStatic
    fun getRedirectDestination(): Destination = createLoyaltyPointRuleDestination()

    /**
     * Frees memory before a heavy screen starts: goes back to the main activity, clearing the
     * screens above it (see [startMainActivity]).
     */
    @JvmStatic
    fun releaseMemory(context: Context?) {
        // Only calls startMainActivity, so a null context does nothing.
        startMainActivity(context)
    }
}

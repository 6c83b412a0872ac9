/*
 * Collects four unrelated callbacks into one class that stores two untyped values, param1 and
 * param2. The public constructor used decides the pair, and only the interface method matching
 * that pair may be called. execute, with an ApiTask and OpenChatCreationInfo, posts a new open
 * chat. handleOnlineToggle, with a coupon activity and a Coupon, exchanges the coupon or
 * redirects. onConfigureTab, with a PxShopMainFragment and a View, builds each tab's view. A
 * method called on an instance built for another pair fails with ClassCastException when it casts
 * its params.
 */
package handlers

import app.retail.repo.ApiResponse
import com.facebook.AccessToken
import client.OpenChatApiClient
import com.google.gson.Gson
import com.torlanix.base.utils.NyLinkMovementMethod
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.px.main.PxShopMainFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util2.ImageLoader
import ui.DensityUtils
import host.LinkHost
import openchat.OpenChatCreationInfo
import org.json.JSONException
import org.json.JSONObject
import app.dispatch.DrawableIds
import routing.AppRouter as Router
import selection.OnlineToggleListener
import shopmain.TabIconTarget
import target.LinkTarget
import uri.UriUtils
import app.api3.ApiUrls

/**
 * The primary constructor is private, so every instance comes from one of the typed constructors,
 * which fix what param1 and param2 hold.
 */
class DelegatingHandler private constructor(@JvmField val param1: Any?, @JvmField val param2: Any?) : ApiTask.ApiCall, NyLinkMovementMethod.LinkHandler, OnlineToggleListener, TabLayoutMediator.TabConfigurationStrategy {

    constructor(activity: CouponPointExchangeListActivity, coupon: Coupon) : this(activity as Any?, coupon as Any?)

    constructor(fragment: PxShopMainFragment, view: View) : this(fragment as Any?, view as Any?)

    constructor(host: LinkHost, target: LinkTarget) : this(host as Any?, target as Any?)

    constructor(task: ApiTask, openChatInfo: OpenChatCreationInfo) : this(task as Any?, openChatInfo as Any?)

    /**
     * The call returns the parsed ApiResponse of the POST. The access token is only used to build
     * the request headers.
     */
    override fun execute(token: AccessToken): ApiResponse {
        val task = this.param1 as ApiTask
        val openChatInfo = this.param2 as OpenChatCreationInfo

        // The endpoint is the client's base URI with the segments openchat/v1 and openchats joined
        // by UriUtils.buildUri.
        return task.apiClient.httpClient.postJson(UriUtils.buildUri(task.apiClient.baseUri, "openchat/v1", "openchats"), OpenChatApiClient.buildRequestHeaders(token), try {
            // The category is sent as its id. If any put throws JSONException, the body becomes
            // "{}" and the request is still sent.
            val json = JSONObject();
            json.put("name", openChatInfo.name);
            json.put("description", openChatInfo.description);
            json.put("creatorDisplayName", openChatInfo.creatorDisplayName);
            json.put("category", openChatInfo.category.id);
            json.put("allowSearch", openChatInfo.allowSearch);
            json.toString()
        } catch (e: JSONException) {
            "{}"
        }, OpenChatApiClient.responseParser)
    }
    override fun handleOnlineToggle(isOnline: Boolean) {
        val activity = this.param1 as CouponPointExchangeListActivity
        val exchangeCoupon = this.param2 as Coupon
        // When true, the coupon is exchanged at once with the Online scope. When false, the coupon
        // is serialised to JSON and routed to the gift-coupon screen together with an
        // exchange-location URL.
        if(isOnline) {
            activity.exchangePointCoupon(
                exchangeCoupon,
                CouponManager.CouponScope.Online
            )
        }
        else {
            val gson = Gson().toJson(exchangeCoupon)
            // The quantity goes into the URL as text, so a quantity of 3 becomes "3".
            val url = ApiUrls.getCyteroExchangeLocationUrl(exchangeCoupon.quantity.toString())
            Router.giftCouponRoute(gson, url).navigate(activity, null)
        }
    }

    /**
     * TabLayoutMediator calls this for each position, and it replaces the default tab with a bold,
     * centred TextView.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val param1 = param1 as PxShopMainFragment
        val param2 = param2 as View

        val context = param2.context
        // The sizes are converted with the fragment's display metrics, so the 8 dp padding and the
        // 29 dp height scale with screen density.
        val horizontalPadding = DensityUtils.dpToPx(8.0f, param1.resources.displayMetrics)
        val tabHeight = DensityUtils.dpToPx(29.0f, param1.resources.displayMetrics)
        val textView = TextView(context).also { view ->
            view.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            view.setPadding(horizontalPadding, 0, horizontalPadding, 0)
            view.height = tabHeight
            view.typeface = Typeface.DEFAULT_BOLD
            view.gravity = Gravity.CENTER
            // The recolouring below only takes effect if this drawable is a GradientDrawable;
            // otherwise the background keeps its own colour.
            view.background = ContextCompat.getDrawable(context, DrawableIds.bg_px_shop_main_custom_tab)
        }

        textView.text = param1.adapter.tabs[position].title
        // The first tab is selected by default.
        var tabBgColor = Color.WHITE
        // Only position 0 gets the adapter's tab colour with white text. Every other position
        // keeps a white background with black text.
        if (position == 0) {
            tabBgColor = param1.adapter.getTabColor(position)
            textView.setTextColor(Color.WHITE)
        } else {
            textView.setTextColor(Color.BLACK)
        }
        (textView.background as? GradientDrawable)?.setColor(tabBgColor)
        tab.customView = textView


        // A blank icon URL skips loading. Otherwise a TabIconTarget is stored in tab.tag and
        // handed to ImageLoader as the load target.
        if (param1.adapter.tabs[position].iconUrl.isNotBlank()) {

            val requestUrl = param1.adapter.tabs[position].iconUrl
            val iconTarget = TabIconTarget(tab,context)
            tab.tag = iconTarget
            ImageLoader.getInstance(context).load(requestUrl,iconTarget)
        }

    }
}

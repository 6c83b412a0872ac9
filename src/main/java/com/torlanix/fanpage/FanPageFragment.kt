/*
 * Shows a Facebook page's posts in a pull-to-refresh list and sends taps on them to an in-app web
 * page, an outside app or browser, a YouTube player or a full-size photo screen. When resumed with
 * an empty list, it fetches an access token, stores it in accessTokenHolder, then loads the page's
 * posts with it; pull-to-refresh reloads the posts with the stored token. Both loads end in
 * updateFanPageList, which refills fbDataList and sets a new adapter. Clicks and redirects arrive
 * as EventBus events, which are received only between onStart and onStop.
 */
package com.torlanix.fanpage

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.YoutubeUrl
import app.launcher.ContentRedirectDestination
import app.dispatch.DimenRes
import app.dispatch.IdRes
import app.dispatch.LayoutRes
import app.dispatch.StringRes
import ui.DensityUtils
import facebook.FacebookLoginManagerHolder
import app.fanpage.FanPageAdapter
import app.fanpage.LinkResolver
import app.fanpage.LinkRunnable
import feature.MemberFeature
import app.modules.ModuleHolder
import app.nav.AppNavigator
import app.nav.NavigationUtils
import app.api.ApiObserver
import app.router2.UrlRouter
import app.rx.AnalyticsTracker
import app.rx.RxUtils
import app.service.ServiceHolder
import app.cms.AppConfig as ApplicationHolder
import app.util.ColorUtils
import app.util2.SharedPrefsHolder
import app.widget.LayoutRes2
import com.torlanix.base.facebook.FacebookApiService
import com.torlanix.base.facebook.model.FBContainer
import com.torlanix.base.facebook.model.FBData
import com.torlanix.base.facebook.model.FBLogin
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.base.views.custom.NySwipeRefreshLayout
import com.torlanix.event.FanPageRedirectEvent
import com.torlanix.fanpage.event.FanpageTextLinkClickEvent
import com.torlanix.fanpage.event.FanpageViewClickEvent
import com.torlanix.views.TorlanixEmptyView
import com.torlanix.web.FanPageWebFragment
import de.greenrobot.event.EventBus
import io.reactivex.BackpressureStrategy
import io.reactivex.ObservableSource
import io.reactivex.annotations.NonNull
import io.reactivex.functions.Function
import java.util.Objects
import java.util.regex.Pattern

class FanPageFragment : PullToRefreshFragmentV3() {
    /**
     * Created in onCreateView and set to null in onDestroyView. Callers use !!, so it must only be
     * touched while a view exists. It holds only the posts that pass the statusType filter in
     * updateFanPageList.
     */
    var fbDataList: MutableList<FBData>? = null
    lateinit var recyclerView: RecyclerView
    lateinit var emptyView: TorlanixEmptyView
    lateinit var progressBarContainer: FrameLayout
    /**
     * Its storage holds the access token written in onResume's flatMap. onRefresh, the photo
     * intent and every FanPageAdapter read it from there.
     */
    lateinit var accessTokenHolder: SharedPrefsHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        accessTokenHolder = SharedPrefsHolder(2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The swipe layout is passed to inflate as the root with attach set to true, so the
        // returned v is this same layout. That is why v can be cast to NySwipeRefreshLayout below.
        swipeRefreshLayout = inflater.inflate(LayoutRes2.swipe_refresh_widget, container, false) as SwipeRefreshLayout

        val v = inflater.inflate(LayoutRes.fanpage_layout, swipeRefreshLayout, true)
        this.initRefreshLayout()

        emptyView = v.findViewById(IdRes.fanpage_emptyview)
        recyclerView = v.findViewById(IdRes.fanpage_recyclerview)
        (v as NySwipeRefreshLayout).setScrollableChild(recyclerView)
        progressBarContainer = v.findViewById(IdRes.fan_page_progressbar_container)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        fbDataList = ArrayList()

        // A top-level fragment gets RootItemDecoration and a nested one gets ChildItemDecoration.
        // As written, the two compute identical offsets.
        if (parentFragment == null) {
            recyclerView.addItemDecoration(RootItemDecoration(resources))
        } else {
            recyclerView.addItemDecoration(ChildItemDecoration(resources))
        }

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The list is released along with the view. onCreateView makes a fresh empty list, so the
        // next onResume fetches again.
        fbDataList = null
    }

    /**
     * Delivered by EventBus on the main thread, and only while the fragment is registered (onStart
     * to onStop).
     */
    fun onEventMainThread(event: FanpageTextLinkClickEvent) {
        openLink(event.linkUrl)
    }

    /**
     * Reuses whatever token onResume stored, passing storage's value as is. stopRefreshing is
     * called only from onNext.
     */
    override fun onRefresh() {
        addDisposable(
            FacebookLoginManagerHolder.getInstance().getFanPagePosts(
                ApplicationHolder.instance.getFeature(MemberFeature.FacebookPage).getId(),
                accessTokenHolder.storage as String?
            ).toFlowable(BackpressureStrategy.BUFFER).subscribeWith(object : ApiObserver<FBContainer>() {
                override fun onNext(t: FBContainer) {
                    stopRefreshing()
                    updateFanPageList(this@FanPageFragment, t)
                }
            })
        )
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked only when top-level, not when embedded in a parent fragment.
        if (parentFragment == null) {
            val eventName = getString(StringRes.fa_fan_page)
            AnalyticsTracker.getInstance().trackScreenView(eventName, null, null, false)
        }
        activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // arguments must be set, or the !! throws.
        if (arguments!!.getBoolean("bundle.ismodifytitle")) {
            setActionBarTitle(StringRes.sidebar_fanpage)
        }

        // An empty list means nothing is shown for this view yet, so the token-then-posts chain
        // runs. This also happens if the last load returned nothing or the filter removed every
        // post. Otherwise the existing list is shown again.
        if (fbDataList!!.size <= 0) {
            // Throws NullPointerException before any request is made if the login manager is
            // missing.
            Objects.requireNonNull(FacebookLoginManagerHolder.getInstance().loginManager)

            // Exchange the app credentials for an access token, then load the page's posts with it
            addDisposable(
                RxUtils.applySchedulers(
                    (ServiceHolder.instance.service as FacebookApiService).getFBToken(
                        "YOUR_FACEBOOK_APP_ID",
                        "YOUR_FACEBOOK_APP_SECRET",
                        "client_credentials"
                    )
                )
                    .flatMap(object : Function<FBLogin, ObservableSource<FBContainer>> {
                        // The token is saved before the posts request is built, so the request and
                        // later refreshes and photo views all use it.
                        override fun apply(@NonNull fbLogin: FBLogin): ObservableSource<FBContainer> {
                            accessTokenHolder.storage = fbLogin.accessToken
                            return FacebookLoginManagerHolder.getInstance().getFanPagePosts(
                                ApplicationHolder.instance.getFeature(MemberFeature.FacebookPage)
                                    .getId(), accessTokenHolder.storage as String?
                            )
                        }
                    }).toFlowable(BackpressureStrategy.BUFFER).subscribeWith(object : ApiObserver<FBContainer>() {
                        override fun onNext(container: FBContainer) {
                            updateFanPageList(this@FanPageFragment, container)
                        }
                    })
            )
        } else {
            progressBarContainer.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop bounds when all the onEventMainThread
        // handlers fire.
        EventBus.getDefault().register(this)
        if (parentFragment == null) {
            trackScreenName(getString(StringRes.ga_fanpage_list_page))
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Dispatches on event.index, and index values without a branch are ignored. fbData.id is split
     * on "_" into page id and post id, so "123_456" gives fbId = [123, 456].
     */
    fun onEventMainThread(event: FanpageViewClickEvent) {
        val fbData = event.fbData
        // dropLastWhile removes trailing empty pieces, so "123_456_" also yields [123, 456].
        val fbId = fbData.id.split("_".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()

        when (event.index) {
            1 -> {
                when {
                    fbData.type.equals("status") -> {
                        // Open the first URL in the message, otherwise the post itself
                        val p = Pattern.compile("\\b(https?|http)://[-a-zA-Z0-9\u4e00-\u9fa5+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9\u4e00-\u9fa5+&@#/%=~_|]")
                        val m = p.matcher(fbData.message)

                        if (m.find()) {
                            val matchUrl = fbData.message
                                .substring(m.start(), m.end())
                            FacebookLoginManagerHolder.getInstance().openFacebookLink(
                                activity,
                                matchUrl
                            )
                        } else {
                            FacebookLoginManagerHolder.getInstance().openFacebookLink(
                                activity,
                                "http://www.facebook.com/" + fbId[0] + "/posts/" + fbId[1]
                            )
                        }
                    }
                    // Link, video and every other non-status type all open fbData.link in the same
                    // way.
                    fbData.type.equals("link")
                            || fbData.type.equals("video") -> {
                        FacebookLoginManagerHolder.getInstance()
                            .openFacebookLink(activity, fbData.link)
                    }
                    else -> {
                        FacebookLoginManagerHolder.getInstance().openFacebookLink(
                            activity, fbData.link
                        )
                    }
                }
            }
            // Opens the page's own Facebook URL, not the post, in the in-app web fragment.
            FanpageViewClickEvent.shareViewId -> {
                val fanPageId =
                    "http://www.facebook.com/" + ApplicationHolder.instance.getFeature(MemberFeature.FacebookPage)
                        .getId()

                openWebPage(fanPageId)
            }
            // Routed like a text link: an app route is tried first, and otherwise the URL is
            // resolved on a background thread.
            4 ->
                openLink(fbData.link)
            // YouTube links play in the video player; any other link opens fbData.link in the
            // in-app web page.
            5 -> {
                if (isYoutubeUrl(fbData.link)) {
                    openFbLink(fbData)
                } else {
                    openFbWebPage(fbData, true)
                }
            }
            // Link and video posts follow index 5, except that non-YouTube ones open the post's
            // Facebook URL instead of its link. Photos open the large picture screen with the
            // stored token and post id. Other types do nothing.
            3 -> {
                if (fbData.type.equals("link")
                    || fbData.type.equals("video")) {
                    if (isYoutubeUrl(fbData.link)) {
                        openFbLink(fbData)
                    } else {
                        openFbWebPage(fbData, false)
                    }
                } else if (fbData.type.equals("photo")) {
                    val intent = Intent(activity, FanPageLargePicActivity::class.java)
                    intent.putExtra("token", accessTokenHolder.storage as String?)
                    intent.putExtra("id", fbData.id)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Routing happens only when a module is present, but the progress bar is hidden in either
     * case.
     */
    fun onEventMainThread(event: FanPageRedirectEvent) {
        val contentUrl = event.redirectUrl
        val mModuleInterface = ModuleHolder.instance
        if (mModuleInterface != null) {
            // Resolution order: an in-app route first, then external links go to an outside
            // handler, and anything else opens in the in-app web fragment.
            val destination = (mModuleInterface as UrlRouter).resolveUrl(contentUrl)

            if (destination != null) {
                destination.navigate(activity)
            } else if (NavigationUtils.isExternalLink(contentUrl, false)) {
                ColorUtils.openExternalUrl(activity, contentUrl)
            } else {
                openWebPage(contentUrl)
            }
        }
        progressBarContainer.visibility = View.GONE
    }

    /**
     * The progress bar is shown before resolving. If no module is present, this returns with the
     * bar still visible. URLs with no in-app route are handed to LinkRunnable on a new plain
     * thread.
     */
    private fun openLink(url: String) {
        progressBarContainer.visibility = View.VISIBLE
        val mModuleInterface = ModuleHolder.instance ?: return

        val destination = (mModuleInterface as UrlRouter).resolveUrl(url)
        if (destination != null) {
            destination.navigate(activity)
        } else {
            Thread(LinkRunnable(LinkResolver(), url)).start()
        }
    }

    /**
     * Null becomes "", which parses with no host, so null returns false. Matching is by substring,
     * so hosts like "m.youtube.com" and "youtu.be" both pass.
     */
    private fun isYoutubeUrl(youTubeURl: String?): Boolean {
        val youTubeUrl = youTubeURl ?: ""
        val host = Uri.parse(youTubeUrl).host ?: return false
        return host.contains("youtube") || host.contains("youtu.be")
    }

    private fun openFbLink(fbData: FBData) {
        // Nothing happens if YoutubeUrl yields no video URL.
        val youTubeUrl = YoutubeUrl(fbData.link ?: "").getVideoUrl()
        if (youTubeUrl != null) AppNavigator.openYoutubeVideo(activity, youTubeUrl)
    }

    private fun openFbWebPage(fbData: FBData, useLink: Boolean) {
        (AppNavigator.createDestination(FanPageWebFragment::class.java, Bundle().apply {
            if (useLink) {
                putString("com.torlanix.extra.url", fbData.link)
            } else {
                putString("com.torlanix.extra.url", "http://www.facebook.com/" + fbData.id)
            }
        }) as ContentRedirectDestination).navigate(activity)
    }

    private fun openWebPage(url: String) {
        val arg = Bundle()
        arg.putString("com.torlanix.extra.url", url)
        (AppNavigator.createDestination(FanPageWebFragment::class.java, arg) as ContentRedirectDestination).navigate(activity)
    }

    /**
     * Every item gets 16dp on each side and 12dp below. Only adapter position 0 also gets the
     * mmiddle_space top inset, so the list starts below a gap while gaps between items come from
     * the bottom inset alone.
     */
    class RootItemDecoration(r: Resources) : RecyclerView.ItemDecoration() {
        val topSpacing = r.getDimension(DimenRes.mmiddle_space).toInt()
        val horizontalSpacing = DensityUtils.dpToPx(16f, r.displayMetrics)
        var bottomSpacing = DensityUtils.dpToPx(12f, r.displayMetrics)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.set(
                    horizontalSpacing,
                    topSpacing,
                    horizontalSpacing,
                    bottomSpacing
                )
            } else {
                outRect.set(horizontalSpacing, 0, horizontalSpacing, bottomSpacing)
            }
        }
    }

    /**
     * Produces the same offsets as RootItemDecoration, and is applied when the fragment is nested
     * in a parent.
     */
    class ChildItemDecoration(r: Resources) : RecyclerView.ItemDecoration() {
        val topSpacing = r.getDimension(DimenRes.mmiddle_space).toInt()
        val horizontalSpacing = DensityUtils.dpToPx(16f, r.displayMetrics)
        var bottomSpacing = DensityUtils.dpToPx(12f, r.displayMetrics)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.set(
                    horizontalSpacing,
                    topSpacing,
                    horizontalSpacing,
                    bottomSpacing
                )
            } else {
                outRect.set(horizontalSpacing, 0, horizontalSpacing, bottomSpacing)
            }
        }
    }

    companion object {
        /**
         * Works on the fragment's members directly. It clears the list first, so each load
         * replaces the list instead of appending to it. An empty response shows the empty view,
         * centred when top-level or set 100 from the top when nested. Otherwise only posts with a
         * non-null statusType are kept. If every post lacks one, the list shows nothing and the
         * empty view stays hidden.
         */
        fun updateFanPageList(fragment: FanPageFragment, container: FBContainer) {
            with(fragment) {
                fbDataList!!.clear()

                when {
                    container.data.size == 0 -> {
                        if (parentFragment == null) {
                            emptyView.setGravityCenter()
                        } else {
                            emptyView.setMarginTopWithGravityTop(100)
                        }
                        emptyView.visibility = View.VISIBLE
                        progressBarContainer.visibility = View.GONE
                    }
                    else -> {
                        emptyView.visibility = View.GONE

                        // Only posts that carry a status type are listed
                        for (index in 0 until container.data.size) {
                            if (container.data[index].statusType != null) {
                                fbDataList!!.add(container.data[index])
                            }
                        }

                        // A new adapter is set on every load, always over the same fbDataList
                        // instance.
                        val adapter = FanPageAdapter(fbDataList, accessTokenHolder)
                        recyclerView.adapter = adapter

                        progressBarContainer.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}

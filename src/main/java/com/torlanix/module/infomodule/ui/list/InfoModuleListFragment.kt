/*
 * Shows a paged list of info modules of a single type, with the type and action bar title read
 * from the fragment arguments. onCreate builds the presenter and adapter and reads the arguments.
 * onCreateView wires the RecyclerView, chooses the empty image by type, and registers this
 * fragment as the presenter's view and as the load-more listener. onResume fetches the first page
 * only while the adapter is empty. Scrolling to the end calls onLoadMore, which requests more
 * starting at the current item count. onDestroy cancels the presenter's coroutine scope and
 * detaches the view.
 */
package com.torlanix.module.infomodule.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import infomodule.R
import app.rx.AnalyticsTracker
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.views.TorlanixEmptyView
import ui.DensityUtils
import infoadapter.CouponDataSource
import infoadapter.InfoModuleItemDecoration
import app.infomodule.list.InfoModuleListPresenter
import app.infomodule.list.InfoModuleListView
import infolist.ListActionDispatcher
import app.di.ProviderFactory
import app.di.ProviderModule
import dagger.internal.DoubleCheck
import loadmore.LoadMoreDetector
import app.infomodule.InfoModuleType
import app.coupon6.DelegatingFactory
import app.di2.InfoModuleConfigHolder
import app.di2.ModuleImpl
import app.infomodule.model.InfoModule
import scroll.ScrollEventWrapper
import java.util.Objects
import kotlinx.coroutines.cancel

open class InfoModuleListFragment : RetrofitActionBarFragment(), LoadMoreDetector.ScrollEventListener, InfoModuleListView {

    /**
     * These overrides come from InfoModuleListView, which exposes the adapter, empty view,
     * recycler view and infoModules through the view interface.
     */
    override lateinit var adapter: CouponDataSource
    lateinit var presenter: InfoModuleListPresenter
    override lateinit var emptyView: TorlanixEmptyView
    override lateinit var recyclerView: RecyclerView

    /**
     * The type is matched case-insensitively against InfoModuleType names. A null or unknown value
     * matches none of them, so the default empty image stays, no analytics is sent, and fetches
     * pass an empty string.
     */
    var type: String? = null
    @JvmField var actionBarTitle: String? = null
    override var infoModules: List<InfoModule> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Build the presenter and adapter from the info module component
        Objects.requireNonNull(InfoModuleConfigHolder.infoModuleComponent as ModuleImpl)
        val module = ProviderModule(0)
        // The provider built with 1 feeds the presenter's DelegatingFactory, and the one built
        // with 0 supplies the adapter.
        val factoryProvider = DoubleCheck.provider(ProviderFactory(module, 1))
        val presenterProvider = DoubleCheck.provider(DelegatingFactory(module, factoryProvider))
        val adapterProvider = DoubleCheck.provider(ProviderFactory(module, 0))
        presenter = presenterProvider.get() as InfoModuleListPresenter
        adapter = adapterProvider.get() as CouponDataSource

        // Missing arguments become an empty Bundle, so type and actionBarTitle are left null
        // instead of throwing.
        val arguments = arguments ?: Bundle()
        type = arguments.getString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.Type")
        actionBarTitle = arguments.getString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.ActionbarTitle")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.infomodule_list_main,
            container, false
        )
        recyclerView = view.findViewById<View>(R.id.info_module_recyclerview) as RecyclerView
        emptyView = view.findViewById<View>(R.id.info_module_empty_img) as TorlanixEmptyView
        presenter.view = this

        when {
            // For example, a type of "video" matches Video here because case is ignored.
            InfoModuleType.Article.name.equals(type, ignoreCase = true) -> {
                emptyView.setEmptyImage(R.drawable.bg_null_infocontent)
            }
            InfoModuleType.Album.name.equals(type, ignoreCase = true) -> {
                emptyView.setEmptyImage(R.drawable.bg_null_album)
            }
            InfoModuleType.Video.name.equals(type, ignoreCase = true) -> {
                emptyView.setEmptyImage(R.drawable.bg_null_info_video)
            }
        }

        if (parentFragment == null) {
            /* 設定標題 */
            setActionBarTitle(actionBarTitle)
        }

        recyclerView.layoutManager = LinearLayoutManager(context)

        // LoadMoreDetector receives this fragment as its listener, so scrolling near the end ends
        // up calling onLoadMore.
        recyclerView.setOnScrollListener(ScrollEventWrapper(LoadMoreDetector(this)))
        val top = DensityUtils.getDimension(R.dimen.middle_margin_top)
        recyclerView.addItemDecoration(InfoModuleItemDecoration(top))

        recyclerView.adapter = adapter
        adapter.dispatcher = ListActionDispatcher(this)

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope cancels every coroutine launched in it, including any fetch still
        // in flight.
        presenter.scope.cancel()
        presenter.view = null
    }

    override fun onResume() {
        super.onResume()

        /* 依照資訊豐富類型做追蹤 */
        if (InfoModuleType.Article.name.equals(type, ignoreCase = true)) {
            AnalyticsTracker.getInstance().sendScreenView(
                getString(R.string.fa_article),
                null, null, false
            )
        } else if (InfoModuleType.Album.name.equals(type, ignoreCase = true)) {
            AnalyticsTracker.getInstance().sendScreenView(
                getString(R.string.fa_album),
                null, null, false
            )
        } else if (InfoModuleType.Video.name.equals(type, ignoreCase = true)) {
            AnalyticsTracker.getInstance().sendScreenView(
                getString(R.string.fa_video),
                null, null, false
            )
        }

        // When the fragment resumes with rows already loaded, nothing is refetched. Only an empty
        // adapter triggers the first request, starting at 0.
        if (adapter.itemCount == 0) {
            presenter.fetchListData(
                currentPage = 0,
                infoModuleType = type ?: "",
                isLoadMore = false
            )
        }
    }

    override fun onStart() {
        super.onStart()

        /* 依照資訊豐富類型做追蹤 */
        if (parentFragment == null) {
            // GA screen names are sent only when standalone, while the screen views in onResume
            // are sent whether or not the fragment is nested.
            if (InfoModuleType.Article.name.equals(type, ignoreCase = true)) {
                sendGaScreenName(getString(R.string.ga_infomodule_detail))
            } else if (InfoModuleType.Album.name.equals(type, ignoreCase = true)) {
                sendGaScreenName(getString(R.string.ga_infomodule_album_detail))
            } else if (InfoModuleType.Video.name.equals(type, ignoreCase = true)) {
                sendGaScreenName(getString(R.string.ga_infomodule_video_detail))
            }
        }
    }

    override fun onLoadMore() {
        presenter.fetchListData(
            currentPage = adapter.itemCount,
            infoModuleType = type ?: "",
            isLoadMore = true
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** The class name the module registrar lists this screen under. */
        @JvmStatic
        fun getFragmentName(): String = InfoModuleListFragment::class.java.name
    }
}

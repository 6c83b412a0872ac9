/*
 * Drives the loyalty point screen. It loads VIP display settings separately, and fetches the point
 * balance, a transaction page and the transaction-link flag together, then pushes the results into
 * the view. The three loyalty calls are merged by DataCombiner using the shared
 * LoyaltyTransactionMapper, which checks return codes and maps transactions. On success it fills
 * the balance header and, unless the view was destroyed, builds the transaction and valid-point
 * tabs before filling their adapters. Every view access casts view to TransactionListContract, so
 * the view must implement it, and all subscriptions are added to the helper's composite
 * disposable.
 */
package app.mapping

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.cms.AppConfig
import rx.CompositeDisposableHelper
import app.dispatch.AppContextHolder
import app.dispatch.FlowableUtils
import app.dispatch.R
import app.rx.RxUtils
import app.scroll.PagingScrollListener
import app.util2.NumberUtils as PointFormatter
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.views.toolbartab.SlidingTabLayout
import com.torlanix.data.model.brivanor.LoyaltyPointInfo
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.observers.DisposableSingleObserver
import java.math.BigDecimal

class LoyaltyPointPresenter(val manager: LoyaltyTransactionMapper, var view: TransactionListView, val mCompositeDisposableHelper: CompositeDisposableHelper) : LoyaltyPointContract {

    /**
     * Total transaction count from the last successful load. It is compared with the size of the
     * first page to decide whether to append a footer item.
     */
    var transactionTotalCount: Int = 0

    override fun loadVipDisplaySettings(shopId: Int) {
        // vipSettingsMapper throws on a non-API0001 return code, which routes to onError. single
        // supplies a default settings object when the stream completes empty.
        mCompositeDisposableHelper.compositeDisposable.add(TorlaNixApiClient.getVIPMemberDisplaySettings(shopId).map(ResponseMapper.vipSettingsMapper).single(VIPMemberDisplaySettingsData()).subscribeWith(object : DisposableSingleObserver<Any>() {

            override fun onSuccess(value: Any) {
                // The step-2 progress view is shown only when the settings enable point exchange;
                // any failure hides it.
                if ((value as VIPMemberDisplaySettingsData).IsShowPointExchangeCyteRo) {
                    (view as TransactionListContract).mStep2Progress.setVisibility(View.VISIBLE)
                } else {
                    (view as TransactionListContract).mStep2Progress.setVisibility(View.GONE)
                }
            }

            override fun onError(e: Throwable) {
                (view as TransactionListContract).mStep2Progress.setVisibility(View.GONE)
            }
        }))
    }

    override fun loadLoyaltyPointData(isViewDestroyed: Boolean) {
        (view as TransactionListContract).mProgressIndicatorLayout.setTranslationZ(10.0f)
        (view as TransactionListContract).mProgressIndicatorLayout.setVisibility(View.VISIBLE)
        val shopId = AppConfig.applicationHolder.getShopId()
        // combineLatest emits once all three sources have emitted, passing their latest values to
        // DataCombiner in this order. Anything the combiner throws, such as a bad return code,
        // reaches onError, and single falls back to an empty result if nothing is emitted.
        mCompositeDisposableHelper.compositeDisposable.add(Flowable.combineLatest(
                RxUtils.applySchedulers(TorlaNixApiClient.instance.apiService.getLoyaltyPoints(shopId)),
                RxUtils.applySchedulers(TorlaNixApiClient.instance.apiService.getTransaction(shopId, 0, 20)),
                FlowableUtils.applySchedulers(TorlaNixApiClientV2.webApiService.getIsTransactionLinkEnable(shopId),
                        "webApiService.getIsTrans\u2026ils.schedulersHandling())"),
                DataCombiner(manager))
                .single(LoyaltyPointResult(TotalBalancePointData(), ArrayList(), 0))
                .subscribeWith(object : DisposableSingleObserver<Any>() {
                    override fun onSuccess(value: Any) {
                        val data = value as LoyaltyPointResult
                        (view as TransactionListContract).hideProgress()
                        // Stored on the presenter so later paging logic can compare against it.
                        transactionTotalCount = data.totalCount
                        // Update Balance Info
                        (view as TransactionListContract).mValuePoint.setText(PointFormatter.format(data.balance.totalBalancePoint))
                        // The earliest-expiring entry is shown only when it exists and its balance
                        // is not BigDecimal.ZERO. Otherwise the valid point is shown as zero with
                        // no expire date.
                        if (data.balance.earliestExpirationPoint != null && data.balance.earliestExpirationPoint.balancePoint != BigDecimal.ZERO) {
                            (view as TransactionListContract).setExpireDate(data.balance.earliestExpirationPoint.expireDate)
                            (view as TransactionListContract).setValidPoint(data.balance.earliestExpirationPoint.balancePoint)
                        } else {
                            (view as TransactionListContract).setValidPoint(BigDecimal.ZERO)
                            (view as TransactionListContract).setExpireDate(null)
                        }
                        // There are three outcomes. If the history tabs are disabled, the empty
                        // page is shown with false; if there are no points and no transactions, it
                        // is shown with true; otherwise the tabs are filled.
                        if (!data.balance.isPointHistoryTabBarEnabled) {
                            (view as TransactionListContract).showEmptyPage(false)
                        } else if (data.balance.pointList.isEmpty() && data.transactions.isEmpty()) {
                            (view as TransactionListContract).showEmptyPage(true)
                        } else {
                            // Tabs and adapters are built only while the view exists. The fill
                            // steps after this block still use the view's page and adapter fields,
                            // so they rely on those fields having been set by an earlier build.
                            if (!isViewDestroyed) {
                                // build the transaction and valid point tabs
                                val listView = view as TransactionListContract
                                listView.mPointHistoryLayout.setVisibility(View.VISIBLE)
                                val pagerAdapter = PointPagerAdapter()
                                // The transaction page gets a vertical list with item decoration,
                                // an item listener and a PagingScrollListener sharing
                                // mLoadMoreState, which is reset before each fill below.
                                listView.mTransactionPage = TransactionPageView(listView, listView.mRootView.context)
                                listView.mTransactionPage.emptyView
                                        .setEmptyWording(listView.mRootView.resources
                                                .getString(R.string.member_loyalty_point_transaction_empty))
                                listView.mTransactionRecyclerView = listView.mTransactionPage.recyclerView
                                listView.mTransactionAdapter = TransactionAdapter()
                                listView.mTransactionAdapter.listener = TransactionItemListener(listView)
                                listView.mTransactionRecyclerView.setLayoutManager(LinearLayoutManager(listView.mRootView.context, LinearLayoutManager.VERTICAL, false))
                                listView.mTransactionRecyclerView.addItemDecoration(PointItemDecoration())
                                listView.mTransactionRecyclerView.setAdapter(listView.mTransactionAdapter)
                                listView.mTransactionRecyclerView.setOnScrollListener(PagingScrollListener(listView.mLoadMoreState))
                                // The valid-point page is set up the same way, but without an item
                                // listener or paging listener.
                                listView.mValidPointPage = ValidPointPageView(listView, listView.mRootView.context)
                                listView.mValidPointPage.emptyView
                                        .setEmptyWording(listView.mRootView.resources
                                                .getString(R.string.member_loyalty_point_valid_point_empty))
                                listView.mValidPointRecyclerView = listView.mValidPointPage.recyclerView
                                listView.mValidPointAdapter = ValidPointAdapter()
                                listView.mValidPointRecyclerView.setLayoutManager(LinearLayoutManager(listView.mRootView.context, LinearLayoutManager.VERTICAL, false))
                                listView.mValidPointRecyclerView.addItemDecoration(PointItemDecoration())
                                listView.mValidPointRecyclerView.setAdapter(listView.mValidPointAdapter)
                                // Pages are added as transactions first, then valid points, so tab
                                // 0 is the record tab and tab 1 the available tab.
                                pagerAdapter.pages.add(listView.mTransactionPage)
                                pagerAdapter.notifyDataSetChanged()
                                pagerAdapter.pages.add(listView.mValidPointPage)
                                pagerAdapter.notifyDataSetChanged()
                                val pager = listView.mRootView.findViewById<ViewPager>(R.id.member_loyalty_point_viewpager)
                                pager.setAdapter(pagerAdapter)
                                val tabLayout = listView.mRootView.findViewById<SlidingTabLayout>(R.id.member_loyalty_point_tabs)
                                // Tab views are read only after the pager is attached, and indexes
                                // 0 and 1 match the page order above.
                                tabLayout.setViewPager(pager)
                                val recordTab: View = tabLayout.getTabView(0)
                                recordTab.setContentDescription(AppContextHolder.context.getString(R.string.content_des_loyalty_point_record_tab))
                                val availableTab: View = tabLayout.getTabView(1)
                                availableTab.setContentDescription(AppContextHolder.context.getString(R.string.content_des_loyalty_point_available_tab))
                            }
                            val transactions = data.transactions
                            val totalCount = transactionTotalCount
                            val listView = view as TransactionListContract
                            // Load-more state is reset before the list is replaced, so paging
                            // starts over from this first page.
                            listView.mLoadMoreState.reset()
                            // A null or empty first page marks the transaction page empty.
                            if (transactions != null && transactions.size != 0) {
                                listView.mTransactionPage.setEmpty(false)
                                listView.mTransactionList = transactions
                                // A footer item is appended only when the first page already holds
                                // every transaction. For example, 12 of 12 gets a footer, while 20
                                // of 35 gets none and paging can continue.
                                if (transactions.size == totalCount) {
                                    listView.mTransactionList.add(listView.createFooterItem())
                                }
                                val transactionAdapter = listView.mTransactionAdapter
                                transactionAdapter.transactions = listView.mTransactionList
                                transactionAdapter.notifyDataSetChanged()
                            } else {
                                listView.mTransactionPage.setEmpty(true)
                            }
                            val pointList: List<LoyaltyPointInfo>? = data.balance.pointList
                            val pointListView = view as TransactionListContract
                            // A null or empty point list marks the valid-point page empty;
                            // otherwise the list goes straight to the adapter.
                            if (pointList != null && pointList.size != 0) {
                                pointListView.mValidPointPage.setEmpty(false)
                                val validPointAdapter = pointListView.mValidPointAdapter
                                validPointAdapter.pointList = pointList
                                validPointAdapter.notifyDataSetChanged()
                            } else {
                                pointListView.mValidPointPage.setEmpty(true)
                            }
                        }
                        (view as TransactionListContract).mProgressIndicatorLayout.setVisibility(View.GONE)
                    }

                    // Any failure, including a combiner exception from a bad return code, hides
                    // progress and shows the generic error text.
                    override fun onError(e: Throwable) {
                        (view as TransactionListContract).hideProgress()
                        (view as TransactionListContract).showError(R.string.member_loyalty_point_dialog_error)
                        (view as TransactionListContract).mProgressIndicatorLayout.setVisibility(View.GONE)
                    }

                }))

    }

}

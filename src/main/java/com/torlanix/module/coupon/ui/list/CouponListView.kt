package com.torlanix.module.coupon.ui.list

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.mapper.CouponAnalytics
import app.rx.AnalyticsTracker
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.service.CouponManager
import countdown.CountdownManager
import coupon.list.CouponListContract
import couponlist.CouponItem
import couponlist.CouponItem2
import java.util.ArrayList

/**
 * The coupon list of a coupon tab: the shop's coupons the member can collect, with the list's
 * progress, empty state, messages and dialogs, as its [CouponListPresenter] drives it. The rows are
 * a [CouponListAdapter], built once the presenter is set.
 */
class CouponListView(context: Context) : FrameLayout(context), CouponListContract {

    /** Told each time a load of the list has finished, whatever its outcome. */
    interface OnGiftClickListener {
        fun onListLoaded()
    }

    lateinit var presenter: CouponListPresenter
        private set

    var couponManager: CouponManager? = null

    var couponAnalytics: CouponAnalytics? = null

    /** Where the screen's analytics go. */
    val gaTracker: AnalyticsTracker
        get() = AnalyticsTracker.getInstance()

    private var refreshedListener: OnGiftClickListener? = null

    private var giftClickListener: CouponListAdapter.AdapterItem? = null

    private var adapter: CouponListAdapter? = null

    private val recyclerView = RecyclerView(context)

    private val progressBar = ProgressBar(context)

    private val emptyView = TextView(context)

    private val countdownManager = CountdownManager()

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        emptyView.gravity = Gravity.CENTER
        emptyView.visibility = View.GONE
        addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        progressBar.visibility = View.GONE
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    override fun setPresenter(presenter: coupon.list.CouponListView) {
        this.presenter = presenter as CouponListPresenter
        adapter = CouponListAdapter(context, presenter, countdownManager, couponAnalytics).also { adapter ->
            adapter.itemMarker = giftClickListener
            recyclerView.adapter = adapter
        }
    }

    fun setOnCouponListRefreshedListener(listener: OnGiftClickListener) {
        refreshedListener = listener
    }

    /** Who is told when the member taps a coupon's collect button. */
    fun setAdapterOnGiftClickListener(listener: CouponListAdapter.AdapterItem) {
        giftClickListener = listener
        adapter?.itemMarker = listener
    }

    /** Passes a tapped coupon to the gift click listener. */
    fun onCouponClick(coupon: Coupon) {
        giftClickListener?.handleCouponClick(coupon)
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    override fun refreshList() {
        adapter?.notifyDataSetChanged()
    }

    override fun showEmptyState() {
        hideProgress()
        emptyView.visibility = View.VISIBLE
        refreshedListener?.onListLoaded()
    }

    override fun removeCoupon(couponId: Long) {
        val adapter = adapter ?: return
        adapter.items = adapter.items.filterNot { item ->
            (item is CouponItem2 && item.coupon.quantity == couponId) ||
                (item is coupon.item.CouponItem && item.coupon.quantity == couponId)
        }
        adapter.notifyDataSetChanged()
    }

    override fun setCouponList(couponItems: List<CouponItem>) {
        hideProgress()
        emptyView.visibility = if (couponItems.isEmpty()) View.VISIBLE else View.GONE
        adapter?.let { adapter ->
            adapter.items = couponItems
            adapter.notifyDataSetChanged()
        }
        refreshedListener?.onListLoaded()
    }

    /** Shows the coupon just collected, under [title], for the member to go and use. */
    override fun useCoupon(coupon: Coupon, title: String) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(coupon.couponName)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showError(msg: String) {
        hideProgress()
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
        refreshedListener?.onListLoaded()
    }

    /**
     * The presenter calls this after each time it has set the list (or had nothing to set): the
     * load is over, so the progress and the pull-to-refresh spinner stop; the rows stay.
     */
    override fun clearCoupons() {
        hideProgress()
        refreshedListener?.onListLoaded()
    }

    override fun showDialog(title: String, message: String) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}

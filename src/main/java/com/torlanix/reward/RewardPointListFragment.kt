/*
 * Builds the screen in code and fills it from one request for the shop's reward point activities.
 * onCreateView stacks the list and a hidden empty-state text in a FrameLayout. onViewCreated then
 * requests the activities and hands the subscription to addDisposable. The observer swaps the
 * adapter's data and shows the empty text when nothing arrives. A tapped row calls openActivity,
 * which reads the tab from this fragment's arguments and routes to the activity's tab page.
 */
package com.torlanix.reward

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiObserver
import app.cms.AppConfig
import app.nav.AppVersion
import app.router4.openContentRedirect
import app.rx.RxUtils
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.retrofit.TorlaNixApiClient
import dates.DateFormats
import res.R
import routing.AppRouter
import java.util.Date

/**
 * The shop's reward point activities (sidebar item "reward point"): each row shows an activity's
 * name and period and opens its [RewardPointTabFragment] on the tab given by [TAB_KEY].
 */
class RewardPointListFragment : RetrofitActionBarFragment() {

    private val adapter = ActivityAdapter()
    /**
     * Set in onCreateView; the observer callbacks read it, so they rely on the view having been
     * built first.
     */
    private lateinit var emptyView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = FrameLayout(context)
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RewardPointListFragment.adapter
        }
        root.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        emptyView = TextView(context).apply {
            setText(R.string.reward_point_list_empty)
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        // Both children fill the frame; the empty text is added second, so it draws above the list
        // when visible.
        root.addView(emptyView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(R.string.sidebar_item_rewardpoint)
        showProgress()
        // The request goes out on every view creation, so a recreated view reloads the list
        // instead of reusing earlier data.
        addDisposable(RxUtils.applySchedulers(TorlaNixApiClient.apiService.getRewardPointList(AppConfig.getShopId()))
            .subscribeWith(object : ApiObserver<List<RewardPointDetailDatum>>() {
                override fun onNext(activities: List<RewardPointDetailDatum>) {
                    hideProgress()
                    adapter.activities = activities
                    // The whole list is replaced, so every row is rebound rather than diffed.
                    adapter.notifyDataSetChanged()
                    // An empty answer shows the empty text; otherwise it is hidden again.
                    emptyView.visibility = if (activities.isEmpty()) View.VISIBLE else View.GONE
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    hideProgress()
                    // After a failure the adapter keeps its previous data (an empty list on first
                    // load), and the empty text is shown over it.
                    emptyView.visibility = View.VISIBLE
                }
            }))
    }

    /** Opens the activity's tab page on the tab this list was started with (0, my points, by default). */
    private fun openActivity(activity: RewardPointDetailDatum) {
        // Falls back to tab 0 both when there are no arguments and when the key is absent.
        val tab = arguments?.getInt(TAB_KEY, 0) ?: 0
        AppRouter.openContentRedirect(
            "com.torlanix.base.router.args.RewardPointTabFragment",
            RewardPointTabFragmentArgs(activity.id, tab).toBundle()
        ).navigate(context)
    }

    /**
     * java.util.Date takes milliseconds since the epoch, so timeLong is read as milliseconds.
     */
    private fun formatDate(time: Long): String = AppVersion.formatDate(Date(time), DateFormats.getDateFormat())

    private inner class ActivityAdapter : RecyclerView.Adapter<ActivityViewHolder>() {
        var activities: List<RewardPointDetailDatum> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
            val context = parent.context
            // 16dp in pixels for the current density, truncated; at density 2.0 this is 32px, at
            // 1.5 it is 24px.
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(padding, padding, padding, padding)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val name = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f) }
            val period = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f) }
            row.addView(name)
            row.addView(period)
            return ActivityViewHolder(row, name, period)
        }

        override fun onBindViewHolder(holder: ActivityViewHolder, position: Int) {
            val activity = activities[position]
            holder.name.text = activity.name
            val start = activity.startDate
            val end = activity.endDate
            // The period is blank unless both dates are present; one missing date hides the whole
            // range.
            holder.period.text = if (start != null && end != null) {
                formatDate(start.timeLong) + " ~ " + formatDate(end.timeLong)
            } else {
                ""
            }
            // The listener is reset on each bind so a recycled row opens the activity it now
            // shows.
            holder.itemView.setOnClickListener { openActivity(activity) }
        }

        override fun getItemCount(): Int = activities.size
    }

    private class ActivityViewHolder(itemView: View, val name: TextView, val period: TextView) : RecyclerView.ViewHolder(itemView)

    companion object {
        /** Argument: the tab of [RewardPointTabFragment] that a picked activity opens on. */
        const val TAB_KEY = "rewardpointFragment.tab.key"
    }
}

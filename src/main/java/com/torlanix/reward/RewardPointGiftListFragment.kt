package com.torlanix.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.reward.RewardPointGiftList

/**
 * The gift list of one reward point activity: the member's points, the title, and the gifts
 * passed by AppNavigator ("reward.point.gift.list.*", "reward.point.activity.id"). A tapped gift is
 * handled for this screen by DispatchingClickListener (tracking, then the gift's exchange page).
 */
class RewardPointGiftListFragment : ActionBarFragment(), RewardPointGiftAdapter.OnGiftClickListener {

    /** The screen title, as passed in; the click handler compares it with the all-gifts title. */
    @JvmField
    var mTitle: String? = null

    /** The reward point activity the gifts belong to. */
    @JvmField
    var mRewardId: Int = 0

    /** The member's points in this activity. */
    @JvmField
    var mMyPoint: Int = 0

    /** The gifts listed. */
    @JvmField
    var mGiftList: ArrayList<RewardPointGiftList> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            mMyPoint = args.getInt(ARG_MY_POINT)
            mGiftList = args.getParcelableArrayList<RewardPointGiftList>(ARG_DATA) ?: ArrayList()
            mTitle = args.getString(ARG_TITLE)
            mRewardId = args.getInt(ARG_ACTIVITY_ID)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = mMyPoint.toString() })
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = RewardPointGiftAdapter(mGiftList, this@RewardPointGiftListFragment)
            })
        }
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(mTitle)
    }

    companion object {
        const val ARG_MY_POINT = "reward.point.gift.list.mypoint"
        const val ARG_DATA = "reward.point.gift.list.data"
        const val ARG_TITLE = "reward.point.gift.list.title"
        const val ARG_ACTIVITY_ID = "reward.point.activity.id"
    }
}

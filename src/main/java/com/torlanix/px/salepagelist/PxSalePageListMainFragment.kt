package com.torlanix.px.salepagelist

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.IdRes
import com.google.android.material.tabs.TabLayout
import com.torlanix.base.router.args.PxSalePageListMainFragmentArgs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.custom.ScrimView
import g2.DispatchingObserver

/**
 * A PX shop's category page: the category's products in one tab a shopping service, with the
 * sub-categories as chips above them and a scrim over the list while the chip panel is open.
 * The category comes from the page's route args.
 */
class PxSalePageListMainFragment : ActionBarFragment() {

    val viewModel: PxSalePageListViewModel by viewModels()

    /** The category the page opened with, from its args. */
    val categoryId: Int
        get() = PxSalePageListMainFragmentArgs.fromBundle(requireArguments()).selectedCategory

    /** The blocking progress shown while the share link is made. */
    val progressBarDialog: Dialog by lazy {
        Dialog(requireContext()).apply {
            setContentView(ProgressBar(context))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        root.addView(TabLayout(context).apply { id = IdRes.tabLayout_category })
        root.addView(
            View(context).apply { id = IdRes.placeholder_sub_category },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * resources.displayMetrics.density).toInt())
        )
        val content = FrameLayout(context)
        content.addView(ViewPager2(context).apply { id = IdRes.viewpager_category })
        content.addView(ScrimView(context).apply {
            id = IdRes.scrim_view
            visibility = View.GONE
        })
        content.addView(
            LinearLayout(context).apply {
                id = IdRes.container_sub_category
                orientation = LinearLayout.VERTICAL
            },
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    /** Sets the page up once its views exist: tabs, pager, sub-category chips, first load. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DispatchingObserver(this, view).onChanged(null)
    }
}

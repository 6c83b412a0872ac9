/*
 * Shows a shop's promotion discount list: once the view exists it fetches the newest discounts,
 * then either shows an empty view or puts a child fragment into the host's frame container, and
 * finally applies an app bar elevation chosen from that result. The child is the class named in
 * the arguments, or PromoteTabFragment when no name is given. The `elevation` field carries the
 * fetch result to both `UserLevel.elevate` and `getElevationLevel`.
 */
package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.api3.ApiResultCode
import theme.UserLevel
import app.cms.AppConfig
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.appcompat.appBarLayout
import com.torlanix.views.TorlanixEmptyView
import app.dispatch.StringRes2
import dialog.DialogHelper
import navigation.FragmentSwitcher
import kotlinx.coroutines.launch
import h3.PromotionListPage
import promotionres.IdRes2
import promotionres.PromotionLayouts
import promotionres.PromotionStrings
import sorting.SortType
import app.log.Logger
import app.api.WebApiClient

class PromotionListFragment : ActionBarFragment() {

    /**
     * Set in onCreateView; the fetch result switches its visibility between VISIBLE and GONE.
     */
    private var emptyView: TorlanixEmptyView? = null

    /**
     * Class name of the child to place in the frame. When it is null or empty, PromoteTabFragment
     * is used and onStart sets the title and screen name.
     */
    private var childFragmentName: String? = null

    /**
     * Stays DontChange until the fetch returns API0001. It then becomes LevelOne for an empty list
     * or LevelZero for a non-empty one, so readers of getElevationLevel before that still get
     * DontChange.
     */
    private var elevation: UserLevel = UserLevel.DontChange

    override fun getElevationLevel(): UserLevel = elevation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        childFragmentName =
            arguments?.getString(
                "com.torlanix.module.promotion.ui.list.PromotionListFragment.childFragmentName"
            )

        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(PromotionLayouts.promote_list_fragment, container, false)
        emptyView = root.findViewById(IdRes2.promotion_discount_empty_view)
        return root
    }

    override fun onStart() {
        super.onStart()

        // The title and screen name are set only when this fragment has no parent and no child
        // class name; in every other case onStart adds nothing.
        if (parentFragment == null) {
            if (childFragmentName.isNullOrEmpty()) {
                setActionBarTitle(PromotionStrings.promotion_discount_actionbar_title)
                sendGaScreenName(getString(StringRes2.ga_page_promote_discount))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the fragment's lifecycleScope, so the request is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            try {
                // Fetches the newest entries sorted by `SortType.Newest.name`. Only whether the
                // returned list is empty is used below, not its contents.
                val countResponse = WebApiClient.fetchShopPromotionDiscountList(
                    AppConfig.getShopId(),
                    AppConfig.shopOwnerId,
                    SortType.Newest.name,
                    0,
                    50,
                    "All",
                    "AndroidApp",
                    null,
                    PromotionListPage.PromotionListPage
                )

                // Result codes other than API0001 and API0002 show nothing and leave the elevation
                // unchanged.
                when (ApiResultCode.from(countResponse.returnCode)) {
                    ApiResultCode.API0001 -> {
                        val count = countResponse.data?.promotionList
                        // Missing data and a null or empty list are all treated as an empty list.
                        if (count.isNullOrEmpty()) {
                            emptyView?.visibility = View.VISIBLE
                            elevation = UserLevel.LevelOne
                        } else {
                            emptyView?.visibility = View.GONE
                            // A child is added only when the frame is still empty, so creating the
                            // view again does not stack a second child.
                            addChildFragment(this@PromotionListFragment)
                            elevation = UserLevel.LevelZero
                        }
                    }

                    ApiResultCode.API0002 -> {
                        // The dialog's button closes the hosting activity.
                        DialogHelper.showMessageDialog(
                            context,
                            countResponse.message,
                            { _, _ -> activity?.finish() }
                        )
                    }
                    else -> {}
                }

                // Runs after every result code. When neither branch set a level, DontChange is
                // passed.
                UserLevel.elevate(appBarLayout, elevation)
            } catch (e: Throwable) {
                // Any failure, including one from the request, is only logged. The empty view
                // keeps its layout state and no elevation is applied.
                Logger.logThrowable(e)
            }
        }
    }

    companion object {
        private fun addChildFragment(fragment: PromotionListFragment) {
            // Looks up frame_layout through the parent fragment manager, because the container
            // belongs to the host, not to this fragment's view.
            if (fragment.parentFragmentManager.findFragmentById(IdRes2.frame_layout) == null) {
                val name = if (fragment.childFragmentName.isNullOrEmpty()) {
                    PromoteTabFragment::class.java.name
                } else {
                    // This branch runs only when the name is non-empty, so the `!!` below cannot
                    // throw.
                    fragment.childFragmentName
                }
                val childFragment = fragment.parentFragmentManager.fragmentFactory
                    .instantiate(
                        fragment.requireContext().classLoader,
                        name!!
                    )
                // The child receives this fragment's own arguments bundle, including the child
                // name key.
                childFragment.arguments = fragment.arguments
                FragmentSwitcher().apply {
                    this.fragment = childFragment
                    containerId = IdRes2.frame_layout
                }.navigate(fragment.requireActivity())
            }
        }
    }
}

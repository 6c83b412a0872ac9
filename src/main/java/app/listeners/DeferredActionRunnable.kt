/*
 * Runs a share action for one of four screens. Each constructor stores its screen in target
 * together with an actionType code from 0 to 3. run dispatches on that code to a private task,
 * which casts target back to the type that constructor accepted. The tasks show or hide a progress
 * indicator, build a Shareable for the screen's content, and start the share work in that screen's
 * coroutine scope or through its view.
 */
package app.listeners

import action.ClickAction
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.cms.data.CustomPageAction
import app.dispatch.StringRes2
import app.dispatch.StringRes2 as InfoModuleGa
import app.popup2.HandlerConfig
import app.rx.AnalyticsTracker
import category.salepagelist.ShareSalePageListBlock
import com.torlanix.category.SalePageListFragment
import com.torlanix.cms.CustomPageFragment
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import kotlinx.coroutines.launch
import category.salepagelist.ShareSuspendLambda
import pxshare.ShareUrlObserver
import sharetype.SharableType
import share.Shareable

/**
 * Share action bound to one of several screens; [actionType] selects which one.
 */
class DeferredActionRunnable : ClickAction {
    /**
     * Set only by the constructors: 0 sale page list, 1 custom page, 2 info module detail, 3 px
     * sale page list; run sends any value other than 0 to 2 to the px task.
     */
    @JvmField
    val actionType: Int

    /**
     * Its runtime type matches actionType, because both fields are assigned together in each
     * constructor, so the casts in the tasks hold.
     */
    @JvmField
    val target: Any

    /**
     * Hides the presenter's progress dialog, then launches ShareSalePageListBlock in the
     * presenter's scope; when that scope is null nothing is launched and no share starts.
     */
    private fun runShareSalePageListTask() {
        val presenter = (target as SalePageListFragment).presenter
        presenter.view.hideProgressDialog()
        val shareable = Shareable.ShareableItem(presenter.cursor, presenter.listType)
        val scope = presenter.scope
        if (scope != null) {
            scope.launch(block = ShareSalePageListBlock(false, null, shareable, presenter))
        }
    }

    private fun runShareCustomPageTask() {
        val fragment = target as CustomPageFragment
        // Throws NullPointerException if the fragment's binding is null when run is called.
        val binding = fragment.binding!!
        binding.loadingView.visibility = View.VISIBLE
        val parser = HandlerConfig()
        // Falls back to the raw description when it cannot be parsed.
        val description: String = try {
            parser.format(fragment.pageDesc).toString()
        } catch (e: Exception) {
            fragment.pageDesc
        }
        val shareText = Shareable.ShareableText(fragment.pageCode, description)
        // Launched in the fragment's lifecycleScope, so the work is cancelled when the fragment's
        // lifecycle is destroyed.
        fragment.lifecycleScope.launch(block = CustomPageAction(true, null, shareText, fragment))
    }

    /**
     * Does nothing when the presenter or its repo's shareData is null. A missing id becomes 0
     * inside ShareableInfo, while the raw nullable id is still passed to share.
     */
    private fun runShareInfoTask() {
        val fragment = target as InfoModuleDetailFragmentV2
        val presenter = fragment.presenter
        if (presenter != null) {
            val type = fragment.sharableType
            val shareData = presenter.repo.shareData
            if (shareData != null) {
                val shareableInfo = Shareable.ShareableInfo(
                    shareData.title,
                    shareData.coverUrl,
                    shareData.id ?: 0
                )
                // Each sharable type passes its own analytics category string, and any other type
                // shares nothing.
                when (type) {
                    SharableType.ARTICLE -> presenter.view?.share(
                        InfoModuleGa.ga_category_share_infomodule_article,
                        shareData.id,
                        shareableInfo
                    )
                    SharableType.ALBUM -> presenter.view?.share(
                        InfoModuleGa.ga_category_share_infomodule_album,
                        shareData.id,
                        shareableInfo
                    )
                    SharableType.VIDEO -> presenter.view?.share(
                        InfoModuleGa.ga_category_share_infomodule_video,
                        shareData.id,
                        shareableInfo
                    )
                    else -> {}
                }
            }
        }
    }

    private fun runSharePxSalePageListTask() {
        val fragment = target as PxSalePageListMainFragment
        // Shows the progress dialog, launches the share lambda in viewModelScope and observes
        // shareUrl for the view lifecycle. Each run adds one more ShareUrlObserver.
        fragment.progressBarDialog.show()
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch(block = ShareSuspendLambda(true, null, viewModel))
        fragment.viewModel.shareUrl.observe(fragment.viewLifecycleOwner, ShareUrlObserver(fragment, 5))
        // Reports the share click with the category id and name; the last two arguments are null.
        AnalyticsTracker.getInstance().trackShareClick(
            fragment.getString(StringRes2.fa_share_button),
            fragment.viewModel.getCategoryId().toString(),
            fragment.viewModel.getCategoryName(),
            fragment.getString(StringRes2.fa_sale_page_category),
            null,
            null
        )
    }

    override fun run() {
        when (actionType) {
            0 -> runShareSalePageListTask()
            1 -> runShareCustomPageTask()
            2 -> runShareInfoTask()
            else -> runSharePxSalePageListTask()
        }
    }

    constructor(target: SalePageListFragment) {
        actionType = 0
        this.target = target
    }

    constructor(target: CustomPageFragment) {
        actionType = 1
        this.target = target
    }

    constructor(target: InfoModuleDetailFragmentV2) {
        actionType = 2
        this.target = target
    }

    constructor(target: PxSalePageListMainFragment) {
        actionType = 3
        this.target = target
    }
}

/*
 * Handles three kinds of view-model values for the detail fragment, chosen by the kind given at
 * construction. Kind 0 takes a container state and rebuilds the action bar, the staff info or
 * empty view, the related works and the product list. Kind 1 takes the loading flag and shows or
 * hides the progress bar. Every other kind takes a nullable share URL and opens a share sheet.
 * Each branch casts the argument to its own type, so each observer must watch a value of matching
 * type.
 */
package app.talrebex

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import branding.BrandingHelper
import com.torlanix.staffboarddetail.IxroRixDetailFragment
import resources.R
import share.ShareContent
import theme.ThemeManager as AppTheme
import theme.AppThemeUtils
import app.nav.ContentDescriptions

class IxroRixDetailObserver(
    val fragment: IxroRixDetailFragment,
    val kind: Int,
) : Observer<Any?> {
    override fun onChanged(arg: Any?) {
        when (kind) {
            0 -> {
                val self = fragment
                // Kind 0 expects a IxroRixDetailContainerState; any other type throws
                // ClassCastException here.
                val state = arg as IxroRixDetailContainerState
                val workInfo = state.workInfo

                val brandingHelper = BrandingHelper()
                AppThemeUtils.getStatus()
                val customView = brandingHelper.createActionBarView(
                    R.layout.actionbar_text_toggle,
                    R.id.actionbar_toggle_btn,
                )
                brandingHelper.setToggleStyle(0)

                val shopNameText = customView.findViewById<TextView>(R.id.actionbar_shop_text)
                shopNameText.setTextColor(
                    AppTheme.getInstance().getColor(AppThemeUtils.getContext(), R.color.default_sub_theme_color),
                )
                shopNameText.text = self.context?.getString(R.string.staff_board_detail_title)
                ContentDescriptions.setTitleContentDescription(shopNameText)

                // The custom view is attached only while the fragment is added, since before that
                // or after removal its activity can be null.
                if (self.isAdded) {
                    self.actionBarHelper.setCustomView(customView, self.activity)
                }

                // With work info, the scroll view is shown and filled with image, brand, height
                // and name. Without it, the empty view is placed 70 from the top and the scroll
                // view is hidden.
                if (workInfo != null) {
                    self.scrollView.value.visibility = View.VISIBLE
                    self.getStaffInfoView().setTextViewGroupPadding(
                        16f,
                        16f,
                        0f,
                        16f,
                    )
                    self.getStaffInfoView().setTextSizes(
                        20f,
                        16f,
                        16f,
                    )
                    self.getStaffInfoView().setImage(workInfo.imageUrl)
                    self.getStaffInfoView().setBrandName(workInfo.brandName)
                    self.getStaffInfoView().setStaffHeight(workInfo.staffHeight)
                    self.getStaffInfoView().setStaffName(workInfo.staffName)
                } else {
                    self.getEmptyView().setMarginTopWithGravityTop(70)
                    self.getEmptyView().visibility = View.VISIBLE
                    self.scrollView.value.visibility = View.GONE
                }

                val relatedWorks = state.relatedWorks
                // An empty list hides the whole related-works group instead of binding nothing.
                if (relatedWorks.isEmpty()) {
                    self.relatedWorksGroup.value.visibility = View.GONE
                } else {
                    self.relatedWorksView.value.bindRelatedWorks(relatedWorks, self.itemClickListener, false)
                }

                val productItems = state.productItems
                if (productItems.isEmpty()) {
                    self.emptyProductText.value.visibility = View.VISIBLE
                } else {
                    self.singleItemList.value.bindSingleItems(productItems, self.productClickListener)
                }

                // The options menu is enabled only once a state has come through this branch.
                self.setHasOptionsMenu(true)
            }
            1 -> {
                val self = fragment
                // A null argument fails this cast, so kind 1 must watch a non-null flag.
                val isLoading = arg as Boolean
                if (isLoading == true) {
                    self.progressBar.value.visibility = View.VISIBLE
                } else {
                    self.progressBar.value.visibility = View.GONE
                }
            }
            else -> {
                // Reached for any kind other than 0 and 1, for example 2. A null URL is ignored;
                // otherwise the fragment's shareable supplies the title and its activity hosts the
                // share.
                val self = fragment
                val shareUrl = arg as String?
                if (shareUrl != null) {
                    val builder = ShareContent.Builder()
                    builder.title = self.shareable.getTitle()
                    builder.url = shareUrl
                    builder.build().share(self.activity)
                }
            }
        }
    }
}

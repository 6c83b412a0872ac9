package app.click

import android.view.View
import app.cms.data.CmsPageAdapter
import app.cms.model.CmsPromotionData
import app.coupon.store.CouponViewHolder
import app.list.ItemViewHolder
import cms.viewholder.CmsIxroRixViewHolder
import cms.viewholder.CmsPromotionViewHolder
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.data.model.php.PhpCouponItem
import app.cms.AppConfig
import app.nav.AppNavigator
import auth.LoginViewImpl
import com.torlanix.data.model.layout.LayoutTemplateData

/**
 * Click on a list row whose action depends on the constructor used: a store coupon (its list's
 * coupon listener), a layout template banner (the screen its template targets), the "see all" footer
 * of a CMS promotion carousel, a staff on a CMS staff board, or the login screen's banner (the
 * screen its layout template targets).
 */
class CouponClickAdapter private constructor(private val kind: Int, private val first: Any, private val second: Any) :
    View.OnClickListener {

    constructor(holder: CouponViewHolder.StoreCouponViewHolder, item: PhpCouponItem) : this(0, holder, item)

    constructor(itemView: View, holder: ItemViewHolder.LayoutTemplateViewHolder) : this(1, itemView, holder)

    constructor(holder: CmsPromotionViewHolder, promotion: CmsPromotionData) : this(2, holder, promotion)

    constructor(holder: CmsIxroRixViewHolder, item: CmsIxroRixItem) : this(3, holder, item)

    constructor(data: LayoutTemplateData, loginView: LoginViewImpl) : this(4, data, loginView)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> (first as CouponViewHolder.StoreCouponViewHolder).clickListener?.onCouponClick(second as PhpCouponItem)
            1 -> {
                val itemView = first as View
                val holder = second as ItemViewHolder.LayoutTemplateViewHolder
                AppNavigator.startLayoutTemplate(itemView.context, AppConfig.getShopId(), holder.listItem.getData())
            }
            2 -> (first as CmsPromotionViewHolder).onCmsPromotionClickListener
                .onPromotionFooterClick(second as CmsPromotionData)
            4 -> AppNavigator.startLayoutTemplate((second as LoginViewImpl).context, AppConfig.getShopId(), first as LayoutTemplateData)
            else -> ((first as CmsIxroRixViewHolder).holderView as CmsPageAdapter.IxroRixFooterListener)
                .onIxroRixItemClick(second as CmsIxroRixItem)
        }
    }
}

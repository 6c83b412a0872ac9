package staffboarddetail

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.ixrorix.IxroRixItemView

/** One card of a staff work's related works; [data] is the work it shows once bound. */
class RelatedWorksItemView(context: Context) : FrameLayout(context) {

    lateinit var data: CmsIxroRixItem
        private set

    private val card = IxroRixItemView(context).also {
        it.setBackgroundColor(Color.WHITE)
        addView(it)
    }

    /** Shows [item]: its picture, and with [showStaffInfo] the staff member's name, brand and height. */
    fun bind(item: CmsIxroRixItem, showStaffInfo: Boolean) {
        data = item
        card.setImage(item.imageUrl)
        card.setStaffName(item.staffName)
        card.setBrandName(item.brandName)
        card.setStaffHeight(item.staffHeight)
        if (!showStaffInfo) {
            card.hideStaffInfo()
        }
    }
}

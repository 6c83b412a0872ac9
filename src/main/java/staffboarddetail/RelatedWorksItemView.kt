package staffboarddetail

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem

/**
 * One work card of a [RelatedWorksLayout]; [data] is the work it shows, set before the card is
 * tapped.
 */
class RelatedWorksItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    lateinit var data: CmsIxroRixItem
}

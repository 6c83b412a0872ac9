package banner

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import browser.UriOpener
import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.data.model.brand.CustomizeBrandSetting
import com.torlanix.data.model.brand.OuterPoint

/**
 * Banner of an O2O (family / PX) shop's home header: the brand's outer point link and its member
 * custom links, each a line of text that opens its URL. Hidden until [show].
 */
class O2oBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var activity: Activity? = null
    private var brandData: CustomizeBrandData? = null
    private var outerPoint: OuterPoint? = null

    init {
        orientation = VERTICAL
        visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
    }

    /**
     * Shows the links of [brandData]; the outer point line carries the lookup's message when
     * [outerPoint] has one.
     */
    fun bind(activity: Activity?, brandData: CustomizeBrandData?, outerPoint: OuterPoint?) {
        this.activity = activity
        this.brandData = brandData
        this.outerPoint = outerPoint
        render()
    }

    /** Redraws the last bound links, so the banner is current when the screen comes back. */
    fun onResume() {
        render()
    }

    private fun render() {
        removeAllViews()
        val data = brandData ?: return
        val pointMessage = outerPoint?.Message
        addLink(data.OuterUserPoint, if (pointMessage.isNullOrEmpty()) null else pointMessage)
        addLink(data.VipMemberCustomLinkGroup01, null)
        addLink(data.VipMemberCustomLinkGroup02, null)
    }

    private fun addLink(setting: CustomizeBrandSetting?, extra: String?) {
        val text = setting?.DisplayText
        if (text.isNullOrEmpty()) return
        val line = TextView(context)
        line.text = if (extra == null) text else "$text $extra"
        val url = setting?.Url
        if (!url.isNullOrEmpty()) {
            line.setOnClickListener { UriOpener.openUri(activity ?: context, url) }
        }
        addView(line)
    }
}

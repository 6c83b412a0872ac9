/*
 * On click, sets the banner's checked mode from mode: 0 selects SalePageListFilter.b, 1 selects s,
 * and any other value selects l.
 */
package app.list

import android.view.View
import app.page.SalePageListFilter
import com.torlanix.category.newcategory.RadioBannerV2

internal class RadioBannerClickListener(
    val banner: RadioBannerV2,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (this.mode) {
            0 -> this.banner.setCheckedMode(SalePageListFilter.b)
            1 -> this.banner.setCheckedMode(SalePageListFilter.s)
            else -> this.banner.setCheckedMode(SalePageListFilter.l)
        }
    }
}

package pxshare

import androidx.lifecycle.Observer
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import share.ShareContent

/**
 * Waits for a PX category page's share link: once it is there the progress goes and, unless the
 * link could not be made (empty), the share sheet opens with the category's name and the link.
 * [requestCode] tells which share asked for it.
 */
class ShareUrlObserver(private val fragment: PxSalePageListMainFragment, val requestCode: Int) : Observer<String?> {

    override fun onChanged(value: String?) {
        if (value == null) return
        fragment.progressBarDialog.dismiss()
        if (value.isEmpty()) return
        ShareContent.Builder().apply {
            title = fragment.viewModel.getCategoryName()
            link = value
        }.build().share(fragment.context)
    }
}

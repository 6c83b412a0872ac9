package com.torlanix.cms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.cms.data.CmsView
import app.cms.data.CustomPageListener
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * A hidden sale page: the shop's CMS page reached only by its link, identified by the hash code
 * argument ("HiddenSalePageHashCode"). The page's title is shown in the action bar; a page that
 * cannot be shown sends the user back.
 */
class HiddenSalePageFragment : ActionBarFragment(), CustomPageListener {

    lateinit var cmsView: CmsView

    private var hashCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hashCode = arguments?.getString(HIDDEN_SALE_PAGE_HASHCODE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = CmsView(requireContext(), CmsType.HiddenPage, hashCode, null)
        view.setCustomPageListener(this)
        cmsView = view
        return view
    }

    override fun onResume() {
        super.onResume()
        cmsView.onResume()
    }

    override fun onStop() {
        super.onStop()
        cmsView.onStop()
    }

    override fun setTitle(title: String) {
        if (isAdded) {
            setActionBarTitle(title)
        }
    }

    override fun setDescription(desc: String) {
        // A hidden page is not shared, so its description is not kept.
    }

    override fun showMessage(message: String) {
        activity?.let {
            AlertDialog.Builder(it)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok) { _, _ -> it.onBackPressed() }
                .setCancelable(false)
                .show()
        }
    }

    override fun hideTopButton() {
        // This page has no back-to-top button.
    }

    companion object {
        private const val HIDDEN_SALE_PAGE_HASHCODE = "HiddenSalePageHashCode"
    }
}

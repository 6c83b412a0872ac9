/*
 * Callback for a tap on a related-work item, receiving that item.
 */
package app.talrebex

import com.torlanix.data.model.cms.model.data.CmsIxroRixItem

interface IxroRixItemClickListener {
    fun onItemClick(cmsIxroRixItem: CmsIxroRixItem)
}

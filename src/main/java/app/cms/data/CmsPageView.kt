package app.cms.data

import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.TopMessageData

/**
 * What a CMS page presenter asks of the view that shows the page.
 */
interface CmsPageView {
    fun showProgress()

    fun hideProgress()

    fun showError()

    fun showModules(cmsModuleWrappers: List<CmsModuleWrapper<*>>)

    fun clearModules()

    fun refreshAdapter()

    fun cacheTitle(pageTitle: String)

    fun setTitle(title: String)

    fun setPageDesc(desc: String)

    fun setTopMsgView(data: TopMessageData)
}

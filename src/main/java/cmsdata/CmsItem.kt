package cmsdata

/**
 * A CMS page item that carries one piece of module content ([data]), such as one product card.
 */
interface CmsItem<T> : app.cms.model.CmsItem {
    val data: T
}

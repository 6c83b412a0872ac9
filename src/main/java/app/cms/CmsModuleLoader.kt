package app.cms

/**
 * The CMS component's module loader, built by DelegatingFactory's CMS case over the component's
 * [dataSource].
 */
class CmsModuleLoader(val dataSource: CmsDataSource)

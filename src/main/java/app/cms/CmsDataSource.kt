package app.cms

/**
 * Where a CMS module loader reads the shop's CMS data from; the CMS component provides it.
 */
interface CmsDataSource

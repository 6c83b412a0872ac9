package cms

/**
 * The CMS module context as the app keeps it: NyApp creates the CmsContext and stores it in its
 * context holder under this type.
 */
interface ModuleLoader

package app.cms.di;

/**
 * The CMS component's module: DelegatingFactory's CMS case builds the module loader from it and
 * only checks that a module was given.
 */
public final class CmsModule {
}

package app.coupon6;

/**
 * The coupon component's module: its provides methods are the cases of ProviderFactory and
 * DelegatingFactory, which only check that a module was given.
 */
public final class ApiModule {
}

package app.minevel

/**
 * Base of the app's wrappers around an outside SDK that the shop may switch on; [id] tells the
 * wrappers apart.
 */
abstract class SdkIntegration(val id: Int)

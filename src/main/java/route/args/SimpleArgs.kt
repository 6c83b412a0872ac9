package route.args

/** Marker interface for class and instance [NavArgs] that did not have `toBundle()` method obviously. */
interface SimpleArgs : NavArgs

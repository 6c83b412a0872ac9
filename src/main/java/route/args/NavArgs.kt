package route.args

/**
 * Marker for the arguments class of a route: a class read from the route's Bundle through its
 * static `fromBundle(Bundle)` (see [ArgsLazy]).
 */
interface NavArgs

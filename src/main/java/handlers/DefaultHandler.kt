package handlers

/**
 * The handler that HandlerRegistry hands out; [kind] tells which handling it stands for, in the
 * numbered style of the app's other dispatch classes.
 */
class DefaultHandler(@JvmField val kind: Int)

package detail

/**
 * The last row of the product's first screen, asking to pull up for the details; hidden while the
 * second screen shows.
 */
class PleasePullUpItem(@JvmField var visible: Boolean)

package sharemenu

/**
 * Holds the views of a screen's share menu item, so the screen's toolbar can restyle them.
 */
interface ShareViewHolder

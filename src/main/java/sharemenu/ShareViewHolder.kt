package sharemenu

/**
 * The share item a screen's toolbar holds, whose look follows the toolbar's colours.
 */
interface ShareViewHolder

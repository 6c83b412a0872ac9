package cartevent

/**
 * The add-to-cart mode of a cart promotion's add-on list (the reach-quantity page): it tracks
 * nothing of its own.
 */
class ButtonModeStyle : CartActionBase()

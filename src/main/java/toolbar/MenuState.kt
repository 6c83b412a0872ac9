package toolbar

/**
 * The options menu state of a screen: [flags] says which menu items it shows (0: none).
 */
class MenuState(val flags: Int)

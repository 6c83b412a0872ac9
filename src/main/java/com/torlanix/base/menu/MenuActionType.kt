package com.torlanix.base.menu

/**
 * The action bar menu buttons a screen can add: share the page, or reload it.
 */
enum class MenuActionType {
    Share,
    Reload,
}

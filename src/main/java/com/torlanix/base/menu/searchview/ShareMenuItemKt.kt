/*
 * Top-level ids for the share menu and the icon view inside its action view.
 */
package com.torlanix.base.menu.searchview

import androidx.annotation.IdRes
import res.R

val SHARE_MENU_RES_ID: Int = R.menu.share_menu

@IdRes
val SHARE_ICON_RES_ID: Int = R.id.action_view_share_icon

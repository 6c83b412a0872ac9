/*
 * Exposes the product share menu resource id as a top-level constant.
 */
package com.torlanix.base.menu.searchview

import res.R

val PRODUCT_SHARE_MENU_RES_ID: Int = R.menu.product_share_menu

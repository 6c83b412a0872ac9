package app.cms.view

import app.storepickup.StoreListUpdate
import com.torlanix.px.selectstore.model.RetailStoreWrapper

/**
 * The pickup store update for the rows of a selection list, which holds its rows untyped: the
 * retail store rows, in their order.
 */
fun StoreListUpdate(rows: List<Any>): StoreListUpdate = StoreListUpdate(rows.filterIsInstance<RetailStoreWrapper>())

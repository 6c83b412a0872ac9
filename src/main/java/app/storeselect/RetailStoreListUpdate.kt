package app.storeselect

import com.torlanix.px.selectstore.model.RetailStoreWrapper

/** The retail store list after the member picked a store in it. */
data class RetailStoreListUpdate(val retailStoreList: List<RetailStoreWrapper>)

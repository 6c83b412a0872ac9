package app.storepickup

import com.torlanix.px.selectstore.model.RetailStoreWrapper

/** The pickup store list after the member picked a store in it, for the store map to show. */
data class StoreListUpdate(val retailStoreList: List<RetailStoreWrapper>)

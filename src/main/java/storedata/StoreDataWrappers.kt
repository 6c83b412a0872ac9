package storedata

import com.torlanix.px.selectstore.model.RetailStoreWrapper

/** One area row of the store area selector: the area's id and name. */
class AreaWrapper(val areaId: String, val areaName: String)

/** One city row of the store area selector: the city's name and its [areas]. */
class CityWrapper(val cityName: String, val areas: List<AreaWrapper>)

/** One store row of the store picker; a [isDisabled] store cannot be picked. */
class StoreItemWrapper(val store: RetailStoreWrapper, val isDisabled: Boolean)

/** One store row of the store list, at [index] in the list. */
class StoreWrapper(val index: Int, val store: RetailStoreWrapper)

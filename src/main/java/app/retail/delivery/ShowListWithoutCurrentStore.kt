package app.retail.delivery

import app.retail.repo.AddressBookItem

/**
 * list 表示排除現在已選擇（已服務中）的地址
 *
 */
data class ShowListWithoutCurrentStore(val list: List<AddressBookItem>)

/*
 * Provides a cart data manager that keeps the cart response as JSON in a local store and edits it
 * there. Reads go straight to the store: the load type, the Data object as a string, or the whole
 * stored object parsed into ShoppingCartV4. Each write builds a cart line or value from the
 * caller's input, then runs through editData. editData loads the stored root, changes its Data
 * object, and saves the root again. The checkout selections copy an entry of a CheckoutType list
 * into a Selected field. Delivery-type choices are then written into both the list entries and
 * that selected copy.
 */
package app.brivanor.registration

import app.moduleapi.CartItem as CartLine
import cart.CartItem
import cartdata.ShoppingCartDataManager
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torlanix.data.model.shoppingcart.v4.ShippingArea
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import java.math.BigDecimal

/**
 * The cart module's data module: provides the cart data manager, which keeps the cart JSON in
 * [ShoppingCartLocalStore].
 */
class CmsModuleLoader {

    /**
     * Each call creates a new manager over a new ShoppingCartLocalStore instance.
     */
    fun provideShoppingCartDataManager(): ShoppingCartDataManager = LocalShoppingCartDataManager(ShoppingCartLocalStore())

    private class LocalShoppingCartDataManager(private val store: ShoppingCartLocalStore) : ShoppingCartDataManager {

        // The load type lives in the store's dataSource, so updateLoadType changes what later
        // reads of loadType return.
        override val loadType: ShoppingCartDataManager.LoadType
            get() = store.dataSource

        override fun updateLoadType(loadType: ShoppingCartDataManager.LoadType) {
            store.dataSource = loadType
        }

        /** The stored response's Data object, which is the cart the calculate request takes. */
        override val shoppingCartJson: String
            get() = store.getDataFromRoot(store.getDefaultDataObject()).toString()

        override fun saveShoppingCart(json: String) {
            store.setDefaultData(json)
        }

        // Parses the whole stored object, not only the Data object that shoppingCartJson returns,
        // with a new Gson on each call.
        override fun getShoppingCart(): ShoppingCartV4 =
            Gson().fromJson(store.getDefaultDataObject(), ShoppingCartV4::class.java)

        /** The sale page lines are those of every group, ordinary and gift e-coupon. */
        override fun updateItem(item: CartItem) {
            // The line is built once from the item, then applied to the SalePageList of every
            // group in both group lists; a group without that array passes null to
            // updateQtyInArray.
            editData { data ->
                val line = CartLine(item.getSalePageId(), item.getSkuId(), item.getGroupSeq(), item.getPointsPayId(), item.getQty())
                for (groupList in listOf("SalePageGroupList", "SalePageGiftCyteRoGroupList")) {
                    data.arrayOrNull(groupList)?.forEach { group ->
                        store.updateQtyInArray(group.asJsonObject.arrayOrNull("SalePageList"), line)
                    }
                }
            }
        }

        override fun updatePromotion(item: CartItem) {
            // Promotion lines sit in the top-level lists, not in groups, so the same line is
            // applied to each of them directly.
            editData { data ->
                val line = CartLine(item.getSalePageId(), item.getSkuId(), item.getGroupSeq(), item.getPointsPayId(), item.getQty())
                for (list in OTHER_SALE_PAGE_LISTS) {
                    store.updateQtyInArray(data.arrayOrNull(list), line)
                }
            }
        }

        /** A row without a period takes its SKU out of the selected periods. */
        override fun updateSelection(item: CartItem) {
            // The SKU id is widened to Long so it compares with asLong. Example: entries for SKUs
            // 7 and 9, item SKU 7 with period 3 gives [9, {7, 3}]; with no period it gives [9].
            editData { data ->
                val skuId = item.getSkuId().toLong()
                val periods = JsonArray()
                // An entry with no SaleProductSkuId reads as null, which never equals the SKU, so
                // it is kept.
                data.arrayOrNull("SelectedDeliveryPeriodList")?.forEach { period ->
                    if (period.asJsonObject.get("SaleProductSkuId")?.asLong != skuId) periods.add(period)
                }
                item.getDeliveryPeriod()?.let { period ->
                    periods.add(JsonObject().apply {
                        addProperty("SaleProductSkuId", skuId)
                        addProperty("PeriodValue", period.periodValue)
                    })
                }
                // The rebuilt array replaces the old one, so the key exists afterwards even if the
                // cart had none.
                data.add("SelectedDeliveryPeriodList", periods)
            }
        }

        override fun setLoyaltyPointChecked(isChecked: Boolean) {
            // loyaltyPoint() adds an empty LoyaltyPoint object first when the cart lacks one, so
            // the flag is never dropped.
            editData { data ->
                data.loyaltyPoint().addProperty("IsUsing", isChecked)
            }
        }

        override fun setLoyaltyPoints(points: BigDecimal, discountPrice: BigDecimal) {
            editData { data ->
                data.loyaltyPoint().apply {
                    addProperty("CheckoutPoints", points)
                    addProperty("CheckoutDiscountPrice", discountPrice)
                }
            }
        }

        /** Changes the stored response's Data object with [change], then stores the response again. */
        private inline fun editData(change: (JsonObject) -> Unit) {
            // Reads the root, changes its Data object, and stores the whole root again, so the
            // response's other fields are kept.
            val root = store.getDefaultDataObject()
            change(store.getDataFromRoot(root))
            store.setDefaultData(root.toString())
        }

        /** The cart's loyalty point object, added when the cart has none. */
        private fun JsonObject.loyaltyPoint(): JsonObject =
            get("LoyaltyPoint")?.takeIf { it.isJsonObject }?.asJsonObject
                ?: JsonObject().also { add("LoyaltyPoint", it) }

        override fun setShippingArea(shippingArea: ShippingArea) {
            editData { data ->
                data.add("SelectedShippingArea", Gson().toJsonTree(shippingArea))
            }
        }

        override fun setPaymentIndex(index: Int) {
            editData { data ->
                selectCheckoutType(data, "DisplayPayTypeList", index, "SelectedCheckoutPayTypeGroup")
            }
        }

        override fun setShippingIndex(index: Int) {
            editData { data ->
                selectCheckoutType(data, "DisplayShippingTypeList", index, "SelectedCheckoutShippingTypeGroup")
            }
        }

        // The promotion id is written even when the index is outside the list and no pay type was
        // copied.
        override fun setPaymentPromotion(index: Int, promotionId: Long) {
            editData { data ->
                selectCheckoutType(data, "DisplayPayTypeList", index, "SelectedCheckoutPayTypeGroup")
                data.addProperty("SelectedDesignatePaymentPromotionId", promotionId)
            }
        }

        /** The delivery types of every checkout shipping type and of the selected one. */
        override fun setDeliveryTypeSelection(salesSiteId: Int, selection: Map<String, Boolean>) {
            editData { data ->
                if (salesSiteId != 0) data.addProperty("SalesSiteId", salesSiteId)
                // The selected group is a deep copy made by selectCheckoutType, so it must be
                // updated apart from the list entries for both to show the choice.
                val shippingTypes = mutableListOf<JsonObject>()
                data.get("CheckoutType")?.takeIf { it.isJsonObject }?.asJsonObject
                    ?.arrayOrNull("DisplayShippingTypeList")?.forEach { if (it.isJsonObject) shippingTypes.add(it.asJsonObject) }
                data.get("SelectedCheckoutShippingTypeGroup")?.takeIf { it.isJsonObject }?.let { shippingTypes.add(it.asJsonObject) }
                for (shippingType in shippingTypes) {
                    // Entries that are not objects, or that lack a primitive Id, are skipped. Ids
                    // missing from the map keep their current IsSelected.
                    shippingType.arrayOrNull("DeliveryTypeList")?.forEach { element ->
                        val deliveryType = element.takeIf { it.isJsonObject }?.asJsonObject ?: return@forEach
                        val id = deliveryType.get("Id")?.takeIf { it.isJsonPrimitive }?.asString ?: return@forEach
                        selection[id]?.let { deliveryType.addProperty("IsSelected", it) }
                    }
                }
            }
        }

        override fun selectPage(salePageId: Int) {
            // Removes from every gift e-coupon group each line whose SalePageId equals salePageId.
            // Example: lines with ids 5, 8 and 5, given 5, leave only 8. Lines without an id are
            // kept.
            editData { data ->
                data.arrayOrNull("SalePageGiftCyteRoGroupList")?.forEach { group ->
                    val lines = group.takeIf { it.isJsonObject }?.asJsonObject?.arrayOrNull("SalePageList") ?: return@forEach
                    val kept = JsonArray()
                    lines.forEach { line ->
                        if (line.asJsonObject.get("SalePageId")?.asInt != salePageId) kept.add(line)
                    }
                    // Kept lines are gathered into a new array and swapped in, rather than removed
                    // from the array being iterated.
                    group.asJsonObject.add("SalePageList", kept)
                }
            }
        }

        override fun setSelectedCouponId(id: Long) {
            editData { data ->
                data.addProperty("SelectedCyteRoSlaveId", id)
            }
        }

        override fun setCouponCheckedMap(checked: HashMap<Long, Boolean>) {
            // Coupons whose SlaveId has no entry in the map keep their IsSelected unchanged, as do
            // entries without a primitive SlaveId.
            editData { data ->
                data.arrayOrNull("GiftCyteRoCouponDetailList")?.forEach { element ->
                    val coupon = element.takeIf { it.isJsonObject }?.asJsonObject ?: return@forEach
                    val id = coupon.get("SlaveId")?.takeIf { it.isJsonPrimitive }?.asLong ?: return@forEach
                    checked[id]?.let { coupon.addProperty("IsSelected", it) }
                }
            }
        }

        override fun setSelectedOptionId(id: Long) {
            editData { data ->
                data.addProperty("SelectedShippingCyteRoSlaveId", id)
            }
        }

        /**
         * Copies the entry at [index] of the cart's CheckoutType list [listName] into [selectedName];
         * an index outside the list changes nothing.
         */
        private fun selectCheckoutType(data: JsonObject, listName: String, index: Int, selectedName: String) {
            val checkoutType = data.get("CheckoutType")?.takeIf { it.isJsonObject }?.asJsonObject ?: return
            val list = checkoutType.arrayOrNull(listName) ?: return
            // Example: with a three-entry list, index 3 or -1 leaves the selected field untouched.
            if (index in 0 until list.size()) {
                // The deep copy keeps the selected group a separate object, so later edits to one
                // do not change the other.
                data.add(selectedName, list[index].deepCopy())
            }
        }

        // A member of another JSON type gives null, the same as an absent one.
        private fun JsonObject.arrayOrNull(name: String): JsonArray? =
            get(name)?.takeIf { it.isJsonArray }?.asJsonArray

        private companion object {
            /** The cart's sale page lists that are not in a sale page group. */
            val OTHER_SALE_PAGE_LISTS = listOf(
                "SoldoutSalePageList",
                "InsufficientPointsSalePageList",
                "NoAvailableCheckoutPeriodSalePageList",
                "NonRetailSameCartSalePageList",
                "UnReachPurchaseExtraAmountThresholdSalePageList",
                "UnMappingCheckoutSalePageList",
            )
        }
    }
}

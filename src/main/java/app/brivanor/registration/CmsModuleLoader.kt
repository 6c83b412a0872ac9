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

    fun provideShoppingCartDataManager(): ShoppingCartDataManager = LocalShoppingCartDataManager(ShoppingCartLocalStore())

    private class LocalShoppingCartDataManager(private val store: ShoppingCartLocalStore) : ShoppingCartDataManager {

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

        override fun getShoppingCart(): ShoppingCartV4 =
            Gson().fromJson(store.getDefaultDataObject(), ShoppingCartV4::class.java)

        /** The sale page lines are those of every group, ordinary and gift e-coupon. */
        override fun updateItem(item: CartItem) {
            val root = store.getDefaultDataObject()
            val data = store.getDataFromRoot(root)
            val line = CartLine(item.getSalePageId(), item.getSkuId(), item.getGroupSeq(), item.getPointsPayId(), item.getQty())
            for (groupList in listOf("SalePageGroupList", "SalePageGiftCyteRoGroupList")) {
                data.arrayOrNull(groupList)?.forEach { group ->
                    store.updateQtyInArray(group.asJsonObject.arrayOrNull("SalePageList"), line)
                }
            }
            store.setDefaultData(root.toString())
        }

        override fun updatePromotion(item: CartItem) {
            val root = store.getDefaultDataObject()
            val data = store.getDataFromRoot(root)
            val line = CartLine(item.getSalePageId(), item.getSkuId(), item.getGroupSeq(), item.getPointsPayId(), item.getQty())
            for (list in OTHER_SALE_PAGE_LISTS) {
                store.updateQtyInArray(data.arrayOrNull(list), line)
            }
            store.setDefaultData(root.toString())
        }

        /** A row without a period takes its SKU out of the selected periods. */
        override fun updateSelection(item: CartItem) {
            val root = store.getDefaultDataObject()
            val data = store.getDataFromRoot(root)
            val skuId = item.getSkuId().toLong()
            val periods = JsonArray()
            data.arrayOrNull("SelectedDeliveryPeriodList")?.forEach { period ->
                if (period.asJsonObject.get("SaleProductSkuId")?.asLong != skuId) periods.add(period)
            }
            item.getDeliveryPeriod()?.let { period ->
                periods.add(JsonObject().apply {
                    addProperty("SaleProductSkuId", skuId)
                    addProperty("PeriodValue", period.periodValue)
                })
            }
            data.add("SelectedDeliveryPeriodList", periods)
            store.setDefaultData(root.toString())
        }

        override fun setLoyaltyPointChecked(isChecked: Boolean) {
            val root = store.getDefaultDataObject()
            store.getDataFromRoot(root).loyaltyPoint().addProperty("IsUsing", isChecked)
            store.setDefaultData(root.toString())
        }

        override fun setLoyaltyPoints(points: BigDecimal, discountPrice: BigDecimal) {
            val root = store.getDefaultDataObject()
            store.getDataFromRoot(root).loyaltyPoint().apply {
                addProperty("CheckoutPoints", points)
                addProperty("CheckoutDiscountPrice", discountPrice)
            }
            store.setDefaultData(root.toString())
        }

        /** The cart's loyalty point object, added when the cart has none. */
        private fun JsonObject.loyaltyPoint(): JsonObject =
            get("LoyaltyPoint")?.takeIf { it.isJsonObject }?.asJsonObject
                ?: JsonObject().also { add("LoyaltyPoint", it) }

        override fun setShippingArea(shippingArea: ShippingArea) {
            val root = store.getDefaultDataObject()
            store.getDataFromRoot(root).add("SelectedShippingArea", Gson().toJsonTree(shippingArea))
            store.setDefaultData(root.toString())
        }

        override fun setPaymentIndex(index: Int) {
            val root = store.getDefaultDataObject()
            val data = store.getDataFromRoot(root)
            selectCheckoutType(data, "DisplayPayTypeList", index, "SelectedCheckoutPayTypeGroup")
            store.setDefaultData(root.toString())
        }

        override fun setShippingIndex(index: Int) {
            val root = store.getDefaultDataObject()
            val data = store.getDataFromRoot(root)
            selectCheckoutType(data, "DisplayShippingTypeList", index, "SelectedCheckoutShippingTypeGroup")
            store.setDefaultData(root.toString())
        }

        override fun setPaymentPromotion(index: Int, promotionId: Long) {
            val root = store.getDefaultDataObject()
            val data = store.getDataFromRoot(root)
            selectCheckoutType(data, "DisplayPayTypeList", index, "SelectedCheckoutPayTypeGroup")
            data.addProperty("SelectedDesignatePaymentPromotionId", promotionId)
            store.setDefaultData(root.toString())
        }

        /** The delivery types of every checkout shipping type and of the selected one. */
        override fun setDeliveryTypeSelection(salesSiteId: Int, selection: Map<String, Boolean>) {
            val root = store.getDefaultDataObject()
            val data = store.getDataFromRoot(root)
            if (salesSiteId != 0) data.addProperty("SalesSiteId", salesSiteId)
            val shippingTypes = mutableListOf<JsonObject>()
            data.get("CheckoutType")?.takeIf { it.isJsonObject }?.asJsonObject
                ?.arrayOrNull("DisplayShippingTypeList")?.forEach { if (it.isJsonObject) shippingTypes.add(it.asJsonObject) }
            data.get("SelectedCheckoutShippingTypeGroup")?.takeIf { it.isJsonObject }?.let { shippingTypes.add(it.asJsonObject) }
            for (shippingType in shippingTypes) {
                shippingType.arrayOrNull("DeliveryTypeList")?.forEach { element ->
                    val deliveryType = element.takeIf { it.isJsonObject }?.asJsonObject ?: return@forEach
                    val id = deliveryType.get("Id")?.takeIf { it.isJsonPrimitive }?.asString ?: return@forEach
                    selection[id]?.let { deliveryType.addProperty("IsSelected", it) }
                }
            }
            store.setDefaultData(root.toString())
        }

        override fun selectPage(salePageId: Int) {
            val root = store.getDefaultDataObject()
            store.getDataFromRoot(root).arrayOrNull("SalePageGiftCyteRoGroupList")?.forEach { group ->
                val lines = group.takeIf { it.isJsonObject }?.asJsonObject?.arrayOrNull("SalePageList") ?: return@forEach
                val kept = JsonArray()
                lines.forEach { line ->
                    if (line.asJsonObject.get("SalePageId")?.asInt != salePageId) kept.add(line)
                }
                group.asJsonObject.add("SalePageList", kept)
            }
            store.setDefaultData(root.toString())
        }

        override fun setSelectedCouponId(id: Long) {
            val root = store.getDefaultDataObject()
            store.getDataFromRoot(root).addProperty("SelectedCyteRoSlaveId", id)
            store.setDefaultData(root.toString())
        }

        override fun setCouponCheckedMap(checked: HashMap<Long, Boolean>) {
            val root = store.getDefaultDataObject()
            store.getDataFromRoot(root).arrayOrNull("GiftCyteRoCouponDetailList")?.forEach { element ->
                val coupon = element.takeIf { it.isJsonObject }?.asJsonObject ?: return@forEach
                val id = coupon.get("SlaveId")?.takeIf { it.isJsonPrimitive }?.asLong ?: return@forEach
                checked[id]?.let { coupon.addProperty("IsSelected", it) }
            }
            store.setDefaultData(root.toString())
        }

        override fun setSelectedOptionId(id: Long) {
            val root = store.getDefaultDataObject()
            store.getDataFromRoot(root).addProperty("SelectedShippingCyteRoSlaveId", id)
            store.setDefaultData(root.toString())
        }

        /**
         * Copies the entry at [index] of the cart's CheckoutType list [listName] into [selectedName];
         * an index outside the list changes nothing.
         */
        private fun selectCheckoutType(data: JsonObject, listName: String, index: Int, selectedName: String) {
            val checkoutType = data.get("CheckoutType")?.takeIf { it.isJsonObject }?.asJsonObject ?: return
            val list = checkoutType.arrayOrNull(listName) ?: return
            if (index in 0 until list.size()) {
                data.add(selectedName, list[index].deepCopy())
            }
        }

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

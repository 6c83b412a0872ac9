package app.outfit

import com.torlanix.data.model.shoppingcart.v4.DeliveryType

object DeliveryTypeUtils {
    // Throws with the given text as the null-check message when the flag is missing
    @JvmStatic
    fun isDeliverySelected(deliveryType: DeliveryType, selectedType: String?): Boolean {
        val isSelected: Boolean? = deliveryType.isSelected
        return isSelected ?: throw NullPointerException("$selectedType must not be null")
    }
}

/*
 * One row of the delivery option list, either wrapping a delivery type or carrying only a header
 * or spacer type string.
 */
package renvetro;

import com.torlanix.data.model.shoppingcart.v4.DeliveryType;

public class DeliveryTypeItem {
    public DeliveryType deliveryType;
    public String temperatureType;
    public int index;

    /**
     * Header items have a null deliveryType, so call this only on items built from a DeliveryType.
     */
    public boolean isSelected() {
        return deliveryType.getIsSelected();
    }

    public DeliveryTypeItem(DeliveryType deliveryType) {
        this.deliveryType = deliveryType;
        temperatureType = this.deliveryType.getTemperatureTypeDef();
    }

    public DeliveryTypeItem(String deliverHead) {
        this.temperatureType = deliverHead;
    }
}

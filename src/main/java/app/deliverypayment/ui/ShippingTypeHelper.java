/*
 * Reads the label and Id of a shipping type by list position from the sale page wrapper it holds.
 */
package app.deliverypayment.ui;

import com.torlanix.data.model.salepagev2info.SalePageWrapper;

public class ShippingTypeHelper {

    public SalePageWrapper salePageWrapper;

    public ShippingTypeHelper(SalePageWrapper salePageWrapper) {
        this.salePageWrapper = salePageWrapper;
    }

    /**
     * Both getters read the same list, so one position gives a matching label and Id; the position
     * must be a valid index into that list.
     */
    public String getShippingDisplayString(int position) {
        return salePageWrapper.getShippingTypeList().get(position).DisplayString;
    }

    public int getShippingTypeId(int position) {
        return salePageWrapper.getShippingTypeList().get(position).Id;
    }
}

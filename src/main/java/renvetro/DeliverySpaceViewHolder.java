/*
 * Holder for rows whose type string matches no known value; bind does nothing, so the row shows
 * only its bare view.
 */
package renvetro;

import android.view.View;

public class DeliverySpaceViewHolder extends DeliveryOptionViewHolder {

    public DeliverySpaceViewHolder(DeliveryOptionAdapter deliveryOptionAdapter, View view) {
        super(view);
    }

    @Override
    public void bind(int position, DeliveryTypeItem item) {
        //nothing
    }
}

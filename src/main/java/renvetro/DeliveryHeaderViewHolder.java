/*
 * Holder for header and spacer rows in the delivery option list; bind does nothing because the
 * inflated layout is the whole content.
 */
package renvetro;

import android.view.View;

public class DeliveryHeaderViewHolder extends DeliveryOptionViewHolder {

    public DeliveryHeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(int position, DeliveryTypeItem item) {
        //nothing
    }
}

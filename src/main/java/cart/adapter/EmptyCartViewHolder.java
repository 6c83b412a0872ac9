/*
 * Holder wrapping a TextView for the empty-cart row; bind changes nothing.
 */
package cart.adapter;

import android.widget.TextView;

public class EmptyCartViewHolder extends BaseViewHolder {


    public EmptyCartViewHolder(TextView tv) {
        super(tv);
    }

    @Override
    public void bind(Object data) {

    }
}

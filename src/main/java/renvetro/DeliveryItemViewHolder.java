package renvetro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

/**
 * A delivery option row: the delivery type's name with a radio mark that shows whether it is the
 * selected one.
 */
public class DeliveryItemViewHolder extends DeliveryOptionViewHolder {

    public final DeliveryOptionAdapter.DeliveryAdapterMarker selectedItem;
    public final RadioButton radioButton;

    public DeliveryItemViewHolder(View itemView, DeliveryOptionAdapter.DeliveryAdapterMarker selectedItem) {
        super(itemView);
        this.selectedItem = selectedItem;
        // The row layout is an empty frame; the radio row is added to it here.
        radioButton = new RadioButton(itemView.getContext());
        radioButton.setClickable(false);
        radioButton.setFocusable(false);
        ((ViewGroup) itemView).addView(radioButton, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(int position, DeliveryTypeItem item) {
        item.index = position;
        radioButton.setText(item.deliveryType.getTypeName());
        radioButton.setChecked(Boolean.TRUE.equals(item.deliveryType.getIsSelected()));
    }
}

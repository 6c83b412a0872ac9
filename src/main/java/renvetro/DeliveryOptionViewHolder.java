/*
 * Base holder for the delivery option list; the adapter casts every holder to this type and calls
 * bind with the row's position and item.
 */
package renvetro;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DeliveryOptionViewHolder extends RecyclerView.ViewHolder {

    public DeliveryOptionViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(int position, DeliveryTypeItem item);
}

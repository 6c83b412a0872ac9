/*
 * Recycler adapter for the delivery options list, where each item's temperature type string picks
 * the row kind. getItemViewType maps that string to a view type number, onCreateViewHolder maps
 * the number to a layout and holder, and onBindViewHolder calls the holder's bind with the item.
 * The two mappings must stay in step.
 */
package renvetro;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.brivanor.registration.LayoutRes;
import com.torlanix.data.model.shoppingcart.v4.TemperatureTypeDef;

import java.util.ArrayList;
import java.util.List;

public class DeliveryOptionAdapter extends RecyclerView.Adapter {

    /**
     * Each item holder receives this field's value when it is created, so reassigning it reaches
     * only holders created afterwards.
     */
    public DeliveryAdapterMarker selectedItem;
    public List<DeliveryTypeItem> items;

    public DeliveryOptionAdapter(ArrayList<DeliveryTypeItem> items, boolean isCheckoutType) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null temperatureType throws on equals, so every item, header or not, needs one.
        String type = items.get(position).temperatureType;
        int style;
        // Real options match TemperatureTypeDef names; headers and spacers use the literal strings
        // below.
        if (type.equals(TemperatureTypeDef.Normal.name())) {
            style = 0;
        } else if (type.equals(TemperatureTypeDef.Freezer.name())) {
            style = 1;
        } else if (type.equals(TemperatureTypeDef.Refrigerator.name())) {
            style = 2;
        } else if (type.equals("NORMAL_HEAD")) {
            style = 3;
        } else if (type.equals("FREEZER_HEAD")) {
            style = 4;
        } else if (type.equals("REFRIGERATOR_HEAD")) {
            style = 5;
        } else if (type.equals("SPACE")) {
            style = 7;
        } else {
            // Any unrecognized string gets 6, which is turned into a DeliverySpaceViewHolder.
            style = 6;
        }
        return style;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder created below extends DeliveryOptionViewHolder.
        DeliveryOptionViewHolder holder1 = (DeliveryOptionViewHolder) holder;
        holder1.bind(position, items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Example: an item typed "FREEZER_HEAD" gets type 4 and the freezer header layout, while
        // Normal, Freezer and Refrigerator items (types 0, 1, 2) all share one item layout.
        if (i == 3) {
            View view = inflater.inflate(LayoutRes.shoppingcart_delivery_other_option_normal_head_item, parent, false);
            holder = new DeliveryHeaderViewHolder(view);
        } else if (i == 0) {
            View view = inflater.inflate(LayoutRes.shoppingcart_delivery_other_option_item, null);
            holder = new DeliveryItemViewHolder(view, selectedItem);
        } else if (i == 4) {
            View view = inflater.inflate(LayoutRes.shoppingcart_delivery_other_option_freezer_head_item, parent, false);
            holder = new DeliveryHeaderViewHolder(view);
        } else if (i == 1) {
            View view = inflater.inflate(LayoutRes.shoppingcart_delivery_other_option_item, null);
            holder = new DeliveryItemViewHolder(view, selectedItem);
        } else if (i == 5) {
            View view = inflater.inflate(LayoutRes.shoppingcart_delivery_other_option_refrigerator_head_item, parent, false);
            holder = new DeliveryHeaderViewHolder(view);
        } else if (i == 2) {
            View view = inflater.inflate(LayoutRes.shoppingcart_delivery_other_option_item, null);
            holder = new DeliveryItemViewHolder(view, selectedItem);
        } else if (i == 7) {
            View view = inflater.inflate(LayoutRes.shopping_cart_other_option_space, null);
            holder = new DeliveryHeaderViewHolder(view);
        } else {
            // Type 6 has no layout; a new, empty TextureView becomes the row view.
            holder = new DeliverySpaceViewHolder(this, new TextureView(parent.getContext()));
        }

        return holder;
    }

    /**
     * Has no methods, so it only tags the type held in selectedItem.
     */
    public interface DeliveryAdapterMarker {
    }

}

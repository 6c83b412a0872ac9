/*
 * Holder base for store list rows; each subclass fills its views from one data item in bindData.
 */
package app.shoppingcart.store;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class GenericViewHolder<T> extends RecyclerView.ViewHolder {

    public GenericViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(T data);
}

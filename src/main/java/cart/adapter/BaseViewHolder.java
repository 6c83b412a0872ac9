/*
 * Generic RecyclerView holder base; each subclass fills its item view from one data item in bind.
 */
package cart.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T data);
}

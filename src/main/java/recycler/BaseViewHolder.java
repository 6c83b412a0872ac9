package recycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder that an {@link AdapterDataHolder} creates from its registered layout. Rows that
 * show data override {@link #bind}; rows with fixed content keep the default, which changes nothing.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Fills the row with {@code item}, the entry at {@code position} of the adapter.
     */
    public void bind(T item, int position) {
    }
}

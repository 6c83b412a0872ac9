package app.ui.holder;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapter.ItemClickListener;
import recycler.AdapterDataHolder;
import recycler.BaseViewHolder;

/**
 * A plain list adapter: each item class is registered with the holder class and layout that
 * show it, and optionally a listener told when such a row is tapped.
 */
public class ItemAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private final AdapterDataHolder<T> dataHolder = new AdapterDataHolder<>();

    public final List<T> items = dataHolder.items;

    public void register(Class<?> itemClass, Class<? extends BaseViewHolder> holderClass,
                         @LayoutRes int layoutRes, @Nullable ItemClickListener listener) {
        dataHolder.register(itemClass, holderClass, layoutRes, listener);
    }

    @Override
    public int getItemCount() {
        return dataHolder.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return dataHolder.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return dataHolder.createViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }
}

package recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.ItemClickListener;

/**
 * The items of a list adapter and, for each item class, the holder class and layout its rows use.
 * Each registered item class gets its own view type, in the order of registration.
 */
public class AdapterDataHolder<T> {

    /**
     * How the rows of one item class are made.
     */
    public static class Registration {
        public final int viewType;
        public final Class<? extends BaseViewHolder> holderClass;
        @LayoutRes
        public final int layoutRes;
        @Nullable
        public final ItemClickListener listener;

        Registration(int viewType, Class<? extends BaseViewHolder> holderClass, int layoutRes,
                     @Nullable ItemClickListener listener) {
            this.viewType = viewType;
            this.holderClass = holderClass;
            this.layoutRes = layoutRes;
            this.listener = listener;
        }
    }

    public final List<T> items = new ArrayList<>();

    public final Map<Class<?>, Registration> map = new HashMap<>();

    private final List<Registration> byViewType = new ArrayList<>();

    /**
     * Rows of {@code itemClass} are {@code holderClass} holders (built with their (View)
     * constructor) over {@code layoutRes}; a tap on one goes to {@code listener} when it is set.
     * Registering a class again replaces its holder, layout and listener but keeps its view type.
     */
    public void register(Class<?> itemClass, Class<? extends BaseViewHolder> holderClass,
                         @LayoutRes int layoutRes, @Nullable ItemClickListener listener) {
        Registration old = map.get(itemClass);
        int viewType = old != null ? old.viewType : byViewType.size();
        Registration registration = new Registration(viewType, holderClass, layoutRes, listener);
        map.put(itemClass, registration);
        if (old != null) {
            byViewType.set(viewType, registration);
        } else {
            byViewType.add(registration);
        }
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * The view type registered for the class of the item at {@code position}.
     *
     * @throws IllegalStateException when that class was never registered
     */
    public int getItemViewType(int position) {
        T item = items.get(position);
        Registration registration = map.get(item.getClass());
        if (registration == null) {
            throw new IllegalStateException("No holder registered for " + item.getClass().getName());
        }
        return registration.viewType;
    }

    @NonNull
    public BaseViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        Registration registration = byViewType.get(viewType);
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(registration.layoutRes, parent, false);
        final BaseViewHolder holder;
        try {
            Constructor<? extends BaseViewHolder> constructor =
                    registration.holderClass.getConstructor(View.class);
            holder = constructor.newInstance(itemView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + registration.holderClass.getName(), e);
        }
        final ItemClickListener listener = registration.listener;
        if (listener != null) {
            itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && position < items.size()) {
                    listener.onItemClick(items.get(position), position);
                }
            });
        }
        return holder;
    }
}

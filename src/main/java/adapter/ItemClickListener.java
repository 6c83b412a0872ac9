package adapter;

/**
 * Told when a row is tapped, with the row's item and its position in the adapter.
 */
public interface ItemClickListener {
    void onItemClick(Object item, int position);
}

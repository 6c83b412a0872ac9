package pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pager adapter with one page for each of its items (a PX shop's service pages, or filter tabs);
 * the tab of a page is titled from its item.
 */
public abstract class ServicePageAdapter extends FragmentStateAdapter {

    public final List<Object> items;

    public ServicePageAdapter(@NonNull Fragment fragment, @NonNull List<Object> items) {
        super(fragment);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

package notifyui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of the notification screen's tabs, held in the owner fragment's child fragment manager.
 * Each tab names its page fragment by class name, so this pager does not depend on the pages.
 */
public class NotifyPagerAdapter extends FragmentPagerAdapter {

    /** One tab: its title and the page fragment (class name and arguments) it shows. */
    public static final class Tab {
        public final String title;
        public final String fragmentName;
        public final Bundle arguments;

        public Tab(String title, String fragmentName, Bundle arguments) {
            this.title = title;
            this.fragmentName = fragmentName;
            this.arguments = arguments;
        }
    }

    private final Fragment owner;
    private final List<Tab> tabs = new ArrayList<>();

    public NotifyPagerAdapter(Fragment owner, List<Tab> tabs) {
        super(owner.getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.owner = owner;
        this.tabs.addAll(tabs);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Tab tab = tabs.get(position);
        Fragment page = owner.getChildFragmentManager().getFragmentFactory()
                .instantiate(owner.requireContext().getClassLoader(), tab.fragmentName);
        page.setArguments(tab.arguments);
        return page;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }
}

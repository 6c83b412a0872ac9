package app.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Default 'tab' adapter for a {@link FragmentPagerAdapter} pagination scheme.
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {

    public final Context context;
    public final ArrayList<TabPage> pages = new ArrayList<>();

    /**
     * Describes one page; the fragment is built from the class name and arguments only when the
     * pager asks for it.
     */
    public static final class TabPage {
        public final Class<?> pageClass;
        public final Bundle arguments;
        public final String title;

        /**
         * Defines a tab page.
         *
         * @param clazz the tab page fragment class type
         * @param args  the tab page fragment arguments
         * @param title the tab page title
         */
        public TabPage(Class<?> clazz, Bundle args, String title) {
            this.pageClass = clazz;
            this.arguments = args;
            // A null title becomes an empty string, so getPageTitle never returns null.
            this.title = title == null ? "" : title;
        }
    }

    /**
     * Default tab pager adapter construction.
     *
     * @param owner the fragment whose child fragment manager holds the pages
     */
    public FragmentTabAdapter(Fragment owner) {
        // Uses the owner's child fragment manager, so the pages live and are restored with the
        // owning fragment.
        super(owner.getChildFragmentManager());
        // The context is taken once at construction; it is null if the owner is not yet attached
        // to an activity.
        this.context = owner.getActivity();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        TabPage tabPage = pages.get(position);
        // Creates a fresh fragment by class name each time the pager needs this position, passing
        // the stored arguments as given.
        return Fragment.instantiate(context, tabPage.pageClass.getName(), tabPage.arguments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }
}

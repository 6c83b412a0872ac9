/*
 * Handles taps on a sidebar badge item by passing the item's navigate name, bundle and position to
 * the owning holder's badge listener.
 */
package com.torlanix.sidebar.newsidebar;

import android.view.View;

import java.util.Objects;

import sidebar.BadgeNavigateSidebarItem;
import sidebar.SidebarItem;

public class MenuItemClickListener implements View.OnClickListener {

    public final SideBarAdapter.BadgeItemViewHolder owner;
    public final SidebarItem menuItem;
    /**
     * The position is fixed when the listener is built, not read from the holder when the click
     * happens.
     */
    public final int position;

    public MenuItemClickListener(SideBarAdapter.BadgeItemViewHolder owner, SidebarItem menuItem, int position) {
        this.owner = owner;
        this.menuItem = menuItem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The menu item must be a BadgeNavigateSidebarItem, because its bundle is read through
        // that cast.
        this.owner.getBadgeClickListener().onNavigate(
            this.menuItem.getNavigateName(),
            ((BadgeNavigateSidebarItem) Objects.requireNonNull(this.menuItem)).getBundle(),
            this.position
        );
    }
}

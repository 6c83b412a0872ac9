/*
 * Lists three sidebar item kinds: category, info module and retail store.
 */
package com.torlanix.sidebar.newsidebar;

public enum SidebarItemType {
    Category,
    InfoModule,
    RetailStore,
}

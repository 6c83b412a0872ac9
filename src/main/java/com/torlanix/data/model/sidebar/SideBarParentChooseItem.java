package com.torlanix.data.model.sidebar;

/**
 * The sidebar's chosen parent entry, kept while the sidebar redraws; a new instance means nothing
 * is chosen.
 */
public class SideBarParentChooseItem {
}

package com.torlanix.data.model.sidebar;

/**
 * The sidebar's chosen parent entry, kept while the sidebar redraws; a new instance means nothing
 * is chosen.
 */
public class SideBarParentChooseItem {
    /** The position of the open parent row, or -1 when none is open. */
    public int choosePosition = -1;

    public void saveChoose(int position) {
        choosePosition = position;
    }

    public void removeChoose() {
        choosePosition = -1;
    }
}

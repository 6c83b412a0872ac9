package com.torlanix.ixrorix.order;

/**
 * A dropdown panel as its content sees it: the content asks it to close.
 */
public interface ISearchDropdownView {

    /**
     * Closes the panel if it is open; [target] is told once the panel is gone.
     */
    void onDismissRequest(DropdownLayout.DropdownTarget target);
}

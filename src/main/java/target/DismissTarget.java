package target;

import com.torlanix.ixrorix.order.DropdownLayout;

/**
 * What asked a dropdown panel to close, told once the panel is gone.
 */
public interface DismissTarget extends DropdownLayout.DropdownTarget {

    void onDismissed();
}

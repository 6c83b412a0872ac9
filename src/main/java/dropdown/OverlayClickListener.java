package dropdown;

import android.view.View;

import com.torlanix.ixrorix.order.DropdownLayout;

/**
 * A tap on the dimmed area around an open dropdown panel closes the panel.
 */
public class OverlayClickListener implements View.OnClickListener {

    public final DropdownLayout dropdownLayout;

    public OverlayClickListener(DropdownLayout dropdownLayout) {
        this.dropdownLayout = dropdownLayout;
    }

    @Override
    public void onClick(View v) {
        dropdownLayout.onDismissRequest(null);
    }
}

package dropdown;

import com.torlanix.ixrorix.order.ISearchDropdownView;

/**
 * Content of a dropdown panel that is handed its panel, so it can ask it to close.
 */
public interface DropdownContentView {

    void setISearchDropdownView(ISearchDropdownView dropdownView);
}

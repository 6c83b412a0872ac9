package dropdown;

/**
 * Content of a dropdown panel that wants to know when the panel opens and closes.
 */
public interface DropdownAware {

    void onDropdownShown();

    void onDropdownHidden();
}

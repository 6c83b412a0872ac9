/*
 * Data-free info module row that always reports view type 1.
 */
package infomodule;

public class InfoTextItem implements InfoModuleItem {
    @Override
    public int getViewType() {
        return 1;
    }
}

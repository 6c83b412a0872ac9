package infomodule;

/**
 * One row of an info module's detail page; its view type picks the row's view holder.
 */
public interface InfoModuleItem {
    int getViewType();
}

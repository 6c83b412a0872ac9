package app.infomodule.list;

import android.content.Context;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.infomodule.model.InfoModule;
import infoadapter.CouponDataSource;

/**
 * The info module list screen as InfoModuleListPresenter drives it: the loaded modules, the
 * adapter showing them, the list and its empty view, and the screen's context for dialogs.
 */
public interface InfoModuleListView {

    List<InfoModule> getInfoModules();

    void setInfoModules(List<InfoModule> infoModules);

    CouponDataSource getAdapter();

    View getEmptyView();

    RecyclerView getRecyclerView();

    Context getContext();
}

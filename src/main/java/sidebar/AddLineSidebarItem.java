/*
 * Fixed sidebar entry whose title comes from a string resource and whose route name is a constant;
 * it has no badge, icon, arguments or children and never expands.
 */
package sidebar;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dispatch.AppContextHolder;
import app.dispatch.StringRes;

import java.util.List;

public class AddLineSidebarItem implements SidebarItem {

    @NonNull
    @Override
    public String getSideBarTitle() {
        // Resolved from the shared application context on each call, so the title follows the
        // current resource configuration.
        return AppContextHolder.context.getString(StringRes.sidebar_item_addline);
    }

    @Nullable
    @Override
    public String getBadge() {
        return null;
    }

    @Override
    public void setBadge(String string) {

    }

    @Override
    public int getDrawable() {
        return 0;
    }

    @Override
    public boolean getExpend() {
        return false;
    }

    @NonNull
    @Override
    public String getNavigateName() {
        // Fixed route key; changing its spelling changes which route this entry asks for.
        return "sidebaraddLine";
    }

    @Nullable
    @Override
    public Bundle getBundle() {
        return null;
    }

    @Override
    public void setExpend(boolean isExpend) {
        //Line主推項，不做開合
    }

    @Nullable
    @Override
    public List<SidebarItem> getNextList() {
        return null;
    }

}

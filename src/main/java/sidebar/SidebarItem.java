/*
 * Contract for one sidebar entry: its title, optional badge and expansion state, the route name
 * and argument bundle used to open it, and any child entries listed under it.
 */
package sidebar;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface SidebarItem {

    @NonNull
    String getSideBarTitle();

    @Nullable
    String getBadge();

    void setBadge(String string);

    int getDrawable();

    boolean getExpend();

    void setExpend(boolean isExpend);

    @NonNull
    String getNavigateName();

    @Nullable
    Bundle getBundle();

    @Nullable
    List<? extends SidebarItem> getNextList();
}

/*
 * Sidebar entry that always routes to the fixed name "BarcodeDialog" with the bundle given at
 * construction; the title and badge are the only other state it holds.
 */
package sidebar;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class BarcodeSidebarItem implements SidebarItem {
    public String title;
    public Bundle bundle;
    /**
     * Null until setBadge is called.
     */
    public String badge;

    public BarcodeSidebarItem(String title, String navigateName, Bundle bundle) {
        this.title = title;
        this.bundle = bundle;
    }

    @NonNull
    @Override
    public String getSideBarTitle() {
        return title;
    }

    @Nullable
    @Override
    public String getBadge() {
        return badge;
    }

    @Override
    public void setBadge(String string) {
        badge = string;
    }

    @Override
    public int getDrawable() {
        return 0;
    }

    @Override
    public boolean getExpend() {
        return false;
    }

    @Override
    public void setExpend(boolean isExpend) {

    }

    @NonNull
    @Override
    public String getNavigateName() {
        // Fixed route key; changing it changes which route this entry asks for, whatever name the
        // constructor received.
        return "BarcodeDialog";
    }

    @Nullable
    @Override
    public Bundle getBundle() {
        return bundle;
    }

    @Nullable
    @Override
    public List<SidebarItem> getNextList() {
        return null;
    }
}

/*
 * Sidebar entry for one info module type: the title comes from the app configuration's feature
 * title and the route name from the module registry. getBundle builds a new bundle on each call
 * holding the title and the type's enum name.
 */
package sidebar;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.modules.ModuleRegistry;
import app.cms.AppConfig;
import feature.MemberFeature;
import app.infomodule.InfoModuleType;

import java.util.List;

public class InfoModuleSidebarItem implements SidebarItem {

    public InfoModuleType infoType;

    public InfoModuleSidebarItem(InfoModuleType infoType) {
        this.infoType = infoType;
    }

    @NonNull
    @Override
    public String getSideBarTitle() {
        // Article, Album and Video map to their member features; any other type gets an empty
        // title.
        if (infoType.equals(InfoModuleType.Article)) {
            return AppConfig.instance.getFeatureTitle(MemberFeature.Article);
        } else if (infoType.equals(InfoModuleType.Album)){
            return AppConfig.instance.getFeatureTitle(MemberFeature.Album);
        } else if (infoType.equals(InfoModuleType.Video)){
            return AppConfig.instance.getFeatureTitle(MemberFeature.Video);
        } else {
            return "";
        }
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

    @Override
    public void setExpend(boolean isExpend) {

    }

    @NonNull
    @Override
    public String getNavigateName() {
        // Looked up on every call, so the route follows whatever the registry currently returns.
        return ModuleRegistry.getInstance().getInfoModuleNavigateName();
    }

    @Nullable
    @Override
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        // The title is computed again here, so the bundle reflects the configuration at the time
        // it is built.
        bundle.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.ActionbarTitle", getSideBarTitle());
        // name() gives the declared constant name, so InfoModuleType.Video is stored as "Video".
        bundle.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.Type", infoType.name());
        return bundle;
    }

    @Nullable
    @Override
    public List<SidebarItem> getNextList() {
        return null;
    }
}

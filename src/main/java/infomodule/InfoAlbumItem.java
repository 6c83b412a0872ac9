/*
 * Info module list row that carries album detail data and reports view type 3 for the adapter's
 * layout choice.
 */
package infomodule;

import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetailData;

public class InfoAlbumItem implements InfoModuleItem {

    public InfoModuleAlbumDetailData albumData;

    public InfoAlbumItem(InfoModuleAlbumDetailData albumData) {
        this.albumData = albumData;
    }

    @Override
    public int getViewType() {
        return 3;
    }
}

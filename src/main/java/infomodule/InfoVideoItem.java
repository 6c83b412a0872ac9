/*
 * Info module list row that carries video detail data and reports view type 4 for the adapter's
 * layout choice.
 */
package infomodule;

import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetailData;

public class InfoVideoItem implements InfoModuleItem {

    public InfoModuleVideoDetailData videoData;

    public InfoVideoItem(InfoModuleVideoDetailData videoData) {
        this.videoData = videoData;
    }

    @Override
    public int getViewType() {
        return 4;
    }
}

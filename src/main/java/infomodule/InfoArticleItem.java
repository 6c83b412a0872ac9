/*
 * Info module list row that carries article detail data and reports view type 2 for the adapter's
 * layout choice.
 */
package infomodule;

import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetailData;

public class InfoArticleItem implements InfoModuleItem {

    public InfoModuleArticleDetailData articleData;

    public InfoArticleItem(InfoModuleArticleDetailData articleData) {
        this.articleData = articleData;
    }

    @Override
    public int getViewType() {
        return 2;
    }
}

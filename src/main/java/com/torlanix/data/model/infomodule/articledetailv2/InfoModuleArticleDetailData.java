package com.torlanix.data.model.infomodule.articledetailv2;

import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.infomodule.InfoModuleDetailData;

/**
 * An info module article shown in the info module detail list: its title, publish date, cover
 * picture, content (HTML text) and the products it links.
 */
public class InfoModuleArticleDetailData extends InfoModuleDetailData {

    @SerializedName("Content")
    private String content;

    public String getContent() {
        return content;
    }
}

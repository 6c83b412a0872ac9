package com.torlanix.data.model.infomodule.videodetailv2;

import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.infomodule.InfoModuleDetailData;

/**
 * An info module video: its title, publish date, YouTube clip link, introduction (HTML text),
 * cover picture and the products it links.
 */
public class InfoModuleVideoDetailData extends InfoModuleDetailData {

    @SerializedName("ClipLink")
    private String clipLink;
    @SerializedName("Introduction")
    private String introduction;

    public String getClipLink() {
        return clipLink;
    }

    public String getIntroduction() {
        return introduction;
    }
}

package com.torlanix.data.model.infomodule.videodetailv2;

/**
 * An info module video: its title, publish date, YouTube clip link and introduction (HTML text).
 */
public class InfoModuleVideoDetailData {

    private String title;
    private String publishedDate;
    private String clipLink;
    private String introduction;

    public String getTitle() {
        return title;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public String getClipLink() {
        return clipLink;
    }

    public String getIntroduction() {
        return introduction;
    }
}

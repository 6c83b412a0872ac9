package com.torlanix.data.model.infomodule.articledetailv2;

/**
 * An info module article shown in the info module detail list.
 */
public class InfoModuleArticleDetailData {
}

package com.torlanix.data.model.infomodule.albumdetailv2;

/**
 * An info module album shown in the info module detail list.
 */
public class InfoModuleAlbumDetailData {
}

package com.torlanix.data.model.infomodule;

/**
 * An official info module item (article, album or video) handed to the info module dialog.
 */
public class InfoModuleItemOfficial {
}

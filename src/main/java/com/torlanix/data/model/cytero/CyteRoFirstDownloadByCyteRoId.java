package com.torlanix.data.model.cytero;

/**
 * Answer of collecting a first-download coupon by its id.
 */
public class CyteRoFirstDownloadByCyteRoId {

    public String returnCode;
    public String message;
    public String data;
}

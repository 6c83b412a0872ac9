package com.torlanix.base.facebook.model;

import java.util.List;

/**
 * A post's attachments read as single photos (a post with one photo and no album).
 */
public class FBSubPhoto {
    private List<FBPhotoData> data;

    public List<FBPhotoData> getData() {
        return data;
    }
}

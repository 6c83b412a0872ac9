package com.torlanix.base.facebook.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A post's attachments from the Graph API; an album attachment lists its photos as
 * sub-attachments, a single photo has none.
 */
public class FBPhotos {
    private List<Attachment> data;

    public List<Attachment> getData() {
        return data;
    }

    /** One attachment of the post. */
    public static class Attachment {
        @SerializedName("subattachments")
        private SubAttachment subAttachment;

        public SubAttachment getSubAttachment() {
            return subAttachment;
        }
    }

    /** The photos of an album attachment. */
    public static class SubAttachment {
        private List<FBPhotoData> data;

        public List<FBPhotoData> getData() {
            return data;
        }
    }
}

package com.torlanix.base.facebook.model;

/**
 * One photo of a post's attachments: its media and the image of it.
 */
public class FBPhotoData {
    private Media media;

    public Media getMedia() {
        return media;
    }

    /** The media of an attachment. */
    public static class Media {
        private Image image;

        public Image getImage() {
            return image;
        }
    }

    /** An image: its address and size in pixels. */
    public static class Image {
        private String src;
        private int width;
        private int height;

        public String getSrc() {
            return src;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}

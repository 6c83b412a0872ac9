package com.torlanix.data.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

import layouttemplate.LayoutTemplateFragment;

/**
 * One layout template entry (a banner in a list or on a page): its picture, an optional link and
 * the target it opens.
 */
public class LayoutTemplateData implements Parcelable {

    public LayoutTargetInfo targetInfo;
    public String link;
    public PicturePath picturePath;
    /** The template's title, as the sale page list query names it. */
    public String title;
    /** Which template this is, as the sale page list query names it. */
    public String templateCode;

    public LayoutTemplateData() {
    }

    /** The template the sale page list query returned: its title and template code. */
    public LayoutTemplateData(LayoutTemplateFragment fragment) {
        this.title = fragment.getTitle();
        this.templateCode = fragment.getTemplateCode();
    }

    protected LayoutTemplateData(Parcel in) {
        targetInfo = in.readParcelable(LayoutTargetInfo.class.getClassLoader());
        link = in.readString();
        picturePath = in.readParcelable(PicturePath.class.getClassLoader());
        title = in.readString();
        templateCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(targetInfo, flags);
        dest.writeString(link);
        dest.writeParcelable(picturePath, flags);
        dest.writeString(title);
        dest.writeString(templateCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LayoutTemplateData> CREATOR = new Creator<LayoutTemplateData>() {
        @Override
        public LayoutTemplateData createFromParcel(Parcel in) {
            return new LayoutTemplateData(in);
        }

        @Override
        public LayoutTemplateData[] newArray(int size) {
            return new LayoutTemplateData[size];
        }
    };

    /**
     * The template's picture; fullUrl is scheme-relative ("//host/path").
     */
    public static class PicturePath implements Parcelable {

        public String fullUrl;

        public PicturePath() {
        }

        protected PicturePath(Parcel in) {
            fullUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fullUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PicturePath> CREATOR = new Creator<PicturePath>() {
            @Override
            public PicturePath createFromParcel(Parcel in) {
                return new PicturePath(in);
            }

            @Override
            public PicturePath[] newArray(int size) {
                return new PicturePath[size];
            }
        };
    }
}

/*
 * Holds a flat record of an int ID and four strings: header title, chapter name, chapter sub-name
 * and description. It is Parcelable so Android can pass it between components. writeToParcel and
 * the Parcel constructor both handle the int and then the four strings in the same fixed order.
 * Adding a field means editing both methods at the same position.
 */
package com.dranonor.muslim.duas.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PillarsDataObject implements Parcelable {

    private int id;
    private String headerTitle, chapterName, chapterSubName, description;

    /**
     * Uses empty strings as defaults so a fresh object never returns null from its getters; the ID
     * starts at 0.
     */
    public PillarsDataObject() {
        id = 0;
        headerTitle = "";
        chapterName = "";
        chapterSubName = "";
        description = "";
    }

    /**
     * Reads in the exact order writeToParcel writes. Since all four text fields are strings, any
     * reordering would shift values without an error.
     */
    protected PillarsDataObject(Parcel in) {
        id = in.readInt();
        headerTitle = in.readString();
        chapterName = in.readString();
        chapterSubName = in.readString();
        description = in.readString();
    }

    public static final Creator<PillarsDataObject> CREATOR = new Creator<PillarsDataObject>() {
        @Override
        public PillarsDataObject createFromParcel(Parcel in) {
            return new PillarsDataObject(in);
        }

        @Override
        public PillarsDataObject[] newArray(int size) {
            return new PillarsDataObject[size];
        }
    };

    public String getChapterName() {
        return chapterName;
    }

    public String getChapterSubName() {
        return chapterSubName;
    }

    public String getDescription() {
        return description;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public int getId() {
        return id;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterSubName(String chapterSubName) {
        this.chapterSubName = chapterSubName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Wire format: id, headerTitle, chapterName, chapterSubName, description.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(headerTitle);
        parcel.writeString(chapterName);
        parcel.writeString(chapterSubName);
        parcel.writeString(description);
    }
}

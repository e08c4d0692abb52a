/*
 * Holds one sub-chapter record: its own int ID, the ID and title of the main chapter it belongs
 * to, its title and a description. Instances can be flattened into a Parcel and read back. Both
 * directions use one order: two ints, then three strings. PillarsChapterObject carries lists of
 * these through its own Parcel code, so this layout is also read inside that class's data.
 */
package com.dranonor.muslim.duas.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PillarSubChapterObject implements Parcelable {

    /**
     * subChapterMainID stores a parent chapter's ID as a plain int. Nothing in this class checks
     * that such a chapter exists.
     */
    private int subChapterID, subChapterMainID;
    private String subChapterMainTitle, subChapterTitle, subChapterDescription;

    /**
     * Zero IDs and empty strings, so no getter returns null before the setters run.
     */
    public PillarSubChapterObject() {
        subChapterID = 0;
        subChapterMainID = 0;
        subChapterMainTitle = "";
        subChapterTitle = "";
        subChapterDescription = "";
    }

    /**
     * Reads the sub-chapter ID first and then the main ID. Both are ints, so reversing them would
     * compile but swap the two values.
     */
    protected PillarSubChapterObject(Parcel in) {
        subChapterID = in.readInt();
        subChapterMainID = in.readInt();
        subChapterMainTitle = in.readString();
        subChapterTitle = in.readString();
        subChapterDescription = in.readString();
    }

    public static final Creator<PillarSubChapterObject> CREATOR = new Creator<PillarSubChapterObject>() {
        @Override
        public PillarSubChapterObject createFromParcel(Parcel in) {
            return new PillarSubChapterObject(in);
        }

        @Override
        public PillarSubChapterObject[] newArray(int size) {
            return new PillarSubChapterObject[size];
        }
    };

    public String getSubChapterDescription() {
        return subChapterDescription;
    }

    public int getSubChapterID() {
        return subChapterID;
    }

    public int getSubChapterMainID() {
        return subChapterMainID;
    }

    public String getSubChapterMainTitle() {
        return subChapterMainTitle;
    }

    public String getSubChapterTitle() {
        return subChapterTitle;
    }

    public void setSubChapterDescription(String subChapterDescription) {
        this.subChapterDescription = subChapterDescription;
    }

    public void setSubChapterID(int subChapterID) {
        this.subChapterID = subChapterID;
    }

    public void setSubChapterMainID(int subChapterMainID) {
        this.subChapterMainID = subChapterMainID;
    }

    public void setSubChapterMainTitle(String subChapterMainTitle) {
        this.subChapterMainTitle = subChapterMainTitle;
    }

    public void setSubChapterTitle(String subChapterTitle) {
        this.subChapterTitle = subChapterTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must stay identical to the Parcel constructor: subChapterID,
     * subChapterMainID, main title, title, description.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(subChapterID);
        parcel.writeInt(subChapterMainID);
        parcel.writeString(subChapterMainTitle);
        parcel.writeString(subChapterTitle);
        parcel.writeString(subChapterDescription);
    }
}

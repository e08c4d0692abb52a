/*
 * Holds a chapter with an int ID, a book ID, a title and a nested list of PillarSubChapterObject
 * entries. The whole tree can be parcelled in one pass. writeToParcel writes the scalars and then
 * the list through writeTypedList, which calls each element's own writeToParcel. The Parcel
 * constructor reads the scalars back in the same order and rebuilds the list with the element
 * class's CREATOR.
 */
package com.dranonor.muslim.duas.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PillarsChapterObject implements Parcelable {

    private int chapterID, chapterBookID;
    private String chapterTitle;
    private List<PillarSubChapterObject> pillarSubChapterObjectList;

    /**
     * Starts with an empty ArrayList, so callers can add sub-chapters straight away without a null
     * check.
     */
    public PillarsChapterObject() {
        chapterID = 0;
        chapterBookID = 0;
        chapterTitle = "";
        pillarSubChapterObjectList = new ArrayList<>();
    }

    /**
     * createTypedArrayList rebuilds each element through PillarSubChapterObject.CREATOR. A list
     * that was null when written comes back as null, not as an empty list.
     */
    protected PillarsChapterObject(Parcel in) {
        chapterID = in.readInt();
        chapterBookID = in.readInt();
        chapterTitle = in.readString();
        pillarSubChapterObjectList = in.createTypedArrayList(PillarSubChapterObject.CREATOR);
    }

    public static final Creator<PillarsChapterObject> CREATOR = new Creator<PillarsChapterObject>() {
        @Override
        public PillarsChapterObject createFromParcel(Parcel in) {
            return new PillarsChapterObject(in);
        }

        @Override
        public PillarsChapterObject[] newArray(int size) {
            return new PillarsChapterObject[size];
        }
    };

    public int getChapterBookID() {
        return chapterBookID;
    }

    public int getChapterID() {
        return chapterID;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this
     * object.
     */
    public List<PillarSubChapterObject> getPillarSubChapterObjectList() {
        return pillarSubChapterObjectList;
    }

    public void setChapterBookID(int chapterBookID) {
        this.chapterBookID = chapterBookID;
    }

    public void setChapterID(int chapterID) {
        this.chapterID = chapterID;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    /**
     * Stores the given list reference as is; a later change to that list by the caller also
     * changes this chapter.
     */
    public void setPillarSubChapterObjectList(List<PillarSubChapterObject> pillarSubChapterObjectList) {
        this.pillarSubChapterObjectList = pillarSubChapterObjectList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The list goes last, after both ints and the title, which matches the read order in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(chapterID);
        parcel.writeInt(chapterBookID);
        parcel.writeString(chapterTitle);
        parcel.writeTypedList(pillarSubChapterObjectList);
    }
}

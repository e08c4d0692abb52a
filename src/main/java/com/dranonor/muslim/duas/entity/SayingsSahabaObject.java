/*
 * Carries one saying as three ints and a text, filled through setters or rebuilt from a Parcel.
 * Only the text can be read back directly, through getSayingText or toString. The ID, category and
 * favourite flag travel only inside the Parcel.
 */
package com.dranonor.muslim.duas.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable row of sayings_of_sahaba_table: ID, category, text and favourite flag.
 */
public class SayingsSahabaObject implements Parcelable {

    private int sayingID, sayingCategory, sayingFavourite;
    private String sayingText;

    /**
     * Numeric fields start at 0 and the text as an empty string, so toString on a new object
     * returns empty text rather than null.
     */
    public SayingsSahabaObject() {
        sayingID = 0;
        sayingCategory = 0;
        sayingText = "";
        sayingFavourite = 0;
    }

    /**
     * Order must match writeToParcel: ID, category, text, favourite.
     */
    protected SayingsSahabaObject(Parcel in) {
        sayingID = in.readInt();
        sayingCategory = in.readInt();
        sayingText = in.readString();
        sayingFavourite = in.readInt();
    }

    public static final Creator<SayingsSahabaObject> CREATOR = new Creator<SayingsSahabaObject>() {
        @Override
        public SayingsSahabaObject createFromParcel(Parcel in) {
            return new SayingsSahabaObject(in);
        }

        @Override
        public SayingsSahabaObject[] newArray(int size) {
            return new SayingsSahabaObject[size];
        }
    };

    public String getSayingText() {
        return sayingText;
    }

    public void setSayingCategory(int sayingCategory) {
        this.sayingCategory = sayingCategory;
    }

    public void setSayingFavourite(int sayingFavourite) {
        this.sayingFavourite = sayingFavourite;
    }

    public void setSayingID(int sayingID) {
        this.sayingID = sayingID;
    }

    public void setSayingText(String sayingText) {
        this.sayingText = sayingText;
    }

    @Override
    public String toString() {
        // Returns the text alone, or null if a null was set.
        return sayingText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(sayingID);
        parcel.writeInt(sayingCategory);
        parcel.writeString(sayingText);
        parcel.writeInt(sayingFavourite);
    }
}

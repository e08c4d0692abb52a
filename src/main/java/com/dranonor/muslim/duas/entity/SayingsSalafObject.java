/*
 * Carries one saying as an ID, a favourite flag and four texts, filled through setters or rebuilt
 * from a Parcel. The Parcel constructor and writeToParcel share one field order. toString builds a
 * three-line display text from three of the four texts.
 */
package com.dranonor.muslim.duas.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable row of sayings_of_salaf_table: heading, reported, narration and cited texts.
 */
public class SayingsSalafObject implements Parcelable {

    private int sayingID, sayingFavourite;
    private String sayingHeading, sayingReported, sayingNarration, sayingCited;

    /**
     * Strings start empty and ints at 0, so toString on a new object gives two newline characters
     * and nothing else.
     */
    public SayingsSalafObject() {
        sayingID = 0;
        sayingHeading = "";
        sayingReported = "";
        sayingNarration = "";
        sayingCited = "";
        sayingFavourite = 0;
    }

    /**
     * Reads ID, heading, reported, narration, cited, favourite, the same order writeToParcel uses;
     * a mismatch would put values into the wrong fields.
     */
    protected SayingsSalafObject(Parcel in) {
        sayingID = in.readInt();
        sayingHeading = in.readString();
        sayingReported = in.readString();
        sayingNarration = in.readString();
        sayingCited = in.readString();
        sayingFavourite = in.readInt();
    }

    public static final Creator<SayingsSalafObject> CREATOR = new Creator<SayingsSalafObject>() {
        @Override
        public SayingsSalafObject createFromParcel(Parcel in) {
            return new SayingsSalafObject(in);
        }

        @Override
        public SayingsSalafObject[] newArray(int size) {
            return new SayingsSalafObject[size];
        }
    };

    public String getSayingCited() {
        return sayingCited;
    }

    public String getSayingHeading() {
        return sayingHeading;
    }

    public String getSayingNarration() {
        return sayingNarration;
    }

    public String getSayingReported() {
        return sayingReported;
    }

    public void setSayingCited(String sayingCited) {
        this.sayingCited = sayingCited;
    }

    public void setSayingFavourite(int sayingFavourite) {
        this.sayingFavourite = sayingFavourite;
    }

    public void setSayingHeading(String sayingHeading) {
        this.sayingHeading = sayingHeading;
    }

    public void setSayingID(int sayingID) {
        this.sayingID = sayingID;
    }

    public void setSayingNarration(String sayingNarration) {
        this.sayingNarration = sayingNarration;
    }

    public void setSayingReported(String sayingReported) {
        this.sayingReported = sayingReported;
    }

    @Override
    public String toString() {
        // Joins heading, reported and narration with newlines and leaves out the cited text; for
        // example "A", "B", "C" give "A\nB\nC", and a null field appears as the word null.
        return sayingHeading + "\n" + sayingReported + "\n" + sayingNarration;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(sayingID);
        parcel.writeString(sayingHeading);
        parcel.writeString(sayingReported);
        parcel.writeString(sayingNarration);
        parcel.writeString(sayingCited);
        parcel.writeInt(sayingFavourite);
    }
}

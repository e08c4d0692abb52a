/*
 * Carries one dua between screens. Setters fill it, and the Parcel constructor and writeToParcel
 * pass it through Intents and Bundles in the same field order.
 */
package com.dranonor.muslim.duas.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable row of duas_data_table, as read by the all, favourite and tag queries.
 */
public class DuasDetailObject implements Parcelable {

    private int duaID, duaFavourite;
    private String duaTitle, duaArabic, duaTransliteration, duaTranslation, duaReference, duaTags;

    /**
     * Every string starts empty and duaFavourite starts at 0, so fields a caller never sets read
     * back as empty text rather than null.
     */
    public DuasDetailObject() {
        duaID = 0;
        duaTitle = "";
        duaArabic = "";
        duaTransliteration = "";
        duaTranslation = "";
        duaReference = "";
        duaTags = "";
        duaFavourite = 0;
    }

    /**
     * Reads in the order writeToParcel uses: duaID, then the six strings from duaTitle to duaTags,
     * then duaFavourite. Any mismatch shifts every field after it.
     */
    protected DuasDetailObject(Parcel in) {
        duaID = in.readInt();
        duaTitle = in.readString();
        duaArabic = in.readString();
        duaTransliteration = in.readString();
        duaTranslation = in.readString();
        duaReference = in.readString();
        duaTags = in.readString();
        duaFavourite = in.readInt();
    }

    /**
     * Parcelable readers use this to rebuild single objects and arrays of this class.
     */
    public static final Creator<DuasDetailObject> CREATOR = new Creator<DuasDetailObject>() {
        @Override
        public DuasDetailObject createFromParcel(Parcel in) {
            return new DuasDetailObject(in);
        }

        @Override
        public DuasDetailObject[] newArray(int size) {
            return new DuasDetailObject[size];
        }
    };

    public String getDuaArabic() {
        return duaArabic;
    }

    public int getDuaID() {
        return duaID;
    }

    public String getDuaReference() {
        return duaReference;
    }

    public String getDuaTags() {
        return duaTags;
    }

    public String getDuaTitle() {
        return duaTitle;
    }

    public String getDuaTranslation() {
        return duaTranslation;
    }

    public String getDuaTransliteration() {
        return duaTransliteration;
    }

    public void setDuaArabic(String duaArabic) {
        this.duaArabic = duaArabic;
    }

    public void setDuaFavourite(int duaFavourite) {
        this.duaFavourite = duaFavourite;
    }

    public void setDuaID(int duaID) {
        this.duaID = duaID;
    }

    public void setDuaReference(String duaReference) {
        this.duaReference = duaReference;
    }

    public void setDuaTags(String duaTags) {
        this.duaTags = duaTags;
    }

    public void setDuaTitle(String duaTitle) {
        this.duaTitle = duaTitle;
    }

    public void setDuaTranslation(String duaTranslation) {
        this.duaTranslation = duaTranslation;
    }

    public void setDuaTransliteration(String duaTransliteration) {
        this.duaTransliteration = duaTransliteration;
    }

    @Override
    public String toString() {
        // Puts duaTitle, duaTransliteration and duaTranslation on separate lines. The Arabic text,
        // reference and tags are not included.
        return duaTitle + "\n" + duaTransliteration + "\n" + duaTranslation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The field order here must stay in step with the Parcel constructor.
        parcel.writeInt(duaID);
        parcel.writeString(duaTitle);
        parcel.writeString(duaArabic);
        parcel.writeString(duaTransliteration);
        parcel.writeString(duaTranslation);
        parcel.writeString(duaReference);
        parcel.writeString(duaTags);
        parcel.writeInt(duaFavourite);
    }
}

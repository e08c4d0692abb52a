/*
 * Moves one kalma between screens as a Parcelable. Setters fill it, writeToParcel writes the ID
 * and then six strings, and the Parcel constructor reads them back in the same order. The English
 * and Urdu translations are kept in separate fields.
 */
package com.dranonor.muslim.duas.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable row of six_kalmas_table: title, meaning, texts and translations of one kalma.
 */
public class KalmaObject implements Parcelable {

    private int kalmaID;
    private String kalmaTitle, kalmaMeaning, kalmaArabic, kalmaTransliteration, kalmaEngTranslation, kalmaUrduTranslation;

    /**
     * Strings default to empty, so text fields that were never set read back as "" rather than
     * null.
     */
    public KalmaObject() {
        kalmaID = 0;
        kalmaTitle = "";
        kalmaMeaning = "";
        kalmaArabic = "";
        kalmaTransliteration = "";
        kalmaEngTranslation = "";
        kalmaUrduTranslation = "";
    }

    /**
     * The order is kalmaID, kalmaTitle, kalmaMeaning, kalmaArabic, kalmaTransliteration,
     * kalmaEngTranslation, kalmaUrduTranslation. It must match writeToParcel, or each later field
     * lands in the wrong place.
     */
    protected KalmaObject(Parcel in) {
        kalmaID = in.readInt();
        kalmaTitle = in.readString();
        kalmaMeaning = in.readString();
        kalmaArabic = in.readString();
        kalmaTransliteration = in.readString();
        kalmaEngTranslation = in.readString();
        kalmaUrduTranslation = in.readString();
    }

    /**
     * Parcelable readers use this to rebuild single objects and arrays of this class.
     */
    public static final Creator<KalmaObject> CREATOR = new Creator<KalmaObject>() {
        @Override
        public KalmaObject createFromParcel(Parcel in) {
            return new KalmaObject(in);
        }

        @Override
        public KalmaObject[] newArray(int size) {
            return new KalmaObject[size];
        }
    };

    public String getKalmaArabic() {
        return kalmaArabic;
    }

    public String getKalmaEngTranslation() {
        return kalmaEngTranslation;
    }

    public int getKalmaID() {
        return kalmaID;
    }

    public String getKalmaMeaning() {
        return kalmaMeaning;
    }

    public String getKalmaTitle() {
        return kalmaTitle;
    }

    public String getKalmaTransliteration() {
        return kalmaTransliteration;
    }

    public String getKalmaUrduTranslation() {
        return kalmaUrduTranslation;
    }

    public void setKalmaArabic(String kalmaArabic) {
        this.kalmaArabic = kalmaArabic;
    }

    public void setKalmaEngTranslation(String kalmaEngTranslation) {
        this.kalmaEngTranslation = kalmaEngTranslation;
    }

    public void setKalmaID(int kalmaID) {
        this.kalmaID = kalmaID;
    }

    public void setKalmaMeaning(String kalmaMeaning) {
        this.kalmaMeaning = kalmaMeaning;
    }

    public void setKalmaTitle(String kalmaTitle) {
        this.kalmaTitle = kalmaTitle;
    }

    public void setKalmaTransliteration(String kalmaTransliteration) {
        this.kalmaTransliteration = kalmaTransliteration;
    }

    public void setKalmaUrduTranslation(String kalmaUrduTranslation) {
        this.kalmaUrduTranslation = kalmaUrduTranslation;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order here must stay in step with the Parcel constructor.
        parcel.writeInt(kalmaID);
        parcel.writeString(kalmaTitle);
        parcel.writeString(kalmaMeaning);
        parcel.writeString(kalmaArabic);
        parcel.writeString(kalmaTransliteration);
        parcel.writeString(kalmaEngTranslation);
        parcel.writeString(kalmaUrduTranslation);
    }
}

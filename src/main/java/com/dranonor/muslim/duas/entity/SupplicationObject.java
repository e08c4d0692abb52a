/*
 * Carries one dua as an ID and six strings, filled through setters or rebuilt from a Parcel.
 * toString gives a three-line text built from three of those strings. The Parcel constructor and
 * writeToParcel must keep the same order, because values in a Parcel are matched by position
 * alone.
 */
package com.dranonor.muslim.duas.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable dua of one supplication category; benefit/virtues stays "" where not read.
 */
public class SupplicationObject implements Parcelable {

    private int duaID;
    private String duaTitle, duaArabic, duaTransliteration, duaTranslation, duaReference, duaBenefitVirtues;

    /**
     * Every string starts as empty text and the ID at 0, so a caller that skips a setter gets
     * empty text back rather than null.
     */
    public SupplicationObject() {
        duaID = 0;
        duaTitle = "";
        duaArabic = "";
        duaTransliteration = "";
        duaTranslation = "";
        duaReference = "";
        duaBenefitVirtues = "";
    }

    /**
     * Reads ID, title, Arabic, transliteration, translation, reference and benefit/virtues,
     * matching writeToParcel field for field.
     */
    protected SupplicationObject(Parcel in) {
        duaID = in.readInt();
        duaTitle = in.readString();
        duaArabic = in.readString();
        duaTransliteration = in.readString();
        duaTranslation = in.readString();
        duaReference = in.readString();
        duaBenefitVirtues = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a received object; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<SupplicationObject> CREATOR = new Creator<SupplicationObject>() {
        @Override
        public SupplicationObject createFromParcel(Parcel in) {
            return new SupplicationObject(in);
        }

        @Override
        public SupplicationObject[] newArray(int size) {
            return new SupplicationObject[size];
        }
    };

    public String getDuaArabic() {
        return duaArabic;
    }

    public String getDuaBenefitVirtues() {
        return duaBenefitVirtues;
    }

    public int getDuaID() {
        return duaID;
    }

    public String getDuaReference() {
        return duaReference;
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

    public void setDuaBenefitVirtues(String duaBenefitVirtues) {
        this.duaBenefitVirtues = duaBenefitVirtues;
    }

    public void setDuaID(int duaID) {
        this.duaID = duaID;
    }

    public void setDuaReference(String duaReference) {
        this.duaReference = duaReference;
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
        // Leaves out the Arabic, reference and benefit text; for example title "T",
        // transliteration "L" and translation "E" give "T\nL\nE", and a null field prints as null.
        return duaTitle + "\n" + duaTransliteration + "\n" + duaTranslation;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null string set earlier is written as null and read back as null.
        parcel.writeInt(duaID);
        parcel.writeString(duaTitle);
        parcel.writeString(duaArabic);
        parcel.writeString(duaTransliteration);
        parcel.writeString(duaTranslation);
        parcel.writeString(duaReference);
        parcel.writeString(duaBenefitVirtues);
    }
}

/*
 * Carries one rabbana dua as an ID plus eight strings. It is either built empty and filled through
 * the setters, or rebuilt from a Parcel. The Parcel constructor and writeToParcel must handle the
 * fields in the same order, since a Parcel holds values by position only. CREATOR is what Android
 * uses to rebuild the object on the receiving side.
 */
package com.dranonor.muslim.duas.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable row of forty_rabbanas_table, including the audio file base name.
 */
public class RabbanaObject implements Parcelable {

    private int duaID;
    private String duaTitle, duaArabic, duaTransliteration, duaEnglishTranslation, duaUrduTranslation, duaReference, duaAdditionalInfo, duaAudioName;

    /**
     * Starts every string as empty text and the ID at 0, so a fresh object returns no nulls until
     * a setter stores one.
     */
    public RabbanaObject() {
        duaID = 0;
        duaTitle = "";
        duaArabic = "";
        duaTransliteration = "";
        duaEnglishTranslation = "";
        duaUrduTranslation = "";
        duaReference = "";
        duaAdditionalInfo = "";
        duaAudioName = "";
    }

    /**
     * Reads the ID and then the eight strings in exactly the order writeToParcel writes them;
     * adding, removing or reordering a field on one side only shifts every later value into the
     * wrong field.
     */
    protected RabbanaObject(Parcel in) {
        duaID = in.readInt();
        duaTitle = in.readString();
        duaArabic = in.readString();
        duaTransliteration = in.readString();
        duaEnglishTranslation = in.readString();
        duaUrduTranslation = in.readString();
        duaReference = in.readString();
        duaAdditionalInfo = in.readString();
        duaAudioName = in.readString();
    }

    /**
     * Used by Android to rebuild objects, and arrays of them, from a Parcel; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<RabbanaObject> CREATOR = new Creator<RabbanaObject>() {
        @Override
        public RabbanaObject createFromParcel(Parcel in) {
            return new RabbanaObject(in);
        }

        @Override
        public RabbanaObject[] newArray(int size) {
            return new RabbanaObject[size];
        }
    };

    public String getDuaAdditionalInfo() {
        return duaAdditionalInfo;
    }

    public String getDuaArabic() {
        return duaArabic;
    }

    public String getDuaAudioName() {
        return duaAudioName;
    }

    public String getDuaEnglishTranslation() {
        return duaEnglishTranslation;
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

    public String getDuaTransliteration() {
        return duaTransliteration;
    }

    public String getDuaUrduTranslation() {
        return duaUrduTranslation;
    }

    public void setDuaAdditionalInfo(String duaAdditionalInfo) {
        this.duaAdditionalInfo = duaAdditionalInfo;
    }

    public void setDuaArabic(String duaArabic) {
        this.duaArabic = duaArabic;
    }

    public void setDuaAudioName(String duaAudioName) {
        this.duaAudioName = duaAudioName;
    }

    public void setDuaEnglishTranslation(String duaEnglishTranslation) {
        this.duaEnglishTranslation = duaEnglishTranslation;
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

    public void setDuaTransliteration(String duaTransliteration) {
        this.duaTransliteration = duaTransliteration;
    }

    public void setDuaUrduTranslation(String duaUrduTranslation) {
        this.duaUrduTranslation = duaUrduTranslation;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Written order is ID, title, Arabic, transliteration, English, Urdu, reference,
        // additional info, audio name; a null string set earlier is written and read back as null.
        parcel.writeInt(duaID);
        parcel.writeString(duaTitle);
        parcel.writeString(duaArabic);
        parcel.writeString(duaTransliteration);
        parcel.writeString(duaEnglishTranslation);
        parcel.writeString(duaUrduTranslation);
        parcel.writeString(duaReference);
        parcel.writeString(duaAdditionalInfo);
        parcel.writeString(duaAudioName);
    }
}

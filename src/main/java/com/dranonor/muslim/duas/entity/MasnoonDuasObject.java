/*
 * Holds one entry made of an int ID, Arabic text, English and Urdu titles, and English and Urdu
 * translations. It can cross Android component boundaries as a Parcelable. writeToParcel and the
 * Parcel constructor handle the int first and then the five strings in one shared order, which
 * both must keep. toString builds a short three-line text from a subset of the fields.
 */
package com.dranonor.muslim.duas.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MasnoonDuasObject implements Parcelable {

    private int duaID;
    private String duaArabic, duaTitleEng, duaTitleUrdu, duaEnglishTranslation, duaUrduTranslation;

    /**
     * Uses empty strings so getters never return null on a fresh object; the ID defaults to 0.
     */
    public MasnoonDuasObject() {
        duaID = 0;
        duaArabic = "";
        duaTitleEng = "";
        duaTitleUrdu = "";
        duaEnglishTranslation = "";
        duaUrduTranslation = "";
    }

    /**
     * Must read in the same order writeToParcel writes. Swapping two readString calls would
     * silently exchange those two fields, because all five are strings.
     */
    protected MasnoonDuasObject(Parcel in) {
        duaID = in.readInt();
        duaArabic = in.readString();
        duaTitleEng = in.readString();
        duaTitleUrdu = in.readString();
        duaEnglishTranslation = in.readString();
        duaUrduTranslation = in.readString();
    }

    public static final Creator<MasnoonDuasObject> CREATOR = new Creator<MasnoonDuasObject>() {
        @Override
        public MasnoonDuasObject createFromParcel(Parcel in) {
            return new MasnoonDuasObject(in);
        }

        @Override
        public MasnoonDuasObject[] newArray(int size) {
            return new MasnoonDuasObject[size];
        }
    };

    public String getDuaArabic() {
        return duaArabic;
    }

    public String getDuaEnglishTranslation() {
        return duaEnglishTranslation;
    }

    public int getDuaID() {
        return duaID;
    }

    public String getDuaTitleEng() {
        return duaTitleEng;
    }

    public String getDuaTitleUrdu() {
        return duaTitleUrdu;
    }

    public String getDuaUrduTranslation() {
        return duaUrduTranslation;
    }

    public void setDuaArabic(String duaArabic) {
        this.duaArabic = duaArabic;
    }

    public void setDuaEnglishTranslation(String duaEnglishTranslation) {
        this.duaEnglishTranslation = duaEnglishTranslation;
    }

    public void setDuaID(int duaID) {
        this.duaID = duaID;
    }

    public void setDuaTitleEng(String duaTitleEng) {
        this.duaTitleEng = duaTitleEng;
    }

    public void setDuaTitleUrdu(String duaTitleUrdu) {
        this.duaTitleUrdu = duaTitleUrdu;
    }

    public void setDuaUrduTranslation(String duaUrduTranslation) {
        this.duaUrduTranslation = duaUrduTranslation;
    }

    /**
     * Joins only the English title, the Urdu title and the English translation with newlines, so
     * the titles "A" and "B" and the translation "C" give "A\nB\nC". Arabic and the Urdu
     * translation are left out. A null field prints as "null".
     */
    @Override
    public String toString() {
        return duaTitleEng + "\n" + duaTitleUrdu + "\n" + duaEnglishTranslation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ID and then the Arabic text, the English title, the Urdu title, the English
     * translation and the Urdu translation.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(duaID);
        parcel.writeString(duaArabic);
        parcel.writeString(duaTitleEng);
        parcel.writeString(duaTitleUrdu);
        parcel.writeString(duaEnglishTranslation);
        parcel.writeString(duaUrduTranslation);
    }
}

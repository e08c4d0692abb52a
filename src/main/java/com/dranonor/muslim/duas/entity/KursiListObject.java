/*
 * Holds one record made of an int ID and five strings (Arabic, transliteration, English
 * translation, Urdu translation and English tafsir), and lets Android carry it between components
 * by flattening it into a Parcel. writeToParcel writes the int and then the five strings in a
 * fixed order, and the Parcel constructor reads them back in that same order. Any new field must
 * therefore go in at the same position in both methods. Otherwise every later value lands in the
 * wrong field.
 */
package com.dranonor.muslim.duas.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class KursiListObject implements Parcelable {

    private int ayatulKursiID;
    private String ayatulKursiArabic, ayatulKursiTransliteration, ayatulKursiEngTranslation, ayatulKursiUrduTranslation, ayatulKursiEngTafsir;

    /**
     * Starts every string as empty rather than null, so getters return "" until a setter fills
     * that field in; the ID starts at 0.
     */
    public KursiListObject() {
        ayatulKursiID = 0;
        ayatulKursiArabic = "";
        ayatulKursiTransliteration = "";
        ayatulKursiEngTranslation = "";
        ayatulKursiUrduTranslation = "";
        ayatulKursiEngTafsir = "";

    }

    /**
     * Reads one int and then five strings, in exactly the order writeToParcel wrote them. A string
     * that was null when written comes back as null here, not as the empty default.
     */
    protected KursiListObject(Parcel in) {
        ayatulKursiID = in.readInt();
        ayatulKursiArabic = in.readString();
        ayatulKursiTransliteration = in.readString();
        ayatulKursiEngTranslation = in.readString();
        ayatulKursiUrduTranslation = in.readString();
        ayatulKursiEngTafsir = in.readString();
    }

    /**
     * Android finds this static field by its exact name when it rebuilds objects from a Parcel.
     * newArray lets it build typed arrays of this class.
     */
    public static final Creator<KursiListObject> CREATOR = new Creator<KursiListObject>() {
        @Override
        public KursiListObject createFromParcel(Parcel in) {
            return new KursiListObject(in);
        }

        @Override
        public KursiListObject[] newArray(int size) {
            return new KursiListObject[size];
        }
    };

    public String getAyatulKursiArabic() {
        return ayatulKursiArabic;
    }

    public String getAyatulKursiEngTafsir() {
        return ayatulKursiEngTafsir;
    }

    public String getAyatulKursiEngTranslation() {
        return ayatulKursiEngTranslation;
    }

    public int getAyatulKursiID() {
        return ayatulKursiID;
    }

    public String getAyatulKursiTransliteration() {
        return ayatulKursiTransliteration;
    }

    public String getAyatulKursiUrduTranslation() {
        return ayatulKursiUrduTranslation;
    }

    public void setAyatulKursiArabic(String ayatulKursiArabic) {
        this.ayatulKursiArabic = ayatulKursiArabic;
    }

    public void setAyatulKursiEngTafsir(String ayatulKursiEngTafsir) {
        this.ayatulKursiEngTafsir = ayatulKursiEngTafsir;
    }

    public void setAyatulKursiEngTranslation(String ayatulKursiEngTranslation) {
        this.ayatulKursiEngTranslation = ayatulKursiEngTranslation;
    }

    public void setAyatulKursiID(int ayatulKursiID) {
        this.ayatulKursiID = ayatulKursiID;
    }

    public void setAyatulKursiTransliteration(String ayatulKursiTransliteration) {
        this.ayatulKursiTransliteration = ayatulKursiTransliteration;
    }

    public void setAyatulKursiUrduTranslation(String ayatulKursiUrduTranslation) {
        this.ayatulKursiUrduTranslation = ayatulKursiUrduTranslation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format: ID, Arabic, transliteration, English translation, Urdu
     * translation, tafsir. It must match the Parcel constructor read for read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(ayatulKursiID);
        parcel.writeString(ayatulKursiArabic);
        parcel.writeString(ayatulKursiTransliteration);
        parcel.writeString(ayatulKursiEngTranslation);
        parcel.writeString(ayatulKursiUrduTranslation);
        parcel.writeString(ayatulKursiEngTafsir);
    }
}

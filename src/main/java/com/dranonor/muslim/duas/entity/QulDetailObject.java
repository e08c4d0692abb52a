/*
 * Holds one ayah record: three ints (ayah ID, surah ID and the ayah's index within the surah), the
 * Arabic text, a transliteration, and translations in English, Hindi, Indonesian, Malay and Urdu.
 * It can be passed between Android components as a Parcelable. writeToParcel writes the three ints
 * and then the seven strings in a fixed order, and the Parcel constructor reads them back in that
 * order. With ten fields, seven of them strings, the two lists are the first place to check when a
 * translation shows up in the wrong language.
 */
package com.dranonor.muslim.duas.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QulDetailObject implements Parcelable {

    /**
     * ayahID and surahAyahIndex are separate ints; nothing in this class ties one to the other or
     * checks either against surahID.
     */
    private int ayahID, surahID, surahAyahIndex;
    private String ayahArabic, ayahTransliteration, ayahTransEnglish, ayahTransHindi, ayahTransIndo, ayahTransMalay, ayahTransUrdu;

    /**
     * All three ints start at 0 and all seven strings start empty, so getters return "" rather
     * than null until a setter runs.
     */
    public QulDetailObject() {
        ayahID = 0;
        surahID = 0;
        surahAyahIndex = 0;
        ayahArabic = "";
        ayahTransliteration = "";
        ayahTransEnglish = "";
        ayahTransHindi = "";
        ayahTransIndo = "";
        ayahTransMalay = "";
        ayahTransUrdu = "";
    }

    /**
     * The read order must mirror writeToParcel one for one. Reading, say, the Hindi and Indonesian
     * strings in swapped order would put each translation in the other's field with no error
     * raised.
     */
    protected QulDetailObject(Parcel in) {
        ayahID = in.readInt();
        surahID = in.readInt();
        surahAyahIndex = in.readInt();
        ayahArabic = in.readString();
        ayahTransliteration = in.readString();
        ayahTransEnglish = in.readString();
        ayahTransHindi = in.readString();
        ayahTransIndo = in.readString();
        ayahTransMalay = in.readString();
        ayahTransUrdu = in.readString();
    }

    public static final Creator<QulDetailObject> CREATOR = new Creator<QulDetailObject>() {
        @Override
        public QulDetailObject createFromParcel(Parcel in) {
            return new QulDetailObject(in);
        }

        @Override
        public QulDetailObject[] newArray(int size) {
            return new QulDetailObject[size];
        }
    };

    public String getAyahArabic() {
        return ayahArabic;
    }

    public int getAyahID() {
        return ayahID;
    }

    public String getAyahTransEnglish() {
        return ayahTransEnglish;
    }

    public String getAyahTransHindi() {
        return ayahTransHindi;
    }

    public String getAyahTransIndo() {
        return ayahTransIndo;
    }

    public String getAyahTransMalay() {
        return ayahTransMalay;
    }

    public String getAyahTransUrdu() {
        return ayahTransUrdu;
    }

    public String getAyahTransliteration() {
        return ayahTransliteration;
    }

    public int getSurahAyahIndex() {
        return surahAyahIndex;
    }

    public int getSurahID() {
        return surahID;
    }

    public void setAyahArabic(String ayahArabic) {
        this.ayahArabic = ayahArabic;
    }

    public void setAyahID(int ayahID) {
        this.ayahID = ayahID;
    }

    public void setAyahTransEnglish(String ayahTransEnglish) {
        this.ayahTransEnglish = ayahTransEnglish;
    }

    public void setAyahTransHindi(String ayahTransHindi) {
        this.ayahTransHindi = ayahTransHindi;
    }

    public void setAyahTransIndo(String ayahTransIndo) {
        this.ayahTransIndo = ayahTransIndo;
    }

    public void setAyahTransMalay(String ayahTransMalay) {
        this.ayahTransMalay = ayahTransMalay;
    }

    public void setAyahTransUrdu(String ayahTransUrdu) {
        this.ayahTransUrdu = ayahTransUrdu;
    }

    public void setAyahTransliteration(String ayahTransliteration) {
        this.ayahTransliteration = ayahTransliteration;
    }

    public void setSurahAyahIndex(int surahAyahIndex) {
        this.surahAyahIndex = surahAyahIndex;
    }

    public void setSurahID(int surahID) {
        this.surahID = surahID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order: ayahID, surahID, surahAyahIndex, Arabic, transliteration, English, Hindi, Indonesian,
     * Malay, Urdu. The Parcel constructor depends on exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(ayahID);
        parcel.writeInt(surahID);
        parcel.writeInt(surahAyahIndex);
        parcel.writeString(ayahArabic);
        parcel.writeString(ayahTransliteration);
        parcel.writeString(ayahTransEnglish);
        parcel.writeString(ayahTransHindi);
        parcel.writeString(ayahTransIndo);
        parcel.writeString(ayahTransMalay);
        parcel.writeString(ayahTransUrdu);
    }
}

/*
 * Carries one salawaat between screens. Setters fill it, and the Parcel constructor and
 * writeToParcel move it through Intents and Bundles in one fixed field order. The no-argument
 * constructor starts every string empty, so a fresh object never returns null from a getter until
 * a setter passes null.
 */
package com.dranonor.muslim.duas.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable row of darood_salawaat_table: titles, texts and reference of one salawaat.
 */
public class DaroodSalawaatObject implements Parcelable {

    private int salawaatID;
    private String salawaatTitleAr, salawaatTitleEn, salawaatArabic, salawaatTransliteration, salawaatTranslation, salawaatReference;

    public DaroodSalawaatObject() {
        salawaatID = 0;
        salawaatTitleAr = "";
        salawaatTitleEn = "";
        salawaatArabic = "";
        salawaatTransliteration = "";
        salawaatTranslation = "";
        salawaatReference = "";
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them: salawaatID,
     * salawaatTitleAr, salawaatTitleEn, salawaatArabic, salawaatTransliteration,
     * salawaatTranslation, salawaatReference. A new field has to go in at the same place in both
     * methods, or every later field is read into the wrong place.
     */
    protected DaroodSalawaatObject(Parcel in) {
        salawaatID = in.readInt();
        salawaatTitleAr = in.readString();
        salawaatTitleEn = in.readString();
        salawaatArabic = in.readString();
        salawaatTransliteration = in.readString();
        salawaatTranslation = in.readString();
        salawaatReference = in.readString();
    }

    /**
     * Parcelable readers use this to rebuild single objects and arrays of this class.
     */
    public static final Creator<DaroodSalawaatObject> CREATOR = new Creator<DaroodSalawaatObject>() {
        @Override
        public DaroodSalawaatObject createFromParcel(Parcel in) {
            return new DaroodSalawaatObject(in);
        }

        @Override
        public DaroodSalawaatObject[] newArray(int size) {
            return new DaroodSalawaatObject[size];
        }
    };

    public String getSalawaatArabic() {
        return salawaatArabic;
    }

    public int getSalawaatID() {
        return salawaatID;
    }

    public String getSalawaatReference() {
        return salawaatReference;
    }

    public String getSalawaatTitleAr() {
        return salawaatTitleAr;
    }

    public String getSalawaatTitleEn() {
        return salawaatTitleEn;
    }

    public String getSalawaatTranslation() {
        return salawaatTranslation;
    }

    public String getSalawaatTransliteration() {
        return salawaatTransliteration;
    }

    public void setSalawaatArabic(String salawaatArabic) {
        this.salawaatArabic = salawaatArabic;
    }

    public void setSalawaatID(int salawaatID) {
        this.salawaatID = salawaatID;
    }

    public void setSalawaatReference(String salawaatReference) {
        this.salawaatReference = salawaatReference;
    }

    public void setSalawaatTitleAr(String salawaatTitleAr) {
        this.salawaatTitleAr = salawaatTitleAr;
    }

    public void setSalawaatTitleEn(String salawaatTitleEn) {
        this.salawaatTitleEn = salawaatTitleEn;
    }

    public void setSalawaatTranslation(String salawaatTranslation) {
        this.salawaatTranslation = salawaatTranslation;
    }

    public void setSalawaatTransliteration(String salawaatTransliteration) {
        this.salawaatTransliteration = salawaatTransliteration;
    }

    @Override
    public String toString() {
        // Joins salawaatTitleEn, salawaatTitleAr, salawaatTransliteration and salawaatTranslation
        // with line breaks. salawaatArabic and salawaatReference are left out.
        return salawaatTitleEn + "\n" + salawaatTitleAr + "\n" + salawaatTransliteration + "\n" + salawaatTranslation;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order here sets the parcel layout that the Parcel constructor reads back.
        parcel.writeInt(salawaatID);
        parcel.writeString(salawaatTitleAr);
        parcel.writeString(salawaatTitleEn);
        parcel.writeString(salawaatArabic);
        parcel.writeString(salawaatTransliteration);
        parcel.writeString(salawaatTranslation);
        parcel.writeString(salawaatReference);
    }
}

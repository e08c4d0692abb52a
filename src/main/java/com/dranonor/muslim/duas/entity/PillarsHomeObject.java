/*
 * Holds an immutable entry made of an ID, an int icon value, an English title, an Arabic title and
 * an English meaning. It can be sent through a Parcel. All fields are final and have no setters,
 * so the public constructor and the Parcel constructor are the only places that assign them. Both
 * write paths use the order id, icon, then the three strings.
 */
package com.dranonor.muslim.duas.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PillarsHomeObject implements Parcelable {

    private final int id;
    private final int icon;
    private final String titleEn, titleAr, meaningEn;

    public PillarsHomeObject(int id, int icon, String titleEn, String titleAr, String meaningEn) {
        this.id = id;
        this.icon = icon;
        this.titleEn = titleEn;
        this.titleAr = titleAr;
        this.meaningEn = meaningEn;
    }

    /**
     * Because the fields are final, each one must be assigned exactly once here, in the same order
     * writeToParcel emits them.
     */
    protected PillarsHomeObject(Parcel in) {
        id = in.readInt();
        icon = in.readInt();
        titleEn = in.readString();
        titleAr = in.readString();
        meaningEn = in.readString();
    }

    public static final Creator<PillarsHomeObject> CREATOR = new Creator<PillarsHomeObject>() {
        @Override
        public PillarsHomeObject createFromParcel(Parcel in) {
            return new PillarsHomeObject(in);
        }

        @Override
        public PillarsHomeObject[] newArray(int size) {
            return new PillarsHomeObject[size];
        }
    };

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getMeaningEn() {
        return meaningEn;
    }

    public String getTitleAr() {
        return titleAr;
    }

    public String getTitleEn() {
        return titleEn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both ints come before the strings; reading them in a different order would swap id and icon
     * without any error.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeInt(icon);
        parcel.writeString(titleEn);
        parcel.writeString(titleAr);
        parcel.writeString(meaningEn);
    }
}

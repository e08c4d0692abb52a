/*
 * Holds one dua record of an int ID, Arabic text, a transliteration, and English and Urdu
 * translations. It can be flattened into a Parcel and rebuilt. writeToParcel and the Parcel
 * constructor both process the int first and then the four strings in the same order. Any change
 * to the field list has to be made in both places at the same position.
 */
package com.dranonor.muslim.duas.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QunootDetailObject implements Parcelable {

    private int duaID;
    private String duaArabic, duaTransliteration, duaEngTranslation, duaUrduTranslation;

    /**
     * Starts every string empty and the ID at 0, so getters never return null on a new object.
     */
    public QunootDetailObject() {
        duaID = 0;
        duaArabic = "";
        duaTransliteration = "";
        duaEngTranslation = "";
        duaUrduTranslation = "";
    }

    /**
     * Must read the ID and then Arabic, transliteration, English and Urdu, which is exactly what
     * writeToParcel writes. A string written as null is read back as null, not as "".
     */
    protected QunootDetailObject(Parcel in) {
        duaID = in.readInt();
        duaArabic = in.readString();
        duaTransliteration = in.readString();
        duaEngTranslation = in.readString();
        duaUrduTranslation = in.readString();
    }

    /**
     * Android looks this field up by name to rebuild instances from a Parcel and to make typed
     * arrays of them.
     */
    public static final Creator<QunootDetailObject> CREATOR = new Creator<QunootDetailObject>() {
        @Override
        public QunootDetailObject createFromParcel(Parcel in) {
            return new QunootDetailObject(in);
        }

        @Override
        public QunootDetailObject[] newArray(int size) {
            return new QunootDetailObject[size];
        }
    };

    public String getDuaArabic() {
        return duaArabic;
    }

    public String getDuaEngTranslation() {
        return duaEngTranslation;
    }

    public int getDuaID() {
        return duaID;
    }

    public String getDuaTransliteration() {
        return duaTransliteration;
    }

    public String getDuaUrduTranslation() {
        return duaUrduTranslation;
    }

    public void setDuaArabic(String duaArabic) {
        this.duaArabic = duaArabic;
    }

    public void setDuaEngTranslation(String duaEngTranslation) {
        this.duaEngTranslation = duaEngTranslation;
    }

    public void setDuaID(int duaID) {
        this.duaID = duaID;
    }

    public void setDuaTransliteration(String duaTransliteration) {
        this.duaTransliteration = duaTransliteration;
    }

    public void setDuaUrduTranslation(String duaUrduTranslation) {
        this.duaUrduTranslation = duaUrduTranslation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Wire order: duaID, duaArabic, duaTransliteration, duaEngTranslation, duaUrduTranslation.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(duaID);
        parcel.writeString(duaArabic);
        parcel.writeString(duaTransliteration);
        parcel.writeString(duaEngTranslation);
        parcel.writeString(duaUrduTranslation);
    }
}

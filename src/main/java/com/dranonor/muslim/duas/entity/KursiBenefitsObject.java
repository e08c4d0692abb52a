/*
 * Holds two separate ID and text pairs, one under benefit and one under hadith. The pair that is
 * not set keeps ID 0 and empty text, and it still goes through the Parcel that way.
 */
package com.dranonor.muslim.duas.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable Ayatul Kursi benefit or hadith; only the pair its query sets is filled.
 */
public class KursiBenefitsObject implements Parcelable {

    private int benefitID, hadithID;
    private String benefitText, hadithText;

    public KursiBenefitsObject() {
        benefitID = 0;
        benefitText = "";
        hadithID = 0;
        hadithText = "";
    }

    /**
     * Reads benefitID, benefitText, hadithID and hadithText, the order writeToParcel uses. Both
     * pairs always travel, even the one left empty.
     */
    protected KursiBenefitsObject(Parcel in) {
        benefitID = in.readInt();
        benefitText = in.readString();
        hadithID = in.readInt();
        hadithText = in.readString();
    }

    /**
     * Parcelable readers use this to rebuild single objects and arrays of this class.
     */
    public static final Creator<KursiBenefitsObject> CREATOR = new Creator<KursiBenefitsObject>() {
        @Override
        public KursiBenefitsObject createFromParcel(Parcel in) {
            return new KursiBenefitsObject(in);
        }

        @Override
        public KursiBenefitsObject[] newArray(int size) {
            return new KursiBenefitsObject[size];
        }
    };

    public int getBenefitID() {
        return benefitID;
    }

    public String getBenefitText() {
        return benefitText;
    }

    public int getHadithID() {
        return hadithID;
    }

    public String getHadithText() {
        return hadithText;
    }

    public void setBenefitID(int benefitID) {
        this.benefitID = benefitID;
    }

    public void setBenefitText(String benefitText) {
        this.benefitText = benefitText;
    }

    public void setHadithID(int hadithID) {
        this.hadithID = hadithID;
    }

    public void setHadithText(String hadithText) {
        this.hadithText = hadithText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order here must match the Parcel constructor field for field.
        parcel.writeInt(benefitID);
        parcel.writeString(benefitText);
        parcel.writeInt(hadithID);
        parcel.writeString(hadithText);
    }
}

/*
 * Carries one tasbeeh as four texts and four ints (ID, maximum count, counter, total), filled
 * through setters or rebuilt from a Parcel. Nothing here ties the counter to the maximum or the
 * total. Every setter stores any int as given, so limits and resets are up to the callers. Reading
 * from and writing to a Parcel must keep one shared order.
 */
package com.dranonor.muslim.duas.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable row of tasbeeh_azkar_table with its stored counter, maximum count and total.
 */
public class TasbeehObject implements Parcelable {

    private int tasbeehID, tasbeehMaxCount, tasbeehCounter, tasbeehTotal;
    private String tasbeehArabic, tasbeehReference, tasbeehTransliteration, tasbeehEnglishTranslation;

    /**
     * A new object has empty texts and all four numbers at 0, so a counter that has never been set
     * reads as 0.
     */
    public TasbeehObject() {
        tasbeehID = 0;
        tasbeehArabic = "";
        tasbeehReference = "";
        tasbeehTransliteration = "";
        tasbeehEnglishTranslation = "";
        tasbeehMaxCount = 0;
        tasbeehCounter = 0;
        tasbeehTotal = 0;
    }

    /**
     * Order is ID, the four texts (Arabic, reference, transliteration, English), then max count,
     * counter, total. writeToParcel uses the same order, and swapping two int fields on one side
     * alone would silently swap their values with no error.
     */
    protected TasbeehObject(Parcel in) {
        tasbeehID = in.readInt();
        tasbeehArabic = in.readString();
        tasbeehReference = in.readString();
        tasbeehTransliteration = in.readString();
        tasbeehEnglishTranslation = in.readString();
        tasbeehMaxCount = in.readInt();
        tasbeehCounter = in.readInt();
        tasbeehTotal = in.readInt();
    }

    /**
     * Android uses this to rebuild a received TasbeehObject; newArray returns an array of nulls.
     */
    public static final Creator<TasbeehObject> CREATOR = new Creator<TasbeehObject>() {
        @Override
        public TasbeehObject createFromParcel(Parcel in) {
            return new TasbeehObject(in);
        }

        @Override
        public TasbeehObject[] newArray(int size) {
            return new TasbeehObject[size];
        }
    };

    public int getTasbeehID() {
        return tasbeehID;
    }

    public String getTasbeehArabic() {
        return tasbeehArabic;
    }

    public String getTasbeehReference() {
        return tasbeehReference;
    }

    public String getTasbeehEnglishTranslation() {
        return tasbeehEnglishTranslation;
    }

    public int getTasbeehCounter() {
        return tasbeehCounter;
    }

    public int getTasbeehMaxCount() {
        return tasbeehMaxCount;
    }

    public int getTasbeehTotal() {
        return tasbeehTotal;
    }

    public String getTasbeehTransliteration() {
        return tasbeehTransliteration;
    }

    public void setTasbeehArabic(String tasbeehArabic) {
        this.tasbeehArabic = tasbeehArabic;
    }

    public void setTasbeehCounter(int tasbeehCounter) {
        // Accepts any value, including one above the maximum count or below 0.
        this.tasbeehCounter = tasbeehCounter;
    }

    public void setTasbeehEnglishTranslation(String tasbeehEnglishTranslation) {
        this.tasbeehEnglishTranslation = tasbeehEnglishTranslation;
    }

    public void setTasbeehID(int tasbeehID) {
        this.tasbeehID = tasbeehID;
    }

    public void setTasbeehMaxCount(int tasbeehMaxCount) {
        this.tasbeehMaxCount = tasbeehMaxCount;
    }

    public void setTasbeehReference(String tasbeehReference) {
        this.tasbeehReference = tasbeehReference;
    }

    public void setTasbeehTotal(int tasbeehTotal) {
        // Stored as given; nothing here adds the counter into it.
        this.tasbeehTotal = tasbeehTotal;
    }

    public void setTasbeehTransliteration(String tasbeehTransliteration) {
        this.tasbeehTransliteration = tasbeehTransliteration;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(tasbeehID);
        parcel.writeString(tasbeehArabic);
        parcel.writeString(tasbeehReference);
        parcel.writeString(tasbeehTransliteration);
        parcel.writeString(tasbeehEnglishTranslation);
        parcel.writeInt(tasbeehMaxCount);
        parcel.writeInt(tasbeehCounter);
        parcel.writeInt(tasbeehTotal);
    }
}

/*
 * Pairs a file name with an int array named for surah times. It has no constructor logic, so both
 * fields stay null until their setters are called.
 */
package com.dranonor.muslim.duas.entity;

public class QulTimingObject {

    private String fileName;
    private int[] surrahTimeArray;

    public String getFileName() {
        return fileName;
    }

    /**
     * Returns the stored array reference, not a copy; changes a caller makes to it also change
     * this object.
     */
    public int[] getSurrahTimeArray() {
        return surrahTimeArray;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSurrahTimeArray(int[] surrahTimeArray) {
        this.surrahTimeArray = surrahTimeArray;
    }
}

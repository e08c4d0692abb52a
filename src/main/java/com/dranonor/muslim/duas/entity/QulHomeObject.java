/*
 * Holds an immutable entry of an ID, an int icon value, a title, a meaning and a detail string.
 * The constructor is the only place that sets them. Unlike the Pillars home entry, this class is
 * not Parcelable.
 */
package com.dranonor.muslim.duas.entity;

public class QulHomeObject {
    private final int id;
    private final int icon;
    private final String title, meaning, detail;

    public QulHomeObject(int id, int icon, String title, String meaning, String detail) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.meaning = meaning;
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getTitle() {
        return title;
    }
}

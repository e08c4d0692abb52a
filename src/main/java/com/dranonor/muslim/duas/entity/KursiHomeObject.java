/*
 * Holds three values fixed once by the constructor and only read afterwards; nothing is checked,
 * so a null title or detail is kept and returned as given.
 */
package com.dranonor.muslim.duas.entity;

/**
 * Immutable Ayatul Kursi menu entry: drawable icon resource, title and detail text.
 */
public class KursiHomeObject {
    private final int icon;
    private final String title, detail;

    public KursiHomeObject(int icon, String title, String detail) {
        this.icon = icon;
        this.title = title;
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}

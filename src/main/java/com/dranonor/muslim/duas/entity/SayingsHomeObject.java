/*
 * Holds one category entry whose ID, icon resource ID, title and description are fixed by the
 * constructor and only read afterwards; nothing is validated, so nulls and any int ID are kept as
 * given.
 */
package com.dranonor.muslim.duas.entity;

/**
 * Immutable sayings category: ID, drawable icon resource, title and description.
 */
public class SayingsHomeObject {
    private final int id;
    private final int icon;
    private final String title, description;

    public SayingsHomeObject(int id, int icon, String title, String description) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

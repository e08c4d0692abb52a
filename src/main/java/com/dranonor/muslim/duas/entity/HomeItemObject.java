/*
 * A value object whose four fields are final and set only by the constructor, so an entry cannot
 * change once it is created.
 */
package com.dranonor.muslim.duas.entity;

/**
 * Immutable home menu entry: ID, title, drawable icon resource and the tag that picks its screen.
 */
public class HomeItemObject {
    private final int id;
    private final int icon;
    private final String title, tag;

    public HomeItemObject(int id, String title, int icon, String tag) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.tag = tag;
    }

    public int getIcon() {
        return icon;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }
}

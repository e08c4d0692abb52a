/*
 * A mutable holder whose fields start at 0 and empty strings and are filled through its setters.
 */
package com.dranonor.muslim.duas.entity;

/**
 * Dua category row, or a letter header row when only the header title is set.
 */
public class DuasCategoryObject {

    private int categoryID, categoryCount;
    private String categoryTitle, headerTitle;

    /**
     * Empty strings rather than null mean that a row whose setters were never called still returns
     * "" from getCategoryTitle and getHeaderTitle.
     */
    public DuasCategoryObject() {
        categoryID = 0;
        categoryTitle = "";
        categoryCount = 0;
        headerTitle = "";
    }

    public int getCategoryCount() {
        return categoryCount;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setCategoryCount(int categoryCount) {
        this.categoryCount = categoryCount;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }
}

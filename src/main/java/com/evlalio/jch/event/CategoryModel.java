/*
 * Holds a category id and name that are set only in the constructor and have no setters, so
 * choosing another category needs a new object.
 */
package com.evlalio.jch.event;

/**
 * The category the discovery tab filters by.
 */
public class CategoryModel {

    private String categoryId;
    private String cateName;

    public CategoryModel(String categoryId, String cateName) {
        this.categoryId = categoryId;
        this.cateName = cateName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCateName() {
        return cateName;
    }
}

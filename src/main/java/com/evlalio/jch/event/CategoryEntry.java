package com.evlalio.jch.event;

/**
 * A home menu category picked; MainActivity passes it on as a CategoryModel.
 */
public class CategoryEntry {

    private String categoryId;
    private String cateName;

    public CategoryEntry(String categoryId, String cateName) {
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

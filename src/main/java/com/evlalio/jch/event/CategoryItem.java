package com.evlalio.jch.event;

/**
 * A service category picked on the more-services screen; MainActivity re-posts it as CategoryModel.
 */
public class CategoryItem {

    private String categoryId;
    private String cateName;

    public CategoryItem(String categoryId, String cateName) {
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

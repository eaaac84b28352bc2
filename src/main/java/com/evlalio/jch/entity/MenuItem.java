/*
 * A plain data holder for one menu entry: an icon resource id, a title and an activity class, each
 * set and read through its own setter and getter.
 */
package com.evlalio.jch.entity;

public class MenuItem {
    /**
     * 图标
     */
    private int imageResource;

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public Class<?> getActivity() {
        return activity;
    }

    /**
     * Holds a Class object, not an instance, and stays null until setActivity is called.
     */
    private Class<?> activity;

    public void setActivity(Class<?> activity) {
        this.activity = activity;
    }
}

/*
 * Keeps the open activities in a list with the newest at index 0, so adding, removing the top and
 * reading the top all work on the front; exit finishes each one and then kills the process.
 */
package com.evlalio.jch.base;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {
    private List<AppCompatActivity> activities = new LinkedList<>();

    public void addActivity(AppCompatActivity activity) {
        activities.add(0, activity);
    }

    public void removeActivity(AppCompatActivity activity) {
        activities.remove(activity);
    }

    public void removeTopActivity() {
        activities.remove(0);
    }

    /**
     * Throws IndexOutOfBoundsException when no activity is registered.
     */
    public Activity getTopActivity() {
        return activities.get(0);
    }

    public void  exit(){
        for (AppCompatActivity activity : activities) {
            activity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}

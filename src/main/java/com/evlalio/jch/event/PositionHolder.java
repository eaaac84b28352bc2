package com.evlalio.jch.event;

/**
 * The list position of the enterprise row whose booking button was tapped.
 */
public class PositionHolder {

    private int position;

    public PositionHolder(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}

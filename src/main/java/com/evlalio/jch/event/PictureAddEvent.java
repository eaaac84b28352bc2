package com.evlalio.jch.event;

/**
 * Subscribed by the feedback screen to open its add-photo dialog.
 */
public class PictureAddEvent {
}

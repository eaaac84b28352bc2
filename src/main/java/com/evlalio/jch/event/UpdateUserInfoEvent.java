package com.evlalio.jch.event;

/**
 * Posted after the user's profile is saved.
 */
public class UpdateUserInfoEvent {
}

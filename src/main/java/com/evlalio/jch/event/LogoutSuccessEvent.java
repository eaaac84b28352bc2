package com.evlalio.jch.event;

/**
 * Posted by the settings screen after logout, once the token is cleared.
 */
public class LogoutSuccessEvent {
}

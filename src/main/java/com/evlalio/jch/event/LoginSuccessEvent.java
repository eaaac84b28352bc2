package com.evlalio.jch.event;

/**
 * Posted by the login screen after the token is stored.
 */
public class LoginSuccessEvent {
}

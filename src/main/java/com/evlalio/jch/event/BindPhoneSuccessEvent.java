package com.evlalio.jch.event;

/**
 * Posted after the bound phone is changed.
 */
public class BindPhoneSuccessEvent {
}

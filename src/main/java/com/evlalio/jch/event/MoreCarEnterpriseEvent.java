package com.evlalio.jch.event;

/**
 * Posted by the home tab to switch to the discovery tab.
 */
public class MoreCarEnterpriseEvent {
}

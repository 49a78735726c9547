package com.statecc;

/**
 * Two enum constants, sdkVistPage and sdkClickPage.
 */
public enum Event {
    sdkVistPage,
    sdkClickPage
}

package com.garrevio.whitelabel.activities.startactivity;

/**
 * The loading state of a store search: NONE when idle or failed, STARTED while searching and
 * FINISHED once results are in.
 */
public enum LocationFinderState {
    NONE,
    STARTED,
    FINISHED
}

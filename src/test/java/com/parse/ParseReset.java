/*
 * Clears Parse's static state between tests by dropping the eventually-queue before Parse.destroy
 * runs.
 */
package com.parse;

/**
 * Robolectric makes a new Application, so a new Parse.initialize, for every test: this undoes the
 * last one. Its eventually-queue is paused, cleared and dropped first, since without the network
 * permission, which Robolectric does not grant, its onDestroy throws.
 */
public class ParseReset {

    public static void reset() {
        ParseEventuallyQueue queue = Parse.eventuallyQueue;
        // With no queue set up, only destroy runs.
        if (queue != null) {
            queue.pause();
            queue.clear();
            Parse.eventuallyQueue = null;
        }
        Parse.destroy();
    }
}

/* Stand-in for the app's local fork of AppIntro (com.github.paolorotolo.appintro), written for
 * this app from its callers: told when the user swipes left on the last slide. */
package com.github.paolorotolo.appintro;

public interface LastPageSwipeLeftCallback {

    void swipeLeftCallback();
}

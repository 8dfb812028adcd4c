/* Stand-in for the MNImageBrowser library (com.maning.imagebrowserlibrary), written for this app
 * from its callers: the choices an MNImageBrowser is opened with. The app uses only the default
 * page transition, the "n/total" number indicator and the default screen orientation. */
package com.maning.imagebrowserlibrary.model;

public class ImageBrowserConfig {

    /**
     * How the pages move when the user swipes: Transform_Default slides them side by side.
     */
    public enum TransformType {
        Transform_Default
    }

    /**
     * How the current page is shown: Indicator_Number writes "n/total" under the image.
     */
    public enum IndicatorType {
        Indicator_Number
    }

    /**
     * Screen orientation while browsing: Screenorientation_Default keeps the activity's own.
     */
    public enum ScreenOrientationType {
        Screenorientation_Default
    }
}

/*
 * Holds one splash advertisement: an id, two image strings, a display type, a link URL and a start
 * and end time.
 */
package com.lorlaro.health.modules.main.beans;

public class SplashAdBean {
        public String id;
        public String image;
        public String image1;
        public int show_type;
        public String url;

        public long start_time;
        public long end_time;
}

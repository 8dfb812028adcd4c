/*
 * Plain holder for a push payload nested as aps, then alert, then the title and body strings.
 */
package com.lorlaro.health.base;

public class PushApsBean {
    public ApsBean aps;

    public class ApsBean{
        public ApsAlert alert;
        public class ApsAlert{
            public String body;
            public String title;
        }
    }
}

package com.lorlaro.health.modules.main.beans;

/**
 * Push payload of a message that opens a page: aps.server.data is the page URL.
 */
public class PushMessageBean {
    private ApsBean aps;

    public ApsBean getAps() {
        return aps;
    }

    public static class ApsBean {
        private ServerBean server;

        public ServerBean getServer() {
            return server;
        }

        public static class ServerBean {
            private String data;

            public String getData() {
                return data;
            }
        }
    }
}

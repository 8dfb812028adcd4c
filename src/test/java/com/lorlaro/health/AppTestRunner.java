package com.lorlaro.health;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import standin.api.ApiServer;

/**
 * Robolectric with the app's stand-in servers running on this machine: the API stand-in is started
 * once per JVM and the app is pointed at it (and the UDP address at this machine) through the
 * settings it reads, before any app class loads.
 */
public class AppTestRunner extends RobolectricTestRunner {
    private static ApiServer api;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        startServers();
    }

    private static synchronized void startServers() throws InitializationError {
        if (api != null) {
            return;
        }
        try {
            api = new ApiServer(0).start();
        } catch (IOException e) {
            throw new InitializationError(e);
        }
        System.setProperty("health.api.host", api.url());
        System.setProperty("health.update.host", api.url());
        System.setProperty("health.udp.host", "127.0.0.1");
    }
}

package com.lorlaro.health;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.common.service.TestingService;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.utils.ClickUtil;

import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.TestLifecycle;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.api.ApiServer;

/**
 * Robolectric with the app's stand-in servers running on this machine: the API stand-in is started
 * once per JVM and the app is pointed at it (and the UDP address at this machine) through the
 * settings it reads, before any app class loads. Before each test the host's part of a device is
 * set up (Host), as a device would answer.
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
        System.setProperty("health.share.url", api.url() + "/share");
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return Host.class;
    }

    /** The device's part, set up in the test's sandbox before each test. */
    public static class Host extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            // The speaker: a player learns the length of what it is given, from the WAV header of
            // the stand-in's media or of a file; other sources play for two seconds.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durationOf(source), 0));
            bindableService(TestingService.class);
        }

        /**
         * The app's process ends with the test, so the next test starts a new one whose static fields
         * are unset: Robolectric keeps the app's classes between tests, so what this process cached
         * is dropped: the logged-in student, the handle of its database (in this test's folder), the
         * time of the last tap (on this test's clock) and the event bus with this test's screens.
         */
        @Override
        public void afterTest(Method method) {
            ReflectionHelpers.setStaticField(BusProvider.class, "instance", null);
            ReflectionHelpers.setStaticField(AppContext.class, "loginInfo", null);
            ReflectionHelpers.setStaticField(DBUtil.class, "imDb", null);
            ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", -1000L);
            super.afterTest(method);
        }

        /**
         * A service that the app binds to is there to be bound: it is created, and a bind hands its
         * binder to the connection, as Android's service manager does (Robolectric connects none).
         */
        private static void bindableService(Class<? extends Service> type) {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = new Intent(app, type);
            IBinder binder = Robolectric.buildService(type, intent).create().get().onBind(intent);
            Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), binder);
        }
    }

    /** The length in milliseconds of a WAV source (an http address or a file), else 2000. */
    static int durationOf(DataSource source) {
        String name = ReflectionHelpers.getField(source, "dataSource");
        try (InputStream in = name.startsWith("http") ? new URL(name).openStream() : Files.newInputStream(Paths.get(name))) {
            byte[] bytes = in.readAllBytes();
            if (bytes.length > 44 && new String(bytes, 0, 4, "US-ASCII").equals("RIFF")) {
                int byteRate = ByteBuffer.wrap(bytes, 28, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                return (int) ((bytes.length - 44) * 1000L / byteRate);
            }
        } catch (IOException | RuntimeException e) {
            // not a source the host can read: a default length
        }
        return 2000;
    }
}

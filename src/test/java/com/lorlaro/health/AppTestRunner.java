package com.lorlaro.health;

import android.graphics.ImageDecoder;
import android.os.Environment;

import com.lorlaro.health.base.BaseApplication;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.utils.ClickUtil;

import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.TestLifecycle;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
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
            sdcard();
            // The person has let the app install packages (Settings, install unknown apps).
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        }

        @Override
        public void afterTest(Method method) {
            endProcess();
            super.afterTest(method);
        }

        /**
         * The app's process ends with the test. Robolectric loads the app's classes once for all
         * the tests, so what the test left in their static fields (the login cached in memory, the
         * open database of logins, a dialog shared by all screens, the time of the last tap that
         * counted) is set back to what a new process starts with.
         */
        private static void endProcess() {
            ReflectionHelpers.setStaticField(AppContext.class, "loginInfo", null);
            ReflectionHelpers.setStaticField(DBUtil.class, "imDb", null);
            BaseApplication.dialogFragmentWithSingleConfirm = null;
            ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", -1000L);
        }

        /**
         * The device's shared storage, mounted. It stays where the app fixed its folders when it
         * first loaded (GJConstant), as a device's storage stays between launches of the app.
         */
        private static void sdcard() {
            ShadowEnvironment.setExternalStorageDirectory(new File(GJConstant.STORAGEPATH).getParentFile().toPath());
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        }
    }

    /**
     * The host's decoder for an image file opened by descriptor (an ImageView given a file: URI).
     * Robolectric's legacy decoder reads such images from a stream but not from a descriptor on
     * this SDK, so the file is read as a stream. A test class that shows one names it in its
     * {@code @Config(shadows = ...)}.
     */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 28)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source) {
            return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, source);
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

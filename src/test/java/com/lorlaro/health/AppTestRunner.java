package com.lorlaro.health;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioRecord;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorlaro.health.common.service.TestingService;
import android.graphics.ImageDecoder;
import android.os.Environment;

import com.lorlaro.health.base.BaseApplication;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.common.db.DBUtil;
import android.app.Service;
import android.os.IBinder;

import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.utils.ClickUtil;

import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.TestLifecycle;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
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

import com.lorlaro.health.common.net.OkHttpNetCenter;

import standin.api.ApiServer;
import standin.udp.UdpServer;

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
            // the UDP message server, checking logins against the API's students
            System.setProperty("health.udp.port", String.valueOf(new UdpServer(api, 0).start().port()));
        } catch (IOException e) {
            throw new InitializationError(e);
        }
        System.setProperty("health.api.host", api.url());
        System.setProperty("health.update.host", api.url());
        System.setProperty("health.udp.host", "127.0.0.1");
        System.setProperty("health.bindphone.url", api.url() + "/api2/bindPhone");
        System.setProperty("health.about.qrcode.url", api.url() + "/files/profile/download_code.png");
        System.setProperty("health.about.download.url", api.url() + "/files/profile/download.html");
        System.setProperty("health.knowledge.url", api.url() + "/files/home/zhishi.html");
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
            // The microphone: each recording (AudioRecord) hears a voice holding one note, then
            // quiet, read no faster than a device records it.
            microphoneHears(440, 1500);
            ShadowAudioRecord.setSourceProvider(Microphone::new);
            bindsTestingService();
            sdcard();
            // The person has let the app install packages (Settings, install unknown apps).
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        }

        /**
         * The system binds the app's own TestingService for the answer screen, as Android does:
         * the service is created and its binder handed to who binds it.
         */
        private static void bindsTestingService() {
            Application app = RuntimeEnvironment.getApplication();
            TestingService service = Robolectric.buildService(TestingService.class).create().get();
            Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, TestingService.class), service.onBind(new Intent(app, TestingService.class)));
        }

        /**
         * The device's shared storage, mounted. It stays where the app fixed its folders when it
         * first loaded (GJConstant), as a device's storage stays between launches of the app.
         */
        private static void sdcard() {
            ShadowEnvironment.setExternalStorageDirectory(new File(GJConstant.STORAGEPATH).getParentFile().toPath());
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        }

        /**
         * The app's process ends with the test: what the app keeps in static fields from screen to
         * screen (the login in memory, the open database, the event bus, the HTTP client and its
         * headers, the login map, the logged-out flag, the open screens, the time of the last tap)
         * starts the next test as in a new process.
         */
        @Override
        public void afterTest(Method method) {
            ReflectionHelpers.setStaticField(AppContext.class, "loginInfo", null);
            ReflectionHelpers.setStaticField(DBUtil.class, "imDb", null);
            ReflectionHelpers.setStaticField(BusProvider.class, "instance", null);
            ReflectionHelpers.setStaticField(OkHttpNetCenter.class, "instance", null);
            AppContext.goldPowerConfBean = null;
            AppContext.gameBean = null;
            BaseApplication.isLogOut = true;
            BaseApplication.loginMap.clear();
            BaseApplication.dialogFragmentWithSingleConfirm = null;
            ReflectionHelpers.<java.util.List<?>>getStaticField(AppManager.class, "activityStack").clear();
            ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", -1000L);
            // and each test installs the app afresh: no database of the one before
            ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(com.lidroid.xutils.DbUtils.class, "INSTANCES")).clear();
            for (String name : RuntimeEnvironment.getApplication().databaseList()) {
                RuntimeEnvironment.getApplication().deleteDatabase(name);
            }
            super.afterTest(method);
        }
    }

    /**
     * The device's network goes away or comes back (Wi-Fi): the state that the system reports, and
     * its CONNECTIVITY_CHANGE broadcast to the receivers registered for it.
     */
    public static void network(boolean connected) {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static volatile double heardHz;
    private static volatile int heardMillis;

    /**
     * What the microphone hears at the start of each recording from now on: a voice holding a note
     * of this pitch for this long, then quiet. Each test starts with 440 Hz for 1.5 s.
     */
    public static void microphoneHears(double hz, int millis) {
        heardHz = hz;
        heardMillis = millis;
    }

    /** One recording: 16-bit samples at the recorder's rate, delivered at the pace of real time. */
    static class Microphone implements ShadowAudioRecord.AudioRecordSource {
        private final int rate;
        private final int channels;
        private final double hz = heardHz;
        private final long voiced;
        private long frames;
        private long startNanos;

        Microphone(AudioRecord record) {
            rate = record.getSampleRate() > 0 ? record.getSampleRate() : 44100;
            channels = Math.max(1, record.getChannelCount());
            voiced = (long) rate * heardMillis / 1000;
        }

        @Override
        public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
            long first = await(size);
            for (int i = 0; i < size; i++) {
                data[offset + i] = sample(first + i / channels);
            }
            return size;
        }

        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            int samples = size / 2;
            long first = await(samples);
            for (int i = 0; i < samples; i++) {
                short s = sample(first + i / channels);
                data[offset + 2 * i] = (byte) s;
                data[offset + 2 * i + 1] = (byte) (s >> 8);
            }
            return samples * 2;
        }

        /** Waits until the samples asked for have been spoken; returns the index of the first frame. */
        private long await(int samples) {
            if (startNanos == 0) {
                startNanos = System.nanoTime();
            }
            long first = frames;
            frames += samples / channels;
            long due = startNanos + frames * 1_000_000_000L / rate;
            long wait = due - System.nanoTime();
            if (wait > 0) {
                try {
                    Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return first;
        }

        private short sample(long frame) {
            return frame < voiced ? (short) (12000 * Math.sin(2 * Math.PI * hz * frame / rate)) : 0;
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

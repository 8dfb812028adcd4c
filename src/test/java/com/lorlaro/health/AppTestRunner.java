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
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.ViewGroup;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowViewGroup;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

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
            setUpKeyboard();
            setUpGallery();
            setUpCamera();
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
         * headers, the image loader, the login map, the logged-out flag, the open screens, the time of the last tap)
         * starts the next test as in a new process.
         */
        @Override
        public void afterTest(Method method) {
            // the calls still on the network are answered before the main thread's queue goes with
            // the process, so that no answer reaches the next test's app
            OkHttpNetCenter network = ReflectionHelpers.getStaticField(OkHttpNetCenter.class, "instance");
            if (network != null) {
                com.squareup.okhttp.Dispatcher calls = network.getOkHttpClient().getDispatcher();
                long end = System.currentTimeMillis() + 5000;
                while (calls.getRunningCallCount() + calls.getQueuedCallCount() > 0 && System.currentTimeMillis() < end) {
                    Thread.yield();
                }
            }
            ReflectionHelpers.setStaticField(AppContext.class, "instance", null);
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
            // the image loader (Glide) and what it holds in memory go with the process too
            ReflectionHelpers.callStaticMethod(com.bumptech.glide.Glide.class, "tearDown");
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

    /**
     * The person plugs a wired headset in, or pulls it out: the state the system reports (each
     * test starts without one).
     */
    @SuppressWarnings("deprecation")
    public static void headset(boolean plugged) {
        RuntimeEnvironment.getApplication().getSystemService(android.media.AudioManager.class).setWiredHeadsetOn(plugged);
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

    /**
     * The on-screen keyboard: when the app shows it, it covers the lower two fifths of the screen
     * (the visible frame of each window shrinks and the window lays out again, as on a phone); when
     * hidden, the windows are whole again.
     */
    static void setUpKeyboard() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        ShadowInputMethodManager keyboard = org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(android.view.inputmethod.InputMethodManager.class));
        HostViewGroup.keyboardHeight = 0;
        keyboard.setSoftInputVisibilityHandler(visible -> {
            HostViewGroup.keyboardHeight = visible ? app.getResources().getDisplayMetrics().heightPixels * 2 / 5 : 0;
            java.util.List<android.view.View> roots = ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
            for (android.view.View root : roots) {
                root.requestLayout();
            }
            System.out.println("  keyboard " + (visible ? "shown" : "hidden"));
        });
    }

    /**
     * The picture store (MediaStore, authority "media") on the mounted external storage: a provider over a table per kind
     * (images, video, audio, file) of the external and internal volume, whose rows name files on
     * the device's storage (_data). The gallery holds three photos taken in DCIM/Camera and a short
     * video (Movies), newest first; a video's first frame is known to MediaMetadataRetriever.
     * An app adds to it with insert (a file under its relative_path is made for a row without
     * _data) and writes the picture through openOutputStream.
     */
    static void setUpGallery() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        long now = System.currentTimeMillis() / 1000;
        int[][] colours = {{0xFF5B8DEF, 0xFFFFD166}, {0xFF06D6A0, 0xFFEF476F}, {0xFFFFA62B, 0xFF3D5A80}};
        for (int i = 0; i < colours.length; i++) {
            File photo = new File(camera, "IMG_2026050" + (i + 1) + ".jpg");
            writeBytes(photo, picture(800, 600, colours[i][0], colours[i][1]));
            addToStore(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo, "image/jpeg", now - 3600 * (i + 2));
        }
        File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "VID_20260501.mp4");
        try (InputStream clip = AppTestRunner.class.getResourceAsStream("/host/clip.mp4")) {
            writeBytes(video, clip.readAllBytes());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        addToStore(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video, "video/mp4", now - 3600);
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 0, frame(video));
    }

    /**
     * Puts a file on the device into the gallery, as the media scanner does: a picture (.jpg,
     * .png) or a video (.mp4, whose first frame is then the camera's picture), modified now.
     */
    public static Uri addToGallery(File file) {
        boolean video = file.getName().endsWith(".mp4");
        if (video) {
            ShadowMediaMetadataRetriever.addFrame(file.getAbsolutePath(), 0, frame(file));
        }
        return addToStore(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                file, video ? "video/mp4" : file.getName().endsWith(".png") ? "image/png" : "image/jpeg", System.currentTimeMillis() / 1000);
    }

    /** A row of the picture store for a file, as the media scanner would add it. */
    static Uri addToStore(Uri table, File file, String mimeType, long modifiedSeconds) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, modifiedSeconds);
        return org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
    }

    /**
     * The back camera (facing back, turned 90 degrees as on a phone): its preview starts once the
     * camera's surface is shown (AppDriver makes the surfaces of a screen it shows), a photo is a JPEG of cameraPicture() and a video
     * recording writes a short clip with a known first frame (HostRecorder).
     */
    static void setUpCamera() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, back);
    }

    /** What the camera sees: a JPEG picture, 640 by 480. */
    public static byte[] cameraPicture() {
        return picture(640, 480, 0xFF8ECAE6, 0xFF219EBC);
    }

    /** A JPEG of a simple scene: a sky of the first colour over ground of the second, and a sun. */
    public static byte[] picture(int width, int height, int sky, int ground) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(sky);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ground);
        canvas.drawRect(0, height * 2 / 3f, width, height, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(width * 0.75f, height * 0.25f, height / 8f, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The first frame of a video the host made: the camera's picture. */
    static Bitmap frame(File video) {
        byte[] jpeg = cameraPicture();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    public static void writeBytes(File file, byte[] bytes) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's picture store: see setUpGallery. */
    public static class MediaStoreProvider extends ContentProvider {
        private static final String[] KINDS = {"images", "video", "audio", "file"};
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            for (String kind : KINDS) {
                db.execSQL("CREATE TABLE " + kind + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, volume TEXT, _data TEXT,"
                        + " _display_name TEXT, title TEXT, mime_type TEXT, relative_path TEXT, _size INTEGER,"
                        + " width INTEGER, height INTEGER, duration INTEGER, date_added INTEGER, date_modified INTEGER,"
                        + " datetaken INTEGER, orientation INTEGER, bucket_display_name TEXT)");
            }
            return true;
        }

        /** content://media/<volume>/<kind>/media[/<id>]: the table of the kind. */
        private static String table(Uri uri) {
            String kind = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "";
            for (String k : KINDS) {
                if (k.equals(kind)) {
                    return k;
                }
            }
            throw new IllegalArgumentException("unknown media uri " + uri);
        }

        private static String rowId(Uri uri) {
            return uri.getPathSegments().size() > 3 ? uri.getLastPathSegment() : null;
        }

        private static String where(Uri uri, String selection) {
            String volume = "volume = '" + ("internal".equals(uri.getPathSegments().get(0)) ? "internal" : "external") + "'";
            String byId = rowId(uri) == null ? volume : volume + " AND _id = " + Long.parseLong(rowId(uri));
            return selection == null || selection.isEmpty() ? byId : byId + " AND (" + selection + ")";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return db.query(table(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            row.put("volume", "internal".equals(uri.getPathSegments().get(0)) ? "internal" : "external");
            long now = System.currentTimeMillis() / 1000;
            if (!row.containsKey(MediaStore.MediaColumns.DATA)) {
                String folder = row.containsKey(MediaStore.MediaColumns.RELATIVE_PATH)
                        ? row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) : Environment.DIRECTORY_PICTURES;
                String name = row.containsKey(MediaStore.MediaColumns.DISPLAY_NAME)
                        ? row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) : "media_" + System.nanoTime();
                File file = new File(new File(Environment.getExternalStorageDirectory(), folder), name);
                file.getParentFile().mkdirs();
                row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            }
            if (!row.containsKey(MediaStore.MediaColumns.DATE_ADDED)) {
                row.put(MediaStore.MediaColumns.DATE_ADDED, now);
            }
            if (!row.containsKey(MediaStore.MediaColumns.DATE_MODIFIED)) {
                row.put(MediaStore.MediaColumns.DATE_MODIFIED, now);
            }
            long id = db.insert(table(uri), null, row);
            return ContentUris.withAppendedId(uri.buildUpon().path(String.join("/", uri.getPathSegments().subList(0, Math.min(3, uri.getPathSegments().size())))).build(), id);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return db.update(table(uri), values, where(uri, selection), selectionArgs);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return db.delete(table(uri), where(uri, selection), selectionArgs);
        }

        @Override
        public String getType(Uri uri) {
            try (Cursor c = query(uri, new String[]{MediaStore.MediaColumns.MIME_TYPE}, null, null, null)) {
                return c.moveToFirst() ? c.getString(0) : null;
            }
        }

        /** The file of the row, opened as asked ("r", "w", "rw"...). */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try (Cursor c = query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (!c.moveToFirst()) {
                    throw new FileNotFoundException(uri.toString());
                }
                File file = new File(c.getString(0));
                file.getParentFile().mkdirs();
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
            }
        }
    }

    /** The camera gives a photo of cameraPicture() (Robolectric's camera gives no bytes). */
    @Implements(Camera.class)
    public static class HostCamera extends ShadowCamera {
        @RealObject
        private Camera camera;

        @Override
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            if (shutter != null) {
                shutter.onShutter();
            }
            if (raw != null) {
                raw.onPictureTaken(null, camera);
            }
            if (jpeg != null) {
                jpeg.onPictureTaken(cameraPicture(), camera);
            }
        }
    }

    /** A recording writes the host's short clip to the output file, with its first frame known. */
    @Implements(MediaRecorder.class)
    public static class HostRecorder extends ShadowMediaRecorder {
        @Override
        @Implementation
        protected void stop() {
            super.stop();
            File out = new File(getOutputPath());
            try (InputStream clip = AppTestRunner.class.getResourceAsStream("/host/clip.mp4")) {
                writeBytes(out, clip.readAllBytes());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            ShadowMediaMetadataRetriever.addFrame(out.getAbsolutePath(), 0, frame(out));
        }
    }

    /** The visible part of a window is the screen above the keyboard, while it is shown. */
    @Implements(ViewGroup.class)
    public static class HostViewGroup extends ShadowViewGroup {
        static int keyboardHeight;

        @Override
        @Implementation
        protected void getWindowVisibleDisplayFrame(android.graphics.Rect outRect) {
            super.getWindowVisibleDisplayFrame(outRect);
            outRect.bottom -= keyboardHeight;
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

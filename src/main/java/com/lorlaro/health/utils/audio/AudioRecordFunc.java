/*
 * Captures microphone PCM on a background thread into a WAV file whose header is first written
 * with zero length and rewritten with the real length when the loop ends. The synchronized start
 * and stop methods share audioRecord and recordThread, and the loop runs while the volatile
 * isRecording flag, cleared by stop, stays set. Each buffer also raises maxAmplitude, which
 * getMaxAmplitude reads and resets, and is posted as a copy to the main thread. Starting always
 * stops an earlier recording first.
 */
package com.lorlaro.health.utils.audio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.AppManager;
import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.modules.practice.widget.BaseArtTestActivity;
import com.lorlaro.utils.MyLogUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone to a WAV file: 44.1 kHz, mono, 16-bit PCM. Recording runs on its own
 * thread until stopRecordAndFile; the WAV header is completed when it stops. Each buffer read is
 * also handed, on the main thread, to the answering screen's getMaxAmplitude, which collects the
 * volume of the recording; getMaxAmplitude gives the loudest sample as MediaRecorder does.
 */
public class AudioRecordFunc {

    private static final String TAG = "AudioRecordFunc";

    /**
     * CHANNELS and BITS_PER_SAMPLE describe CHANNEL_CONFIG and AUDIO_FORMAT in the WAV header, so
     * changing one pair means changing the other.
     */
    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private static final int CHANNELS = 1;
    private static final int BITS_PER_SAMPLE = 16;
    private static final int WAV_HEADER_SIZE = 44;

    /**
     * Runs reportVolume's tasks on the main looper rather than on the recording thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean afterAndroidM;
    private AudioRecord audioRecord;
    /**
     * Written by stopRecordAndFile on the caller's thread and read by the recording loop, hence
     * volatile.
     */
    private volatile boolean isRecording;
    private Thread recordThread;
    /**
     * Raised by the recording thread after each buffer and cleared by getMaxAmplitude on the
     * caller's thread.
     */
    private volatile int maxAmplitude;

    /**
     * True on Android 6.0 and later, where the record permission is granted at run time and is
     * checked before each recording.
     */
    public void setAfterAndroidM(boolean afterAndroidM) {
        this.afterAndroidM = afterAndroidM;
    }

    /**
     * Starts recording into dir/fileName, stopping a recording still running. False when the
     * permission is missing, the microphone cannot be opened or the file cannot be created.
     */
    @SuppressLint("MissingPermission")
    public synchronized boolean startRecordAndFile(String dir, String fileName) {
        // Releases any earlier recorder first, so the fields set below belong to the new recording
        // only.
        stopRecordAndFile();
        if (afterAndroidM && !hasRecordPermission()) {
            MyLogUtil.e(TAG, "no record permission");
            return false;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            MyLogUtil.e(TAG, "cannot create " + folder);
            return false;
        }
        final File file = new File(folder, fileName);
        // getMinBufferSize returns a negative error code when the device cannot record in this
        // format, which the check below catches.
        final int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
        if (bufferSize <= 0) {
            MyLogUtil.e(TAG, "recording format not supported");
            return false;
        }
        final AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, bufferSize);
        } catch (RuntimeException e) {
            MyLogUtil.e(TAG, "cannot open the microphone: " + e);
            return false;
        }
        // The constructor can return yet leave the recorder uninitialised; release frees it before
        // giving up.
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            MyLogUtil.e(TAG, "microphone not initialised");
            return false;
        }
        RandomAccessFile opened = null;
        try {
            opened = new RandomAccessFile(file, "rw");
            // Truncating drops an older file of the same name; the zero-length header reserves the
            // first 44 bytes so the PCM starts after them.
            opened.setLength(0);
            opened.write(wavHeader(0));
        } catch (IOException e) {
            record.release();
            if (opened != null) {
                closeQuietly(opened);
            }
            MyLogUtil.e(TAG, "cannot write " + file + ": " + e);
            return false;
        }
        final RandomAccessFile out = opened;
        try {
            record.startRecording();
        } catch (IllegalStateException e) {
            record.release();
            closeQuietly(out);
            MyLogUtil.e(TAG, "cannot start recording: " + e);
            return false;
        }
        // The fields are set only after every step has succeeded, so after a failure
        // stopRecordAndFile still finds audioRecord null and does nothing.
        audioRecord = record;
        isRecording = true;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The thread works on its own references to record and out, not on the fields that
                // stopRecordAndFile clears.
                writeAudio(record, out, bufferSize, file);
            }
        }, "AudioRecordFunc");
        recordThread.start();
        return true;
    }

    /**
     * The largest absolute 16-bit sample recorded since the last call (0 to 32767), as
     * MediaRecorder.getMaxAmplitude gives it.
     */
    public int getMaxAmplitude() {
        int max = maxAmplitude;
        maxAmplitude = 0;
        return max;
    }

    /**
     * Stops the recording and waits until its file is complete. Does nothing when idle.
     */
    public synchronized void stopRecordAndFile() {
        if (audioRecord == null) {
            return;
        }
        // Clearing the flag first lets the loop end after its current read.
        isRecording = false;
        try {
            audioRecord.stop();
        } catch (IllegalStateException e) {
            MyLogUtil.e(TAG, "stop: " + e);
        }
        if (recordThread != null) {
            try {
                // Waits at most two seconds for the thread to write the final header; release
                // follows either way.
                recordThread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        audioRecord.release();
        audioRecord = null;
        recordThread = null;
    }

    private void writeAudio(AudioRecord record, RandomAccessFile out, int bufferSize, File file) {
        byte[] buffer = new byte[bufferSize];
        long dataLength = 0;
        try {
            while (isRecording) {
                int read = record.read(buffer, 0, bufferSize);
                // A read of zero bytes just loops again; a negative result is an error code and
                // ends recording.
                if (read > 0) {
                    out.write(buffer, 0, read);
                    dataLength += read;
                    // Each sample is two little-endian bytes: the low byte masked to 0..255, the
                    // high byte keeping its sign, so 0x34, 0x12 give 4660 and 0xFF, 0xFF give -1,
                    // counted as 1. An odd trailing byte is skipped.
                    for (int i = 0; i + 1 < read; i += 2) {
                        maxAmplitude = Math.max(maxAmplitude, Math.abs((short) ((buffer[i] & 0xFF) | (buffer[i + 1] << 8))));
                    }
                    reportVolume(buffer, read);
                } else if (read < 0) {
                    MyLogUtil.e(TAG, "read error " + read);
                    break;
                }
            }
            // The header now gets the real length: three seconds at 88200 bytes a second is 264600
            // data bytes and a RIFF length of 264636.
            out.seek(0);
            out.write(wavHeader(dataLength));
        } catch (IOException e) {
            MyLogUtil.e(TAG, "writing " + file + " failed: " + e);
        } finally {
            // The file is closed on every exit path, including after an IOException.
            closeQuietly(out);
        }
    }

    /**
     * Hands a copy of the buffer to the answering screen on the main thread.
     */
    private void reportVolume(byte[] buffer, final int read) {
        // A copy is needed because the next read overwrites buffer before the posted task runs.
        final byte[] copy = new byte[read];
        System.arraycopy(buffer, 0, copy, 0, read);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The current screen is looked up when the task runs; screens of other types get
                // nothing.
                BaseActivity activity = AppManager.getAppManager().currentActivity();
                if (activity instanceof BaseArtTestActivity) {
                    ((BaseArtTestActivity) activity).getMaxAmplitude(copy, read);
                }
            }
        });
    }

    private boolean hasRecordPermission() {
        Context context = AppContext.getInstance();
        return context != null && context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The 44-byte RIFF/WAVE header for dataLength bytes of PCM.
     */
    private static byte[] wavHeader(long dataLength) {
        // 44100 samples times 1 channel times 2 bytes gives 88200 bytes a second.
        long byteRate = (long) SAMPLE_RATE * CHANNELS * BITS_PER_SAMPLE / 8;
        // The RIFF size counts everything after its own 8-byte prefix: 36 header bytes plus the
        // data.
        long riffLength = dataLength + WAV_HEADER_SIZE - 8;
        byte[] header = new byte[WAV_HEADER_SIZE];
        putAscii(header, 0, "RIFF");
        putLittleEndian(header, 4, riffLength, 4);
        putAscii(header, 8, "WAVE");
        putAscii(header, 12, "fmt ");
        putLittleEndian(header, 16, 16, 4);              // size of the fmt chunk
        putLittleEndian(header, 20, 1, 2);               // PCM
        putLittleEndian(header, 22, CHANNELS, 2);
        putLittleEndian(header, 24, SAMPLE_RATE, 4);
        putLittleEndian(header, 28, byteRate, 4);
        putLittleEndian(header, 32, CHANNELS * BITS_PER_SAMPLE / 8, 2); // block align
        putLittleEndian(header, 34, BITS_PER_SAMPLE, 2);
        putAscii(header, 36, "data");
        putLittleEndian(header, 40, dataLength, 4);
        return header;
    }

    private static void putAscii(byte[] target, int offset, String text) {
        for (int i = 0; i < text.length(); i++) {
            target[offset + i] = (byte) text.charAt(i);
        }
    }

    /**
     * Writes the lowest bytes of value, least significant first: 44100 (0xAC44) in 4 bytes becomes
     * 0x44, 0xAC, 0x00, 0x00; higher bytes are dropped.
     */
    private static void putLittleEndian(byte[] target, int offset, long value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            target[offset + i] = (byte) ((value >> (8 * i)) & 0xFF);
        }
    }

    private static void closeQuietly(RandomAccessFile file) {
        try {
            file.close();
        } catch (IOException ignored) {
        }
    }
}

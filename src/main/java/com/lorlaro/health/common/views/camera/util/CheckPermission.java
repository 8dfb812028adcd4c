package com.lorlaro.health.common.views.camera.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Checks whether the microphone can record by recording a moment of sound. On systems that ask
 * for the permission at first use, this also brings up that request.
 */
public class CheckPermission {

    public static final int STATE_RECORDING = -1;
    public static final int STATE_NO_PERMISSION = -2;
    public static final int STATE_SUCCESS = 1;

    /**
     * STATE_SUCCESS when sound could be read, STATE_RECORDING when another app holds the
     * microphone, STATE_NO_PERMISSION when recording is refused or reads nothing.
     */
    public static synchronized int getRecordState() {
        int minBuffer = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (minBuffer <= 0) {
            minBuffer = 4096;
        }
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBuffer * 10);
        } catch (RuntimeException e) {
            return STATE_NO_PERMISSION;
        }
        short[] point = new short[minBuffer];
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            audioRecord.release();
            return STATE_NO_PERMISSION;
        }
        try {
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return STATE_RECORDING;
            }
            int readSize = audioRecord.read(point, 0, point.length);
            if (readSize <= 0) {
                return STATE_NO_PERMISSION;
            }
            return STATE_SUCCESS;
        } finally {
            try {
                audioRecord.stop();
            } catch (IllegalStateException e) {
                // Never started; nothing to stop.
            }
            audioRecord.release();
        }
    }
}

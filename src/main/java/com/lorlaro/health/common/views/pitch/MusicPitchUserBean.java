package com.lorlaro.health.common.views.pitch;

/**
 * One pitch sung by the student: note number n heard at time t (milliseconds from the start of
 * the song).
 */
public class MusicPitchUserBean {
    public int n;
    public float t;
}

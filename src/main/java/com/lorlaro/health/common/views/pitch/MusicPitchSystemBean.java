package com.lorlaro.health.common.views.pitch;

/**
 * One note of the score: pitch n (note number, 60 is middle C), sounding from ts to te
 * (milliseconds from the start of the song), in phrase j.
 */
public class MusicPitchSystemBean {
    public int j;
    public int n;
    public float ts;
    public float te;
}

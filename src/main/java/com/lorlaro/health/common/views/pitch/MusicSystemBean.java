package com.lorlaro.health.common.views.pitch;

import java.util.List;

/**
 * Pitch data of one song as the server sends it: xml holds the notes of the score, user the
 * pitches sung by the student.
 */
public class MusicSystemBean {
    public List<MusicPitchSystemBean> xml;
    public List<MusicPitchUserBean> user;
}

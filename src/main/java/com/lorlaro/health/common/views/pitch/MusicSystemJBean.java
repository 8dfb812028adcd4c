package com.lorlaro.health.common.views.pitch;

import java.util.List;

/**
 * The notes of one phrase of the score, in order.
 */
public class MusicSystemJBean {
    public List<MusicPitchSystemBean> PList;
}

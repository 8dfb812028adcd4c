/*
 * Serializable unit with a name, a selection flag that starts false, and its list of music
 * entries.
 */
package com.lorlaro.health.modules.practice.beans;

import java.io.Serializable;
import java.util.List;

public class EBookUnitBean implements Serializable {

    public String unitName;
    public boolean isSelect =false;

    public List<EBookUnitMusicBean> musicBeans;
}

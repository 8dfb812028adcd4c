/*
 * Plain holder for one listening item: name, audio, practice count, position and a selection flag
 * that starts false.
 */
package com.lorlaro.health.modules.practice.beans;

public class EnjoyMusicBean {

    public boolean isSelect = false;

    public String name;
    public String audio;
    public int studyed;//已练(次)

    public int index;
}

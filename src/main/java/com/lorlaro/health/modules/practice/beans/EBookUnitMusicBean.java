/*
 * Serializable entry for one piece inside an EBookUnitBean's list, with selection and divider
 * flags that both start false.
 */
package com.lorlaro.health.modules.practice.beans;

import java.io.Serializable;

public class EBookUnitMusicBean implements Serializable {
    public String musicName;
    public boolean isSelect = false;
    public int index;//这首曲子在列表中的位置，更新isSelect字段，和unit下面的isSelect字段

    public boolean isSelectLine = false;//是否需要显示底部分割线
}

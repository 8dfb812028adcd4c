/*
 * A Serializable holder of position and level state for the break-through tree, so it can travel
 * in a Bundle or Intent. next_level and lock_level start at -1, and lock_level_num and the other
 * ints start at 0. The one-argument constructor sets only itemCount.
 */
package com.lorlaro.health.modules.breakThrough.bean;

import java.io.Serializable;

public class GuessTreeBean implements Serializable{
    public int firstItemIndex;//闯关树当前页面的第一个（索引）
    public int itemCount;//闯关树当前的总体item个数
    public int next_level = -1;//下一个未过的关卡
    public int first_yellow_index;//第一个是坦克大战的索引，显示竖向半透明的分割线
    public int lock_level = -1;//通过升级解锁的关卡
    public int lock_level_num = 0;//升级一层解锁，然后锁的前一个
    public int yellow_star_count;//黄星局个数

    public GuessTreeBean() {
    }

    public GuessTreeBean(int itemCount) {
        this.itemCount = itemCount;
    }
}

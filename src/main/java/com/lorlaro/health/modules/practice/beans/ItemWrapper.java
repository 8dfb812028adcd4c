package com.lorlaro.health.modules.practice.beans;

public class ItemWrapper<T> {

    public boolean enalbe;//true 代表有资格进行内容绘制

    //0 默认 ，1 右对号 ，2 右叉叉 ，3缺失右下角 4-8 左上 右上 左下 右下 下方 左右居中 ， 9 -11  黑色式样( 答案 - 空白 - 选项 )
    public int index;
    public T item;// 呈现内容
    /**
     * status starts at 0, and enalbe starts false until set.
     */
    public int status = 0;

    public ItemWrapper(int index, T item) {
        this.index = index;
        this.item = item;
    }
}

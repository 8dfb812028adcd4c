package com.lorlaro.health.modules.eBook.bean;

import java.util.List;

/**
 * 功能描述:电子书书架列表Bean
 */

public class EBookShujiaBean {
    //电子书书架列表 bookList
    public List<EBookBean> bookList;
}

package com.lorlaro.health.modules.login.beans;

import java.io.Serializable;

/**
 * An entry of the login data's paper_range_list (the textbook editions). The list is kept in
 * AppContext, but no code reads an entry's fields yet.
 */
public class BookCateBean implements Serializable {
}

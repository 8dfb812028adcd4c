/*
 * Stand-in for the xUtils 2 @Id annotation, written for this app from its callers: marks the field
 * that DbUtils uses as the table's primary key (an int or long key is auto-incremented).
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
}

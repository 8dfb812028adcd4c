/*
 * Stand-in for the xUtils 2 @Column annotation, written for this app from its callers (LoginInfo):
 * gives a stored column a default value, used in the table definition and whenever the field is
 * null on save.
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

    String defaultValue() default "";
}

/*
 * Declares an empty public class with no fields, constructors beyond the default, or methods.
 */
package com.lorlaro.health.modules.practice.beans;

public class EnjoyMusicCallBack {
}

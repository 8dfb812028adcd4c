package com.lorlaro.health.modules.archive.beans;

/**
 * 学业科目实体类
 */

public class AcademicDetailBean {
}

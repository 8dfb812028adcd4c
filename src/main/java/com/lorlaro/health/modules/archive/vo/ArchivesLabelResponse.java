/*
 * Response whose data is a list of label lists, each inner list holding LabelBeanNew items; the
 * class also implements Serializable.
 */
package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.BaseResponse;
import com.lorlaro.health.modules.archive.beans.LabelBeanNew;

import java.io.Serializable;
import java.util.List;

public class ArchivesLabelResponse extends BaseResponse implements Serializable {

    public List<List<LabelBeanNew>>data;
}

/*
 * Response whose data nests two string-keyed maps around lists of LabelBeanNew;
 * GetLabelPresenterImpl.getAllLable parses replies into it.
 */
package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.modules.archive.beans.LabelBeanNew;

import java.util.List;
import java.util.Map;

public class GrowAllLabelResponse extends CallbackBaseResponse {
    public Map<String ,Map<String ,List<LabelBeanNew>>>data;
}

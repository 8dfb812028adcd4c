/*
 * Response holding label groups as a list of LabelBeanNew lists; GetLabelPresenterImpl.getLable
 * parses replies into it.
 */
package com.lorlaro.health.modules.archive.vo;

import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.health.modules.archive.beans.LabelBeanNew;

import java.util.List;

public class GrowLabelResponse extends CallbackBaseResponse {

  public List<List<LabelBeanNew>> data;

}

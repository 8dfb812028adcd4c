package com.lorlaro.health.modules.practice.beans;

import android.os.Parcel;

/**
 * Answer type of the e-book appreciation page; the page reads nothing beyond BaseAnswer.
 */
public class EbookAppreciationAnswer extends BaseAnswer {

    protected EbookAppreciationAnswer(Parcel in) {
        super(in);
    }
}

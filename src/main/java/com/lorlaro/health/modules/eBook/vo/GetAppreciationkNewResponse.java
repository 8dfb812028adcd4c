/*
 * Response whose payload is one ArtPracticeBean, read and set through getData and setData. It also
 * implements Parcelable, so it can be put in an Intent or Bundle. CREATOR builds single instances
 * through the protected Parcel constructor and builds typed arrays of the requested size.
 * getCREATOR returns that same static instance, and describeContents reports 0, meaning there are
 * no special contents such as file descriptors.
 */
package com.lorlaro.health.modules.eBook.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorlaro.health.base.BaseResponse;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;

public class GetAppreciationkNewResponse extends BaseResponse implements Parcelable {

    private ArtPracticeBean data;

    protected GetAppreciationkNewResponse(Parcel in) {
    }

    public ArtPracticeBean getData() {
        return data;
    }

    public void setData(ArtPracticeBean data) {
        this.data = data;
    }

    public static final Creator<GetAppreciationkNewResponse> CREATOR = new Creator<GetAppreciationkNewResponse>() {
        @Override
        public GetAppreciationkNewResponse createFromParcel(Parcel in) {
            return new GetAppreciationkNewResponse(in);
        }

        @Override
        public GetAppreciationkNewResponse[] newArray(int size) {
            return new GetAppreciationkNewResponse[size];
        }
    };

    public static Creator<GetAppreciationkNewResponse> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}

package com.lorlaro.health.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.lorlaro.health.event.BusProvider;

/**
 * Fragment基类
 *
 * A DialogFragment, so dialog subclasses are shown with show() and can call getDialog() and
 * dismiss(). A page added to a container or a pager is a plain fragment: DialogFragment shows no
 * dialog when it is added with a container id.
 *
 * Order: onCreateView inflates getLayoutId() into rootView and binds ButterKnife; then
 * onActivityCreated runs initData, initView and initEvent, in that order. A recreated view runs
 * the three hooks again. The toast and progress calls go to the hosting BaseActivity.
 */
public abstract class BaseFragment extends DialogFragment implements IBaseView, IBaseFragment {

    protected final String TAG = this.getClass().getSimpleName();   //页面tag

    /**
     * The hosting activity, set in onAttach. It stays null when the host is not a BaseActivity.
     */
    protected BaseActivity mActivity;

    /**
     * The content view, inflated from getLayoutId in onCreateView.
     */
    protected View rootView;

    /**
     * True from onPause until the next onResume.
     */
    public boolean isPause = false;

    /**
     * While true, a fragment shown as a dialog cancels the host's pending toasts when it comes up,
     * so they do not sit over the dialog (as BaseActivity.showProgress does for its dialog).
     */
    protected boolean needHideToast = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered once per instance; onDestroy undoes it.
        BusProvider.getBusInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("BaseFragment", TAG + "-onCreateView");
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs first so that initView and initEvent find the data and adapters ready.
        initData();
        initView();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        if (needHideToast && getShowsDialog()) {
            cancelToast();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void onDestroy() {
        BusProvider.getBusInstance().unregister(this);
        super.onDestroy();
    }

    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    /**
     * 通过Class跳转界面
     **/
    public <T extends BaseActivity> void toActivity(Class<T> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    /**
     * 带Bundle通过Class跳转界面. The target reads it with getBundleExtra("bundle"), as for
     * BaseActivity.toActivity.
     **/
    public <T extends BaseActivity> void toActivity(Class<T> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void showToast(String msg) {
        if (mActivity != null) {
            mActivity.showToast(msg);
        }
    }

    @Override
    public void showToast(int resId) {
        if (mActivity != null) {
            mActivity.showToast(resId);
        }
    }

    @Override
    public void showErrorToast(String msg) {
        if (mActivity != null) {
            mActivity.showErrorToast(msg);
        }
    }

    @Override
    public void showRightToast(String msg) {
        if (mActivity != null) {
            mActivity.showRightToast(msg);
        }
    }

    @Override
    public void cancelToast() {
        if (mActivity != null) {
            mActivity.cancelToast();
        }
    }

    /**
     * A fragment shown as a dialog is dismissed; a page closes its activity.
     */
    @Override
    public void close() {
        if (getShowsDialog()) {
            dismiss();
        } else if (mActivity != null) {
            mActivity.close();
        }
    }

    @Override
    public <T extends BaseEvent> void sendEvent(T event) {
        BusProvider.getBusInstance().post(event);
    }

    @Override
    public void showProgress(boolean cancel, String msg) {
        if (mActivity != null) {
            mActivity.showProgress(cancel, msg);
        }
    }

    @Override
    public void showProgress(String msg) {
        if (mActivity != null) {
            mActivity.showProgress(msg);
        }
    }

    @Override
    public void showProgress() {
        if (mActivity != null) {
            mActivity.showProgress();
        }
    }

    @Override
    public void showProgress(boolean cancel) {
        if (mActivity != null) {
            mActivity.showProgress(cancel);
        }
    }

    @Override
    public void hideProgress() {
        if (mActivity != null) {
            mActivity.hideProgress();
        }
    }

    @Override
    public void hideProgressSuccess(String msg) {
        if (mActivity != null) {
            mActivity.hideProgressSuccess(msg);
        }
    }

    @Override
    public void hideProgressFailure(String msg) {
        if (mActivity != null) {
            mActivity.hideProgressFailure(msg);
        }
    }
}

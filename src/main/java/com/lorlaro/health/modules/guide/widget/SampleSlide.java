/*
 * Fragment for one guide page that inflates the layout id it was created with. On the last intro
 * layout only, a tap anywhere on the page leaves the guide. The layout id and login flag travel
 * through the fragment arguments set in newInstance and are read back in onCreate, so they survive
 * the fragment being recreated. On a tap, loadMainActivity reads the stored splash ad at that
 * moment. It then either opens SplashActivity with the login flag inside a "bundle" extra, or
 * calls toNextActivity to open the main or login screen; each route finishes the hosting activity.
 */
package com.lorlaro.health.modules.guide.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorlaro.health.R;
import com.lorlaro.health.SplashActivity;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.modules.login.widget.LoginActivity;
import com.lorlaro.health.modules.main.beans.SplashAdBean;
import com.lorlaro.health.modules.main.widget.RevisionMainActivity;
import com.lorlaro.health.utils.StringUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.io.File;

/**
 * Guide slide showing a single layout; tapping the last slide leaves the guide.
 */
public class SampleSlide extends Fragment {
    private static final String ARG_LAYOUT_RES_ID = "layoutResId";


    private int layoutResId;
    boolean loginSuccess = false;
    /**
     * Filled only when the last page is tapped. It stays null if the query fails or finds no
     * record.
     */
    private SplashAdBean mAdBean;

    public static SampleSlide newInstance(int layoutResId,boolean  loginSuccess) {
        SampleSlide sampleSlide = new SampleSlide();

        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_RES_ID, layoutResId);
        args.putBoolean("loginSuccess",loginSuccess);
        sampleSlide.setArguments(args);

        return sampleSlide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each value is read only if present, so a slide built without newInstance keeps false and
        // a layout id of 0.
        if (getArguments() != null && getArguments().containsKey("loginSuccess"))
            loginSuccess = getArguments().getBoolean("loginSuccess");
        if (getArguments() != null && getArguments().containsKey(ARG_LAYOUT_RES_ID))
            layoutResId = getArguments().getInt(ARG_LAYOUT_RES_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(layoutResId, container, false);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on other pages are ignored, so only the intro3 page acts as a finish
                // button.
                if(layoutResId==R.layout.intro3){
                    loadMainActivity();
                }
            }
        });

        return view;
    }


    private void loadMainActivity(){
        // The ad is queried at tap time rather than cached, so an ad stored while the guide was
        // open is seen. On a first tap, a DbException leaves mAdBean null, which counts as no ad.
        DbUtils adDBUtils = DBUtil.init_AD_DB(getActivity());
        try {
            mAdBean = adDBUtils.findFirst(SplashAdBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (mAdBean == null|| StringUtils.isEmpty(mAdBean.image1)){
            toNextActivity();
        }else {
            int i = mAdBean.image1.lastIndexOf("/");
            // Everything after the last slash is the file name. With no slash, lastIndexOf is -1
            // and the whole value is kept.
            String imageName = mAdBean.image1.substring(i+1);
            File imageFile = new File(GJConstant.APP_SPLASH+imageName);
            Bundle bundle = new Bundle();
            bundle.putBoolean("loginSuccess",loginSuccess);
            // Type 1 needs only the cached file. Other types also need the current time within the
            // ad's window: start 100 and end 200 seconds allow 100000 to 200000 ms inclusive.
            if (mAdBean.show_type==1){
                if (imageFile.exists()){
                    Intent intent = new Intent(getContext(), SplashActivity.class);
                    // The flag is nested in a Bundle under "bundle", not set as a top-level extra.
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                    getActivity().finish();
                }else {
                    toNextActivity();
                }
            }else {
                long currentTimeMillis = System.currentTimeMillis();
                if (imageFile.exists()){
                    // start_time and end_time are in seconds
                    if (currentTimeMillis <= mAdBean.end_time*1000L && currentTimeMillis >= mAdBean.start_time*1000L){
                        Intent intent = new Intent(getContext(), SplashActivity.class);
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                        getActivity().finish();
                    }else {
                        toNextActivity();
                    }
                }else {
                    toNextActivity();
                }
            }

        }
    }

    private void toNextActivity(){
        // Finishing the host activity removes the guide from the back stack on both routes.
        if (loginSuccess){
            startActivity(new Intent(getContext(), RevisionMainActivity.class));
            getActivity().finish();
        }else {
            startActivity(new Intent(getContext(), LoginActivity.class));
            getActivity().finish();
        }
    }
}

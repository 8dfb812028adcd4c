package com.lorlaro.health.modules.main.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.anthonycr.grant.PermissionsManager;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseBindFragment;
import com.lorlaro.health.databinding.FragmentHomeRevisionBinding;
import com.lorlaro.health.event.ModifyPhotoEvent;
import com.lorlaro.health.event.NetWorkStateEvent;
import com.lorlaro.health.event.ReadZoneMessageEvent;
import com.lorlaro.health.event.ReceiveZoneMessageEvent;
import com.lorlaro.health.event.RefreshAppreciationEvent;
import com.lorlaro.health.event.RefreshHomeWorkEvent;
import com.lorlaro.health.event.RemoveDiscussionEvent;
import com.lorlaro.health.event.ShowAppreciationRedEvent;
import com.lorlaro.health.event.UDPEvent;
import com.lorlaro.health.modules.main.beans.AppreciationRedBean;
import com.lorlaro.health.modules.main.event.PauseVideoEvent;
import com.lorlaro.health.modules.main.vm.HomeFragmentVm;
import com.lorlaro.health.modules.practice.event.ChangeAccountSuccessEvent;
import com.lorlaro.health.utils.ImageLoaderUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;

public class HomeRevisionFragment extends BaseBindFragment<FragmentHomeRevisionBinding, HomeFragmentVm> {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_revision;
    }

    boolean need_refresh_after_change_account = false;

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel.mAdImgesUrl == null || binding.banner.bannerAd == null) {
        } else {
            if (viewModel.bannerPosition != -1) {
                binding.banner.bannerAd.onPageSelected(viewModel.bannerPosition);
                viewModel.bannerPosition = -1;
            }
        }
        if (AppContext.isBounded()){
            binding.ivDanganCant.setVisibility(View.GONE);
            binding.ivActivityCant.setVisibility(View.GONE);
        } else {
            binding.ivDanganCant.setVisibility(View.VISIBLE);
            binding.ivActivityCant.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            if (AppContext.isBounded()){
                binding.ivDanganCant.setVisibility(View.GONE);
                binding.ivActivityCant.setVisibility(View.GONE);
            } else {
                binding.ivDanganCant.setVisibility(View.VISIBLE);
                binding.ivActivityCant.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initViewModel() {
        viewModel = new HomeFragmentVm(this, binding);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Subscribe
    public void subscribeUDPEvent(UDPEvent event) {
        viewModel.iGetHomePageDataPresenter.getHomePageData();
    }

    @Subscribe
    public void subscribeNetWorkStateEvent(NetWorkStateEvent event) {
        if (event.isOk) {
            if (binding.tvNetHint == null) {
                return;
            }
            AnimationSet animationSet = new AnimationSet(true);
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -binding.tvNetHint.getHeight());
            translateAnimation.setDuration(500);
            animationSet.setFillEnabled(true); //使其可以充满
            animationSet.addAnimation(translateAnimation);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    binding.tvNetHint.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
            binding.tvNetHint.startAnimation(animationSet);
        } else {
            binding.tvNetHint.setVisibility(View.VISIBLE);
        }
    }


    @Subscribe
    public void subscribeRemoveDiscussionEvent(RemoveDiscussionEvent event) {
        viewModel.iGetHomePageDataPresenter.getHomePageData();
    }

    @Subscribe
    public void subscribeDoneHomeWorkEvent(RefreshHomeWorkEvent event) {
        viewModel.iGetHomePageDataPresenter.getHomePageData();
    }

    @Subscribe
    public void subscribeZoneMsgEvent(ReceiveZoneMessageEvent event) {
        viewModel.setUnReadZone();
    }

    @Subscribe
    public void subscribeReadZoneMessageEvent(ReadZoneMessageEvent event) {
        viewModel.setUnReadZone();
    }

    @Subscribe
    public void subscribeName(ModifyPhotoEvent event) {
        ImageLoaderUtils.displayFriendHeaderByGlide(getContext(), event.head_img, AppContext.getInstance().getLoginInfoFromDb().sex, binding.photo);
    }

    @Subscribe
    public void showAppreciationRed(ShowAppreciationRedEvent event) {
        if (event.num > 0) {
            binding.tvEbookCount.setText(event.num +"");
            binding.tvEbookCount.setVisibility(View.VISIBLE);
        } else {
            binding.tvEbookCount.setVisibility(View.GONE);
        }

    }

    @Subscribe
    public void RefreshAppreciationEvent(RefreshAppreciationEvent event) {

        try {
            int id = AppContext.getLoginUserId();
            AppreciationRedBean bean = viewModel.desktop_red_DB.findById(AppreciationRedBean.class, id+"");
            if (bean == null) {
                bean = new AppreciationRedBean();
                bean.id = AppContext.getLoginUserId()+"";
            }
            bean.num--;
            viewModel.desktop_red_DB.saveOrUpdate(bean);
            if (bean.num > 0) {
                binding.tvEbookCount.setText(bean.num +"");
                binding.tvEbookCount.setVisibility(View.VISIBLE);
            } else {
                binding.tvEbookCount.setVisibility(View.GONE);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (binding.banner.bannerAd != null) {
            binding.banner.bannerAd.stopAutoPlay();
        }
    }

    @Subscribe
    public void subChangeAccountEvent(ChangeAccountSuccessEvent event) {
        need_refresh_after_change_account = true;
        viewModel.mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
        viewModel.adsRequest.school_id = viewModel.mLoginInfo.school_id;

    }

    @Subscribe
    public void subClickHomeButton(PauseVideoEvent event) {
        if (event.position == 0 && need_refresh_after_change_account){
            need_refresh_after_change_account = false;
            viewModel.showErrorToast = false;
            viewModel.iGetHomeAdsDataPresenter.getHomeAdsData(viewModel.adsRequest);
            viewModel.iGetHomePageDataPresenter.getHomePageData();
            viewModel.refreshView();
        }
    }
}

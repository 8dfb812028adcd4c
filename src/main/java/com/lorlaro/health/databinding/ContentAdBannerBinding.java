/*
 * Declares the view holder for the content_ad_banner layout. It exposes a single XBanner view and
 * keeps a bindable HomeFragmentVm under the name homeVm. The static inflate overloads build the
 * view tree from that layout and the bind overloads wrap an existing one. Every overload without a
 * component passes DataBindingUtil's default on to the one that takes it. Subclasses set the
 * banner through the protected constructor and implement setHomeVm, which getHomeVm reads back.
 */
package com.lorlaro.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorlaro.health.R;
import com.lorlaro.health.common.views.banner.XBanner;
import com.lorlaro.health.modules.main.vm.HomeFragmentVm;

public abstract class ContentAdBannerBinding extends ViewDataBinding {
    /**
     * The only view in this binding. It is set once by the constructor and never null afterwards.
     */
    @NonNull
    public final XBanner bannerAd;

    /**
     * Null until a subclass's setHomeVm stores a model, so getHomeVm can return null.
     */
    @Bindable
    protected HomeFragmentVm mHomeVm;

    protected ContentAdBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        XBanner bannerAd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerAd = bannerAd;
    }

    /**
     * Abstract so the concrete binding decides whether setting the model also schedules a rebind.
     */
    public abstract void setHomeVm(@Nullable HomeFragmentVm homeVm);

    @Nullable
    public HomeFragmentVm getHomeVm() {
        return mHomeVm;
    }

    @NonNull
    public static ContentAdBannerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and delegates, so every inflate route uses the same layout
        // id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.content_ad_banner, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ContentAdBannerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ContentAdBannerBinding>inflateInternal(inflater, R.layout.content_ad_banner, root, attachToRoot, component);
    }

    @NonNull
    public static ContentAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.content_ad_banner, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ContentAdBannerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Returns a tree with no parent. The caller must attach getRoot() to a container itself.
        return ViewDataBinding.<ContentAdBannerBinding>inflateInternal(inflater, R.layout.content_ad_banner, null, false, component);
    }

    @NonNull
    public static ContentAdBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @NonNull
    @Deprecated
    public static ContentAdBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the base class choose this binding. The cast only succeeds for views
        // inflated from content_ad_banner.
        return (ContentAdBannerBinding)bind(component, view, R.layout.content_ad_banner);
    }
}

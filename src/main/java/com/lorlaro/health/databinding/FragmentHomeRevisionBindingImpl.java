/*
 * Implements the home-layout binding by mapping the inflated layout into numbered slots and then
 * wiring click handling to the view model. The constructor maps the layout, clears the placeholder
 * tags and creates one callback per clickable view, each carrying a source id. It then calls
 * invalidateAll, which sets the 0x4 bit in mDirtyFlags. The first executeBindings pass sees that
 * bit and attaches the listeners. Every click arrives in _internalCallbackOnClick, which reads
 * mHomeVm at that moment and calls its click method. mDirtyFlags is shared state guarded by
 * synchronized(this). Its bits mean: 0x1 banner changed, 0x2 model changed, 0x4 full refresh.
 */
package com.lorlaro.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Implementing the callback Listener interface lets one dispatch method serve every click
 * listener, so each view does not need its own listener class.
 */
public class FragmentHomeRevisionBindingImpl extends FragmentHomeRevisionBinding implements com.lorlaro.health.generated.callback.OnClickListener.Listener {

    /**
     * Describes the included layouts. The layout has 45 binding slots in total, and this table
     * records which parent slot hosts which include.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 45 must match the slot count passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(45);
        // Slot 1 (mboundView1) hosts the include of content_ad_banner. Its binding is stored in
        // slot 17, and the constructor casts that slot to ContentAdBannerBinding for the banner
        // field.
        sIncludes.setIncludes(1, 
            new String[] {"content_ad_banner"},
            new int[] {17},
            new int[] {com.lorlaro.health.R.layout.content_ad_banner});
        // Maps view ids to slots 18 through 44 for views that are found by id. Slots 0 through 16
        // are the tagged views that the constructor later clears with setTag(null).
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id ab_ly lands in slot 18, and the constructor reads
        // bindings[18] as the AppBarLayout.
        sViewsWithIds.put(com.lorlaro.health.R.id.ab_ly, 18);
        sViewsWithIds.put(com.lorlaro.health.R.id.iv_top_bg, 19);
        sViewsWithIds.put(com.lorlaro.health.R.id.tv_city, 20);
        sViewsWithIds.put(com.lorlaro.health.R.id.swipe_layout, 21);
        sViewsWithIds.put(com.lorlaro.health.R.id.scrollView, 22);
        sViewsWithIds.put(com.lorlaro.health.R.id.tv_net_hint, 23);
        sViewsWithIds.put(com.lorlaro.health.R.id.toolbar, 24);
        sViewsWithIds.put(com.lorlaro.health.R.id.photo, 25);
        sViewsWithIds.put(com.lorlaro.health.R.id.iv_flag, 26);
        sViewsWithIds.put(com.lorlaro.health.R.id.tv_username, 27);
        sViewsWithIds.put(com.lorlaro.health.R.id.tv_homework_count, 28);
        sViewsWithIds.put(com.lorlaro.health.R.id.tv_ebook_count, 29);
        sViewsWithIds.put(com.lorlaro.health.R.id.fl_health, 30);
        sViewsWithIds.put(com.lorlaro.health.R.id.tv_zone_count, 31);
        sViewsWithIds.put(com.lorlaro.health.R.id.iv_activity_cant, 32);
        sViewsWithIds.put(com.lorlaro.health.R.id.iv_dangan_cant, 33);
        sViewsWithIds.put(com.lorlaro.health.R.id.image, 34);
        sViewsWithIds.put(com.lorlaro.health.R.id.tv_health_name, 35);
        sViewsWithIds.put(com.lorlaro.health.R.id.tv_health_time, 36);
        sViewsWithIds.put(com.lorlaro.health.R.id.health_next, 37);
        sViewsWithIds.put(com.lorlaro.health.R.id.tv_no_health, 38);
        sViewsWithIds.put(com.lorlaro.health.R.id.lv_read_good, 39);
        sViewsWithIds.put(com.lorlaro.health.R.id.tv_no_read, 40);
        sViewsWithIds.put(com.lorlaro.health.R.id.lv_good_activity, 41);
        sViewsWithIds.put(com.lorlaro.health.R.id.tv_no_act, 42);
        sViewsWithIds.put(com.lorlaro.health.R.id.ll_check_new_update, 43);
        sViewsWithIds.put(com.lorlaro.health.R.id.tv_popup_content, 44);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 1 is the parent container of the included banner, as declared in sIncludes. It is kept
     * so its tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Each callback field is created in the constructor with a fixed source id. For example,
     * mCallback32 carries id 13 and is attached to imgMoreAct, so tapping that view reaches case
     * 13 of _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = -1L;

    /**
     * Maps the inflated view tree into a 45-slot array, using the include and id tables, before
     * delegating to the private constructor.
     */
    public FragmentHomeRevisionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order in the bindings array decides which view lands in which field. Changing the
     * layout without keeping these indices consistent would make the casts fail or wire the wrong
     * views.
     */
    private FragmentHomeRevisionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 local observable slots: slot 0 for the banner and slot 1 for the home model,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[18]
            , (com.lorlaro.health.databinding.ContentAdBannerBinding) bindings[17]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[33]
            , (com.lorlaro.health.common.views.FliterLinearLayout) bindings[8]
            , (com.lorlaro.health.common.views.FliterLinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[26]
            , (com.lorlaro.health.common.views.FliterLinearLayout) bindings[2]
            , (com.lorlaro.health.common.views.FliterLinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (com.lorlaro.health.common.views.FliterLinearLayout) bindings[9]
            , (com.lorlaro.health.common.views.FliterLinearLayout) bindings[6]
            , (com.lorlaro.health.common.views.FliterLinearLayout) bindings[4]
            , (com.lorlaro.health.common.views.FliterLinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[11]
            , (com.lorlaro.health.common.views.MyListView) bindings[41]
            , (com.lorlaro.health.common.views.MyListView) bindings[39]
            , (com.lorlaro.health.common.views.HomeHeadImageView) bindings[25]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ScrollView) bindings[22]
            , (cn.bingoogolapple.refreshlayout.BGARefreshLayout) bindings[21]
            , (com.lorlaro.health.common.views.MyToolBar) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            );
        // Clears the tags on the tagged views once mapping is done. That frees each view's tag for
        // other use and stops a later scan from treating these views as unbound placeholders.
        this.imgMoreAct.setTag(null);
        this.imgMoreRead.setTag(null);
        this.ivColseHomeTip.setTag(null);
        this.ivDelError.setTag(null);
        this.ivEBook.setTag(null);
        this.ivHomeChuangguan.setTag(null);
        this.ivHomeExam.setTag(null);
        this.ivHomeGrowUp.setTag(null);
        this.ivHomeLibrary.setTag(null);
        this.ivHomePractice.setTag(null);
        this.ivHomeReview.setTag(null);
        this.ivShangxi.setTag(null);
        this.llHomeRecord.setTag(null);
        // Slot 0 is the root RelativeLayout. It is not exposed publicly, but its tag is still
        // cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.relHaveVersionTip.setTag(null);
        this.rlHealth.setTag(null);
        // Stores this binding on the root view, so the binding can later be retrieved from the
        // view alone.
        setRootTag(root);
        // listeners
        mCallback27 = new com.lorlaro.health.generated.callback.OnClickListener(this, 8);
        // The second constructor argument is the source id that the listener hands back on each
        // click. The ids run from 1 to 15 across the listeners created here.
        mCallback23 = new com.lorlaro.health.generated.callback.OnClickListener(this, 4);
        mCallback30 = new com.lorlaro.health.generated.callback.OnClickListener(this, 11);
        mCallback28 = new com.lorlaro.health.generated.callback.OnClickListener(this, 9);
        mCallback24 = new com.lorlaro.health.generated.callback.OnClickListener(this, 5);
        mCallback32 = new com.lorlaro.health.generated.callback.OnClickListener(this, 13);
        mCallback31 = new com.lorlaro.health.generated.callback.OnClickListener(this, 12);
        mCallback25 = new com.lorlaro.health.generated.callback.OnClickListener(this, 6);
        mCallback21 = new com.lorlaro.health.generated.callback.OnClickListener(this, 2);
        mCallback33 = new com.lorlaro.health.generated.callback.OnClickListener(this, 14);
        mCallback29 = new com.lorlaro.health.generated.callback.OnClickListener(this, 10);
        mCallback20 = new com.lorlaro.health.generated.callback.OnClickListener(this, 1);
        mCallback26 = new com.lorlaro.health.generated.callback.OnClickListener(this, 7);
        mCallback34 = new com.lorlaro.health.generated.callback.OnClickListener(this, 15);
        mCallback22 = new com.lorlaro.health.generated.callback.OnClickListener(this, 3);
        // Must come after the listeners exist, because it schedules the first executeBindings
        // pass, and that pass attaches them.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 instead of OR-ing them, because a full refresh covers any
     * partial changes still pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The banner is invalidated as well, so a full refresh also rebinds the included layout.
        banner.invalidateAll();
        // Schedules a binding pass. The pass is not run immediately.
        requestRebind();
    }

    /**
     * Reports work pending if any local dirty bit is set, or if the included banner binding has
     * its own pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (banner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic variable setter. Only id 3, the homeVm variable, is recognised here, and any other
     * id returns false so the caller knows the variable did not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setHomeVm((com.lorlaro.health.modules.main.vm.HomeFragmentVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Runs a sequence of steps. It first swaps the observed object in local slot 1, then stores
     * the model and marks bit 0x2. Next it notifies observers of property 3, and finally it
     * schedules a rebind.
     */
    public void setHomeVm(@Nullable com.lorlaro.health.modules.main.vm.HomeFragmentVm HomeVm) {
        // Registers the new model in slot 1 and drops the observation of the previous one, so
        // later change notifications from the model reach onFieldChange with localFieldId 1. A
        // null model just clears the slot.
        updateRegistration(1, HomeVm);
        this.mHomeVm = HomeVm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        // Even when bit 0x4 is clear, the pass still rebinds the banner. Click handlers pick up
        // the new model on their own because they read mHomeVm at click time.
        super.requestRebind();
    }

    /**
     * Forwards the lifecycle owner to the included banner binding, so both bindings observe
     * lifecycle-aware data under the same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        banner.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed object in a local slot reports a change. A true return marks this
     * binding as needing a rebind, and the superclass then schedules one.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the banner binding and slot 1 is the home model. An unknown slot returns false
        // and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBanner((com.lorlaro.health.databinding.ContentAdBannerBinding) object, fieldId);
            case 1 :
                return onChangeHomeVm((com.lorlaro.health.modules.main.vm.HomeFragmentVm) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change, sets bit 0x1. Changes to a single property return
     * false and are ignored.
     */
    private boolean onChangeBanner(com.lorlaro.health.databinding.ContentAdBannerBinding Banner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * As with the banner, only a whole-object change (fieldId 0) marks bit 0x2. Other property ids
     * do not trigger a rebind.
     */
    private boolean onChangeHomeVm(com.lorlaro.health.modules.main.vm.HomeFragmentVm HomeVm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Performs one binding pass. It takes a snapshot of the dirty bits, acts on them, and then
     * runs the banner's pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the same lock. A change that arrives during the pass
        // sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorlaro.health.modules.main.vm.HomeFragmentVm homeVm = mHomeVm;
        // Listeners are attached only on a full refresh, meaning bit 0x4, which the constructor
        // sets through invalidateAll. Passes driven only by bits 0x1 or 0x2 leave the listeners as
        // they are.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imgMoreAct.setOnClickListener(mCallback32);
            this.imgMoreRead.setOnClickListener(mCallback31);
            this.ivColseHomeTip.setOnClickListener(mCallback34);
            this.ivDelError.setOnClickListener(mCallback26);
            this.ivEBook.setOnClickListener(mCallback23);
            this.ivHomeChuangguan.setOnClickListener(mCallback20);
            this.ivHomeExam.setOnClickListener(mCallback21);
            this.ivHomeGrowUp.setOnClickListener(mCallback28);
            this.ivHomeLibrary.setOnClickListener(mCallback27);
            this.ivHomePractice.setOnClickListener(mCallback24);
            this.ivHomeReview.setOnClickListener(mCallback22);
            this.ivShangxi.setOnClickListener(mCallback25);
            this.llHomeRecord.setOnClickListener(mCallback29);
            this.relHaveVersionTip.setOnClickListener(mCallback33);
            this.rlHealth.setOnClickListener(mCallback30);
        }
        // Runs on every pass, whatever the local bits, so the included banner's own pending
        // changes are applied together with this binding.
        executeBindingsOn(banner);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id given to each listener in the constructor. Every case, 1
        // through 15, forwards the clicked view to the model's click method, so the model has to
        // tell the views apart from the view argument. An id outside 1 to 15 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // homeVm
                com.lorlaro.health.modules.main.vm.HomeFragmentVm homeVm = mHomeVm;
                // homeVm != null
                boolean homeVmJavaLangObjectNull = false;



                // If no model has been set, or it was set to null, the click is silently dropped
                // and no exception is thrown.
                homeVmJavaLangObjectNull = (homeVm) != (null);
                if (homeVmJavaLangObjectNull) {


                    // The clicked view is passed through unchanged. For example, a tap on rlHealth
                    // arrives as source id 11 with rlHealth as the argument.
                    homeVm.click(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // homeVm
                com.lorlaro.health.modules.main.vm.HomeFragmentVm homeVm = mHomeVm;
                // homeVm != null
                boolean homeVmJavaLangObjectNull = false;



                homeVmJavaLangObjectNull = (homeVm) != (null);
                if (homeVmJavaLangObjectNull) {


                    homeVm.click(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // homeVm
                com.lorlaro.health.modules.main.vm.HomeFragmentVm homeVm = mHomeVm;
                // homeVm != null
                boolean homeVmJavaLangObjectNull = false;



                homeVmJavaLangObjectNull = (homeVm) != (null);
                if (homeVmJavaLangObjectNull) {


                    homeVm.click(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // homeVm
                com.lorlaro.health.modules.main.vm.HomeFragmentVm homeVm = mHomeVm;
                // homeVm != null
                boolean homeVmJavaLangObjectNull = false;



                homeVmJavaLangObjectNull = (homeVm) != (null);
                if (homeVmJavaLangObjectNull) {


                    homeVm.click(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // homeVm
                com.lorlaro.health.modules.main.vm.HomeFragmentVm homeVm = mHomeVm;
                // homeVm != null
                boolean homeVmJavaLangObjectNull = false;



                homeVmJavaLangObjectNull = (homeVm) != (null);
                if (homeVmJavaLangObjectNull) {


                    homeVm.click(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // homeVm
                com.lorlaro.health.modules.main.vm.HomeFragmentVm homeVm = mHomeVm;
                // homeVm != null
                boolean homeVmJavaLangObjectNull = false;



                homeVmJavaLangObjectNull = (homeVm) != (null);
                if (homeVmJavaLangObjectNull) {


                    homeVm.click(callbackArg_0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // homeVm
                com.lorlaro.health.modules.main.vm.HomeFragmentVm homeVm = mHomeVm;
                // homeVm != null
                boolean homeVmJavaLangObjectNull = false;



                homeVmJavaLangObjectNull = (homeVm) != (null);
                if (homeVmJavaLangObjectNull) {


                    homeVm.click(callbackArg_0);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // homeVm
                com.lorlaro.health.modules.main.vm.HomeFragmentVm homeVm = mHomeVm;
                // homeVm != null
                boolean homeVmJavaLangObjectNull = false;



                homeVmJavaLangObjectNull = (homeVm) != (null);
                if (homeVmJavaLangObjectNull) {


                    homeVm.click(callbackArg_0);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // homeVm
                com.lorlaro.health.modules.main.vm.HomeFragmentVm homeVm = mHomeVm;
                // homeVm != null
                boolean homeVmJavaLangObjectNull = false;



                homeVmJavaLangObjectNull = (homeVm) != (null);
                if (homeVmJavaLangObjectNull) {


                    homeVm.click(callbackArg_0);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // homeVm
                com.lorlaro.health.modules.main.vm.HomeFragmentVm homeVm = mHomeVm;
                // homeVm != null
                boolean homeVmJavaLangObjectNull = false;



                homeVmJavaLangObjectNull = (homeVm) != (null);
                if (homeVmJavaLangObjectNull) {


                    homeVm.click(callbackArg_0);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // homeVm
                com.lorlaro.health.modules.main.vm.HomeFragmentVm homeVm = mHomeVm;
                // homeVm != null
                boolean homeVmJavaLangObjectNull = false;



                homeVmJavaLangObjectNull = (homeVm) != (null);
                if (homeVmJavaLangObjectNull) {


                    homeVm.click(callbackArg_0);
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // homeVm
                com.lorlaro.health.modules.main.vm.HomeFragmentVm homeVm = mHomeVm;
                // homeVm != null
                boolean homeVmJavaLangObjectNull = false;



                homeVmJavaLangObjectNull = (homeVm) != (null);
                if (homeVmJavaLangObjectNull) {


                    homeVm.click(callbackArg_0);
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // homeVm
                com.lorlaro.health.modules.main.vm.HomeFragmentVm homeVm = mHomeVm;
                // homeVm != null
                boolean homeVmJavaLangObjectNull = false;



                homeVmJavaLangObjectNull = (homeVm) != (null);
                if (homeVmJavaLangObjectNull) {


                    homeVm.click(callbackArg_0);
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                // homeVm
                com.lorlaro.health.modules.main.vm.HomeFragmentVm homeVm = mHomeVm;
                // homeVm != null
                boolean homeVmJavaLangObjectNull = false;



                homeVmJavaLangObjectNull = (homeVm) != (null);
                if (homeVmJavaLangObjectNull) {


                    homeVm.click(callbackArg_0);
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // homeVm
                com.lorlaro.health.modules.main.vm.HomeFragmentVm homeVm = mHomeVm;
                // homeVm != null
                boolean homeVmJavaLangObjectNull = false;



                homeVmJavaLangObjectNull = (homeVm) != (null);
                if (homeVmJavaLangObjectNull) {


                    // Case 15 comes from mCallback34, which is attached to ivColseHomeTip.
                    homeVm.click(callbackArg_0);
                }
                break;
            }
        }
    }
}

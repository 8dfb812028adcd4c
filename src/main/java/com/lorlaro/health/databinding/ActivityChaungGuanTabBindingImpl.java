/*
 * Concrete binding for activity_chaung_guan_tab. It maps nine view slots, makes two click
 * callbacks, and forwards taps on the music and paint rows to the view model's click method. The
 * constructor fills the parent's fields from the slots, clears binding tags, builds the callbacks
 * and calls invalidateAll. The next executeBindings then attaches the callbacks to the two rows.
 * setVm registers the view model in observed slot 0, sets bit 0 and asks for a rebind;
 * onFieldChange sets the same bit when the whole object changes.
 */
package com.lorlaro.health.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorlaro.health.R;

public class ActivityChaungGuanTabBindingImpl extends ActivityChaungGuanTabBinding implements com.lorlaro.health.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids only for views that no expression touches; the music and paint rows (slots 1 and 2)
        // and the root (slot 0) are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_status, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.v_music, 5);
        sViewsWithIds.put(R.id.v_paint, 6);
        sViewsWithIds.put(R.id.fl_content, 7);
        sViewsWithIds.put(R.id.sdv_hint_slide_right, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Source id 2, attached to llPaint.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public ActivityChaungGuanTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root, the two clickable rows and six id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityChaungGuanTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[3]
            );
        // Clears the tags that located these views, so the views keep no binding marker.
        this.llMusic.setTag(null);
        this.llPaint.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.lorlaro.health.generated.callback.OnClickListener(this, 1);
        mCallback15 = new com.lorlaro.health.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only bit that makes executeBindings attach the click listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 13 returns false.
        boolean variableSet = true;
        // 13 is the generated binding id of vm
        if (13 == variableId) {
            setVm((com.lorlaro.health.modules.breakThrough.vm.BreakThroughTabVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.lorlaro.health.modules.breakThrough.vm.BreakThroughTabVm Vm) {
        // Registers the view model in observed slot 0, so its change notices reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the vm property (id 13) changed.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.lorlaro.health.modules.breakThrough.vm.BreakThroughTabVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.lorlaro.health.modules.breakThrough.vm.BreakThroughTabVm Vm, int fieldId) {
        // Only a whole-object change sets bit 0; changes to single properties are not tracked.
        if (fieldId == com.lorlaro.health.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorlaro.health.modules.breakThrough.vm.BreakThroughTabVm vm = mVm;
        // Listeners are attached only when bit 1 is set, that is after invalidateAll. A later
        // setVm sets only bit 0 and does not attach them again; this is not needed, because the
        // callbacks look up mVm each time they fire.
        if ((dirtyFlags & 0x2L) != 0) {
            this.llMusic.setOnClickListener(mCallback14);
            this.llPaint.setOnClickListener(mCallback15);
        }
    }

    /**
     * Both sources call the same vm.click with the tapped view, so the view is the only thing that
     * tells a music tap from a paint tap. When mVm is null, the tap does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                com.lorlaro.health.modules.breakThrough.vm.BreakThroughTabVm vm = mVm;
                if (vm != null) {
                    vm.click(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.lorlaro.health.modules.breakThrough.vm.BreakThroughTabVm vm = mVm;
                if (vm != null) {
                    vm.click(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}

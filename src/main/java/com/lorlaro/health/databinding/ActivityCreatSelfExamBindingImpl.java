/*
 * Concrete binding for the self-exam creation screen: it finds the layout's views, attaches one
 * click listener per tappable view, and forwards each tap to a method on the current
 * CreatSelfExamVm. Construction runs mapBindings to fill a 42-slot view array, passes typed slots
 * to the parent constructor, clears the binding tags, creates eleven OnClickListener objects
 * numbered 1 to 11 and calls invalidateAll. That schedules executeBindings, which reads and clears
 * mDirtyFlags under a lock and attaches the listeners when the invalidate-all bit is present. Taps
 * come back through _internalCallbackOnClick, which reads mCreatExamVm at that moment, so
 * replacing the model needs no rewiring.
 */
package com.lorlaro.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorlaro.health.R;
import com.lorlaro.health.generated.callback.OnClickListener;
import com.lorlaro.health.modules.practice.vm.CreatSelfExamVm;

/**
 * Implements the Listener interface so that each OnClickListener created below can call back into
 * this object with its own source id.
 */
public class ActivityCreatSelfExamBindingImpl extends ActivityCreatSelfExamBinding implements com.lorlaro.health.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id that has no binding expression to its slot in the array mapBindings fills;
     * slots 12 to 41 come from here, while slots 0 to 11 hold the root and the eleven clickable
     * views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.al_main, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.toolbar_title, 14);
        sViewsWithIds.put(R.id.my_scrollview, 15);
        sViewsWithIds.put(R.id.iv_type, 16);
        sViewsWithIds.put(R.id.tv_exam_type, 17);
        sViewsWithIds.put(R.id.iv_book, 18);
        sViewsWithIds.put(R.id.tv_exam_book, 19);
        sViewsWithIds.put(R.id.iv_scoure, 20);
        sViewsWithIds.put(R.id.tv_exam_scoure, 21);
        sViewsWithIds.put(R.id.iv_grade, 22);
        sViewsWithIds.put(R.id.tv_exam_grade, 23);
        sViewsWithIds.put(R.id.iv_seme, 24);
        sViewsWithIds.put(R.id.tv_exam_seme, 25);
        sViewsWithIds.put(R.id.ll_chose_music_unit, 26);
        sViewsWithIds.put(R.id.iv_music_unit, 27);
        sViewsWithIds.put(R.id.tv_exam_music_unit, 28);
        sViewsWithIds.put(R.id.ll_chose_art_unit, 29);
        sViewsWithIds.put(R.id.iv_art_unit, 30);
        sViewsWithIds.put(R.id.tv_exam_art_unit, 31);
        sViewsWithIds.put(R.id.iv_exam_dif, 32);
        sViewsWithIds.put(R.id.tv_exam_dif, 33);
        sViewsWithIds.put(R.id.ll_exam_music, 34);
        sViewsWithIds.put(R.id.tv_music, 35);
        sViewsWithIds.put(R.id.tv_total_music_scroce, 36);
        sViewsWithIds.put(R.id.lv_music_question, 37);
        sViewsWithIds.put(R.id.ll_exam_art, 38);
        sViewsWithIds.put(R.id.tv_art, 39);
        sViewsWithIds.put(R.id.tv_total_art_scroce, 40);
        sViewsWithIds.put(R.id.lv_art_question, 41);
    }
    /**
     * Each listener carries a fixed source id equal to its number; for example mCallback4 carries
     * 4 and is attached to rlExamScoure, so _internalCallbackOnClick can tell which view was
     * tapped.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ActivityCreatSelfExamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 is the size of the slot array, ids 0 to 41, one per view the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ActivityCreatSelfExamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, slot 0 being the view model. Each cast
        // takes the slot chosen for that view; for example al_main is put at 12 in sViewsWithIds,
        // so bindings[12] becomes alMain.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[34]
            , (com.lorlaro.health.common.views.MyListView) bindings[41]
            , (com.lorlaro.health.common.views.MyListView) bindings[37]
            , (com.lorlaro.health.common.views.MyScrollView) bindings[15]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.lorlaro.health.common.views.MyToolBar) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[36]
            );
        // These twelve views were located through their layout tags; clearing the tags after
        // mapping leaves each view's tag free for other use.
        this.llAddArtQuestion.setTag(null);
        this.llAddMusciQuestion.setTag(null);
        this.parent.setTag(null);
        this.rlExamArtUnit.setTag(null);
        this.rlExamBook.setTag(null);
        this.rlExamDif.setTag(null);
        this.rlExamGrade.setTag(null);
        this.rlExamMusicUnit.setTag(null);
        this.rlExamScoure.setTag(null);
        this.rlExamSeme.setTag(null);
        this.rlExamType.setTag(null);
        this.tvCreatExam.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 11);
        mCallback6 = new OnClickListener(this, 6);
        mCallback2 = new OnClickListener(this, 2);
        mCallback9 = new OnClickListener(this, 9);
        mCallback5 = new OnClickListener(this, 5);
        mCallback1 = new OnClickListener(this, 1);
        mCallback8 = new OnClickListener(this, 8);
        mCallback4 = new OnClickListener(this, 4);
        mCallback10 = new OnClickListener(this, 10);
        mCallback7 = new OnClickListener(this, 7);
        mCallback3 = new OnClickListener(this, 3);
        // Sets the invalidate-all bit so the first binding pass attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment, not OR: earlier bits are replaced, which loses nothing because bit 0x2
            // alone makes executeBindings do all of its work.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any set or invalidate until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 is the creatExamVm variable; an object of the wrong type fails the cast with
     * ClassCastException, and any other id returns false so the caller knows this layout lacks
     * that variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1: creatExamVm variable id
        if (1 == variableId) {
            setCreatExamVm((CreatSelfExamVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCreatExamVm(@Nullable CreatSelfExamVm CreatExamVm) {
        // Moves the change listener in local slot 0 from the previous model to this one before
        // storing it, so onFieldChange reports changes of the current model only.
        updateRegistration(0, CreatExamVm);
        this.mCreatExamVm = CreatExamVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 1, the view model, changed, then schedules
        // a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so any other id falls through to false.
                return onChangeCreatExamVm((CreatSelfExamVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCreatExamVm(CreatSelfExamVm CreatExamVm, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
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
        // Snapshot and clear the flags in one locked step, so a change made while views are being
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreatSelfExamVm creatExamVm = mCreatExamVm;
        // Only the invalidate-all bit does work here, because no view property reads the model;
        // for example after setCreatExamVm the flags are 0x1, so the pass leaves the listeners as
        // they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.llAddArtQuestion.setOnClickListener(mCallback11);
            this.llAddMusciQuestion.setOnClickListener(mCallback10);
            this.rlExamArtUnit.setOnClickListener(mCallback8);
            this.rlExamBook.setOnClickListener(mCallback3);
            this.rlExamDif.setOnClickListener(mCallback9);
            this.rlExamGrade.setOnClickListener(mCallback5);
            this.rlExamMusicUnit.setOnClickListener(mCallback7);
            this.rlExamScoure.setOnClickListener(mCallback4);
            this.rlExamSeme.setOnClickListener(mCallback6);
            this.rlExamType.setOnClickListener(mCallback2);
            this.tvCreatExam.setOnClickListener(mCallback1);
        }
    }
    /**
     * Runs on each tap with the listener's source id. The model is read at tap time and every
     * branch skips the call when it is null, so taps before a model is set are ignored. Following
     * executeBindings, id 1 (tvCreatExam) runs OrganizeData; ids 2 to 9 are the rows calling
     * showTypePop, showBookPop, showScourePop, showGradePop, showSemePop, showMusicUintPop,
     * showArtUintPop and showDifPop; 10 and 11 call addMusicQuestionTypePop and
     * addArtQuestionTypePop.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // creatExamVm
        CreatSelfExamVm creatExamVm = mCreatExamVm;
        // creatExamVm != null
        boolean creatExamVmJavaLangObjectNull = false;



        // An id outside 1 to 11 matches no case and does nothing.
        switch(sourceId) {
            case 11: {
                // creatExamVm
                creatExamVm = mCreatExamVm;
                // creatExamVm != null
                creatExamVmJavaLangObjectNull = (creatExamVm) != (null);
                if (creatExamVmJavaLangObjectNull) {




                    creatExamVm.addArtQuestionTypePop();
                }
                break;
            }
            case 6: {
                // creatExamVm
                creatExamVm = mCreatExamVm;
                // creatExamVm != null
                creatExamVmJavaLangObjectNull = (creatExamVm) != (null);
                if (creatExamVmJavaLangObjectNull) {




                    creatExamVm.showSemePop();
                }
                break;
            }
            case 2: {
                // creatExamVm
                creatExamVm = mCreatExamVm;
                // creatExamVm != null
                creatExamVmJavaLangObjectNull = (creatExamVm) != (null);
                if (creatExamVmJavaLangObjectNull) {




                    creatExamVm.showTypePop();
                }
                break;
            }
            case 9: {
                // creatExamVm
                creatExamVm = mCreatExamVm;
                // creatExamVm != null
                creatExamVmJavaLangObjectNull = (creatExamVm) != (null);
                if (creatExamVmJavaLangObjectNull) {




                    creatExamVm.showDifPop();
                }
                break;
            }
            case 5: {
                // creatExamVm
                creatExamVm = mCreatExamVm;
                // creatExamVm != null
                creatExamVmJavaLangObjectNull = (creatExamVm) != (null);
                if (creatExamVmJavaLangObjectNull) {




                    creatExamVm.showGradePop();
                }
                break;
            }
            case 1: {
                // creatExamVm
                creatExamVm = mCreatExamVm;
                // creatExamVm != null
                creatExamVmJavaLangObjectNull = (creatExamVm) != (null);
                if (creatExamVmJavaLangObjectNull) {


                    // creatExamVm.OrganizeData()
                    creatExamVm.OrganizeData();
                }
                break;
            }
            case 8: {
                // creatExamVm
                creatExamVm = mCreatExamVm;
                // creatExamVm != null
                creatExamVmJavaLangObjectNull = (creatExamVm) != (null);
                if (creatExamVmJavaLangObjectNull) {




                    creatExamVm.showArtUintPop();
                }
                break;
            }
            case 4: {
                // creatExamVm
                creatExamVm = mCreatExamVm;
                // creatExamVm != null
                creatExamVmJavaLangObjectNull = (creatExamVm) != (null);
                if (creatExamVmJavaLangObjectNull) {




                    creatExamVm.showScourePop();
                }
                break;
            }
            case 10: {
                // creatExamVm
                creatExamVm = mCreatExamVm;
                // creatExamVm != null
                creatExamVmJavaLangObjectNull = (creatExamVm) != (null);
                if (creatExamVmJavaLangObjectNull) {




                    creatExamVm.addMusicQuestionTypePop();
                }
                break;
            }
            case 7: {
                // creatExamVm
                creatExamVm = mCreatExamVm;
                // creatExamVm != null
                creatExamVmJavaLangObjectNull = (creatExamVm) != (null);
                if (creatExamVmJavaLangObjectNull) {




                    creatExamVm.showMusicUintPop();
                }
                break;
            }
            case 3: {
                // creatExamVm
                creatExamVm = mCreatExamVm;
                // creatExamVm != null
                creatExamVmJavaLangObjectNull = (creatExamVm) != (null);
                if (creatExamVmJavaLangObjectNull) {




                    creatExamVm.showBookPop();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): creatExamVm
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}

/*
 * Connects this app's data-bound layouts to their binding classes. getDataBinder turns an R.layout
 * resource id into a small local id through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the
 * inflated root view carries the expected "layout/<name>_0" tag and builds the matching binding
 * over that view. getLayoutId goes the other way, from such a tag back to the resource id through
 * InnerLayoutIdLookup, and convertBrIdToString turns a binding variable id into its name through
 * InnerBrLookup. All tables are static and filled once during class initialization, so every
 * instance shares them; collectDependencies returns four mappers from other packages to be used
 * together with this one.
 */
package com.lorlaro.health;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorlaro.health.databinding.ActivityBreakThroughTreeBindingImpl;
import com.lorlaro.health.databinding.ActivityChaungGuanTabBindingImpl;
import com.lorlaro.health.databinding.ActivityCreatSelfExamBindingImpl;
import com.lorlaro.health.databinding.ActivityHomeWorkRecordBindingImpl;
import com.lorlaro.health.databinding.ActivityLoginBindingImpl;
import com.lorlaro.health.databinding.ActivityMyHomeWorkBindingImpl;
import com.lorlaro.health.databinding.ActivityMyHomeWorkViewPagerBindingImpl;
import com.lorlaro.health.databinding.ActivityReviewRecordBindingImpl;
import com.lorlaro.health.databinding.ActivityRevisionExamBindingImpl;
import com.lorlaro.health.databinding.ActivityRevisionReviewBindingImpl;
import com.lorlaro.health.databinding.ActivityShangxiTaskViewpagerBindingImpl;
import com.lorlaro.health.databinding.ActivityTestRecordBindingImpl;
import com.lorlaro.health.databinding.ContentAdBannerBindingImpl;
import com.lorlaro.health.databinding.DialogPlayBindingImpl;
import com.lorlaro.health.databinding.FragmentChuangguanBindingImpl;
import com.lorlaro.health.databinding.FragmentGeneralHomeworkBindingImpl;
import com.lorlaro.health.databinding.FragmentHomeRevisionBindingImpl;
import com.lorlaro.health.databinding.FragmentRecordBindingImpl;
import com.lorlaro.health.databinding.FragmentReviewBindingImpl;
import com.lorlaro.health.databinding.FragmentReviewRecordBindingImpl;
import com.lorlaro.health.databinding.ItemPerformanceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding a layout takes four edits kept in step: a LAYOUT_ constant, an INTERNAL_LAYOUT_ID_LOOKUP
 * entry, a getDataBinder case, and an InnerLayoutIdLookup tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 and run without gaps to 21. Id 0 is kept free because SparseIntArray.get
   * returns 0 for an absent key, and getDataBinder treats any value not above 0 as an unknown
   * layout.
   */
  private static final int LAYOUT_ACTIVITYBREAKTHROUGHTREE = 1;

  private static final int LAYOUT_ACTIVITYCHAUNGGUANTAB = 2;

  private static final int LAYOUT_ACTIVITYCREATSELFEXAM = 3;

  private static final int LAYOUT_ACTIVITYHOMEWORKRECORD = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYMYHOMEWORK = 6;

  private static final int LAYOUT_ACTIVITYMYHOMEWORKVIEWPAGER = 7;

  private static final int LAYOUT_ACTIVITYREVIEWRECORD = 8;

  private static final int LAYOUT_ACTIVITYREVISIONEXAM = 9;

  private static final int LAYOUT_ACTIVITYREVISIONREVIEW = 10;

  private static final int LAYOUT_ACTIVITYSHANGXITASKVIEWPAGER = 11;

  private static final int LAYOUT_ACTIVITYTESTRECORD = 12;

  private static final int LAYOUT_CONTENTADBANNER = 13;

  private static final int LAYOUT_DIALOGPLAY = 14;

  private static final int LAYOUT_FRAGMENTCHUANGGUAN = 15;

  private static final int LAYOUT_FRAGMENTGENERALHOMEWORK = 16;

  private static final int LAYOUT_FRAGMENTHOMEREVISION = 17;

  private static final int LAYOUT_FRAGMENTRECORD = 18;

  private static final int LAYOUT_FRAGMENTREVIEW = 19;

  private static final int LAYOUT_FRAGMENTREVIEWRECORD = 20;

  /**
   * Highest local id; it equals the number of layouts and the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_ITEMPERFORMANCE = 21;

  /**
   * Keyed by R.layout resource ids, which are large and scattered integers, so a sparse array maps
   * them onto the dense 1 to 21 range the switch uses.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Each put pairs a resource id with its constant; for example R.layout.activity_login maps to
    // 5, the value getDataBinder later switches on. Putting the same resource key twice would
    // overwrite the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorlaro.health.R.layout.activity_break_through_tree, LAYOUT_ACTIVITYBREAKTHROUGHTREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorlaro.health.R.layout.activity_chaung_guan_tab, LAYOUT_ACTIVITYCHAUNGGUANTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorlaro.health.R.layout.activity_creat_self_exam, LAYOUT_ACTIVITYCREATSELFEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorlaro.health.R.layout.activity_home_work_record, LAYOUT_ACTIVITYHOMEWORKRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorlaro.health.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorlaro.health.R.layout.activity_my_home_work, LAYOUT_ACTIVITYMYHOMEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorlaro.health.R.layout.activity_my_home_work_view_pager, LAYOUT_ACTIVITYMYHOMEWORKVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorlaro.health.R.layout.activity_review_record, LAYOUT_ACTIVITYREVIEWRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorlaro.health.R.layout.activity_revision_exam, LAYOUT_ACTIVITYREVISIONEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorlaro.health.R.layout.activity_revision_review, LAYOUT_ACTIVITYREVISIONREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorlaro.health.R.layout.activity_shangxi_task_viewpager, LAYOUT_ACTIVITYSHANGXITASKVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorlaro.health.R.layout.activity_test_record, LAYOUT_ACTIVITYTESTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorlaro.health.R.layout.content_ad_banner, LAYOUT_CONTENTADBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorlaro.health.R.layout.dialog_play, LAYOUT_DIALOGPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorlaro.health.R.layout.fragment_chuangguan, LAYOUT_FRAGMENTCHUANGGUAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorlaro.health.R.layout.fragment_general_homework, LAYOUT_FRAGMENTGENERALHOMEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorlaro.health.R.layout.fragment_home_revision, LAYOUT_FRAGMENTHOMEREVISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorlaro.health.R.layout.fragment_record, LAYOUT_FRAGMENTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorlaro.health.R.layout.fragment_review, LAYOUT_FRAGMENTREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorlaro.health.R.layout.fragment_review_record, LAYOUT_FRAGMENTREVIEWRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lorlaro.health.R.layout.item_performance, LAYOUT_ITEMPERFORMANCE);
  }

  /**
   * Takes the resource id of an inflated layout and its root view. It returns null for a layout
   * this mapper does not list, and throws for a listed layout whose tag is missing or different.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids read as 0, so they skip the tag check and end in the null return below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout it came from and is compared as a string against the
      // exact value each case expects.
      final Object tag = view.getTag();
      // A listed layout whose root view has no tag is treated as an error rather than as not
      // handled, so it throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag ending in _0. Any other tag object, including a String
      // with another suffix, fails equals and throws IllegalArgumentException quoting the received
      // tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBREAKTHROUGHTREE: {
          if("layout/activity_break_through_tree_0".equals(tag)) {
            return new ActivityBreakThroughTreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_break_through_tree is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHAUNGGUANTAB: {
          if("layout/activity_chaung_guan_tab_0".equals(tag)) {
            return new ActivityChaungGuanTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chaung_guan_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATSELFEXAM: {
          if("layout/activity_creat_self_exam_0".equals(tag)) {
            return new ActivityCreatSelfExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_creat_self_exam is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEWORKRECORD: {
          if("layout/activity_home_work_record_0".equals(tag)) {
            return new ActivityHomeWorkRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_work_record is invalid. Received: " + tag);
        }
        // Traced example: inflating activity_login gives local id 5, and a root tag of
        // "layout/activity_login_0" returns a new ActivityLoginBindingImpl built over that view
        // with the given component.
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYHOMEWORK: {
          if("layout/activity_my_home_work_0".equals(tag)) {
            return new ActivityMyHomeWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_home_work is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYHOMEWORKVIEWPAGER: {
          if("layout/activity_my_home_work_view_pager_0".equals(tag)) {
            return new ActivityMyHomeWorkViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_home_work_view_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVIEWRECORD: {
          if("layout/activity_review_record_0".equals(tag)) {
            return new ActivityReviewRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_review_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVISIONEXAM: {
          if("layout/activity_revision_exam_0".equals(tag)) {
            return new ActivityRevisionExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_revision_exam is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVISIONREVIEW: {
          if("layout/activity_revision_review_0".equals(tag)) {
            return new ActivityRevisionReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_revision_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHANGXITASKVIEWPAGER: {
          if("layout/activity_shangxi_task_viewpager_0".equals(tag)) {
            return new ActivityShangxiTaskViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shangxi_task_viewpager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTRECORD: {
          if("layout/activity_test_record_0".equals(tag)) {
            return new ActivityTestRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_record is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTADBANNER: {
          if("layout/content_ad_banner_0".equals(tag)) {
            return new ContentAdBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_ad_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLAY: {
          if("layout/dialog_play_0".equals(tag)) {
            return new DialogPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_play is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHUANGGUAN: {
          if("layout/fragment_chuangguan_0".equals(tag)) {
            return new FragmentChuangguanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chuangguan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENERALHOMEWORK: {
          if("layout/fragment_general_homework_0".equals(tag)) {
            return new FragmentGeneralHomeworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_general_homework is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEREVISION: {
          if("layout/fragment_home_revision_0".equals(tag)) {
            return new FragmentHomeRevisionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_revision is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORD: {
          if("layout/fragment_record_0".equals(tag)) {
            return new FragmentRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREVIEW: {
          if("layout/fragment_review_0".equals(tag)) {
            return new FragmentReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_review is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREVIEWRECORD: {
          if("layout/fragment_review_record_0".equals(tag)) {
            return new FragmentReviewRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_review_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERFORMANCE: {
          if("layout/item_performance_0".equals(tag)) {
            return new ItemPerformanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_performance is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every stored
    // value from 1 to 21 has a case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] is never read from an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed. For a listed layout this overload still throws on a missing tag, but
      // otherwise returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same result as a tag that is not registered.
    if (tag == null) {
      return 0;
    }
    // The boxed value is checked before unboxing, because HashMap.get returns null for an absent
    // key; for example "layout/dialog_play_0" returns R.layout.dialog_play.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 14 are registered. SparseArray.get returns null for any other id, and that null is
    // passed straight to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list holding new mapper instances is built on each call, so a caller may keep or
    // change it without touching what later calls return.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.kunminx.architecture.DataBinderMapperImpl());
    result.add(new com.kunminx.binding_recyclerview.DataBinderMapperImpl());
    result.add(new com.kunminx.strictdatabinding.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so its table is filled when sKeys is first accessed, not when the outer
   * class loads.
   */
  private static class InnerBrLookup {
    /**
     * Holds 15 names at keys 0 to 14; key 0 is "_all", and keys 1 to 14 follow the names in
     * alphabetical order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "creatExamVm");
      sKeys.put(2, "examVm");
      sKeys.put(3, "homeVm");
      sKeys.put(4, "homeworkRecordVm");
      sKeys.put(5, "homeworkVm");
      sKeys.put(6, "itemVm");
      sKeys.put(7, "listVm");
      sKeys.put(8, "loginvm");
      sKeys.put(9, "recordVm");
      sKeys.put(10, "reviewRecordVm");
      sKeys.put(11, "reviewVm");
      sKeys.put(12, "treeVm");
      sKeys.put(13, "vm");
      sKeys.put(14, "weekHomeWorkVm");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string and read by getLayoutId; like
   * InnerBrLookup it is filled on first access.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Each key must match the tag tested in the matching getDataBinder case, or a tag accepted
      // here would be rejected there. For example, "layout/activity_login_0" maps to
      // R.layout.activity_login, which INTERNAL_LAYOUT_ID_LOOKUP maps to 5.
      sKeys.put("layout/activity_break_through_tree_0", com.lorlaro.health.R.layout.activity_break_through_tree);
      sKeys.put("layout/activity_chaung_guan_tab_0", com.lorlaro.health.R.layout.activity_chaung_guan_tab);
      sKeys.put("layout/activity_creat_self_exam_0", com.lorlaro.health.R.layout.activity_creat_self_exam);
      sKeys.put("layout/activity_home_work_record_0", com.lorlaro.health.R.layout.activity_home_work_record);
      sKeys.put("layout/activity_login_0", com.lorlaro.health.R.layout.activity_login);
      sKeys.put("layout/activity_my_home_work_0", com.lorlaro.health.R.layout.activity_my_home_work);
      sKeys.put("layout/activity_my_home_work_view_pager_0", com.lorlaro.health.R.layout.activity_my_home_work_view_pager);
      sKeys.put("layout/activity_review_record_0", com.lorlaro.health.R.layout.activity_review_record);
      sKeys.put("layout/activity_revision_exam_0", com.lorlaro.health.R.layout.activity_revision_exam);
      sKeys.put("layout/activity_revision_review_0", com.lorlaro.health.R.layout.activity_revision_review);
      sKeys.put("layout/activity_shangxi_task_viewpager_0", com.lorlaro.health.R.layout.activity_shangxi_task_viewpager);
      sKeys.put("layout/activity_test_record_0", com.lorlaro.health.R.layout.activity_test_record);
      sKeys.put("layout/content_ad_banner_0", com.lorlaro.health.R.layout.content_ad_banner);
      sKeys.put("layout/dialog_play_0", com.lorlaro.health.R.layout.dialog_play);
      sKeys.put("layout/fragment_chuangguan_0", com.lorlaro.health.R.layout.fragment_chuangguan);
      sKeys.put("layout/fragment_general_homework_0", com.lorlaro.health.R.layout.fragment_general_homework);
      sKeys.put("layout/fragment_home_revision_0", com.lorlaro.health.R.layout.fragment_home_revision);
      sKeys.put("layout/fragment_record_0", com.lorlaro.health.R.layout.fragment_record);
      sKeys.put("layout/fragment_review_0", com.lorlaro.health.R.layout.fragment_review);
      sKeys.put("layout/fragment_review_record_0", com.lorlaro.health.R.layout.fragment_review_record);
      sKeys.put("layout/item_performance_0", com.lorlaro.health.R.layout.item_performance);
    }
  }
}

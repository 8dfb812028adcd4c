package com.lorlaro.health.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lorlaro.health.AppContext;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.modules.archive.beans.LabelBean;
import com.lorlaro.health.modules.eBook.bean.EBookReadingRecordBean;
import com.lorlaro.health.modules.login.beans.LaiyuanBean;
import com.lorlaro.health.modules.login.beans.LoginInfo;
import com.lorlaro.utils.MyLogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shared helpers: the app-wide Gson, date formats, textbook editions and exam sources, grade
 * codes, small view animations and the local event counter.
 */
public class CommonUtils {

    private static final String TAG = "CommonUtils";

    /**
     * Preferences file holding one counter per event name.
     */
    private static final String EVENT_COUNT_PREFS = "event_count";

    private static final Gson gson = new Gson();

    /**
     * Textbook edition codes and names. The same codes name editions in question and exam data.
     */
    private static final int[] PAPER_IDS = new int[]{1, 2, 3, 4, 5, 6, 8, 9};
    private static final String[] PAPER_NAMES = new String[]{"苏少版", "人教版", "人音版", "人美版", "岭南版", "湘艺版", "鲁教版", "湘美版"};

    /**
     * Editions offered per subject. Every list starts with 苏少版 (1) followed by 人教版 (2), so a
     * change of subject can fall back to edition 1 at position 0.
     */
    private static final int[] MUSIC_PAPER_IDS = new int[]{1, 2, 3, 6};
    private static final int[] ART_PAPER_IDS = new int[]{1, 2, 4, 5, 9};

    private static final String[] GRADE_NAMES = new String[]{"一年级", "二年级", "三年级", "四年级", "五年级", "六年级",
            "七年级", "八年级", "九年级", "高一", "高二", "高三", "专一", "专二", "专三", "专四", "专五"};

    /**
     * The one Gson instance shared by the parsers.
     */
    public static Gson getGson() {
        return gson;
    }

    /**
     * Counts one occurrence of a named event in a local preferences file; nothing is sent
     * anywhere.
     */
    public static void getCountByUmeng(Context context, String eventName) {
        if (context == null || eventName == null) {
            return;
        }
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(EVENT_COUNT_PREFS, Context.MODE_PRIVATE);
        sp.edit().putInt(eventName, sp.getInt(eventName, 0) + 1).apply();
        MyLogUtil.d(TAG, "event " + eventName);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * "yyyy-MM-dd" of a time in milliseconds.
     */
    public static String parseDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /**
     * "yyyy.MM.dd" of a time in milliseconds; two times on the same day give the same text.
     */
    public static String parseDate3(long millis) {
        return format("yyyy.MM.dd", millis);
    }

    /**
     * "yyyy-MM-dd HH:mm" of a time in milliseconds.
     */
    public static String parseDateTime6(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * "yyyy/MM/dd" of a time in milliseconds, used for activity periods.
     */
    public static String parseDateTime8(long millis) {
        return format("yyyy/MM/dd", millis);
    }

    /**
     * "yyyy年MM月dd日" of a time in milliseconds.
     */
    public static String parseDateTimeYMD(long millis) {
        return format("yyyy年MM月dd日", millis);
    }

    /**
     * A duration in seconds in words: "1小时2分3秒", "2分3秒" or "3秒".
     */
    public static String paserSecond(int seconds) {
        return StringUtils.new_friendly_time_second(seconds);
    }

    /**
     * Image-processing query that asks the object store for a copy scaled to fit within the
     * given width and height.
     */
    public static String getOSSImagePath(int width, int height) {
        return "?x-oss-process=image/resize,m_lfit,w_" + width + ",h_" + height;
    }

    /**
     * Name of a textbook edition code; an unknown code gives "通用".
     */
    public static String GetPaperRange(int paperRange) {
        for (int i = 0; i < PAPER_IDS.length; i++) {
            if (PAPER_IDS[i] == paperRange) {
                return PAPER_NAMES[i];
            }
        }
        return "通用";
    }

    private static int[] paperIds(int type) {
        switch (type) {
            case 1:
                return MUSIC_PAPER_IDS;
            case 2:
                return ART_PAPER_IDS;
            default:
                return PAPER_IDS;
        }
    }

    /**
     * Edition names offered for a subject: 1 music, 2 art, anything else (all, both) every
     * edition.
     */
    public static String[] getPaper(int type) {
        int[] ids = paperIds(type);
        String[] names = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            names[i] = GetPaperRange(ids[i]);
        }
        return names;
    }

    /**
     * Edition code at a position of getPaper(type); an out-of-range position gives edition 1.
     */
    public static int getPaperID(int type, int index) {
        int[] ids = paperIds(type);
        if (index < 0 || index >= ids.length) {
            return ids[0];
        }
        return ids[index];
    }

    /**
     * Position of an edition code in getPaper(type); a code not offered gives 0.
     */
    public static int getPaperIndex(int type, int paperId) {
        int[] ids = paperIds(type);
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == paperId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Editions of a subject as filter labels, with the given edition code selected.
     */
    public static List<LabelBean> getBook(int cate, int selectedId) {
        List<LabelBean> books = new ArrayList<>();
        for (int id : paperIds(cate)) {
            books.add(new LabelBean(GetPaperRange(id), String.valueOf(id), id == selectedId));
        }
        return books;
    }

    /**
     * Names of the exam sources: "全部" at position 0, then the expert packages from the login
     * data, in their order.
     */
    public static String[] getLaiyuan() {
        List<LaiyuanBean> list = AppContext.getInstance().getExpert_package_list();
        String[] names = new String[list.size() + 1];
        names[0] = "全部";
        for (int i = 0; i < list.size(); i++) {
            names[i + 1] = list.get(i).name;
        }
        return names;
    }

    /**
     * Id of the exam source at a position of getLaiyuan(); position 0 and any position outside
     * the list give 0, meaning all sources.
     */
    public static int getScourId(int index) {
        List<LaiyuanBean> list = AppContext.getInstance().getExpert_package_list();
        if (index <= 0 || index > list.size()) {
            return 0;
        }
        return StringUtils.parseInt(String.valueOf(list.get(index - 1).id));
    }

    /**
     * Name of a school year numbered 1-17 (一年级 to 九年级, 高一 to 高三, 专一 to 专五); anything else
     * gives "".
     */
    public static String getGradeByIndex(int grade) {
        if (grade < 1 || grade > GRADE_NAMES.length) {
            return "";
        }
        return GRADE_NAMES[grade - 1];
    }

    /**
     * Grade code of a position of the self-exam grade wheel, whose rows follow the grade wheel
     * after a leading "no grade" row: positions 1-6 are codes 4-9, 7-9 are codes 1-3 and 10-17
     * keep their value. Position 0 and anything else give 0.
     */
    public static int getRealGrade(int index) {
        if (index >= 1 && index <= 6) {
            return index + 3;
        }
        if (index >= 7 && index <= 9) {
            return index - 6;
        }
        if (index >= 10 && index <= 17) {
            return index;
        }
        return 0;
    }

    /**
     * Unit name of the last reading record of a book for the logged-in user, or "" when there is
     * none. Records are keyed by uid + "_" + book id.
     */
    public static String getCurEBookReadUnitName(Context context, String bookId) {
        LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
        if (loginInfo == null || bookId == null) {
            return "";
        }
        try {
            EBookReadingRecordBean record = DBUtil.init_COMMON_DB(context)
                    .findById(EBookReadingRecordBean.class, loginInfo.uid + "_" + bookId);
            if (record != null && record.getUnitName() != null) {
                return record.getUnitName();
            }
        } catch (Exception e) {
            MyLogUtil.e(TAG, "getCurEBookReadUnitName error: " + e);
        }
        return "";
    }

    /**
     * Hides the soft keyboard when a touch lands outside the focused text field.
     */
    public static void hideKeyboard(MotionEvent event, View view, Activity activity) {
        if (view == null || activity == null || !(view instanceof EditText)) {
            return;
        }
        int[] location = {0, 0};
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        float x = event.getRawX();
        float y = event.getRawY();
        if (x < left || x > right || y < top || y > bottom) {
            IBinder token = view.getWindowToken();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && token != null) {
                imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Rotates a view from one angle to another round its centre in 300 ms and keeps the end
     * angle.
     */
    public static void rotateAnimation(float fromDegrees, float toDegrees, View view) {
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * Turns an arrow up (0 to 180 degrees) when its panel opens.
     */
    public static void rotateUpImageAnimation(View view) {
        rotateAnimation(0, 180, view);
    }

    /**
     * Turns an arrow back down (180 to 0 degrees) when its panel closes.
     */
    public static void rotateDownImageAnimation(View view) {
        rotateAnimation(180, 0, view);
    }

    /**
     * Opens a panel by growing its height from 0 to its measured height in 300 ms.
     */
    public static void animateExpanding(final View view) {
        view.setVisibility(View.VISIBLE);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0,
                view.getParent() instanceof View ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 0;
        view.requestLayout();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    /**
     * Closes a panel by shrinking its height to 0 in 300 ms, then hides it.
     */
    public static void animateNoExpanding(final View view) {
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                }
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    /**
     * Shows the unread count on the launcher icon.
     */
    public static void setLunchRed(int count, Context context) {
        LauncherRedUtil.setLauncherRed(count, context);
    }
}

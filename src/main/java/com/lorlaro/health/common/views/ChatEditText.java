/*
 * An EditText that turns bracketed face codes into inline images and turns them back into text on
 * copy. Pasted text and setFaceText go through parseImageText: each bracket token is mapped to a
 * mipmap file name, decoded, scaled and wrapped in an ImageSpan, and the result is inserted at the
 * cursor. Copy, cut and select-all go through deal or dealSelectAll instead. These rewrite face
 * codes matched by StringUtils.face through BaseApplication.fileName2ZhMap, put the result on the
 * clipboard and then close the text action mode by reflection. deleteTail removes the text under
 * one image span.
 */
package com.lorlaro.health.common.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlaro.health.base.BaseApplication;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.utils.MyLogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatEditText extends EditText {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Lazily matches a run of non-whitespace between square brackets, so "a[face_3][face_4]"
     * yields two separate tokens rather than one spanning both.
     */
    public static String zhengze = "\\[(\\S+?)\\]";
    private static final int ID_SELECT_ALL = android.R.id.selectAll;
    private static final int ID_CUT = android.R.id.cut;
    private static final int ID_COPY = android.R.id.copy;
    private static final int ID_PASTE = android.R.id.paste;
    private static final int ID_START_SELECT = android.R.id.startSelectingText;
    private static final int ID_STOP_SELECT = android.R.id.stopSelectingText;

    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChatEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {

        // Only select-all, cut, copy and paste are handled here; every other menu id goes to
        // TextView's own handling.
        switch (id) {
            case ID_SELECT_ALL:
                dealSelectAll();
                return true;
            case ID_CUT: //这里和复制做一样的处理
            case ID_COPY:
                deal();
                return true;
            case ID_PASTE:
                ClipboardManager clip = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                CharSequence text = clip.getText();
                if (text != null && text.length() > 0) {
                    MyLogUtil.e(TAG, "onTextContextMenuItem: \n" + text);
                    String s = text.toString();
                    parseImageText(s, false);
                    return true;
                }
                // When the clipboard holds no text, the switch falls out to deal(), so the current
                // selection is copied instead of anything being pasted.
                break;
            default:
                return super.onTextContextMenuItem(id);
        }
        deal();
        return true;
    }

    private void deal() {
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();
        // min/max orders the bounds because a selection dragged backwards has start after end.
        CharSequence tag = getText().subSequence(Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd));
        String s = tag.toString();
        Matcher matcher = StringUtils.face.matcher(s);
        while (matcher.find()) {
            String group = matcher.group();
            // String.replace swaps every occurrence of the code at once. Every matched code must
            // be in the map, since a null replacement makes replace throw.
            s = s.toString().replace(group, BaseApplication.fileName2ZhMap.get(group));
        }
        // Above API 11 the content ClipboardManager with a ClipData is used; older devices fall
        // back to the text-only clipboard.
        if (Build.VERSION.SDK_INT > 11) {
            //noinspection deprecation
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("copy", s));
        } else {
            android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(s);
        }
        try {
            // getMethod sees only public methods, so the lookup fails where stopTextActionMode is
            // not public. Any failure is just printed, and the clipboard already holds the copied
            // text.
            Method method = TextView.class.getMethod("stopTextActionMode");
            method.invoke(this);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void dealSelectAll() {

        // Copies the whole text to the clipboard rather than selecting it, with the same face-code
        // rewriting as deal().
        String s = getText().toString();

        Matcher matcher = StringUtils.face.matcher(s);
        while (matcher.find()) {
            String group = matcher.group();
            s = s.toString().replace(group, BaseApplication.fileName2ZhMap.get(group));
        }
        if (Build.VERSION.SDK_INT > 11) {
            //noinspection deprecation
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("copy", s));
        } else {
            android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(s);
        }
        try {
            Method method = TextView.class.getMethod("stopTextActionMode");
            method.invoke(this);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void setFaceText(String faceString) {
        parseImageText(faceString, false);
    }

    /**
     * Both callers pass scaleToText as false, so images get the text-size-plus-30 scaling.
     */
    private void parseImageText(String content, boolean scaleToText) {
        SpannableString spannableString = new SpannableString(content);
        Pattern sinaPatten = Pattern.compile(zhengze); // 表情的规则
        int start = 0;
        dealExpression(spannableString, sinaPatten, start, scaleToText);

        // The spanned text goes in at the selection start, and any selected text is left in place.
        getText().insert(getSelectionStart(), spannableString);

    }

    /**
     * 处理表情
     */
    private void dealExpression(SpannableString spannableString, Pattern patten, int start, boolean scaleToText) {
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            // Tokens of the form "[face_N]" with N from 1 to 71 are already file names. Any other
            // token is looked up in zh2FileNameMap, and a token with no entry stays as plain text.
            Matcher m = Pattern.compile("\\[face_(([1-9]|[1-6]\\d)|(70|71))\\]").matcher(key);
            String fileName = key;
            if (!m.find()) {
                fileName = BaseApplication.zh2FileNameMap.get(key);
            }
            if (fileName == null) {
                continue;
            }
            // Brackets are stripped so "[face_12]" becomes the mipmap name "face_12".
            int resId = getResources().getIdentifier(fileName.replace("[", "").replace("]", ""),
                    "mipmap", getContext().getPackageName());
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);
            int h = bitmap.getHeight();
            int w = bitmap.getWidth();
            if (!scaleToText) {
                // Both sides become text size plus 30 px. For a 42 px font and a 144×144 bitmap,
                // that gives 72×72, with scale 0.5 on each axis; width and height are scaled
                // separately, so aspect ratio is not kept.
                int newW = (int)(getTextSize())+30;
                int newH = (int) (getTextSize())+30;

                Matrix matrix = new Matrix();
                // 设置缩放比例
                matrix.postScale(((float) newW) / w, ((float) newH) / h);
                // 建立新的bitmap，其内容是对原bitmap的缩放后的图
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, (int)getTextSize(),(int)getTextSize(), true);
            }
            ImageSpan imageSpan = new ImageSpan(getContext(), bitmap);
            // The span covers the whole token, so the bracket text stays in the Editable but is
            // drawn as the image.
            int end = matcher.start() + key.length();
            spannableString.setSpan(imageSpan, matcher.start(), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

    }

    /**
     * Only the iteration with i equal to the last index acts, so exactly one span is removed: the
     * last one in the array getSpans returns. With no spans nothing is deleted.
     */
    public void deleteTail() {
        Editable editable = getEditableText();
        ImageSpan[] imageSpans = editable.getSpans(0, editable.length(), ImageSpan.class);
        for (int i = imageSpans.length - 1; i >= 0; i--) {
            if (i == imageSpans.length - 1) {
                int start = editable.getSpanStart(imageSpans[i]);
                int end = editable.getSpanEnd(imageSpans[i]);
                getText().delete(start, end);
            }
        }
        invalidate();
    }
}

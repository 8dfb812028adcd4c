/*
 * Text view that turns bracketed tokens in a SpannableString into inline images. Each [..] match
 * is looked up in two application maps to get a mipmap name. That bitmap is decoded, scaled to the
 * text size and set as an ImageSpan over the token, and the string is then shown. Tokens that
 * neither map knows stay as plain text.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.TextView;

import com.lorlaro.health.base.BaseApplication;
import com.lorlaro.health.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 显示表情图片的自定义文本控件
 */
public class QAFaceTextView extends TextView {

    private GestureDetector mGestureDetector;
    /**
     * Matches '[', then one or more non-space characters taken lazily, up to the first ']':
     * "[ab][cd]" yields two tokens and "[a b]" yields none.
     */
    public static String zhengze = "\\[(\\S+?)\\]";

    private float mScaleFactor = 1.f;
    private ScaleGestureDetector mScaleDetector;
    private static final int ZOOM_IN = 0x04;
    private static final int ZOOM_OUT = 0x05;
    private int mZoomMsg = -1;
    /**
     * Field initializers run after the superclass constructor, so this captures the size already
     * set from XML attributes.
     */
    private float firstSize = getTextSize();

    public QAFaceTextView(Context context) {
        super(context);
        initView(context);
    }

    public QAFaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QAFaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
        });
        mGestureDetector.setOnDoubleTapListener(null);
    }

    public void setTextString(SpannableString spannableString, boolean mDealEmojiTxt ) {
        parseImageText(spannableString, mDealEmojiTxt);
    }

    private void parseImageText(SpannableString spannableString, boolean mDealEmojiTxt) {
        // 匹配 [xxx] 形式的表情
        Pattern zh2FileNamePattern = Pattern.compile(zhengze);
        // Spans are added to the caller's own SpannableString before it is set as the text.
        dealExpression(spannableString, zh2FileNamePattern, 0 ,mDealEmojiTxt);
        setText(spannableString);
    }

    private void dealExpression(SpannableString spannableString, Pattern patten, int start , boolean mDealEmojiTxt) {
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            String temp = "";
            // A token that is already a key of fileName2ZhMap is used as it is; otherwise
            // zh2FileNameMap translates it. If both lookups miss, temp stays empty and the token
            // is skipped.
            if(BaseApplication.fileName2ZhMap.get(key)!=null){
                temp=key;
            }else {
                if(BaseApplication.zh2FileNameMap.get(key)!=null){
                    temp=BaseApplication.zh2FileNameMap.get(key);
                }
            }
            if(StringUtils.isEmpty(temp)){
                continue;
            }

            // The brackets are stripped and the remaining name is resolved as a mipmap in this
            // app's package.
            int resId = getResources().getIdentifier(temp.replace("[","").replace("]",""), "mipmap", getContext().getPackageName());
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);
            int width=bitmap.getWidth();
            int height=bitmap.getHeight();
            Bitmap bitmap2;
            if(!mDealEmojiTxt){
                // Without mDealEmojiTxt the image is a square of text size plus 30 px, so a text
                // size of 42 gives 72 by 72; with it, the square is 42 by 42.
                int newWidth =(int) getTextSize()+30;
                int newHeight =(int) getTextSize()+30;
                Matrix matrix = new Matrix();
                matrix.postScale(newWidth/(float)width, newHeight/(float)height);
                bitmap2 = Bitmap.createBitmap(bitmap,0,0,width,height,matrix,true);
            }else{
                bitmap2 = Bitmap.createScaledBitmap(bitmap,(int) getTextSize(), (int) getTextSize(),true);
            }

            ImageSpan imageSpan = new ImageSpan(getContext(), bitmap2);
            // The span covers exactly the matched token. Being exclusive at both ends, it does not
            // absorb text inserted at its edges.
            int end = matcher.start() + key.length();
            spannableString.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

}

/*
 * Static helpers for putting images into views, using Glide for plain ImageViews and Fresco for
 * Drawee views. Many methods take a URL or path plus optional placeholder and error resources and
 * hand them to one library call. Several Glide variants load into a custom bitmap target, then
 * size the view from the bitmap's aspect ratio and the screen width (BaseApplication.screenWidth
 * or the Activity's display) before setting the bitmap. The view's plain tag and the
 * R.id.tag_iamge keyed tag are shared state between calls: they hold load status strings ("0" or
 * "1"), the last Fresco URL, or the last Glide target.
 */
package com.lorlaro.health.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseApplication;
import com.lorlaro.health.common.MyCacheKey;
import com.lorlaro.health.modules.login.beans.LoginInfo;
import com.lorlaro.utils.MyLogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 图片加载统一工具类
 */

public final class ImageLoaderUtils {

    /**
     * Throwing here stops the class from being instantiated, including through reflection, so only
     * the static members are ever used.
     */
    private ImageLoaderUtils() {
        super();
        throw new UnsupportedOperationException("unsupported operation");
    }

    /**
     * Glide loads the URL string with the given placeholder and error resources and cross-fades
     * into the view; a null imageView is rejected before any request is made.
     */
    public static void display(Context context, ImageView imageView, String url,int loading, int laodErr) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        Glide.with(context).load(url).placeholder(loading).error(laodErr)
                .crossFade().into(imageView);
    }
    /**
     * A null url does nothing. A url beginning with "http" is loaded as a remote address; any
     * other value is wrapped in a File and loaded as a local path, always decoded as a static
     * bitmap.
     */
    public static void display(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }

        if(url!=null){
            if(url.startsWith("http")){
                Glide.with(context).load(url).asBitmap().into(imageView);
            }else{
                Glide.with(context).load(new File(url)).asBitmap().into(imageView);
            }

        }
    }
    /**
     * Log tag used by displayItemByFresco.
     */
    private static final String TAG = "ImageLoaderUtils";
    private static final int MARGIN_LEFT = 10;
    private static final int MARGIN_RIGHT = 10;

    /**
     * 加载图片
     *
     * @param uri
     * @param draweeView
     */
    public static void displayDisHeader(Context context,SimpleDraweeView draweeView,String uri){

        // Makes the Drawee circular, centre-cropped and without fade, with a centred default
        // placeholder; the URI is set only when it is non-empty, so an empty uri leaves just the
        // placeholder.
        RoundingParams roundingParams = new RoundingParams();
        //把头像变成圆形
        roundingParams.setRoundAsCircle(true);
        GenericDraweeHierarchy hierarchy =  draweeView.getHierarchy();
        hierarchy.setRoundingParams(roundingParams);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFadeDuration(0);
        //占位图
        hierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.mipmap.icon_discussion_default), ScalingUtils.ScaleType.CENTER_INSIDE);

        if(!StringUtils.isEmpty(uri)){
            display(uri,draweeView);
        }
    }

    /**
     * Fresco fetches whatever Uri.parse produces; an empty string is ignored and the view keeps
     * its current image.
     */
    public static void display(String uri, GenericDraweeView draweeView) {
        if(!StringUtils.isEmpty(uri)){
            draweeView.setImageURI(Uri.parse(uri));
        }
    }
    /**
     * Returns the largest whole-number reduction that still stays close to the requested size.
     * Example: outWidth 1000, outHeight 2000, request 500x500 gives widthRatio 2 and heightRatio
     * 4; the smaller, 2, is returned, so the decode is about 500x1000. Options must already hold
     * the bounds from a bounds-only decode.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 保持原始图片高度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // When both sides already fit inside the request, the sample size stays 1 and the image is
        // decoded at full size.
        if (height > reqHeight || width > reqWidth) {
            // 计算高度和宽度中最接近目标大小的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 保持高度和宽度都最接近于目标大小
            inSampleSize = (heightRatio < widthRatio) ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }


    /**
     * Decodes twice: the first pass fills only outWidth and outHeight, and the second decodes
     * pixels at the computed sample size.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {

        // 首先解码图像尺寸
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, decodeResource allocates no pixels and returns null, reporting only
        // the dimensions in options.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        // 计算图像尺寸
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be cleared before the real decode; otherwise the second call would also return
        // null.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * 根据性别显示默认头像，有网络头像时再显示网络头像
     */
    public static void dealPhoto(Context context, LoginInfo info, GenericDraweeView draweeView) {
        String setXxx = info.sex;
        // 默认头像逻辑处理
        switch (setXxx) {
            case "0":
                display("res://" + context.getPackageName() + "/2131624073", draweeView);
                break;
            case "1":
                display("res://" + context.getPackageName() + "/2131624073", draweeView);
                break;
        }
        // A non-empty head_img replaces the default URI set just above, so the default remains
        // only when there is no head image.
        if (!StringUtils.isEmpty(info.head_img)) {
            display(info.head_img, draweeView);
        }
    }
    /**
     * 圆形头像处理，按性别设置占位图
     */
    public static void dealPhoto(Context context,String sex,String headimg,GenericDraweeView draweeView){
        // Same circular, centre-cropped, no-fade setup as displayDisHeader, but the placeholder is
        // set by resource id.
        RoundingParams roundingParams = new RoundingParams();
        //把头像变成圆形
        roundingParams.setRoundAsCircle(true);
        GenericDraweeHierarchy hierarchy =  draweeView.getHierarchy();
        hierarchy.setRoundingParams(roundingParams);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFadeDuration(0);
        // Every branch, including empty or unrecognised sex, sets head_default as the placeholder.
        if(StringUtils.isEmpty(sex)){
            hierarchy.setPlaceholderImage(R.mipmap.head_default);
        }else{
            switch (sex){
                case "0":
                    hierarchy.setPlaceholderImage(R.mipmap.head_default);
                    break;
                case "1":
                    hierarchy.setPlaceholderImage(R.mipmap.head_default);
                    break;
                default:
                    hierarchy.setPlaceholderImage(R.mipmap.head_default);
                    break;
            }
        }

        //显示网络头像
        if (!StringUtils.isEmpty(headimg)) {
            display(headimg, draweeView);
        }
    }


    /**
     * 给ImageView动态设置区域
     * 参数: Context context, ImageView imageView, Bitmap bitmap
     */
    public static void setImageViewSizeMatchScreen(Context context,ImageView imageView,Bitmap bitmap){
        //设置图片的尺寸，这里我们根据屏幕的宽度来填充
        //获取屏幕尺寸
        Display currDisplay = ((Activity)context).getWindowManager().getDefaultDisplay();
        //获取屏幕的宽
        int dWidth = currDisplay.getWidth();

        // Reserves 45dp on each side of the screen width; the 15dp value becomes the margin on all
        // four sides.
        int left = DisplayUtil.dp2px(context,45);
        int right = DisplayUtil.dp2px(context,45);
        int common  = DisplayUtil.dp2px(context,15);

        //获取图片的真实高度和真实宽度
        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();
        //防止屏幕的尺寸不是很大，那么我们为他预留出共同的边距才比较协调
        int displayWidth = dWidth-left-right;
        //计算现实的高度
        int displayHeight = (int)(displayWidth / ((float)sourceWidth/sourceHeight));
        //设置图片的左右两边的边距
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(displayWidth, displayHeight);
        // FrameLayout.LayoutParams are used, so the view's parent must be a FrameLayout. The
        // context must be an Activity because of the cast above. Example at 3x density on a 1080px
        // screen: displayWidth = 1080 - 135 - 135 = 810, and a 400x300 bitmap gives displayHeight
        // = 810 / 1.333, about 607.
        params.setMargins(common,common,common,common);
        imageView.setLayoutParams(params);


        //动态设置图片内容的尺寸
        imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, displayWidth, displayHeight, false));
    }

    /**
     * Only mLX matters to the request: when it is empty, an empty string model is loaded;
     * otherwise mLX is parsed as a Uri. Every mZY branch builds the same centre-cropped request
     * with head_default as placeholder and error.
     */
    public static void setImageBg(Context mContext, String mZY, String mLX, ImageView home_jp_list_item_zhicheng) {
        if(StringUtils.isEmpty(mLX)){
            if(StringUtils.isEmpty(mZY)){
                // Empty-mLX request: "" is passed as the model, with head_default configured as
                // both placeholder and error image.
                Glide.with(mContext).load("").centerCrop().
                        thumbnail(0.5f).placeholder(R.mipmap.head_default).error(R.mipmap.head_default).dontAnimate().into(home_jp_list_item_zhicheng);
            }else{
                switch (mZY){
                    case "1":
                        Glide.with(mContext).load("").centerCrop().
                                thumbnail(0.5f).placeholder(R.mipmap.head_default).error(R.mipmap.head_default).dontAnimate().into(home_jp_list_item_zhicheng);

                        break;
                    default:
                        Glide.with(mContext).load("").centerCrop().
                                thumbnail(0.5f).placeholder(R.mipmap.head_default).error(R.mipmap.head_default).dontAnimate().into(home_jp_list_item_zhicheng);

                        break;
                }
            }

        }else{
            if(StringUtils.isEmpty(mZY)){
                // Non-empty mLX is parsed as a Uri and loaded with a half-size thumbnail request
                // and no animation.
                Glide.with(mContext).load(Uri.parse(mLX)).centerCrop().
                        thumbnail(0.5f).placeholder(R.mipmap.head_default).error(R.mipmap.head_default).dontAnimate().into(home_jp_list_item_zhicheng);
            }else{
                switch (mZY){
                    case "1":
                        Glide.with(mContext).load(Uri.parse(mLX)).centerCrop().
                                thumbnail(0.5f).placeholder(R.mipmap.head_default).error(R.mipmap.head_default).dontAnimate().into(home_jp_list_item_zhicheng);

                        break;
                    default:
                        Glide.with(mContext).load(Uri.parse(mLX)).centerCrop().
                                thumbnail(0.5f).placeholder(R.mipmap.head_default).error(R.mipmap.head_default).dontAnimate().into(home_jp_list_item_zhicheng);

                        break;
                }
            }

        }


    }

    /**
     * 重置图片大小并缓存
     */
    private static void setRightSize(DraweeView draweeView, String uri, int width, int height) {
        // ResizeOptions lets Fresco decode the image downsampled towards width x height instead of
        // at full size.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                .setResizeOptions(new ResizeOptions(width, height)).build();

        // Passing the view's current controller lets the builder reuse it instead of creating a
        // fresh one for each call.
        PipelineDraweeControllerBuilder controller =
                (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                        .setOldController(draweeView.getController());
        controller.setImageRequest(imageRequest);
        PipelineDraweeController controller1 = (PipelineDraweeController) controller.build();
        draweeView.setController(controller1);
    }
    /**
     * A width and height of 0 signal "no resize", so the image goes through setImageURI instead of
     * setRightSize.
     */
    public static void displayBySex(Context context,SimpleDraweeView draweeView,String imgUrl,String sex) {
        displayBySex(context,draweeView,imgUrl,sex,0,0);
    }

    /**
     * The four checks below cover every combination of empty and non-empty sex and imgUrl, and
     * each returns after handling its case. A null context returns before touching the view.
     */
    public static void displayBySex(Context context,SimpleDraweeView draweeView,String imgUrl,String sex, int width, int height) {
        if(context==null) return;
        GenericDraweeHierarchy hierarchy =  draweeView.getHierarchy();

        // With both values present, every sex branch sets the same centred head_default
        // placeholder; the URL is then loaded as is, or resized when either dimension is non-zero.
        if (!StringUtils.isEmpty(sex)&&!StringUtils.isEmpty(imgUrl)) {
            switch (sex) {
                case "0":
                    hierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.mipmap.head_default), ScalingUtils.ScaleType.CENTER_INSIDE);
                    break;
                case "1":
                    hierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.mipmap.head_default), ScalingUtils.ScaleType.CENTER_INSIDE);
                    break;
                default:
                    hierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.mipmap.head_default), ScalingUtils.ScaleType.CENTER_INSIDE);
                    break;
            }
            // Only both dimensions being zero skips resizing; one zero dimension still goes to
            // setRightSize.
            if(width==0&&height==0){
                draweeView.setImageURI(Uri.parse(imgUrl));
            }else{
                setRightSize(draweeView,imgUrl, width,height);
            }

            return;
        }

        if (!StringUtils.isEmpty(sex)&&StringUtils.isEmpty(imgUrl)) {
            switch (sex) {
                case "0":
                    draweeView.setImageURI(Uri.parse("res://" + context.getPackageName() + "/2131624073"));
                    break;
                case "1":
                    draweeView.setImageURI(Uri.parse("res://" + context.getPackageName() + "/2131624073"));
                    break;
                default:
                    draweeView.setImageURI(Uri.parse("res://" + context.getPackageName() + "/2131624073"));
                    break;
            }
            return;
        }
        // Sex unknown but a URL is present: same placeholder and resize choice as the first case.
        if (StringUtils.isEmpty(sex)&&!StringUtils.isEmpty(imgUrl)) {
            hierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.mipmap.head_default), ScalingUtils.ScaleType.CENTER_INSIDE);
            if(width==0&&height==0){
                draweeView.setImageURI(Uri.parse(imgUrl));
            }else{
                setRightSize(draweeView,imgUrl, width,height);
            }
            return;
        }
        if (StringUtils.isEmpty(sex)&&StringUtils.isEmpty(imgUrl)) {
            draweeView.setImageURI(Uri.parse("res://" + context.getPackageName() + "/2131624073"));
            return;
        }

    }

    /**
     * The view's parent must be a LinearLayout, because both size-adjusting callbacks cast its
     * layout params to LinearLayout.LayoutParams.
     */
    public static void displayItemByFresco(Context context, String image_url,SimpleDraweeView simpleDraweeView) {
        MyLogUtil.e(TAG, "displayItem: \n" + image_url);
        // The postprocessor does no pixel work of its own; it reads the decoded bitmap's size and
        // resizes the view to match.
        BasePostprocessor redMeshPostprocessor = new BasePostprocessor(){

            /**
             * 根据图片url获取缓存key
             *
             * @return
             */
            @Override
            public CacheKey getPostprocessorCacheKey() {
                // Keying the postprocessed result by image_url lets Fresco cache it per URL.
                return new MyCacheKey(image_url);
            }

            // Fresco calls this off the main thread, so the layout change is posted with
            // runOnUiThread; a context that is not an Activity leaves the view size unchanged
            // here.
            @Override
            public void process(Bitmap bitmap) {
                super.process(bitmap);
                final Map<String,Integer> wAndH = caleWAndH(context,bitmap.getWidth(),bitmap.getHeight());
                if(context instanceof Activity){
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Width and height come from caleWAndH, which scales the bitmap's
                            // width to the screen and keeps its aspect ratio.
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)simpleDraweeView.getLayoutParams();
                            params.width  = wAndH.get("width");
                            params.height = wAndH.get("height");
                            simpleDraweeView.setLayoutParams(params);
                            Log.d(TAG, "process: "+params.width+":"+params.height);
                        }
                    });
                }

            }


            @Override
            public String getName() {
                // Name Fresco reports for this postprocessor.
                return "redMeshPostprocessor";
            }
        };
        // The request carries the postprocessor, so each decode of this URL also resizes the view.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(image_url))
                .setPostprocessor(redMeshPostprocessor)
                .build();

        // A new controller is built only when the stored URL differs from image_url. A view
        // rebound to the URL it already shows, for example a recycled list row, is not reloaded.
        if(simpleDraweeView.getTag(R.id.tag_iamge)==null||!String.valueOf(simpleDraweeView.getTag(R.id.tag_iamge)).equals(image_url)){
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(simpleDraweeView.getController())
                    .setControllerListener(new BaseControllerListener<ImageInfo>(){
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            super.onFinalImageSet(id, imageInfo, anim);
                            // The URL is stored only after a final image arrives, so a failed load
                            // leaves the tag unchanged and the next call tries again.
                            simpleDraweeView.setTag(R.id.tag_iamge,image_url);
                            // Resizes the view again from the final image's reported size;
                            // imageInfo can be null, so this step is skipped then.
                            if (imageInfo != null) {
                                Map<String,Integer> size = caleWAndH(context,imageInfo.getWidth(),imageInfo.getHeight());
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)simpleDraweeView.getLayoutParams();
                                params.width  = size.get("width");
                                params.height = size.get("height");
                                simpleDraweeView.setLayoutParams(params);
                            }
                        }
                    })
                    .build();
            simpleDraweeView.setController(controller);
        }
    }

    /**
     * 获取图片显示大小
     * @param context
     * @param bWidth
     * @param bHeight
     * @return
     */
    private static Map<String,Integer> caleWAndH(Context context,int bWidth,int bHeight){
        // Width-to-height ratio, used to derive the height from the chosen width.
        float bl = ((float) bWidth/bHeight);
        int screenWidth = BaseApplication.screenWidth;

        int width,height;
        // A width up to half the screen is widened to half the screen. A width above the screen
        // shrinks to the screen minus 60dp. Otherwise the natural width is kept. Example on a
        // 1080px screen at 3x density: a 300x600 image gives width 540, height 1080; a 1500x1000
        // image gives width 900, height 600.
        if(bWidth<=screenWidth/2){
            width = screenWidth/2;
        }else if(bWidth>screenWidth){
            width = screenWidth-DisplayUtil.dp2px(context,60);
        }else{
            width = bWidth;
        }
        // Height follows the chosen width through the ratio; the result is returned under the keys
        // "width" and "height".
        height = (int)(width/bl);
        Map<String,Integer> map = new HashMap<String,Integer>();
        map.put("height",height);
        map.put("width",width);
        return map;
    }
    /**
     * 处理性别Logo
     */
    public static void dealSexLogo(String sex,ImageView img){
        // "0" sets the female background and "1" the male one; other values leave the background
        // as it was. A null sex throws, as in any String switch.
        switch (sex){
            case "0":
                img.setBackgroundResource(R.mipmap.female);
                break;
            case "1":
                img.setBackgroundResource(R.mipmap.male);
                break;
        }
    }

    /**
     * A 20% thumbnail request runs beside the full load, and each result that reaches the custom
     * target goes through setItemImage to size the view. DiskCacheStrategy.ALL caches both the
     * source and the transformed result.
     */
    public static void displayItemByGlide(final Context context, String item_url, final ImageView imageView) {
        Glide.with(context).load(item_url).asBitmap().thumbnail(0.2f).
                diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                setItemImage(context,imageView,resource);
            }
        });
    }



    /**
     * A custom target draws nothing by itself, so the placeholder and error drawables are passed
     * to the view by hand in the overrides below.
     */
    public static void displayItemByGlide(final Context context, String item_url, final ImageView imageView,
                                          int placeHolder,int reloadImage) {
        Glide.with(context).load(item_url).asBitmap().thumbnail(0.2f).
                diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeHolder)
                .error(reloadImage)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        setItemImage(context,imageView,resource);
                    }

                    // Puts the configured placeholder into the view when the request starts.
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        imageView.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        imageView.setImageDrawable(errorDrawable);
                    }
                });
    }
    /**
     * Uses the same width rule as caleWAndH, except that a width of exactly half the screen falls
     * to the keep-natural-width branch, which gives the same value. It needs existing layout
     * params of any ViewGroup type, and it sets a copy scaled to the computed size without
     * filtering.
     */
    private static void setItemImage(Context context, ImageView imgView, Bitmap bitmap){
        int bHeight = bitmap.getHeight();
        int bWidth = bitmap.getWidth();
        float bl = ((float) bWidth/bHeight);
        int screenWidth = BaseApplication.screenWidth;
        int width,height;
        // Example on a 1080px screen: a 200x400 bitmap gives width 540 and height 1080.
        if(bWidth<screenWidth/2){
            width = screenWidth/2;
        }else if(bWidth>screenWidth){
            width = screenWidth-DisplayUtil.dp2px(context,60);
        }else{
            width = bWidth;
        }
        height = (int)(width/bl);
        // getLayoutParams returns null for a view that has never had params, so the view must
        // already be attached or configured.
        ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        imgView.setLayoutParams(layoutParams);
        //动态设置图片内容的尺寸
        imgView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, width, height, false));
    }

    /**
     * The loaded bitmap goes to setImageViewSizeMatchScreen, so the context must be an Activity
     * and the view's parent a FrameLayout.
     */
    public static void displayWxJpByGlide(final Context context, String item_url,
                                          final ImageView imageView) {
        Glide.with(context).load(item_url).asBitmap().
                diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                setImageViewSizeMatchScreen(context,imageView,resource);
            }
        });
    }

    /**
     * The plain tag works as a load status ("0" for pending or failed, "1" for loaded), and the
     * R.id.tag_iamge keyed tag holds the Glide target of the last request.
     */
    public static void displayWxJpByGlide(final Context context, String item_url,
                                          final ImageView imageView,
                                          int loadPic,final int errorRes) {
        // Glide 3 keeps a view's request in its plain tag and rejects any other object there. The
        // status string must therefore be removed before Glide.clear reads the tag.
        imageView.setTag(null);
        Glide.clear(imageView);
        // The previous custom target is cancelled so that a late result from an older URL cannot
        // resize this view.
        Object oldTarget = imageView.getTag(R.id.tag_iamge);
        if (oldTarget instanceof SimpleTarget) {
            Glide.clear((SimpleTarget<?>) oldTarget);
        }
        // Marks the view as not yet loaded before the new request starts.
        imageView.setTag("0");
        // into returns the target it was given, so the keyed tag stores this request's target for
        // the next call to cancel.
        imageView.setTag(R.id.tag_iamge, Glide.with(context).load(item_url).asBitmap().
                diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(loadPic).error(errorRes).
                into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Success sets the status to "1" and sizes the view to the screen width minus 45dp
                // on each side.
                imageView.setTag("1");
                setImageViewSizeMatchScreen(context,imageView,resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                imageView.setTag("0");
                imageView.setImageResource(errorRes);
            }
        }));
    }

    /**
     * 加载图片
     * @param context 上下文
     * @param image_url 图片地址
     * @param imageView imageView
     */
    public static void displayPHeaderByGlide(final Context context, String image_url, final ImageView imageView) {

        // Uses a half-size thumbnail request. The bitmap is passed to setImageViewSize, and the
        // plain tag records "1" on success or "0" on failure.
        Glide.with(context).load(image_url).asBitmap().
                thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_loading_new).error(R.mipmap.image_practice_reload)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Status "1" means a real image is now shown.
                        imageView.setTag("1");
                        setImageViewSize(imageView,resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        imageView.setTag("0");
                        imageView.setImageResource(R.mipmap.image_practice_reload);
                    }
                });
    }
    /**
     * Only narrow images change the layout; wider ones keep the view's existing params, and the
     * view's scale type then decides how the unscaled bitmap fits.
     */
    private static void setImageViewSize(ImageView imgView, Bitmap bitmap){
        //获取图片的真是高度和真实宽度
        //设置图片的尺寸，这里我们根据屏幕的宽度来填充
        int screenWidth = BaseApplication.screenWidth;
        int sourceHeight = bitmap.getHeight();
        int sourceWidth = bitmap.getWidth();
        float bl = ((float) sourceWidth/sourceHeight);

        // 图片宽度不超过屏幕一半时，按屏幕一半宽度等比放大显示区域
        if(sourceWidth<=screenWidth/2){
            // Example on a 1080px screen: a 200x100 bitmap, ratio 2, gives a view of 540x270.
            ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
            layoutParams.height = (int) ((float) (screenWidth / 2) /bl);
            layoutParams.width = screenWidth / 2;
            imgView.setLayoutParams(layoutParams);
        }else if(sourceWidth>screenWidth/2&&sourceWidth<screenWidth){

        }else if(sourceWidth>screenWidth){
        }
        //动态设置图片内容的尺寸
        imgView.setImageBitmap(bitmap);
    }

    /**
     * An empty URL starts no request, so the view keeps whatever it showed before.
     */
    public static void displayDisHeaderByGlide(Context context, String head_url, ImageView iv) {
        if(!StringUtils.isEmpty(head_url)) {
            Glide.with(context).load(head_url).dontAnimate().diskCacheStrategy(
                    DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_discussion_default).into(iv);
        }
    }

    /**
     * The placeholder starts as image_p_girl, which also covers an empty or unrecognised sex; only
     * "1" switches to image_p_boy. The same drawable serves as the error image.
     */
    public static void displayFriendHeaderByGlide(Context context, String head_url, String sex,
                                                  ImageView iv) {
        int placeHolder = R.mipmap.image_p_girl;
        if (!StringUtils.isEmpty(sex)) {
            switch (sex) {
                case "0":
                    placeHolder = R.mipmap.image_p_girl;
                    break;
                case "1":
                    placeHolder = R.mipmap.image_p_boy;
                    break;
            }
        }
        Glide.with(context).load(head_url).dontAnimate().diskCacheStrategy(
                DiskCacheStrategy.ALL)
                .placeholder(placeHolder).error(placeHolder).into(iv);
    }

    public static void displayGlassPhotoByGlide(Context context, String url, ImageView imageView) {
        // Transformations run in the given order: the bitmap is blurred with radius 10 first, then
        // centre-cropped to the view.
        Glide.with(context).load(url).bitmapTransform(new BlurTransformation(context, Glide.get(context).getBitmapPool(), 10),
                new CenterCrop(context))
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Passes its arguments straight to displayFriendHeaderByGlide.
     */
    public static void displayPhotoByGlide(Context context, String url, String sex,
                                           ImageView imageView) {
        displayFriendHeaderByGlide(context,url,sex,imageView);
    }

    /**
     * asBitmap decodes only a static bitmap, so an animated GIF shows its first frame.
     */
    public static void displayImageByGlide(Context context, String image_url, ImageView imageView) {
        Glide.with(context).load(image_url).asBitmap().dontAnimate().diskCacheStrategy
                (DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_loading_new).error(R.mipmap.image_load_failure_new)
                .into(imageView);
    }

    /**
     * Builds the same request as displayImageByGlide; only the order of the builder calls differs.
     */
    public static void displayImageByGlide2(Context context, String image_url, ImageView imageView) {
        Glide.with(context).load(image_url).asBitmap().dontAnimate()
                .placeholder(R.mipmap.image_loading_new)
                .error(R.mipmap.image_load_failure_new)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Without asBitmap, Glide may decode an animated GIF as an animation.
     */
    public static void displayPreviewImageByGlide(Context context, String image_url, ImageView imageView) {
        Glide.with(context).load(image_url).dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL).
                placeholder(R.mipmap.image_loading_new).error(R.mipmap.image_load_failure_new)
                .into(imageView);
    }

    /**
     * Only a placeholder is configured; no error drawable is given.
     */
    public static void displayPlaceholderImageByGlide(Context context, String image_url, ImageView imageView, int placeRes) {
        Glide.with(context).load(image_url).dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL).
                placeholder(placeRes).into(imageView);
    }

    /**
     * Same as the overload above, with placeRes while loading and placeResErr on failure.
     */
    public static void displayPlaceholderImageByGlide(Context context, String image_url, ImageView imageView, int placeRes, int placeResErr) {
        Glide.with(context).load(image_url).dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL).
                placeholder(placeRes).error(placeResErr).into(imageView);
    }

    /**
     * Glide loads into a Fresco SimpleDraweeView by setting the bitmap directly, with status tags
     * "1" on success and "0" on failure.
     */
    public static void displayPlaceholderImageByGlideHaveReLoad(Context context, String image_url, final SimpleDraweeView imageView, int placeRes, int errorRes) {
        Glide.with(context).load(image_url).asBitmap().dontAnimate()
                .thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).
                placeholder(placeRes).error(errorRes).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap>
                    glideAnimation) {
                imageView.setTag("1");
                imageView.setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // Failure shows image_practice_reload; the errorRes drawable handed to this
                // callback is not used here.
                imageView.setTag("0");
                imageView.setImageResource(R.mipmap.image_practice_reload);
            }
        });
    }

    /**
     * Scales to exactly w x h, so the aspect ratio changes unless it already matches. Example: a
     * 200x100 bitmap to 100x100 uses scale factors 0.5 and 1.0.
     */
    public static Bitmap getBitmap(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 设置想要的大小
        int newWidth = w;
        int newHeight = h;
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        // Bitmap.createBitmap may return the source itself when the matrix changes nothing, such
        // as when w and h equal the current size; otherwise the result is a new filtered bitmap.
        return bitmap;
    }
}

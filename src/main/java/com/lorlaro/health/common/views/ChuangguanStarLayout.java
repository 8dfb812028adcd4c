/*
 * A layout of seven star images that shows a challenge rating. It inflates its star layout into
 * itself and keeps the images in order in a list. The float overload clears every star, then draws
 * full stars for the whole part and a half star for a .5 fraction. The int overload only makes the
 * first n stars visible.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorlaro.health.R;

import java.util.ArrayList;
import java.util.List;

public class ChuangguanStarLayout extends RelativeLayout {

    List<ImageView> starImage;
    ImageView image_star_1,
            image_star_2,
            image_star_3,
            image_star_4,
            image_star_5,
            image_star_6,
            image_star_7;
    public ChuangguanStarLayout(Context context) {
        this(context, null);
    }
    public ChuangguanStarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public ChuangguanStarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    public void initView() {
        // Passing this as root attaches the inflated stars directly as children of this layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_chuangguan_star, this);

        image_star_1 = (ImageView) view.findViewById(R.id.image_star_1);
        image_star_2 = (ImageView) view.findViewById(R.id.image_star_2);
        image_star_3 = (ImageView) view.findViewById(R.id.image_star_3);
        image_star_4 = (ImageView) view.findViewById(R.id.image_star_4);
        image_star_5 = (ImageView) view.findViewById(R.id.image_star_5);
        image_star_6 = (ImageView) view.findViewById(R.id.image_star_6);
        image_star_7 = (ImageView) view.findViewById(R.id.image_star_7);


        // List order is the drawing order, so index 0 is the first star filled.
        starImage = new ArrayList<>();
        starImage.add(image_star_1);
        starImage.add(image_star_2);
        starImage.add(image_star_3);
        starImage.add(image_star_4);
        starImage.add(image_star_5);
        starImage.add(image_star_6);
        starImage.add(image_star_7);
    }

    /**
     * This only makes stars visible and never hides any. num must be at most 7, since get(i) past
     * the list throws.
     */
    public void setStarNum(int num) {
        for (int i = 0; i < num; i++) {
            starImage.get(i).setVisibility(View.VISIBLE);
        }
    }

    public void setStarNum(float num) {
            // The rating is scaled by ten and truncated. 3.5 becomes 35: index 3 full stars,
            // helfIndex 5, so the fourth star is half. 2.7 becomes 27: two full stars and no half.
            int numInt = (int) (num*10);
            // Every star is reset first, so a lower rating drawn after a higher one leaves no
            // stale stars.
            for(ImageView imageView : starImage) {
                imageView.setImageResource(R.drawable.transpanrent);
            }
            if(numInt>0) {
                int index = numInt/10;
                int helfIndex = numInt%10;
                // Any positive rating under 1, such as 0.3, shows a single half star.
                if(index == 0) {
                    image_star_1.setImageResource(R.mipmap.image_star_helf);
                } else {
                    // A rating above seven leaves every star cleared.
                    if (index > starImage.size()) {//正常不会走到大于7
                        return;
                    }
                    for (int i = 0; i < index; i++) {
                        ImageView imageView = starImage.get(i);
                        imageView.setImageResource(R.mipmap.image_chuangguan_star);
                    }
                    // A half star is added only below five full stars, so 5.5 shows five full
                    // stars and nothing more.
                    if (helfIndex == 5 && index < 5) {
                        starImage.get(index).setImageResource(R.mipmap.image_star_helf);
                    }
                }
            }
    }
}

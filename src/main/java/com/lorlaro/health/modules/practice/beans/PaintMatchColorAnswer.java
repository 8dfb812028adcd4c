package com.lorlaro.health.modules.practice.beans;

import android.os.Parcel;

import java.util.List;

/**
 * A colour-matching question: the base picture and groups of options, each group with its base
 * colour (an index 1-12 on the colour wheel) and options, each an overlay picture with its name
 * and its colour relation (type "1" adjacent, "2" contrasting).
 */
public class PaintMatchColorAnswer extends BaseAnswer {
    private String art_color_pic;
    private List<OptionsBean> options;

    protected PaintMatchColorAnswer(Parcel in) {
        super(in);
    }

    public String getArt_color_pic() {
        return art_color_pic;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class OptionsBean {
        private String text;
        private String color;
        private List<OpBean> op;

        public String getText() {
            return text;
        }

        public String getColor() {
            return color;
        }

        public List<OpBean> getOp() {
            return op;
        }

        public static class OpBean {
            private String name;
            private String type;
            private String url;

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}

package com.lorlaro.health.modules.practice.beans;

import android.os.Parcel;

import java.util.List;

/**
 * A colour-filling question: the base picture, one overlay picture per option with the colours
 * it can take (rgb as hex, without "#"), and per option the index of its correct colour.
 * isChoose 1 marks the option being coloured, checked the colour picked for it.
 */
public class PaintFillColorAnswer extends BaseAnswer {
    private String art_color_pic;
    private List<OptionsBean> options;
    private List<String> correct;

    protected PaintFillColorAnswer(Parcel in) {
        super(in);
    }

    public String getArt_color_pic() {
        return art_color_pic;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public List<String> getCorrect() {
        return correct;
    }

    public static class OptionsBean {
        private String text;
        private String url;
        private int isChoose;
        private List<ColorsBean> colors;

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public int getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(int isChoose) {
            this.isChoose = isChoose;
        }

        public List<ColorsBean> getColors() {
            return colors;
        }

        public static class ColorsBean {
            private String rgb;
            private boolean checked;

            public String getRgb() {
                return rgb;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}

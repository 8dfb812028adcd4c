package com.lorlaro.health.utils;

import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.modules.practice.beans.DescriptionBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Question content parsing and page order of a test.
 */
public class ArtTestUtil {

    private static final String URL = "(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?";

    /**
     * An image or video tag wrapping an address, e.g. "&lt;img&gt;http://h/a.png&lt;/img&gt;".
     */
    private static final Pattern MEDIA_TAG = Pattern.compile("(<img>|<video>)" + URL + "(</img>|</video>)");
    private static final Pattern IMAGE_TAG = Pattern.compile("<img>" + URL + "</img>");
    private static final Pattern VIDEO_TAG = Pattern.compile("<video>" + URL + "</video>");
    private static final Pattern URL_PATTERN = Pattern.compile(URL);

    /**
     * A blank to fill in: three or more underscores, or empty round brackets (half or full
     * width).
     */
    private static final Pattern FILL_IN_BLANK = Pattern.compile("_{3,}|[(（]\\s*[)）]");

    /**
     * Splits question content into text (type 0), image (type 1) and video (type 2) parts in
     * their order. Tags must be lower-case &lt;img&gt; or &lt;video&gt; with the address directly
     * inside; a tag that opens as one kind and closes as the other is dropped. Empty text between
     * two tags is skipped, and content without tags is one text part.
     */
    public static ArrayList<DescriptionBean> analysisContent(String content) {
        ArrayList<DescriptionBean> list = new ArrayList<>();
        if (content == null) {
            content = "";
        }
        Matcher find = MEDIA_TAG.matcher(content);
        int lastIndex = 0;
        while (find.find()) {
            String before = content.substring(lastIndex, find.start());
            if (!StringUtils.isEmpty(before)) {
                list.add(new DescriptionBean(DescriptionBean.TV, before));
            }
            lastIndex = find.end();
            String tag = find.group();
            if (IMAGE_TAG.matcher(tag).matches()) {
                Matcher url = URL_PATTERN.matcher(tag);
                if (url.find()) {
                    list.add(new DescriptionBean(DescriptionBean.IV, url.group()));
                }
            } else if (VIDEO_TAG.matcher(tag).matches()) {
                Matcher url = URL_PATTERN.matcher(tag);
                if (url.find()) {
                    list.add(new DescriptionBean(DescriptionBean.VD, url.group()));
                }
            }
        }
        if (lastIndex < content.length()) {
            list.add(new DescriptionBean(DescriptionBean.TV, content.substring(lastIndex)));
        }
        if (list.size() == 0) {
            list.add(new DescriptionBean(DescriptionBean.TV, content));
        }
        return list;
    }

    /**
     * Addresses of the images in the content, in order.
     */
    public static ArrayList<String> getPaintOptionImage(String content) {
        ArrayList<String> urls = new ArrayList<>();
        for (DescriptionBean bean : analysisContent(content)) {
            if (bean.type == DescriptionBean.IV) {
                urls.add(bean.content);
            }
        }
        return urls;
    }

    /**
     * Numbers the blanks of a fill-in question's text to match the numbered answer fields: the
     * n-th blank becomes "（n）______".
     */
    public static String setPaintFillInQName(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = FILL_IN_BLANK.matcher(text);
        StringBuffer sb = new StringBuffer();
        int n = 0;
        while (m.find()) {
            n++;
            m.appendReplacement(sb, "（" + n + "）______");
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Orders the questions of one chapter as the answer sheet lists them: grouped by merged
     * question type in ascending order (StringUtils.getPaintArrayType for chapter 2, painting,
     * and StringUtils.getMusicArrayType otherwise), each group keeping the order of the source
     * lists. Types that merge to 0 or less are left out.
     */
    public static Map<Integer, ArrayList<ArtPracticeBean>> generateIntegrate(int chapterNo, Map<Integer, ArrayList<ArtPracticeBean>> questions) {
        Map<Integer, ArrayList<ArtPracticeBean>> integrate = new TreeMap<>();
        if (questions == null) {
            return integrate;
        }
        for (Map.Entry<Integer, ArrayList<ArtPracticeBean>> entry : questions.entrySet()) {
            int key = entry.getKey() == null ? 0 : entry.getKey();
            int type = chapterNo == 2 ? StringUtils.getPaintArrayType(key) : StringUtils.getMusicArrayType(key);
            List<ArtPracticeBean> value = entry.getValue();
            if (type <= 0 || value == null) {
                continue;
            }
            ArrayList<ArtPracticeBean> group = integrate.get(type);
            if (group == null) {
                group = new ArrayList<>();
                integrate.put(type, group);
            }
            group.addAll(value);
        }
        return integrate;
    }
}

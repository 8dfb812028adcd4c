package com.lorlaro.health.utils;

import com.lorlaro.health.common.constants.ComeInTypeConstants;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.modules.practice.beans.PracticeTypeConstants;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String checks, lenient number parsing and the labels and groupings of question types.
 *
 * Question types: stype 1 is music, stype 2 is painting. Music types are 1 single, 2 multi, 3-7
 * the singing variants, 8-9 rhythm, 10 judge and 11 ligature. Painting types are 1 single,
 * 2 multi, 3 judge, 4 ligature, 5 expression, 6 sort, 7 puzzle, 8 drag line, 9 fill colour,
 * 10 match colour, 11 fill in and 12-13 operation (see PracticeTypeConstants).
 */
public class StringUtils {

    /**
     * A face code such as "[face_12]". Only [face_1] to [face_71] match.
     */
    public static final Pattern face = Pattern.compile("\\[face_(([1-9]|[1-6]\\d)|(70|71))\\]");

    /**
     * An image or video tag with its URL, as question content writes them:
     * "&lt;img&gt;http://...&lt;/img&gt;" and "&lt;video&gt;http://...&lt;/video&gt;".
     */
    private static final Pattern MEDIA_TAG = Pattern.compile("<(img|video)>\\s*(\\S*?)\\s*</\\1>");

    private static final Pattern BLANK = Pattern.compile("\\s*|\t|\r|\n");

    /**
     * The 12-hue colour wheel used by the match-colour questions. Index 1 is yellow and the hues
     * go round through orange, red, violet, blue and green, so index i and index i + 6 are
     * complementary.
     */
    private static final String[] MATCH_COLORS = new String[]{
            "#FFFF00", // 1 黄
            "#FFC000", // 2 橙黄
            "#FF8000", // 3 橙
            "#FF4000", // 4 红橙
            "#FF0000", // 5 红
            "#C0006A", // 6 红紫
            "#800080", // 7 紫
            "#5A1E9E", // 8 蓝紫
            "#0000FF", // 9 蓝
            "#008C8C", // 10 蓝绿
            "#00A000", // 11 绿
            "#9ACD32"  // 12 黄绿
    };

    private static final String[] CHINESE_DIGITS = new String[]{"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * Music question names as the self-exam type wheel shows them, by question type. Types that
     * share a label (the singing variants and the two rhythm types) are offered under the first
     * type of their group.
     */
    private static final String[][] MUSIC_QUESTION_NAMES = new String[][]{
            {"1", PracticeTypeConstants.SINGLE_STR}, {"1", "单选题"},
            {"2", PracticeTypeConstants.MULTI_STR}, {"2", "多选题"},
            {"3", PracticeTypeConstants.SNIPPET_STR}, {"3", "片段演唱"},
            {"4", "高潮演唱"}, {"5", "演唱"}, {"6", "多人演唱"}, {"7", "伴奏演唱"},
            {"8", PracticeTypeConstants.RHYTHM_STR}, {"9", "音程律动"},
            {"10", PracticeTypeConstants.JUDGE_STR},
            {"11", PracticeTypeConstants.LIGATURE_STR}
    };

    private static final String[][] ART_QUESTION_NAMES = new String[][]{
            {"1", PracticeTypeConstants.PAINTING_SINGLE_STR}, {"1", "单选题"},
            {"2", PracticeTypeConstants.PAINTING_MULTI_STR}, {"2", "多选题"},
            {"3", PracticeTypeConstants.PAINTING_JUDGE_STR},
            {"4", PracticeTypeConstants.PAINTING_LIGATURE_STR},
            {"5", PracticeTypeConstants.PAINTING_EXPRESSION_STR},
            {"6", PracticeTypeConstants.PAINTING_SORT_STR},
            {"7", PracticeTypeConstants.PAINTING_PUZZLE_STR},
            {"8", PracticeTypeConstants.PAINTING_DRAG_LINE_STR},
            {"9", PracticeTypeConstants.PAINTING_FILL_COLOR_STR},
            {"10", PracticeTypeConstants.PAINTING_MATCH_COLOR_STR},
            {"11", PracticeTypeConstants.PAINTING_FILL_IN_STR},
            {"12", PracticeTypeConstants.PAINTING_OPERATOR_STR_ONE}
    };

    /**
     * True for null and for text made only of spaces, tabs and line breaks.
     */
    public static boolean isEmpty(CharSequence input) {
        if (input == null || input.length() == 0) {
            return true;
        }
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * Parses a decimal integer, ignoring surrounding blanks. Null, empty or unparseable text
     * gives 0, and so does a decimal value such as "12.5".
     */
    public static int parseInt(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Same rules as parseInt, for long values such as timestamps.
     */
    public static long parseLong(String str) {
        if (isEmpty(str)) {
            return 0L;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Null, empty or unparseable text gives 0.
     */
    public static float parseFloat(String str) {
        if (isEmpty(str)) {
            return 0f;
        }
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Null, empty or unparseable text gives 0.
     */
    public static double parseDouble(String str) {
        if (isEmpty(str)) {
            return 0d;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /**
     * The last path segment of a URL, without query or fragment: "http://h/a/b.mp3?x=1" gives
     * "b.mp3". Null gives "".
     */
    public static String getHttpFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = url.trim();
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    /**
     * A whole number is written without decimals (85.0 gives "85"); otherwise the value is kept
     * with its decimals and trailing zeros removed (85.50 gives "85.5").
     */
    public static String getIntFromFloat(float value) {
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }

    /**
     * The number in the text rounded to a whole number, as text: "85.6" gives "86". Empty or
     * unparseable text gives "0".
     */
    public static String getFloatToIntString(String str) {
        return String.valueOf(Math.round(parseDouble(str)));
    }

    /**
     * Record filter by month, from the position of the month window: 0 is the last three months,
     * 1 the last six months, 2 the last year, and 3 (and anything else) all records, sent as 0.
     */
    public static int dealSelectedDateMonth(int dateIndex) {
        switch (dateIndex) {
            case 0:
                return 3;
            case 1:
                return 6;
            case 2:
                return 12;
            default:
                return 0;
        }
    }

    /**
     * Homework filter by date, from the position of the date window (0 今日, 1 近7日, 2 近30日,
     * 3 全部时间, the order ShangxiTaskVm gives time_type 1, 2, 3 and 0): the start of the period
     * as a Unix time in seconds; 3 (and anything else) gives 0, meaning no date limit.
     */
    public static int dealSelectedDate(int dateIndex) {
        Calendar calendar = Calendar.getInstance();
        switch (dateIndex) {
            case 0:
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                break;
            case 1:
                calendar.add(Calendar.DAY_OF_MONTH, -7);
                break;
            case 2:
                calendar.add(Calendar.DAY_OF_MONTH, -30);
                break;
            default:
                return 0;
        }
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    /**
     * How many correct answers remove a question from the error book: wheel position + 1.
     */
    public static int dealSelectedDelTimes(int selectIndex) {
        return selectIndex + 1;
    }

    /**
     * Label of a music question type; the singing variants share "演唱题" and the rhythm types
     * share "节奏题". An unknown type gives "".
     */
    public static String getMusicPracticeStr(int questionType) {
        switch (questionType) {
            case PracticeTypeConstants.SINGLE:
                return PracticeTypeConstants.SINGLE_STR;
            case PracticeTypeConstants.MULTI:
                return PracticeTypeConstants.MULTI_STR;
            case PracticeTypeConstants.SNIPPET:
                return PracticeTypeConstants.SNIPPET_STR;
            case PracticeTypeConstants.THE_HIGH_MOCHANG:
                return PracticeTypeConstants.THE_HIGH_MOCHANG_STR;
            case PracticeTypeConstants.COOPERATION_SING:
                return PracticeTypeConstants.COOPERATION_SING_STR;
            case PracticeTypeConstants.DUO:
                return PracticeTypeConstants.DUO_STR;
            case PracticeTypeConstants.ACCOMPANIMENT:
                return PracticeTypeConstants.ACCOMPANIMENT_STR;
            case PracticeTypeConstants.RHYTHM:
                return PracticeTypeConstants.RHYTHM_STR;
            case PracticeTypeConstants.RHYTHM_MONICA:
                return PracticeTypeConstants.RHYTHM_MONICA_STR;
            case PracticeTypeConstants.JUDGE:
                return PracticeTypeConstants.JUDGE_STR;
            case PracticeTypeConstants.LIGATURE:
                return PracticeTypeConstants.LIGATURE_STR;
            default:
                return "";
        }
    }

    /**
     * Label of a painting question type; 12 and 13 share "操作题". An unknown type gives "".
     */
    public static String getPaintPracticeStr(int questionType) {
        switch (questionType) {
            case PracticeTypeConstants.PAINTING_SINGLE:
                return PracticeTypeConstants.PAINTING_SINGLE_STR;
            case PracticeTypeConstants.PAINTING_MULTI:
                return PracticeTypeConstants.PAINTING_MULTI_STR;
            case PracticeTypeConstants.PAINTING_JUDGE:
                return PracticeTypeConstants.PAINTING_JUDGE_STR;
            case PracticeTypeConstants.PAINTING_LIGATURE:
                return PracticeTypeConstants.PAINTING_LIGATURE_STR;
            case PracticeTypeConstants.PAINTING_EXPRESSION:
                return PracticeTypeConstants.PAINTING_EXPRESSION_STR;
            case PracticeTypeConstants.PAINTING_SORT:
                return PracticeTypeConstants.PAINTING_SORT_STR;
            case PracticeTypeConstants.PAINTING_PUZZLE:
                return PracticeTypeConstants.PAINTING_PUZZLE_STR;
            case PracticeTypeConstants.PAINTING_DRAG_LINE:
                return PracticeTypeConstants.PAINTING_DRAG_LINE_STR;
            case PracticeTypeConstants.PAINTING_FILL_COLOR:
                return PracticeTypeConstants.PAINTING_FILL_COLOR_STR;
            case PracticeTypeConstants.PAINTING_MATCH_COLOR:
                return PracticeTypeConstants.PAINTING_MATCH_COLOR_STR;
            case PracticeTypeConstants.PAINTING_FILL_IN:
                return PracticeTypeConstants.PAINTING_FILL_IN_STR;
            case PracticeTypeConstants.PAINTING_OPERATOR_ONE:
                return PracticeTypeConstants.PAINTING_OPERATOR_STR_ONE;
            case PracticeTypeConstants.PAINTING_OPERATOR_TWO:
                return PracticeTypeConstants.PAINTING_OPERATOR_STR_TWO;
            default:
                return "";
        }
    }

    /**
     * Merges music question types that share a label into one row type: the singing variants
     * 3-7 become 3 and the rhythm types 8-9 become 8. Other known types keep their value, and an
     * unknown type gives 0, so its questions are not listed.
     */
    public static int getMusicArrayType(int questionType) {
        switch (questionType) {
            case PracticeTypeConstants.SINGLE:
            case PracticeTypeConstants.MULTI:
            case PracticeTypeConstants.JUDGE:
            case PracticeTypeConstants.LIGATURE:
                return questionType;
            case PracticeTypeConstants.SNIPPET:
            case PracticeTypeConstants.THE_HIGH_MOCHANG:
            case PracticeTypeConstants.COOPERATION_SING:
            case PracticeTypeConstants.DUO:
            case PracticeTypeConstants.ACCOMPANIMENT:
                return PracticeTypeConstants.SNIPPET;
            case PracticeTypeConstants.RHYTHM:
            case PracticeTypeConstants.RHYTHM_MONICA:
                return PracticeTypeConstants.RHYTHM;
            default:
                return 0;
        }
    }

    /**
     * Merges painting question types that share a label: the operation types 12 and 13 become
     * 12. Types 1-11 keep their value, and an unknown type gives 0.
     */
    public static int getPaintArrayType(int questionType) {
        if (questionType >= PracticeTypeConstants.PAINTING_SINGLE && questionType <= PracticeTypeConstants.PAINTING_FILL_IN) {
            return questionType;
        }
        if (questionType == PracticeTypeConstants.PAINTING_OPERATOR_ONE || questionType == PracticeTypeConstants.PAINTING_OPERATOR_TWO) {
            return PracticeTypeConstants.PAINTING_OPERATOR_ONE;
        }
        return 0;
    }

    /**
     * The merged type of a question, painting types offset by 100 so that a music and a painting
     * type never compare equal. Two neighbouring questions with different values start a new
     * group.
     */
    public static int getQuestionType(ArtPracticeBean bean) {
        if (bean.stype == 2) {
            return 100 + getPaintArrayType(bean.question_type);
        }
        return getMusicArrayType(bean.question_type);
    }

    /**
     * Entry type 5 shows results (查看成绩): answers are shown and nothing is recorded.
     */
    public static boolean isPerformance(int type) {
        return type == ComeInTypeConstants.PERFORMANCE;
    }

    /**
     * A question answered by singing into the microphone. In an e-book (entry type 10) these are
     * the sing (1) and play (2) items; elsewhere the music types 3-7.
     */
    public static boolean isSing(ArtPracticeBean bean, int type) {
        if (type == ComeInTypeConstants.E_BOOK) {
            int eBookType = parseInt(bean.type);
            return eBookType == PracticeTypeConstants.E_BOOK_SING || eBookType == PracticeTypeConstants.E_BOOK_SING_RTH;
        }
        return bean.stype != 2 && bean.question_type >= PracticeTypeConstants.SNIPPET
                && bean.question_type <= PracticeTypeConstants.ACCOMPANIMENT;
    }

    /**
     * Music rhythm questions, types 8 and 9.
     */
    public static boolean isRhythm(int questionType, int stype) {
        return stype != 2 && (questionType == PracticeTypeConstants.RHYTHM || questionType == PracticeTypeConstants.RHYTHM_MONICA);
    }

    /**
     * Questions shown by SingleTestingFragment: music 1, 2 and 10, painting 1, 2 and 3.
     */
    public static boolean isSingleFragment(ArtPracticeBean bean) {
        int t = bean.question_type;
        if (bean.stype == 2) {
            return t == PracticeTypeConstants.PAINTING_SINGLE || t == PracticeTypeConstants.PAINTING_MULTI
                    || t == PracticeTypeConstants.PAINTING_JUDGE;
        }
        return t == PracticeTypeConstants.SINGLE || t == PracticeTypeConstants.MULTI || t == PracticeTypeConstants.JUDGE;
    }

    /**
     * Ligature questions: music 11, painting 4.
     */
    public static boolean isLigature(ArtPracticeBean bean) {
        if (bean.stype == 2) {
            return bean.question_type == PracticeTypeConstants.PAINTING_LIGATURE;
        }
        return bean.question_type == PracticeTypeConstants.LIGATURE;
    }

    /**
     * Painting operation questions answered on the page itself, types 5 to 13.
     */
    public static boolean isPaintTest(ArtPracticeBean bean) {
        return isPaintTest(bean.question_type, bean.stype);
    }

    /**
     * True for painting (stype 2) types 5 to 13.
     */
    public static boolean isPaintTest(int questionType, int stype) {
        return stype == 2 && questionType >= PracticeTypeConstants.PAINTING_EXPRESSION
                && questionType <= PracticeTypeConstants.PAINTING_OPERATOR_TWO;
    }

    /**
     * Painting fill-in questions, type 11.
     */
    public static boolean isPaintFillIn(ArtPracticeBean bean) {
        return bean.stype == 2 && bean.question_type == PracticeTypeConstants.PAINTING_FILL_IN;
    }

    /**
     * Modes that upload each recording on its own as soon as it is made: the break-through game,
     * review (8), error deletion (9) and the singing contest (12). Other modes collect the
     * recordings and upload them with the answer sheet.
     */
    public static boolean isSingleUploadAnswer(int isGame, int type) {
        return isGame == 1 || type == ComeInTypeConstants.REVIEW || type == ComeInTypeConstants.DEL_ERROR
                || type == ComeInTypeConstants.SING_KING;
    }

    /**
     * True when the text holds an emoji or another pictograph outside the basic planes.
     */
    public static boolean containsEmoji(String source) {
        if (isEmpty(source)) {
            return false;
        }
        int i = 0;
        while (i < source.length()) {
            int cp = source.codePointAt(i);
            if (isEmojiCodePoint(cp)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    private static boolean isEmojiCodePoint(int cp) {
        return cp >= 0x1F000                      // emoticons, pictographs, flags and the rest
                || (cp >= 0x2600 && cp <= 0x27BF) // miscellaneous symbols and dingbats
                || (cp >= 0x2B00 && cp <= 0x2BFF) // arrows and stars used as emoji
                || cp == 0x200D || cp == 0xFE0F   // joiner and emoji presentation selector
                || (cp >= 0xD800 && cp <= 0xDFFF); // a lone surrogate
    }

    /**
     * Wheel position of a grade code in the grade wheel: codes 4-9 are positions 0-5, codes 1-3
     * positions 6-8 and codes 10-17 positions 9-16. Any other code opens at 0.
     */
    public static int dealGradeIndex(int grade) {
        if (grade >= 4 && grade <= 9) {
            return grade - 4;
        }
        if (grade >= 1 && grade <= 3) {
            return grade + 5;
        }
        if (grade >= 10 && grade <= 17) {
            return grade - 1;
        }
        return 0;
    }

    /**
     * Grade name of a grade code: 4-9 are 一年级 to 六年级, 1-3 七年级 to 九年级, 10-12 高一 to 高三 and
     * 13-17 专一 to 专五. An unknown code gives "".
     */
    public static String getGradeStr(int grade) {
        int realGrade = getGradeInt(grade);
        return realGrade > 0 ? CommonUtils.getGradeByIndex(realGrade) : "";
    }

    /**
     * School year of a grade code: 一年级 is 1 and 九年级 is 9, 高一 10 and 专五 17, as the activity and
     * e-book grades are numbered. Codes 4-9 give 1-6, codes 1-3 give 7-9, codes 10-17 keep their
     * value, and anything else gives 0.
     */
    public static int getGradeInt(int grade) {
        if (grade >= 4 && grade <= 9) {
            return grade - 3;
        }
        if (grade >= 1 && grade <= 3) {
            return grade + 6;
        }
        if (grade >= 10 && grade <= 17) {
            return grade;
        }
        return 0;
    }

    /**
     * Semester 1 is 上学期 and 2 is 下学期; anything else gives "".
     */
    public static String getTermStr(int semester) {
        if (semester == 1) {
            return "上学期";
        } else if (semester == 2) {
            return "下学期";
        }
        return "";
    }

    /**
     * Hex colour of a position 1-12 on the colour wheel. Any other index gives fully transparent.
     */
    public static String getMatchColorByIndex(int index) {
        if (index < 1 || index > MATCH_COLORS.length) {
            return "#00000000";
        }
        return MATCH_COLORS[index - 1];
    }

    /**
     * The complementary (对比色) position on the 12-hue wheel, six steps round: 1 gives 7 and 9
     * gives 3. An index outside 1-12 is returned unchanged.
     */
    public static int getDuibiseIndex(int index) {
        if (index < 1 || index > MATCH_COLORS.length) {
            return index;
        }
        return (index + 5) % MATCH_COLORS.length + 1;
    }

    /**
     * Question type id of a music question name from the self-exam wheel; an unknown name gives
     * "0".
     */
    public static String getMusicQuestionId(String name) {
        return findQuestionId(MUSIC_QUESTION_NAMES, name);
    }

    /**
     * Question type id of a painting question name from the self-exam wheel; an unknown name gives
     * "0".
     */
    public static String getArtQuestionId(String name) {
        return findQuestionId(ART_QUESTION_NAMES, name);
    }

    private static String findQuestionId(String[][] table, String name) {
        if (name != null) {
            String key = name.trim();
            for (String[] row : table) {
                if (row[1].equals(key)) {
                    return row[0];
                }
            }
        }
        return "0";
    }

    /**
     * Each int as its decimal text.
     */
    public static String[] int2StrArray(int[] values) {
        if (values == null) {
            return new String[0];
        }
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = String.valueOf(values[i]);
        }
        return result;
    }

    /**
     * Removes every space, tab and line break. Null gives "".
     */
    public static String replaceBlank(String str) {
        if (str == null) {
            return "";
        }
        Matcher m = BLANK.matcher(str);
        return m.replaceAll("");
    }

    /**
     * A random string of letters and digits, used for one-off fragment tags.
     */
    public static String randomStr(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * Formats a Unix time in seconds. Empty or unparseable text gives "".
     */
    public static String timestamp2DateStr(String seconds, SimpleDateFormat format) {
        if (isEmpty(seconds)) {
            return "";
        }
        try {
            long value = Long.parseLong(seconds.trim());
            return format.format(new Date(value * 1000));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * A remaining time in seconds in words: "2天3小时", "3小时20分钟", "20分钟" or, under a
     * minute, "45秒". Zero or less gives "0秒".
     */
    public static String friendly_time(long seconds) {
        if (seconds <= 0) {
            return "0秒";
        }
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        if (days > 0) {
            return days + "天" + hours + "小时";
        }
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        if (minutes > 0) {
            return minutes + "分钟";
        }
        return seconds + "秒";
    }

    /**
     * A time used in seconds: "1小时2分3秒", "2分3秒" or "3秒".
     */
    public static String new_friendly_time_second(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分" + secs + "秒";
        }
        if (minutes > 0) {
            return minutes + "分" + secs + "秒";
        }
        return secs + "秒";
    }

    /**
     * Shows question content as plain text: each image tag becomes "[图片]" and each video tag
     * "[视频]". Null gives "".
     */
    public static String dealImg(String content) {
        if (content == null) {
            return "";
        }
        Matcher m = MEDIA_TAG.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, "img".equals(m.group(1)) ? "[图片]" : "[视频]");
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * An http, https or ftp address with no spaces.
     */
    public static boolean isUrl(String str) {
        if (isEmpty(str)) {
            return false;
        }
        return Pattern.compile("^(https?|ftp)://[^\\s]+$", Pattern.CASE_INSENSITIVE).matcher(str.trim()).matches();
    }

    /**
     * Eleven digits starting with 1, the shape of a mainland mobile number.
     */
    public static boolean isTelNumber(String str) {
        if (isEmpty(str)) {
            return false;
        }
        return Pattern.compile("^1\\d{10}$").matcher(str.trim()).matches();
    }

    /**
     * A mainland mobile number: 1, then 3-9, then nine digits.
     */
    public static boolean isChinaPhoneLegal(String str) {
        if (isEmpty(str)) {
            return false;
        }
        return Pattern.compile("^1[3-9]\\d{9}$").matcher(str.trim()).matches();
    }

    /**
     * A password has at least 6 characters and no blanks.
     */
    public static boolean isPasswordValid(String password) {
        if (password == null || password.length() < 6) {
            return false;
        }
        for (int i = 0; i < password.length(); i++) {
            if (Character.isWhitespace(password.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * A number 0-99 in Chinese numerals, as unit names use them: 1 gives 一, 10 gives 十, 12 gives
     * 十二 and 20 gives 二十. Other values are written in digits.
     */
    public static String toChinese(int number) {
        if (number < 0 || number > 99) {
            return String.valueOf(number);
        }
        if (number < 10) {
            return CHINESE_DIGITS[number];
        }
        int tens = number / 10;
        int ones = number % 10;
        StringBuilder sb = new StringBuilder();
        if (tens > 1) {
            sb.append(CHINESE_DIGITS[tens]);
        }
        sb.append("十");
        if (ones > 0) {
            sb.append(CHINESE_DIGITS[ones]);
        }
        return sb.toString();
    }
}

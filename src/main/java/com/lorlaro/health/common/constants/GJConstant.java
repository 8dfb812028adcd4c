/*
 * Collects app-wide constants: request codes for camera, album, scanning and recording, string
 * keys, fragment tags, storage directories and code-to-label tables. Each directory path is
 * STORAGEPATH plus a subfolder and a trailing slash. All of them are fixed when the class first
 * loads, from whatever SdCardUtil returns then. The music, shop tag, teaching type and class mode
 * tables are pairs of parallel arrays, where index i of a code array matches index i of its _des
 * array.
 */
package com.lorlaro.health.common.constants;

import com.lorlaro.health.utils.SdCardUtil;

public class GJConstant {
    public static final String AUTH_KEY =  "www.health-app.example";
    // 隐式启动系统的相机，相册、二维码扫描
    public static final int ACTION_CAMERA = 0X00001; // 拍照
    public static final int ACTION_ALBUM = 0X00002; // 相册
    public static final int ACTION_BARCODE = 0X00003; // 二维码 扫描
    /**
     * Derived from the scan code, giving 4 for recording and 5 for the address list, so the five
     * request codes stay consecutive.
     */
    public static final int ACTION_RECORDER = ACTION_BARCODE + 1; // 语音
    public static final int ACTION_ADDRESSLIST = ACTION_RECORDER + 1;

    public static final String APPNAME = "lorlaro_health";

    /**
     * Fixed once, when the class loads. For a base of /storage/emulated/0 it is
     * /storage/emulated/0/lorlaro_health/.
     */
    public static final String STORAGEPATH = SdCardUtil.getNormalSDCardPath()+"/" + APPNAME + "/";

    /**
     * The app name appears twice, giving for example .../lorlaro_health/lorlaro_health.apk.
     */
    public static final String UPDATE_APP_SAVE_PATH = STORAGEPATH+APPNAME+".apk";
    public static final String ISFIRSTPRACTICE =  "isfirstpractice";
    /**
     * 存储图片的目录
     */
    public static final String APPIMAGE = STORAGEPATH + "img/";
    /***
     * 图片压缩的目录
     */
    public static final String IMAGETHUMBNAIL = STORAGEPATH + "thumbnail/";

    /**
     * 存储录音文件的目录
     */
    public static final String APP_RECORD = STORAGEPATH + "record/";
    /**
     * 存储错误文件的目录
     */
    public static final String ERROR_LOG = STORAGEPATH + "error_log/";
    /**
     * 存储音乐文件的目录
     */
    public static final String APP_MUSIC = STORAGEPATH + "music/";

    /**
     * 存储视频文件的目录
     */
    public static final String APP_VIDEO = STORAGEPATH + "video/";
    /**
     * 存储Gif文件的目录
     */
    public static final String APP_Gif = STORAGEPATH + "gif/";
    /**
     * 存储XML文件的目录
     */
    public static final String APP_XML = STORAGEPATH + "xml/";
    /**
     * 存储ZIP文件的目录
     */
    public static final String APP_ZIP = STORAGEPATH + "zip/";

    /**
     * 存储闪屏页的图片
     */
    public static final String APP_SPLASH = STORAGEPATH + "splash/";

    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String P_USERNAME = "P_USERNAME";
    public static final String P_PASSWORD = "P_PASSWORD";
    public static final String RING = "ring";
    public static final String VIBRATION = "vibration";
    public static final String TYPE = "type";

    /**
     * 定义首页片段的标记
     */
    public static final String FLAG = "flag";
    /**
     * DEFAULT_FRAG and RECENT_FRAG share the value recent, so the default tag and the recent tag
     * compare equal.
     */
    public static final String DEFAULT_FRAG = "recent"; // 默认
    public static final String RECENT_FRAG = "recent"; // 最新新闻
    public static final String NEWS_FRAG = "news"; // 头条新闻
    public static final String DIR_FRAG = "dir";
    public static final String TOP_FRAG = "top";
    public static final String BUNDLE = "bundle";
    public static final String NOTE_GRAG = "note"; // 笔记
    public static final String LABEL_FRAG = "label"; // 标签
    public static final String JOKES_FRAG = "jokes"; // 笑话
    public static final String NBA_FRAG = "nba"; // nba
    public static final String CARS_FRAG = "cars"; // 汽车

    /**
     * 音乐目录
     */
    public static String[] instrumental_music = new String[]{"100", "101", "102", "103", "104", "105", "106", "107", "108", "199"};
    /**
     * Ten labels for the ten codes above: "101" maps to 钢琴 and the catch-all "199" to 其他器乐.
     */
    public static String[] instrumental_music_des = new String[]{"器乐培训", "钢琴", "吉他", "古筝","小提琴", "二胡", "萨克斯", "竹笛", "琵琶", "其他器乐"};
    /**
     * Nine codes, 200 to 207 plus 299, matched one-to-one by vocal_music_des; each music group
     * ends with an x99 catch-all code.
     */
    public static String[] vocal_music = new String[]{"200", "201", "202", "203", "204", "205", "206", "207", "299"};
    public static String[] vocal_music_des = new String[]{"声乐培训", "少儿声乐","美声", "通俗", "民族", "合唱", "播音主持", "戏曲", "其他声乐"};
    public static String[] theory = new String[]{"300", "301", "302", "303", "399"};
    public static String[] theory_des = new String[]{"理论培训", "视唱练耳", "音乐考级", "舞蹈考级", "其他理论"};

    /**
     * 商店标签
     */
    public static String[] shop_tag = new String[]{"1", "2", "3", "4", "5","6","7","8"};
    /**
     * The trailing comma adds no element, so there are eight labels for the eight codes in
     * shop_tag.
     */
    public static String[] shop_tag_des = new String[]{"学习反馈", "主题活动", "小班",
            "资深外教", "免费WIFI", "免费试听", "送教程", "免费停车",};

    /**
     * 上课方式
     */
    public static String[] teach_type = new String[]{"1", "2"};
    public static String[] teach_type_des = new String[]{"老师上门", "学生上门"};

    /**
     * 上课模式
     */
    public static String[] class_mode = new String[]{"1", "2", "3", "4"};
    public static String[] class_mode_des = new String[]{"一对一", "一对多", "小班", "大班"};



    public static final String GRADE_STATE = "GRADE_STATE";



}

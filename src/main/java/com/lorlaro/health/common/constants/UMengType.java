/*
 * Names of statistics events, each held as a public static String field. The string value, not the
 * field name, identifies an event, so editing a value changes the recorded name while renaming a
 * field does not. Fields are grouped by feature with blank lines between groups: CLICK_ names mark
 * taps and GOTO_ names mark entering a page or game.
 */
package com.lorlaro.health.common.constants;

/**
 * 统计事件名
 *
 *
 */
public class UMengType {



    /**
     * Chat, push and account actions; their values are lower camel case and start with the verb
     * that the field prefix names.
     */
    public static String GOTO_CHAT = "gotoChatActivity"; //进入聊天
    public static String CLICK_PUSH = "clickPush";
    public static String CLICK_LOGOUT = "clickLogout"; //退出登录
    public static String CLICK_REPOSITORY_SHARE = "clickRepositoryShare"; //分享资源
    public static String CLICK_SCHOOL_ZONE = "clickSchoolZone";


    public static String CLICK_FRIEND_ZONE = "clickFriendZone";
    public static String CLICK_POWER = "clickPower";
    public static String CLICK_BUY_POWER = "clickBuyPower";
    public static String CLICK_BIND_PHONE = "clickBindPhone";//绑定手机
    public static String CLICK_MY_ZONE = "clickMyZone";
    public static String CLICK_FEEDBACK = "clickFeedBack";

    public static String GOTO_LIBRARY = "gotoLibrary"; //进入资源库页
    public static String GOTO_MY_COLLECT = "gotoMyCollect"; //进入我的收藏
    public static String GOTO_MESSAGE_FRAGMENT = "gotoMessageFragment"; //进入消息列表页
    public static String GOTO_FRIEND_FRAGMENT = "gotoFriendFragment";
    public static String GOTO_GROUP_FRAGMENT = "gotoGroupFragment";

    public static String GOTO_TASK = "gotoTask"; //进入我的任务
    public static String GOTO_TASK_DETAIL = "gotoTaskDetail";

    /**
     * In this game group the values differ from the field names, for example GOTO_GUESS_WORD holds
     * gotoGuessWordGame, so match recorded events by value rather than by field name.
     */
    public static String GOTO_GUESS_WORD = "gotoGuessWordGame";
    public static String GOTO_CHUANGGUAN_GAME = "gotoChuangGuanGame";
    public static String GOTO_CHUANGGUAN_MUSIC_GAME = "gotoMusicChuangGuan";
    public static String GOTO_CHUANGGUAN_ART_GAME = "gotoArtChuangGuan";

    public static String GOTO_PANIO_MASTER = "gotoPanioMaster";
    public static String GOTO_PIANO_GAME = "gotoPianoGame";
    public static String GOTO_PUZZLE_GAME = "gotoPuzzleGame";
    public static String GOTO_PK_MASTER = "gotoPKMaster";

    public static String GOTO_REVIEW = "gotoReview";
    public static String GOTO_REVIEW_MUSIC = "gotoMusicReview";
    public static String GOTO_REVIEW_ART = "gotoArtReview";
    /**
     * Unlike its neighbours this value does not start with goto, so a filter on that prefix will
     * not pick up this event.
     */
    public static String GOTO_REVIEW_RECORD = "ReviewRecordsTouch";

    public static String GOTO_MOCK_TEST = "gotoMockTest";
    public static String GOTO_HOMEWORK_RECORD = "gotoHomeWorkRecord";
    public static String GOTO_PRACTICE_RECORD = "gotoPracticeRecord";
    public static String GOTO_EXAM_RECORD = "gotoExamRecord";


    public static String GOTO_EBOOK = "gotoEbook";
    public static String GOTO_EBOOK_PRACTICE = "gotoEbookPractice";
    public static String GOTO_EBOOK_MUSIC = "gotoEbookMusic";
    public static String GOTO_EBOOK_LIB = "gotoEbookLib";

    public static String GOTO_PRACTICE = "gotoPractice";
    public static String GOTO_ERROR_LIBRARY = "gotoErrorLibrary";
    public static String GOTO_ERROR_CLEAR = "gotoErrorQuesClear";

    public static String GOTO_STUDENT_ARCHIVES = "gotoStudentArchives";
    public static String GOTO_CREAT_ARCHIVES = "gotoCreatArchives";
    public static String GOTO_GRAW_UP = "gotoGrawUp";
    public static String GOTO_EYE_COLOR = "gotoEyeColor";

    public static String GOTO_NEW_HOMEWORK = "gotoNewHomeWork";

    public static String GOTO_BANNER = "gotoBanner";


}

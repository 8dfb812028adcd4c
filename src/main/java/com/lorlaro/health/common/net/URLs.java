/*
 * Holds the server endpoint URLs as public static strings, each assembled once when the class is
 * initialized. Most are the host value joined with an /api2/ path. The update-check URL uses its
 * own host setting plus a value from TDevice, and UPLOAD is copied from upload. Because the
 * concatenation happens at class initialization, reassigning host afterwards leaves every derived
 * field unchanged. None of the fields are final, so each can also be reassigned on its own.
 */
package com.lorlaro.health.common.net;

import com.lorlaro.health.utils.TDevice;

public class URLs {
    /**
     * Read from the health.api.host system property, with a built-in default when the property is
     * unset. The value has no trailing slash, so each endpoint below appends a path that begins
     * with a slash.
     */
    public static String host = System.getProperty("health.api.host", "https://api.health-app.example");
    /**
     * This URL names its own host (the setting health.update.host) instead of reading host, so
     * changing host leaves CHECK_UPDATE unchanged. It ends with "mac=" so the device ID appended
     * below becomes that parameter's value.
     */
    private static String check_update_url = System.getProperty("health.update.host", "https://api.health-app.example") + "/api/updateClientVersion?client_type=4&type=30&mac=";
    /**
     * Must stay above UPLOAD, because static fields are initialized in declaration order; placed
     * below it, UPLOAD would read the default null.
     */
    private static String upload = "";

    /**
     * Built once at class initialization, so TDevice.getIMEI() is called a single time and its
     * result is fixed into the string; if it returns null, Java string concatenation inserts the
     * text "null".
     */
    public static String CHECK_UPDATE = check_update_url + TDevice.getIMEI();//检测应用更新
    /**
     * From here on each field is host plus a path. To change the host, health.api.host must be set
     * before URLs is first used, because these strings are built when the class initializes.
     */
    public static String GET_YZM = host+"/api2/mobileSendMessage";
    public static String CHECK_YZM = host+"/api2/checkMessageCode";
    public static String REGIST = host+"/api2/mobileStudentRegister";
    public static String LOGIN = host+"/api2/appStudentLogin";
    public static String RESET = host+"/api2/mobileResetPasswd";
    public static String LOGOUT = host+"/api2/appStudentLogout";
    public static String artStudentDelAccount = host+"/api2/artStudentDelAccount";
    public static String artStudentResetPassword = host+"/api2/artStudentResetPassword";
    public static String artStudentAddIdea = host+"/api2/artStudentAddIdea";
    public static String SCHOOL_RECOMMEND = host+"/api2/getTopSchool";
    public static String SCHOOL_SEARCH = host+"/api2/searchSchool";
    public static String artStudentSetInfo = host+"/api2/artStudentSetInfo";
    /**
     * Keeps the string that upload referred to at class initialization; later reassigning upload
     * leaves UPLOAD pointing at the old string.
     */
    public static String UPLOAD = upload;                //文件上传接口
    //普通练习接口
    public static String artStudentquestionPractice=host+"/api2/artStudentquestionPractice";
    public static String artStudentUploadPracticeResult=host+"/api2/artStudentUploadPracticeResult";
    public static String artStudentCollectQuestion=host+"/api2/artStudentCollectQuestion";
    public static String artStudentDelQuestionCollection=host+"/api2/artStudentDelQuestionCollection";
    public static String artStudentReviewList=host+"/api2/artStudentReviewList";
    public static String artStudentGetTestResult=host+"/api2/artStudentGetTestResult";
    public static String artStudentGetPracticeResult=host+"/api2/artStudentGetPracticeResult";
    public static String artStudentErrQuestionTestResultData=host+"/api2/artStudentErrQuestionTestResultData";//错题练习结果数据
    public static String artStudentTestResult=host+"/api2/artStudentTestResult";
    public static String artStudentQuestionCollection=host+"/api2/artStudentQuestionCollection";
    public static String artStudentErrQuestion=host+"/api2/artStudentErrQuestion";
    /**
     * The field name lacks the v1 suffix that its path carries, so searching the code for the path
     * text will not find this field by name; the same holds for several result fields below, such
     * as artStudentHomeworkTestResult and artStudentUploadThroughResult.
     */
    public static String artStudentUploadTestResult=host+"/api2/artStudentUploadTestResultv1";
    public static String artStudentPracticeErrQuestionAnalyze=host+"/api2/artStudentPracticeErrQuestionAnalyze";//普通练习错题解析
    //我的作业新接口
    public static String artStudentHomeworkTestResult=host+"/api2/artStudentHomeworkTestResultv1"; //作业练习结果
    public static String artStudentHomeworkWeekTestResult=host+"/api2/artStudentHomeworkWeekTestResultv1";//我的作业---周作业结果
    public static String artStudentErrQuestionTestResult=host+"/api2/artStudentErrQuestionTestResultv1";//错题重考
    public static String artStudentTestErrQuestionAnalyze=host+"/api2/artStudentTestErrQuestionAnalyze";//测试题错题解析
    public static String artStudentDelErrQuestion=host+"/api2/artStudentDelErrQuestion";//删除错题
    public static String artStudentSpecialQuestion=host+"/api2/artStudentSpecialQuestion";//特殊题型
    public static String artStudentSingleTestResult=host+"/api2/artStudentSingleTestResultv1";//发现中错题练习结果提交
    /**
     * The field name GETCFG differs from its path getServerCfg, so it can only be matched to
     * server calls by the path text.
     */
    public static String GETCFG=host+"/api2/getServerCfg";//获取服务器配置

    /* 首页 */
    public static String artStudentHomeworkTask=host+"/api2/artStudentHomeworkTask";
    public static String artStudentWeekHomeworkTask=host+"/api2/artStudentWeekHomeworkTask";
    public static String artStudentHomeworkErrorQuestionAnalyze=host+"/api2/artStudentHomeworkErrorQuestionAnalyze";
    public static String artStudentHomeworkResultInfo=host+"/api2/artStudentHomeworkResultInfo";
    public static String artStudentIndex=host+"/api2/artStudentIndex";
    //复习详情
    public static String artStudentPackagePaper=host+"/api2/artStudentPackagePaper";
    public static String artStudentStartSystemPaper=host+"/api2/artStudentStartSystemPaper";
    public static String artStudentReviewQuestion=host+"/api2/artStudentReviewQuestion";
    /**
     * Uploads go to the v1 path, while the matching read endpoint, artStudentReviewResult, uses
     * the plain path.
     */
    public static String artStudentUploadReviewResult=host+"/api2/artStudentUploadReviewResultv1";
    public static String artStudentReviewResult=host+"/api2/artStudentReviewResult";
    public static String artStudentUploadErrQuestionResult=host+"/api2/artStudentUploadErrQuestionResultv1";
    public static String artStudentReviewErrQuestionAnalyze=host+"/api2/artStudentReviewErrQuestionAnalyze"; //解析
    /*兼容全维度*/
    public static String compatibleBindSystemNo=host+"/api2/compatibleBindSystemNo";//账号绑定全维度
    public static String compatibleStudentAccount=host+"/api2/compatibleStudentAccount";//全维度账号登录
    //学生成长档案
    public static String artStudentCreateArchives=host+"/api2/artStudentCreateArchives";//我要分享
    public static String artStudentArchivesScore=host+"/api2/artStudentArchivesScore";//成长档案-分数
    public static String artStudentGrowthArchiversInfo=host+"/api2/artStudentGrowthArchiversInfo";//成长档案
    public static String artStudentGrowthArchiversDetail=host+"/api2/artStudentGrowthArchiversDetail";//成长档案详情
    //广告相关接口
    public static String getArtStudentAd=host+"/api2/getArtStudentAd";//广告
    //过关斩将
    public static String artStudentThroughGameList=host+"/api2/artStudentThroughGameList";//分类列表
    public static String artStudentThroughLevelList=host+"/api2/artStudentThroughLevelList";//关卡列表
    public static String artStudentThroughLevelInfo=host+"/api2/artStudentThroughLevelInfo";//具体游戏
    public static String artStudentUploadThroughResult=host+"/api2/artStudentUploadThroughResultv1";//结果提交
    public static String artStudentGoldPowerConf=host+"/api2/artStudentGoldPowerConf";//提交金币体力的值接口
    public static String artStudentUnlockThroughLevel=host+"/api2/artStudentUnlockThroughLevel";//解锁接口
    /**
     * The field name exchange differs from its path segment artStudentExchangePower.
     */
    public static String exchange=host+"/api2/artStudentExchangePower";//体力兑换

    /**
     * getNewStudentArchives points at the artStudentArchivesList path, not at a path with its own
     * name.
     */
    public static String getNewStudentArchives=host+"/api2/artStudentArchivesList";//成长档案列表接口
    public static String artStudentArchivesAddSupport=host+"/api2/artStudentArchivesAddSupport";//成长档案按赞接口
    public static String artStudentAddArchivesComment=host+"/api2/artStudentAddArchivesComment";//成长档案评论

    /**
     * Like the field above, archivesDelComment, getArchivesDetail and archivesDelete each use a
     * shorter field name than their artStudent path.
     */
    public static String archivesDelComment=host+"/api2/artStudentDelArchivesComment";//删除成长档案评论
    public static String getArchivesDetail=host+"/api2/artStudentArchivesInfo";//获取成长档案详情
    public static String archivesDelete=host+"/api2/artStudentDelArchives";//删除成长档案
    //消息模块
    public static String uploadQuestionAnswer=host+"/api2/artStudentUploadQuestionAnswer";//提交问题者听到答案反馈接口
    //每日一练
    public static String DAYTASK=host+"/api2/getDayTask";//每日一练
    public static String DAYTASKREWARD=host+"/api2/getDayTaskAdditionalRewardGold";//每日一练完成后的奖励 宝石
    //每日签到
    public static String SIGNDAY=host+"/api2/daySign";//签到
    public static String FULLSIGNREWARD=host+"/api2/getFullSignReward";//满签奖励
    //PK
    public static String GETPKGAMELIST=host+"/api2/getPkGameList";//PK游戏列表
    public static String getGameReward=host+"/api2/getGameReward";//获取游戏奖励

    public static String artStudentDayClearConf=host+"/api2/artStudentDayClearConf";//每日一练的宝石解锁
    public static String artStudentRandErrQuestion=host+"/api2/artStudentRandErrQuestion";//错题重考宝石解锁

    public static String artStudentArchivesEvaluationQuato=host+"/api2/artStudentArchivesEvaluationQuato";//成长档案(上墙)宝石解锁

    //我的活动
    public static String artStudentActivityDetail=host+"/api2/artStudentActivityDetail";//我的活动详情
    //教材
    public static String artStudentCollectTextbook=host+"/api2/artStudentCollectTextbook";//教材收藏/取消
    public static String artStudentTextbooks=host+"/api2/artStudentTextbooks";//所有教材
    public static String artStudentUploadAppreciationResult=host+"/api2/artStudentUploadAppreciationResult";//提交習題
    public static String artStudentAppreciationList=host+"/api2/artStudentAppreciationList";//欣赏列表
    /**
     * The old and new appreciation lists are exposed as separate fields, so each caller picks one
     * explicitly.
     */
    public static String artStudentAppreciationListNew=host+"/api2/artStudentAppreciationListNew";//新欣赏列表
    public static String artStudentTextbookDetail=host+"/api2/artStudentTextbookDetail";//教材详情
    public static String artStudentAppreciateInfo=host+"/api2/artStudentAppreciateInfo";//欣赏详情
    public static String artStudentTextbooksIndex=host+"/api2/artStudentTextbooksIndex";//教材
    public static String artStudentTextbookContent=host+"/api2/artStudentTextbookContent";//教材具体内容
    public static String artStudentMaterialContent=host+"/api2/artStudentMaterialContent";//欣賞部分内容
    public static String artStudentTextbookQuestion=host+"/api2/artStudentTextbookQuestion";
    //校验音频
    public static String CHECKVOICE=host+"/api2/checkAudio";//校验音频
    public static String shareStatistics=host+"/api2/shareStatistics";//成长档案分享回调
    public static String artStudentLandingAd=host+"/api2/artStudentLandingAd";//启动广告
    public static String artStudentReviewInfo=host+"/api2/artStudentReviewInfo";//系统包结果
    public static String artStudentGetResource=host+"/api2/artStudentGetResource";//获取资源服务器
    public static String artStudentActivityList=host+"/api2/artStudentActivityList";//活动列表
    public static String artStudentActivityAttendanceInfo=host+"/api2/artStudentActivityAttendanceInfo";//活动出勤信息
    public static String artStudentUploadTextbookStudyRecord=host+"/api2/artStudentUploadTextbookStudyRecord";//上传教材学习记录
    public static String artStudentErrQuestionTestAnalyze=host+"/api2/artStudentErrQuestionTestAnalyze";//错题练习解析
    //联系客服
    public static String getQaData=host+"/api2/getUserServices";//咨询列表
    //自主出卷
    public static String artStudentCreateSelfExamPaper=host+"/api2/artStudentCreateSelfExamPaper";//自主出卷
    /**
     * These four artStudentHealth fields use distinct paths, although their inline comments are
     * close in wording.
     */
    public static String artStudentHealthProjectInfo=host+"/api2/artStudentHealthProjectInfo";//成长档案详情接口
    public static String artStudentHealthProjectList=host+"/api2/artStudentHealthProjectList";//成长档案项目列表接口
    public static String artStudentHealthUnnormalAdvice=host+"/api2/artStudentHealthUnnormalAdvice";//成长档详情体测建议提交接口
    public static String artStudentHealthRecordInfo=host+"/api2/artStudentHealthRecordInfo";//成长档案详情体侧记录
    //新的发现中
   public static String artStudentExploreIndex=host+"/api2/artStudentExploreIndex";//发现主页
   /**
    * The last endpoint; any new field added after it follows the same host-plus-path pattern and
    * is fixed at class initialization.
    */
   public static String artStudentInformationArticle=host+"/api2/artStudentInformationArticle";//素质教育 文章接口


}

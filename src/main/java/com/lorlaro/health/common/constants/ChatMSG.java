/*
 * Defines the handler message codes and broadcast strings used by the chat screens. The integer
 * MSG codes put a feature group in the upper half-word and a step in the lower. So 0x00050000 is
 * load done, 0x00050001 and 0x00050002 start loading, and 0x00020001 is the callback for the send
 * at 0x00020000. The extra leading zero in MSG_INIT_DATA still gives 0x10000. Each broadcast event
 * pairs a BC_ string with an ACTION_ string whose value equals its own name.
 */
package com.lorlaro.health.common.constants;

public class ChatMSG {
    /*************MSG**BEGIN*****************/
    /***
     * 初始化数据
     */
    public static final int MSG_INIT_DATA = 0x000010000;
    /***
     * 发送消息
     */
    public static final int MSG_SEND_MESSAGE = 0x00020000;
    /***
     * 发送消息回调
     */
    public static final int MSG_CALLBACK_SEND_MESSAGE = 0x00020001;
    /***
     * 读取聊天列表
     */
    public static final int MSG_LOAD_CHAT_LIST = 0x00050001;
    /***
     * 从搜索页面来
     */
    public static final int MSG_LOAD_CHAT_LIST_FROM_SEARCH = 0x00050002;
    /***
     * 加载完成回调
     */
    public static final int MSG_CALLBACK_LOAD_DONE = 0x00050000;
    /***
     * 加载更多完成回调
     */
    public static final int MSG_CALLBACK_LOAD_MORE_DONE = 0x00060000;
    /***
     * 从下往上滑，加载更多
     */
    public static final int MSG_LOAD_MORE_CHAT_LIST = 0x00060001;
    /***
     * 发送图片
     */
    public static final int MSG_UPLOAD_IMAGE = 0x00030000;
    /***
     * 绑定
     */
    public static final int MSG_BIND = 0x00040000;
    /***
     * 上传图片进度
     */
    public static final int MSG_UPLOAD_IMAGE_PROGRESS = 0x00080000;
    /***
     * 不是好友了
     */
    public static final int MSG_IS_NOT_FRIEND = 0x00070000;
/*************MSG**END*****************/






/*************ACTION&BC_ACTION**BEGIN*****************/
    /***
     * 不是好友了，弹出提示框
     */
    public static final String BC_NOT_FRIEND = "BC_NOT_FRIEND";
    public static final String ACTION_NOT_FRIEND = "ACTION_NOT_FRIEND";
    /**
     * Category string added to the not-friend broadcast alongside ACTION_NOT_FRIEND.
     */
    public static final String CATEGORY_IS_NOT_FRIEND = "CATEGORY_IS_NOT_FRIEND";
    /***
     * 上传图片进度
     */
    public static final String BC_PROGRESS = "BC_PROGRESS";
    public static final String ACTION_PROGRESS = "ACTION_PROGRESS";

    /***
     * 消息发送回调
     */
    public static final String BC_CALLBACK_SEND_MESSAGE= "BC_CALLBACK_SEND_MESSAGE";
    public static final String ACTION_CALLBACK_SEND_MESSAGE= "ACTION_CALLBACK_SEND_MESSAGE";
    /***
     * 加载更多完成
     */
    public static final String BC_CALLBACK_LOAD_MORE_DONE= "BC_CALLBACK_LOAD_MORE_DONE";
    public static final String ACTION_CALLBACK_LOAD_MORE_DONE= "ACTION_CALLBACK_LOAD_MORE_DONE";
    public static final String BC_CALLBACK_LOAD_DONE= "BC_CALLBACK_LOAD_DONE";
    /**
     * Plain load done has its own pair, separate from the load-more-done pair above.
     */
    public static final String ACTION_CALLBACK_LOAD_DONE= "ACTION_CALLBACK_LOAD_DONE";
    /*************ACTION&BC_ACTION**END*****************/


    public static final String BC_CHAT = "BC_CHAT";


}

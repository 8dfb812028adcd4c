/*
 * Carries one message's fields and can be passed between components as a Parcelable. A static map
 * keyed by message code buffers messages per code, but only for the codes registered in the static
 * initializer. putUdpMessage appends to it, getMessageMap exposes the live map and removeMessages
 * empties one code's list. The integer constants name the values the code field can hold, grouped
 * by hundreds.
 */
package com.lorlaro.health.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UDPMessage implements Parcelable {

    public int from;
    public int uid;
    public String content;
    public int msgid;
    public int code;

    public int apns;
    public long time;
    public int cmd;

    public int disc_id;

    public String apns_msg;


    //小学题的命令字
    public static final int CODE_PRACTICE = 201;
    //模拟卷的命令字
    public static final int CODE_SIMULATION = 202;
    //修改学生信息的命令字
    public static final int CODE_MODIFY_SUTDENT_INFO = 203;
    //布置作业
    public static final int CODE_PUBLISH_HOMEWORK = 204;
    //上交作业
    public static final int CODE_HOMEWORK_RECORD = 205;

    //修改密码
    public static final int CODE_PW_AMEND = 224;

    //作业结束提醒的命令字
    public static final int CODE_HOMEWORK_ENDTIP = 209;
    //系统消息
    public static final int CODE_SYSTEM_MESSAGE = 210;
    //空间消息
    public static final int CODE_ZONE_MESSAGE = 211;
    //轮播消息
    public static final int CODE_ACTIVITY_MESSAGE = 212;
    //普通推送消息
    public static final int CODE_PUSH_MESSAGE = 213;
    //布置完作业推送消息，发给学生
    public static final int CODE_HOMEWORK_NOTIFY = 214;
    //布置完作业推送消息，发给老师
    public static final int CODE_APPRECIATION_NOTIFY = 215;
    //推广消息
    public static final int CODE_APPRECIATION_PUBLISH = 216;
    //唱歌大赛提交数据的命令
    public static final int CODE_SING_KING_COMMIT = 217;
    //PK邀请-进入房间
    public static final int CODE_PK_INVITE_ENTER_ROOM = 607;
    //PK邀请- 分数上报
    public static final int CODE_PK_INVITE_SCORE = 608;
    //PK邀请-最后比较分数
    public static final int CODE_PK_LAST_SCORE = 609;
    //自动匹配
    public static final int CODE_PK_MATCH = 610;

    /**
     * 500 sits in the same 5xx range as the discussion management codes 501 to 506, while friend
     * codes use 3xx.
     */
    public static final int CODE_MESSAGE_DISCUSSION = 500;//群信息
    public static final int CODE_FRIEND_APPLY = 301;//申请加入好友
    public static final int CODE_ADD_FRIEND_AGREE = 302;//同意加好友
    public static final int CODE_REFUSE_FRIEND = 303;//拒绝加好友
    public static final int CODE_DELETE_FRIEND = 304;//删除好友
    public static final int CODE_UPDATE_FRIEND = 305;//好友信息更新


    public static final int CODE_CREAT_DISCUSSION = 501;//创建群聊
    public static final int CODE_REMOVE_DISCUSSION = 502;//删除群聊
    public static final int CODE_UPDATE_DISCUSSION = 503;//更新群信息
    public static final int CODE_ADD_MEMBER_DISCUSSION = 504;//加人
    public static final int CODE_REMOVE_MEMBER_DISCUSSION = 505;//踢人
    public static final int CODE_UPDATE_MEMBER_DISCUSSION = 506;//更新人


    public static final int CODE_RECEIVE_MESSAGE = 400;//消息接收



    /**
     * Starts with lists for codes 201 to 205 only; volatile covers the map reference, not the map
     * or list contents.
     */
    private static volatile Map<Integer, List<UDPMessage>> messageMap = new HashMap<Integer, List<UDPMessage>>();

    static {
        messageMap.put(CODE_PRACTICE, new ArrayList<UDPMessage>());
        messageMap.put(CODE_SIMULATION, new ArrayList<UDPMessage>());
        messageMap.put(CODE_MODIFY_SUTDENT_INFO, new ArrayList<UDPMessage>());
        messageMap.put(CODE_PUBLISH_HOMEWORK, new ArrayList<UDPMessage>());
        messageMap.put(CODE_HOMEWORK_RECORD, new ArrayList<UDPMessage>());
    }

    /**
     * A code with no registered list is dropped without notice. A message with code 213 finds no
     * list and is not stored, while one with code 204 is appended.
     */
    public static void putUdpMessage(UDPMessage message) {
        if (null != messageMap.get(message.code)) {
            messageMap.get(message.code).add(message);
        }
    }

    /**
     * Returns the map itself, not a copy, so callers change the shared buffer.
     */
    public static Map<Integer, List<UDPMessage>> getMessageMap() {
        return messageMap;
    }

    /**
     * Clears the list but keeps its key, so later putUdpMessage calls for that code are still
     * stored; unregistered codes are ignored.
     */
    public static void removeMessages(int code) {
        if (null != messageMap.get(code)) {
            messageMap.get(code).clear();
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, uid before from; reordering one
     * side alone would shift every later value.
     */
    protected UDPMessage(Parcel in) {
        uid = in.readInt();
        from = in.readInt();
        content = in.readString();
        msgid = in.readInt();
        code = in.readInt();
        apns = in.readInt();
        time = in.readLong();
        cmd = in.readInt();
        disc_id = in.readInt();
        apns_msg = in.readString();
    }

    /**
     * Defaults code to 203, so a message whose code is never set is buffered under
     * CODE_MODIFY_SUTDENT_INFO by putUdpMessage.
     */
    public UDPMessage() {
        code = CODE_MODIFY_SUTDENT_INFO;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeInt(from);
        dest.writeString(content);
        dest.writeInt(msgid);
        dest.writeInt(code);
        dest.writeInt(apns);
        dest.writeLong(time);
        dest.writeInt(cmd);
        dest.writeInt(disc_id);
        dest.writeString(apns_msg);
    }

    /**
     * Parcel readers rebuild messages through this, which calls the Parcel constructor.
     */
    public static final Creator<UDPMessage> CREATOR = new Creator<UDPMessage>() {
        @Override
        public UDPMessage createFromParcel(Parcel in) {
            return new UDPMessage(in);
        }

        @Override
        public UDPMessage[] newArray(int size) {
            return new UDPMessage[size];
        }
    };

    /**
     * Holds a single practice_id; the no-argument constructor leaves it at 0.
     */
    public static class Content {
        public int practice_id;

        public Content(int practice_id) {
            this.practice_id = practice_id;
        }

        public Content() {
        }
    }
}

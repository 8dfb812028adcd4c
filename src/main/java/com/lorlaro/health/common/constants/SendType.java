/*
 * Numbers three send kinds: answer 0, commit 1, replay commit 2.
 */
package com.lorlaro.health.common.constants;

/**
 * 发送类型
 */

public class SendType {

    public static int Send_Answer = 0;
    public static int Send_Commit = 1;
    public static int Send_Replay_Commit = 2;
 
}

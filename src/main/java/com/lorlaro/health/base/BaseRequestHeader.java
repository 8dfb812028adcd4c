/*
 * Builds an HTTP Basic Authorization value and sets it as a header on the shared OkHttpNetCenter
 * instance.
 */
package com.lorlaro.health.base;

import android.util.Base64;

import com.lorlaro.health.common.net.OkHttpNetCenter;

public class BaseRequestHeader extends BaseRequest {

    //账号和密码
    public static void createAuth(String username, String password){
        OkHttpNetCenter.getInstance().setHeader("Authorization", createBasicValue(username, password));
    }

    public static String createBasicValue(String username,String pwd){
        StringBuilder username_pwd = new StringBuilder("Basic ");
        // NO_WRAP keeps the Base64 text on one line with no trailing newline. For example, "a" and
        // "b" give "Basic YTpi".
        username_pwd.append(Base64.encodeToString((username + ":" + pwd).getBytes(), Base64.NO_WRAP));
        return username_pwd.toString();
    }
}

/*
 * Turns raw JSON strings from the login-related server calls into typed response objects. Each
 * reader parses the text with Gson's JsonParser, copies the integer "code" field, and for some
 * codes pulls extra fields. Each reader returns a response object rather than throwing, and sets
 * code to 1 when parsing fails. readLoginResponse differs: it lets JsonUtils.readResponse fill the
 * shared fields first and only then maps "data" into a LoginInfo.
 */
package com.lorlaro.health.modules.login;

import com.lorlaro.health.modules.login.beans.LoginInfo;
import com.lorlaro.health.modules.login.vo.response.CheckYzmResponse;
import com.lorlaro.health.modules.login.vo.response.GetYzmResponse;
import com.lorlaro.health.modules.login.vo.response.LoginResponse;
import com.lorlaro.health.modules.login.vo.response.RegistResponse;
import com.lorlaro.health.modules.login.vo.response.ResetPasswordResponse;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.JsonUtils;
import com.lorlaro.utils.MyLogUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class LoginJsonUtils {

    private static final String TAG = "LoginJsonUtils";

    /**
     * When code is 0 the "data" field is read as a string, otherwise "msg" is; e.g.
     * {"code":0,"data":"d"} gives code 0 and data "d", while {"code":3,"msg":"m"} gives code 3 and
     * msg "m". If the field for the chosen branch is missing, the read throws, and the catch turns
     * that into code 1.
     */
    public static GetYzmResponse readGetYzmResponse(String result) {
        GetYzmResponse response = new GetYzmResponse();
        try {
            JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
            JsonElement first = jsonObject.get("code");
            // With no "code" key the method returns early, leaving code at whatever the response
            // class starts with; the finally block still runs.
            if (first == null) return response;
            response.code = first.getAsInt();
            if (response.code == 0) {
                response.data = jsonObject.get("data").getAsString();
            } else {
                response.msg = jsonObject.get("msg").getAsString();
            }
        } catch (Exception e) {
            MyLogUtil.e(TAG, "readGetYzmResponse error + \n " + e);
            response.code = 1;
        } finally {
            // Returning from finally discards any exception from the try, caught or not, so
            // callers always get a response and must check code instead of catching.
            return response;
        }
    }

    public static CheckYzmResponse readCheckYzmResponse(String result) {
        CheckYzmResponse response = new CheckYzmResponse();
        try {
            JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
            JsonElement first = jsonObject.get("code");
            if (first == null) return response;
            response.code = first.getAsInt();
        } catch (Exception e) {
            MyLogUtil.e(TAG, "readCheckYzmResponse error + \n " + e);
            response.code = 1;
        } finally {
            return response;
        }
    }

    public static RegistResponse readRegistResponse(String result) {
        RegistResponse response = new RegistResponse();
        try {
            JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
            JsonElement first = jsonObject.get("code");
            if (first == null) return response;
            response.code = first.getAsInt();

        } catch (Exception e) {
            MyLogUtil.e(TAG, "readCheckYzmResponse error + \n " + e);
            response.code = 1;
        } finally {
            return response;
        }

    }

    public static LoginResponse readLoginResponse(String result) {
        LoginResponse response = new LoginResponse();
        // Shared fields, including code, come from JsonUtils.readResponse; the text is parsed
        // again below only when that left code at 0.
        JsonUtils.readResponse(response, result);
        try {
            if (response.code == 0) {
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                JsonElement jsonElement = jsonObject.get("data");
                // Gson maps the "data" object onto LoginInfo's public fields by name; a mapping
                // failure is caught and reported as code 1.
                LoginInfo loginInfo = CommonUtils.getGson().fromJson(jsonElement, LoginInfo.class);
                response.data = loginInfo;
            }
        } catch (Exception e) {
            MyLogUtil.e(TAG, "readLoginResponse error + \n " + e);
            response.code = 1;
        } finally {
            MyLogUtil.d(TAG, response.toString());
            return response;
        }

    }

    public static ResetPasswordResponse readResetPasswordResponse(String result) {
        ResetPasswordResponse response = new ResetPasswordResponse();
        try {
            JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
            JsonElement first = jsonObject.get("code");
            if (first == null) return response;
            response.code = first.getAsInt();

        } catch (Exception e) {
            MyLogUtil.e(TAG, "readResetPasswordResponse error + \n " + e);
            response.code = 1;
        } finally {
            return response;
        }
    }
}

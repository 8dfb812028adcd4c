/*
 * Parses server JSON for the personal module. School lists go straight through the shared Gson
 * instance. The modify-info reply is read in two passes: first the common fields through
 * JsonUtils.readResponse, then the data object, but only when code is 0.
 */
package com.lorlaro.health.modules.personal;

import com.lorlaro.health.modules.personal.vo.response.ModifyInfoResponse;
import com.lorlaro.health.modules.personal.vo.response.SchoolResponse;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.JsonUtils;
import com.lorlaro.utils.MyLogUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class PersonalJsonUtils {
    private static final String TAG = "PersonalJsonUtils";

    public static SchoolResponse readSchoolResponse(String content) {
        return CommonUtils.getGson().fromJson(content, SchoolResponse.class);
    }

    public static ModifyInfoResponse readModifyInfoResponse(String json) {
        ModifyInfoResponse response = new ModifyInfoResponse();
        JsonUtils.readResponse(response, json);

        JsonParser jsonParser = new JsonParser();
        // The text is parsed a second time here, outside the try. A body that is not a JSON object
        // throws from here rather than being caught below.
        JsonElement jsonElement = jsonParser.parse(json);
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        try {
            if (response.code == 0) {
                response.data = JsonUtils.deserialize(jsonObject.getAsJsonObject("data"),
                        ModifyInfoResponse.Data.class);
            }
        } catch (Exception e) {
            MyLogUtil.e(TAG, "readModifyInfoResponse error + \n " + e);
            // A failure while reading data, such as a data field that is not an object, marks the
            // whole reply with code -1.
            response.code = -1;
        }
        return response;
    }
}

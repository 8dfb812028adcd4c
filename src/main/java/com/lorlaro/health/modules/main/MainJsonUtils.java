/*
 * Parses a server response string into an UpdateInfo by taking the "data" object from the JSON
 * root and deserializing it with JsonUtils. A missing "data" key returns null. Any parse or cast
 * failure is logged and also gives null, so callers only need a null check.
 */
package com.lorlaro.health.modules.main;

import com.lorlaro.health.modules.main.vo.response.UpdateInfo;
import com.lorlaro.health.utils.JsonUtils;
import com.lorlaro.utils.MyLogUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class MainJsonUtils {

    private static final String TAG = "MainJsonUtils";

    public static UpdateInfo readUpdateInfo(String result) {
        UpdateInfo updateInfo = null;
        try {
            JsonObject root = new JsonParser().parse(result).getAsJsonObject();
            JsonElement data = root.get("data");
            if (data == null)
                return null;

            updateInfo = JsonUtils.deserialize(data.getAsJsonObject(),
                    UpdateInfo.class);

        } catch (Exception e) {
            MyLogUtil.e(TAG, "readUpdateInfo error + \n " + e);
        }

        return updateInfo;
    }
}

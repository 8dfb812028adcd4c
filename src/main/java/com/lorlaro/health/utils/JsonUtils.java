package com.lorlaro.health.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.lorlaro.health.base.CallbackBaseResponse;
import com.lorlaro.utils.MyLogUtil;

/**
 * Server replies to beans, through the shared Gson of CommonUtils.
 */
public class JsonUtils {

    private static final String TAG = "JsonUtils";

    /**
     * Code left in a response whose body could not be read, the same code as NetWorkException
     * uses for unparseable JSON.
     */
    private static final int CODE_PARSE_ERROR = -3;

    /**
     * Parses JSON text into the given class. Malformed JSON throws JsonSyntaxException; the JSON
     * literal null gives null.
     */
    public static <T> T deserialize(String json, Class<T> clazz) throws JsonSyntaxException {
        return CommonUtils.getGson().fromJson(json, clazz);
    }

    /**
     * Maps an already parsed element, such as the "data" object of a reply, onto the given class.
     */
    public static <T> T deserialize(JsonElement json, Class<T> clazz) throws JsonSyntaxException {
        return CommonUtils.getGson().fromJson(json, clazz);
    }

    /**
     * Like deserialize, but any failure is logged and gives null instead of an exception.
     */
    public static <T> T deserializeWithNull(String json, Class<T> clazz) {
        try {
            return CommonUtils.getGson().fromJson(json, clazz);
        } catch (Exception e) {
            MyLogUtil.e(TAG, "deserializeWithNull " + clazz.getSimpleName() + " error: " + e);
            return null;
        }
    }

    /**
     * Fills code and msg of the given response from the reply's "code" and "msg" and returns it.
     * A missing key leaves its field as it was; a body that is not a JSON object sets code to
     * CODE_PARSE_ERROR.
     */
    public static <T extends CallbackBaseResponse> T readResponse(T response, String json) {
        try {
            JsonObject root = new JsonParser().parse(json).getAsJsonObject();
            JsonElement code = root.get("code");
            if (code != null && !code.isJsonNull()) {
                response.code = code.getAsInt();
            }
            JsonElement msg = root.get("msg");
            if (msg != null && !msg.isJsonNull()) {
                response.msg = msg.getAsString();
            }
        } catch (Exception e) {
            MyLogUtil.e(TAG, "readResponse error: " + e);
            response.code = CODE_PARSE_ERROR;
        }
        return response;
    }
}

/*
 * The endpoints of the API stand-in (see ApiServer), each answering from the data set the way the
 * app's response classes read it.
 */
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Endpoints {
    /** Fields of a student record that the login answer leaves out. */
    private static final String[] PRIVATE = {"password", "password_md5", "home", "gold"};

    private Endpoints() {
    }

    static void register(ApiServer server) {
        JsonObject data = server.data();
        Map<String, Integer> shares = new ConcurrentHashMap<>();

        // LoginRequest: account (account, mobile or student number), passwd = MD5(password).
        server.open("appStudentLogin", call -> {
            JsonObject student = server.findStudent(call.param("account"));
            if (student == null || !ApiServer.passwordMatches(student, call.param("passwd"))) {
                return ApiServer.result(1, "帐号或者密码错误");
            }
            JsonObject info = student.deepCopy();
            for (String key : PRIVATE) {
                info.remove(key);
            }
            info.addProperty("login_state", 1);
            return ApiServer.ok(info);
        });
        server.student("appStudentLogout", call -> ApiServer.ok(null));

        // GetGameConfRequest: update_time; the answer is the whole GoldPowerConfBean.data.
        server.student("artStudentGoldPowerConf", call -> {
            JsonObject answer = data.getAsJsonObject("goldPowerConf").deepCopy();
            answer.addProperty("mine_gold_num", String.valueOf(call.student.get("gold").getAsInt()));
            return ApiServer.ok(answer);
        });

        // The home page (HomePageBean): the student's counters beside the school's activities,
        // articles and health reports.
        server.student("artStudentIndex", call -> {
            JsonObject home = call.student.getAsJsonObject("home").deepCopy();
            home.add("activitying_list", data.getAsJsonArray("activities"));
            home.add("knowledge_article", data.getAsJsonArray("articles"));
            home.add("health_data", HomeEndpoints.reportsOf(data, call.student));
            return ApiServer.ok(home);
        });

        // GetHomeAdsDataRequest: type (2 = home banner), school_id; HomeAdsBean list.
        server.student("getArtStudentAd", call -> ApiServer.ok(
                ofType(data.getAsJsonArray("ads"), call.param("type"), call.param("school_id"))));

        // GetSplashAdRequest: type; SplashAdBean list.
        server.student("artStudentLandingAd", call -> ApiServer.ok(
                ofType(data.getAsJsonArray("landingAds"), call.param("type"), null)));

        // ShareStatisticsRequest: type (1 home ad, 2 notice, 3 home gold) and id; counted.
        server.student("shareStatistics", call -> {
            if ("1".equals(call.param("type")) && HomeEndpoints.find(data.getAsJsonArray("ads"), call.param("id")) == null) {
                return ApiServer.result(1, "广告不存在");
            }
            shares.merge(call.param("type") + ":" + call.param("id"), 1, Integer::sum);
            return ApiServer.ok(null);
        });
        // Operator path (the school's side, not the app): the counts so far, "type:id" -> count.
        server.open("shareCounts", call -> ApiServer.ok(new com.google.gson.Gson().toJsonTree(shares)));

        // The update check (/api/updateClientVersion?client_type=4&type=30&mac=...): the newest
        // release for that client, read as UpdateInfo.
        server.open("updateClientVersion", call -> {
            for (JsonElement e : data.getAsJsonArray("releases")) {
                JsonObject release = e.getAsJsonObject();
                if (release.get("client_type").getAsString().equals(call.param("client_type"))) {
                    return ApiServer.ok(release.getAsJsonObject("info"));
                }
            }
            return ApiServer.result(1, "无可用版本");
        });
    }

    /** The items of the given type, and of the given school where an item names schools. */
    private static JsonArray ofType(JsonArray items, String type, String schoolId) {
        JsonArray picked = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (type != null && item.has("type") && !type.equals(item.get("type").getAsString())) {
                continue;
            }
            if (schoolId != null && item.has("school_ids")
                    && !item.getAsJsonArray("school_ids").toString().contains("\"" + schoolId + "\"")) {
                continue;
            }
            JsonObject copy = item.deepCopy();
            copy.remove("type");
            copy.remove("school_ids");
            picked.add(copy);
        }
        return picked;
    }
}

/*
 * The break-through game endpoints of the API stand-in (see ApiServer): the games of each subject
 * with their levels (game.json, "games"; a level's "stages" are the questions of its stages, from
 * the question bank), the question of a stage, the result of a stage scored by the answer engine
 * (Answers) and the opening of the next stage. A student's progress is kept on the student, per
 * level, as [stages cleared, highest stage opened] ("game"), for as long as the stand-in runs.
 */
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;

final class GameEndpoints {
    private GameEndpoints() {
    }

    static void register(ApiServer server) {
        JsonObject data = server.data();
        Answers answers = server.answers();

        // GetThroughGameListRequest. GetGameListResponse: data."1" (music) and data."2" (painting),
        // each game with its levels and the student's progress; a level opens once the one before
        // it is cleared.
        server.student("artStudentThroughGameList", call -> {
            JsonObject answer = new JsonObject();
            for (String subject : new String[]{"1", "2"}) {
                JsonArray games = new JsonArray();
                for (JsonElement e : data.getAsJsonObject("games").getAsJsonArray(subject)) {
                    JsonObject game = e.getAsJsonObject();
                    JsonObject bean = new JsonObject();
                    for (String key : new String[]{"tid", "title", "image"}) {
                        bean.add(key, game.get(key));
                    }
                    JsonArray levels = new JsonArray();
                    String fame = "";
                    boolean open = true;
                    for (JsonElement l : game.getAsJsonArray("levels")) {
                        JsonObject level = l.getAsJsonObject();
                        int total = level.getAsJsonArray("stages").size();
                        int cleared = progress(call.student, level)[0];
                        JsonObject row = new JsonObject();
                        row.add("level_id", level.get("level_id"));
                        row.add("name", level.get("name"));
                        row.addProperty("level_total", total);
                        row.addProperty("student_level", cleared);
                        row.addProperty("is_lock", open ? 0 : 1);
                        row.addProperty("is_update", 0);
                        levels.add(row);
                        if (open && cleared == total) {
                            fame = level.get("name").getAsString();
                        }
                        open &= cleared == total;
                    }
                    bean.addProperty("fame_name", fame);
                    bean.add("level_list", levels);
                    games.add(bean);
                }
                answer.add(subject, games);
            }
            return ApiServer.ok(answer);
        });

        // GetGameLevelInfoRequest: level_id, tid, sort (the stage, from 1). GetGameLevelInfoResponse:
        // data.question, the stage's question; a stage not yet opened, or of a level not yet open,
        // is refused.
        server.student("artStudentThroughLevelInfo", call -> {
            JsonObject level = level(data, call.param("tid"), call.param("level_id"));
            int sort = number(call.param("sort"));
            if (level == null || sort < 1 || sort > level.getAsJsonArray("stages").size()) {
                return ApiServer.result(1, "关卡不存在");
            }
            if (!playable(data, call.student, call.param("tid"), level, sort)) {
                return ApiServer.result(1, "该关卡未解锁");
            }
            String qid = level.getAsJsonArray("stages").get(sort - 1).getAsString();
            JsonObject answer = new JsonObject();
            answer.add("question", answers.bean(qid, call.student.get("uid").getAsString()));
            return ApiServer.ok(answer);
        });

        // UploadThroughResultRequest: level_id, tid, sort, result ("id:seconds:answer" of the stage's
        // question), score_result. UploadThroughResultResponse: correct 1 when the stage is passed,
        // accuracy and pass_accuracy in percent. A passed stage counts as cleared.
        server.student("artStudentUploadThroughResultv1", call -> {
            JsonObject level = level(data, call.param("tid"), call.param("level_id"));
            int sort = number(call.param("sort"));
            if (level == null || sort < 1 || sort > level.getAsJsonArray("stages").size()
                    || !playable(data, call.student, call.param("tid"), level, sort)) {
                return ApiServer.result(1, "关卡未解锁");
            }
            String qid = level.getAsJsonArray("stages").get(sort - 1).getAsString();
            String uid = call.student.get("uid").getAsString();
            Answers.Result result;
            try {
                result = answers.keep("game:" + uid + ":" + level.get("level_id").getAsString() + ":" + sort, uid,
                        answers.mark(call.param("result"), Collections.singletonList(qid)), System.currentTimeMillis() / 1000);
            } catch (IllegalArgumentException e) {
                return ApiServer.result(1, e.getMessage());
            }
            int accuracy = Math.round(result.score() * 100 / result.full());
            int pass = 100;
            int[] progress = progress(call.student, level);
            if (accuracy >= pass && sort > progress[0]) {
                progress[0] = sort;
                keep(call.student, level, progress);
            }
            System.out.println("stand-in: " + call.student.get("account").getAsString() + " played level "
                    + level.get("level_id").getAsString() + " stage " + sort + ": " + accuracy + "%");
            JsonObject answer = new JsonObject();
            answer.addProperty("correct", accuracy >= pass ? 1 : 0);
            answer.addProperty("accuracy", accuracy);
            answer.addProperty("pass_accuracy", pass);
            return ApiServer.ok(answer);
        });

        // UnLockChuanguanRequest: tid, sort. Opens stage sort of the game's level whose stage before
        // it is cleared; UnlockLevelResponse reads code and msg.
        server.student("artStudentUnlockThroughLevel", call -> {
            int sort = number(call.param("sort"));
            JsonObject game = game(data, call.param("tid"));
            if (game != null) {
                for (JsonElement l : game.getAsJsonArray("levels")) {
                    JsonObject level = l.getAsJsonObject();
                    int[] progress = progress(call.student, level);
                    if (sort >= 2 && sort <= level.getAsJsonArray("stages").size() && progress[0] == sort - 1) {
                        progress[1] = Math.max(progress[1], sort);
                        keep(call.student, level, progress);
                        return ApiServer.ok(null);
                    }
                }
            }
            return ApiServer.result(1, "请先通过上一关");
        });
    }

    /** [stages cleared, highest stage opened] of the student in the level. */
    private static int[] progress(JsonObject student, JsonObject level) {
        String id = level.get("level_id").getAsString();
        if (!student.has("game") || !student.getAsJsonObject("game").has(id)) {
            return new int[]{0, 1};
        }
        JsonArray kept = student.getAsJsonObject("game").getAsJsonArray(id);
        return new int[]{kept.get(0).getAsInt(), kept.get(1).getAsInt()};
    }

    private static void keep(JsonObject student, JsonObject level, int[] progress) {
        if (!student.has("game")) {
            student.add("game", new JsonObject());
        }
        JsonArray kept = new JsonArray();
        kept.add(progress[0]);
        kept.add(progress[1]);
        student.getAsJsonObject("game").add(level.get("level_id").getAsString(), kept);
    }

    /**
     * Whether the stage may be played: a cleared one again, or the one opened next, in a level
     * that is open (the first of its game, or the one after a cleared level).
     */
    private static boolean playable(JsonObject data, JsonObject student, String tid, JsonObject level, int sort) {
        JsonObject before = null;
        for (JsonElement e : game(data, tid).getAsJsonArray("levels")) {
            if (e.getAsJsonObject() == level) {
                break;
            }
            before = e.getAsJsonObject();
        }
        if (before != null && progress(student, before)[0] < before.getAsJsonArray("stages").size()) {
            return false;
        }
        int[] progress = progress(student, level);
        return sort <= Math.max(progress[0], progress[1]);
    }

    private static JsonObject game(JsonObject data, String tid) {
        for (String subject : new String[]{"1", "2"}) {
            for (JsonElement e : data.getAsJsonObject("games").getAsJsonArray(subject)) {
                if (e.getAsJsonObject().get("tid").getAsString().equals(tid)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject level(JsonObject data, String tid, String levelId) {
        JsonObject game = game(data, tid);
        if (game != null) {
            for (JsonElement e : game.getAsJsonArray("levels")) {
                if (e.getAsJsonObject().get("level_id").getAsString().equals(levelId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static int number(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}

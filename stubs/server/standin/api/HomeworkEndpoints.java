/*
 * The homework endpoints of the API stand-in (see ApiServer): the homework and weekly homework a
 * class is given (stubs/server/data/homework.json, "homeworks"), their submission, scored by the
 * answer engine (Answers) and kept, and the records and analysis read from what is kept. Times in
 * the data set are days from the start of the stand-in ("created_days", "deadline_days"...).
 */
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class HomeworkEndpoints {
    private static final long DAY = 86400;

    private final ApiServer server;
    private final Answers answers;
    private final List<JsonObject> homeworks = new ArrayList<>();

    private HomeworkEndpoints(ApiServer server) {
        this.server = server;
        this.answers = server.answers();
    }

    static void register(ApiServer server) {
        new HomeworkEndpoints(server).registerAll();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long days(JsonObject o, String name, long start) {
        return start + o.get(name).getAsLong() * DAY;
    }

    private static int number(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void registerAll() {
        JsonObject data = server.data();
        long start = now();
        if (data.has("homeworks")) {
            for (JsonElement e : data.getAsJsonArray("homeworks")) {
                JsonObject hw = e.getAsJsonObject();
                hw.addProperty("create_time", String.valueOf(days(hw, "created_days", start)));
                hw.addProperty("deadline_time", String.valueOf(days(hw, "deadline_days", start)));
                for (JsonObject p : hw.has("practices") ? practices(hw) : new ArrayList<JsonObject>()) {
                    p.addProperty("start_time", String.valueOf(days(p, "start_days", start)));
                    p.addProperty("end_time", String.valueOf(days(p, "end_days", start)));
                }
                homeworks.add(hw);
            }
        }
        // Results handed in before the stand-in started (the records a student already has).
        if (data.has("homeworkResults")) {
            for (JsonElement e : data.getAsJsonArray("homeworkResults")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject hw = homework(r.get("homeworks_id").getAsString(), 1);
                Answers.Result kept = keep(hw, r.get("uid").getAsString(), r.get("result").getAsString(),
                        days(r, "submitted_days", start));
                if (r.has("state")) {
                    kept.state = r.get("state").getAsInt();
                }
                kept.comment = r.has("comment") ? r.get("comment").getAsString() : null;
            }
        }
        for (JsonElement e : data.getAsJsonArray("students")) {
            countHomework(e.getAsJsonObject());
        }

        // GetMyTaskRequest: uid, school_id, student_no, type (1 homework, 2 weekly homework),
        // state (1 to do, 2 handed in: the records), time (to do: given since this Unix time, 0
        // all; records: handed in within this many months, 0 all), homework_id (0 the first page,
        // else the last homeworks_id shown) and limit.
        server.student("artStudentHomeworkTask", call -> {
            JsonObject student = call.student;
            int type = number(call.param("type"));
            int state = number(call.param("state"));
            if (!student.get("uid").getAsString().equals(call.param("uid"))
                    || !student.get("school_id").getAsString().equals(call.param("school_id"))
                    || (type != 1 && type != 2) || (state != 1 && state != 2)) {
                return ApiServer.result(1, "参数错误");
            }
            String uid = student.get("uid").getAsString();
            long time = number(call.param("time"));
            List<JsonObject> rows = new ArrayList<>();
            int questions = 0;
            int right = 0;
            for (JsonObject hw : homeworks) {
                if (hw.get("type").getAsInt() != type || !assigned(hw, student)) {
                    continue;
                }
                if (state == 1 && !done(hw, uid) && (time <= 0 || hw.get("create_time").getAsLong() >= time)) {
                    rows.add(row(hw, hw, student));
                } else if (state == 2 && type == 1) {
                    Answers.Result r = answers.result(key(hw, uid));
                    if (r != null && (time <= 0 || r.submitTime >= now() - time * 30 * DAY)) {
                        rows.add(record(hw, r, student));
                        questions += r.marks.size();
                        right += r.right();
                    }
                }
            }
            rows.sort((a, b) -> number(b.get("homeworks_id").getAsString()) - number(a.get("homeworks_id").getAsString()));
            int cursor = number(call.param("homework_id"));
            int limit = Math.max(1, number(call.param("limit")));
            JsonArray list = new JsonArray();
            for (JsonObject row : rows) {
                if ((cursor <= 0 || number(row.get("homeworks_id").getAsString()) < cursor) && list.size() < limit) {
                    list.add(row);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("cnt", String.valueOf(rows.size()));
            answer.addProperty("question_total", String.valueOf(questions));
            answer.addProperty("correct_rate", String.valueOf(questions == 0 ? 0 : right * 100 / questions));
            answer.add("list", list);
            return ApiServer.ok(answer);
        });

        // GetMyWeekTaskRequest: homework_id, homework_record_id; the practices of a weekly homework.
        server.student("artStudentWeekHomeworkTask", call -> {
            JsonObject hw = homework(call.param("homework_id"), 2);
            if (hw == null || !assigned(hw, call.student)
                    || !recordId(hw, call.student).equals(call.param("homework_record_id"))) {
                return ApiServer.result(1, "没有找到这份周练习");
            }
            JsonArray list = new JsonArray();
            for (JsonObject p : practices(hw)) {
                list.add(row(hw, p, call.student));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("cnt", String.valueOf(list.size()));
            answer.add("list", list);
            return ApiServer.ok(answer);
        });

        // HomeworkRequest: school_id, homework_id, homework_record_id, result, score_result.
        server.student("artStudentHomeworkTestResultv1", call -> {
            JsonObject hw = homework(call.param("homework_id"), 1);
            if (!call.student.get("school_id").getAsString().equals(call.param("school_id"))) {
                return ApiServer.result(1, "学校信息不符");
            }
            return submit(call, hw, hw);
        });

        // WeekHomeworkRequest: homework_id, homework_record_id, practice_id, result, score_result.
        server.student("artStudentHomeworkWeekTestResultv1", call -> {
            JsonObject hw = homework(call.param("homework_id"), 2);
            JsonObject practice = null;
            for (JsonObject p : hw == null ? new ArrayList<JsonObject>() : practices(hw)) {
                if (p.get("id").getAsString().equals(call.param("practice_id"))) {
                    practice = p;
                }
            }
            if (practice != null && practice.get("start_time").getAsLong() > now()) {
                return ApiServer.result(1, "该练习未到开始时间");
            }
            return submit(call, hw, practice);
        });

        // HomeworkAnalysisRequest: homework_id, homework_record_id; the score page of a homework.
        server.student("artStudentHomeworkResultInfo", call -> {
            JsonObject hw = homework(call.param("homework_id"), 1);
            Answers.Result r = hw == null ? null : answers.result(key(hw, call.student.get("uid").getAsString()));
            if (r == null || !recordId(hw, call.student).equals(call.param("homework_record_id"))) {
                return ApiServer.result(1, "没有找到作业成绩");
            }
            return ApiServer.ok(answers.analysis(r));
        });

        // HomeworkErrorAnalysisRequest: type (1 the question qid, 2 the questions not right, 3
        // all, grouped), id (the set), qid, homework_id, homework_record_id; a weekly homework's
        // practice comes as homework_record_week_id (WeekHomeworkAnalysisRequest).
        server.student("artStudentHomeworkErrorQuestionAnalyze", call -> {
            JsonObject hw = homework(call.param("homework_id"), 0);
            String practiceId = call.params.containsKey("homework_record_week_id")
                    ? call.param("homework_record_week_id") : call.param("id");
            JsonObject practice = null;
            for (JsonObject p : hw == null ? new ArrayList<JsonObject>() : practices(hw)) {
                practice = p.get("id").getAsString().equals(practiceId) ? p : practice;
            }
            Answers.Result r = practice == null ? null : answers.result(key(practice, call.student.get("uid").getAsString()));
            int type = number(call.param("type"));
            if (r == null || !recordId(hw, call.student).equals(call.param("homework_record_id")) || type < 1 || type > 3) {
                return ApiServer.result(1, "没有找到作业成绩");
            }
            JsonArray beans = answers.reviewed(r, type, call.param("qid"));
            return ApiServer.ok(type == 3 ? Answers.grouped(beans) : beans);
        });

        // CollectionRequest: qid; a question put into or taken out of the student's collection.
        for (boolean on : new boolean[]{true, false}) {
            server.student(on ? "artStudentCollectQuestion" : "artStudentDelQuestionCollection", call -> {
                if (answers.question(call.param("qid")) == null) {
                    return ApiServer.result(1, "题目不存在");
                }
                if (!answers.collect(call.student.get("uid").getAsString(), call.param("qid"), on)) {
                    return ApiServer.result(1, on ? "该题已收藏" : "该题未收藏");
                }
                JsonObject home = call.student.getAsJsonObject("home");
                home.addProperty("favorite_question_num", home.get("favorite_question_num").getAsInt() + (on ? 1 : -1));
                return ApiServer.ok(null);
            });
        }

        // The share page of a result image (health.share.url): what a friend opens from a share.
        server.page("/share", ex -> {
            java.util.Map<String, String> q = ApiServer.parse(ex.getRequestURI().getRawQuery());
            String title = "3".equals(q.get("type")) ? "我的艺术练习成绩"
                    : "4".equals(q.get("type")) ? "我的艺术模考成绩" : "我的艺术复习成绩";
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                    + "<body><h1>" + title + "</h1><img src=\"" + q.get("img") + "\" width=\"" + q.get("width")
                    + "\" height=\"" + q.get("height") + "\"></body></html>";
            byte[] body = page.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(q.get("img") == null ? 404 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
    }

    /** A submission of a homework set (hw) or of a weekly homework's practice (practice in hw). */
    private JsonObject submit(ApiServer.Call call, JsonObject hw, JsonObject practice) {
        String uid = call.student.get("uid").getAsString();
        if (hw == null || practice == null || !assigned(hw, call.student)) {
            return ApiServer.result(1, "作业不存在");
        }
        if (!recordId(hw, call.student).equals(call.param("homework_record_id"))) {
            return ApiServer.result(1, "作业记录不符");
        }
        if (hw.has("closed") && hw.get("closed").getAsBoolean()) {
            return ApiServer.result(1, "作业已结束，不能提交");
        }
        if (answers.result(key(practice, uid)) != null) {
            return ApiServer.result(1, "该作业已提交");
        }
        // score_result: the same answers as a JSON list, one object a question of the set
        if (!Answers.answersExactly(call.param("score_result"), questions(practice))) {
            return ApiServer.result(1, "答案格式错误");
        }
        try {
            keep(practice, uid, call.param("result"), now());
        } catch (IllegalArgumentException e) {
            return ApiServer.result(1, e.getMessage());
        }
        countHomework(call.student);
        Answers.Result r = answers.result(key(practice, uid));
        System.out.println("stand-in: " + practice.get("name").getAsString() + " handed in by " + uid + ": "
                + r.score() + " of " + r.full() + ", " + r.right() + " of " + r.marks.size() + " right");
        return ApiServer.ok(null);
    }

    private Answers.Result keep(JsonObject practice, String uid, String result, long time) {
        Answers.Result r = answers.keep(key(practice, uid), uid, answers.mark(result, questions(practice)), time);
        r.info.addProperty("id", practice.get("id").getAsString());
        return r;
    }

    /** The homework with this homeworks_id, of the given type (0 any). */
    private JsonObject homework(String id, int type) {
        for (JsonObject hw : homeworks) {
            if (hw.get("homeworks_id").getAsString().equals(id) && (type == 0 || hw.get("type").getAsInt() == type)) {
                return hw;
            }
        }
        return null;
    }

    /** The practices of a weekly homework; a homework set is its own single practice. */
    private static List<JsonObject> practices(JsonObject hw) {
        List<JsonObject> list = new ArrayList<>();
        if (hw.has("practices")) {
            for (JsonElement e : hw.getAsJsonArray("practices")) {
                list.add(e.getAsJsonObject());
            }
        } else {
            list.add(hw);
        }
        return list;
    }

    private static List<String> questions(JsonObject practice) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : practice.getAsJsonArray("questions")) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    private static boolean assigned(JsonObject hw, JsonObject student) {
        return hw.get("room_id").getAsString().equals(student.get("room_id").getAsString())
                && (!hw.has("students") || hw.getAsJsonArray("students").contains(student.get("uid")));
    }

    /** A student's record of a homework: one a homework and student. */
    private static String recordId(JsonObject hw, JsonObject student) {
        return String.valueOf(Integer.parseInt(hw.get("homeworks_id").getAsString()) * 10000
                + Integer.parseInt(student.get("uid").getAsString()) % 10000);
    }

    private static String key(JsonObject practice, String uid) {
        return "homework:" + practice.get("id").getAsString() + ":" + uid;
    }

    /** Handed in: the set, or every practice of a weekly homework. */
    private boolean done(JsonObject hw, String uid) {
        for (JsonObject p : practices(hw)) {
            if (answers.result(key(p, uid)) == null) {
                return false;
            }
        }
        return true;
    }

    /** The home page's homework counters: what is to do, and what is handed in. */
    private void countHomework(JsonObject student) {
        String uid = student.get("uid").getAsString();
        int todo = 0;
        int handedIn = 0;
        boolean any = false;
        for (JsonObject hw : homeworks) {
            if (assigned(hw, student)) {
                any = true;
                todo += done(hw, uid) ? 0 : 1;
                for (JsonObject p : practices(hw)) {
                    handedIn += answers.result(key(p, uid)) == null ? 0 : 1;
                }
            }
        }
        if (any) {
            student.getAsJsonObject("home").addProperty("homework_num", todo);
            student.getAsJsonObject("home").addProperty("done_homework_num", handedIn);
        }
    }

    /** A homework (practice == hw) or a practice of a weekly homework as the lists read it (HomeWorkRecordBean). */
    private JsonObject row(JsonObject hw, JsonObject practice, JsonObject student) {
        String uid = student.get("uid").getAsString();
        JsonObject row = new JsonObject();
        row.addProperty("homeworks_id", hw.get("homeworks_id").getAsString());
        row.addProperty("homeworks_record_id", recordId(hw, student));
        row.addProperty("name", practice.get("name").getAsString());
        row.addProperty("homework_name", practice.get("name").getAsString());
        row.addProperty("stype", practice.get("stype").getAsInt());
        row.addProperty("create_time", hw.get("create_time").getAsString());
        row.addProperty("deadline_time", (practice == hw ? hw.get("deadline_time") : practice.get("end_time")).getAsString());
        if (practice != hw) {
            row.addProperty("start_time", practice.get("start_time").getAsString());
            row.addProperty("end_time", practice.get("end_time").getAsString());
        }
        Answers.Result r = practice.has("id") ? answers.result(key(practice, uid)) : null;
        String state = hw.has("closed") && hw.get("closed").getAsBoolean() ? "3" : "0";
        if (r != null) {
            // handed in: 1 in time, 2 after the end
            state = r.submitTime <= row.get("deadline_time").getAsLong() ? "1" : "2";
        }
        row.addProperty("state", state);
        JsonObject questions = new JsonObject();
        if (practice.has("questions")) {
            row.addProperty("id", practice.get("id").getAsString());
            JsonArray beans = new JsonArray();
            for (String qid : questions(practice)) {
                JsonObject bean = answers.bean(qid, uid);
                bean.addProperty("homeworks_id", hw.get("homeworks_id").getAsString());
                beans.add(bean);
            }
            questions = Answers.grouped(beans);
        }
        row.add("questions", questions);
        return row;
    }

    /** A handed-in homework as the record list reads it. */
    private JsonObject record(JsonObject hw, Answers.Result r, JsonObject student) {
        JsonObject row = row(hw, hw, student);
        row.remove("questions");
        row.addProperty("state", String.valueOf(r.state));
        row.addProperty("score", String.valueOf(Math.round(r.score())));
        row.addProperty("submit_time", String.valueOf(r.submitTime));
        if (r.comment != null) {
            row.addProperty("contents", r.comment);
        }
        return row;
    }
}

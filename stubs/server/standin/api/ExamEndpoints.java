/*
 * The exam, review, error-book and collection endpoints of the API stand-in (see
 * ApiServer): the mock exam papers of the data set
 * (stubs/server/data/exam.json, "examPapers") and the papers students make themselves, their
 * records, reviews by unit and their records, the error book and its redoing, and the collected
 * questions. Answers are scored by the answer engine (Answers); every submission is kept, so the
 * records, the analysis pages, the error book and the collection show what the app sent before.
 */
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class ExamEndpoints {
    private static final int PAGE = 10;
    private static final int PASS = 60;

    private final ApiServer server;
    private final Answers answers;
    private final JsonObject data;
    private final AtomicInteger ids = new AtomicInteger(70000);
    /** Papers by id: the data set's mock exam papers, and the own papers ("owner") students made. */
    private final Map<String, JsonObject> papers = new ConcurrentHashMap<>();
    /** Reviews handed out, by id: whose, what subject and which questions. */
    private final Map<String, JsonObject> sets = new ConcurrentHashMap<>();
    /** Each student's exam records (a paper handed in), oldest first. */
    private final Map<String, List<JsonObject>> exams = new ConcurrentHashMap<>();
    /** Each student's reviews, oldest first. */
    private final Map<String, List<JsonObject>> reviews = new ConcurrentHashMap<>();
    /** Errors each student cleared today by redoing them. */
    private final Map<String, AtomicInteger> cleared = new ConcurrentHashMap<>();
    /** How often each student answered each error right in error clearing ("uid:qid"). */
    private final Map<String, AtomicInteger> rightAgain = new ConcurrentHashMap<>();

    private ExamEndpoints(ApiServer server) {
        this.server = server;
        this.answers = server.answers();
        this.data = server.data();
    }

    static void register(ApiServer server) {
        new ExamEndpoints(server).registerAll();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static int number(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    private static List<String> strings(JsonElement array) {
        List<String> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    private static String uid(ApiServer.Call call) {
        return call.student.get("uid").getAsString();
    }

    /** Whether the student_id sent names the caller (the app sends the uid or the student number). */
    private static boolean mine(ApiServer.Call call) {
        String id = call.param("student_id");
        return id != null && (id.equals(uid(call)) || id.equals(call.student.get("student_id").getAsString()));
    }

    private void registerAll() {
        if (data.has("examPapers")) {
            for (JsonElement e : data.getAsJsonArray("examPapers")) {
                papers.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
            }
        }
        if (data.has("errorBook")) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("errorBook").entrySet()) {
                JsonObject student = server.findStudent(e.getKey());
                for (String qid : strings(e.getValue())) {
                    answers.missed(student.get("uid").getAsString(), qid);
                }
            }
        }
        registerExams();
        registerReviews();
        registerErrorBook();

        // GetQuestionCollectionRequest: stype, page, student_id; the questions the student collected.
        server.student("artStudentQuestionCollection", call -> {
            if (!mine(call)) {
                return ApiServer.result(1, "学生信息不符");
            }
            return ApiServer.ok(page(beans(answers.collected(uid(call)), uid(call), number(call.param("stype"))), call));
        });
    }

    /** A set of questions handed out to the student (a review), kept by a new id. */
    private JsonObject handOut(ApiServer.Call call, int stype, List<String> questions, String name) {
        JsonObject set = new JsonObject();
        set.addProperty("id", String.valueOf(ids.incrementAndGet()));
        set.addProperty("uid", uid(call));
        set.addProperty("stype", stype);
        set.addProperty("name", name);
        set.addProperty("create_time", now());
        JsonArray list = new JsonArray();
        questions.forEach(list::add);
        set.add("questions", list);
        sets.put(set.get("id").getAsString(), set);
        return set;
    }

    /**
     * Marks and keeps a submission of the given questions under key: result is the answer string,
     * score_result the same answers as a JSON list. The submission must answer exactly these; scores
     * (or null) gives the points of questions worth other than the bank's, by id.
     */
    private JsonObject submit(ApiServer.Call call, String key, List<String> questions, JsonObject scores, JsonObject answer) {
        if (answers.result(key) != null) {
            return ApiServer.result(1, "已经提交过了");
        }
        if (!Answers.answersExactly(call.param("score_result"), questions)) {
            return ApiServer.result(1, "答案格式错误");
        }
        Answers.Result r;
        try {
            r = answers.keep(key, uid(call), answers.mark(call.param("result"), questions, scores), now());
        } catch (IllegalArgumentException e) {
            return ApiServer.result(1, e.getMessage());
        }
        System.out.println("stand-in: " + key + " handed in by " + uid(call) + ": " + r.score() + " of " + r.full()
                + ", " + r.right() + " of " + r.marks.size() + " right");
        return ApiServer.ok(answer);
    }

    /** The questions as the app's question beans read them, of one subject (0 any). */
    private JsonArray beans(List<String> qids, String uid, int stype) {
        JsonArray list = new JsonArray();
        for (String qid : qids) {
            JsonObject q = answers.question(qid);
            if (q != null && (stype == 0 || q.get("stype").getAsInt() == stype)) {
                list.add(answers.bean(qid, uid));
            }
        }
        return list;
    }

    /** The page the request asks for (page, from 1) of a list. */
    private static JsonArray page(JsonArray all, ApiServer.Call call) {
        int page = Math.max(1, number(call.param("page")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) {
            list.add(all.get(i));
        }
        return list;
    }

    // ---- mock exams and own papers ----

    private void registerExams() {
        // GetExamRequest: stype (0 all), difficult, paper_range, grade, semester, expert_package_id
        // (0 all); the mock exam papers that match, with the student's last score on each.
        server.student("artStudentPackagePaper", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("examPapers")) {
                JsonObject p = e.getAsJsonObject();
                int stype = number(call.param("stype"));
                int source = number(call.param("expert_package_id"));
                if ((stype == 0 || stype == p.get("stype").getAsInt())
                        && number(call.param("difficult")) == p.get("difficult").getAsInt()
                        && number(call.param("paper_range")) == p.get("paper_range").getAsInt()
                        && number(call.param("grade")) == p.get("grade").getAsInt()
                        && number(call.param("semester")) == p.get("semester").getAsInt()
                        && (source == 0 || source == p.get("expert_package_id").getAsInt())) {
                    list.add(examBean(p, uid(call)));
                }
            }
            return ApiServer.ok(list);
        });

        // GetExamResourceRequest: paper_id; the paper's questions, at the top level of the answer.
        server.student("artStudentStartSystemPaper", call -> {
            JsonObject p = papers.get(String.valueOf(call.param("paper_id")));
            if (p == null || p.has("owner")) {
                return ApiServer.result(1, "试卷不存在");
            }
            JsonObject answer = ApiServer.ok(null);
            answer.addProperty("paper_id", p.get("id").getAsString());
            answer.add("questions", Answers.grouped(beans(strings(p.get("questions")), uid(call), 0)));
            System.out.println("stand-in: " + uid(call) + " starts " + p.get("name").getAsString());
            return answer;
        });

        // CreatExamRequest: stype, grade, semester, paper_range, difficult, expert_package_id, unit,
        // art_unit, paper_conf ({"music_conf":[{question_type, number, score, total}], "art_conf":
        // [...], "art_offline_conf":[]}); a paper of the student's own, drawn from the data set,
        // each question worth the score of its type.
        server.student("artStudentCreateSelfExamPaper", call -> {
            List<String> picked = new ArrayList<>();
            JsonObject scores = new JsonObject();
            int types = 0;
            try {
                JsonObject conf = JsonParser.parseString(call.param("paper_conf")).getAsJsonObject();
                for (String[] part : new String[][]{{"music_conf", "1"}, {"art_conf", "2"}}) {
                    for (JsonElement e : conf.getAsJsonArray(part[0])) {
                        JsonObject c = e.getAsJsonObject();
                        types++;
                        if (c.get("score").getAsInt() <= 0) {
                            return ApiServer.result(1, "请设置单题分数");
                        }
                        int n = 0;
                        for (String qid : strings(data.get("selfExamQuestions"))) {
                            JsonObject q = answers.question(qid);
                            if (n < c.get("number").getAsInt() && q.get("stype").getAsString().equals(part[1])
                                    && q.get("question_type").getAsString().equals(c.get("question_type").getAsString())) {
                                picked.add(qid);
                                scores.add(qid, c.get("score"));
                                n++;
                            }
                        }
                    }
                }
            } catch (RuntimeException e) {
                return ApiServer.result(1, "出卷条件格式错误");
            }
            if (types == 0) {
                return ApiServer.result(1, "请添加题目");
            }
            if (picked.isEmpty()) {
                return ApiServer.result(1, "题库中没有所选题型的题目");
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", String.valueOf(ids.incrementAndGet()));
            p.addProperty("name", "自主出卷");
            p.addProperty("owner", uid(call));
            p.addProperty("stype", number(call.param("stype")));
            JsonArray list = new JsonArray();
            picked.forEach(list::add);
            p.add("questions", list);
            p.add("scores", scores);
            papers.put(p.get("id").getAsString(), p);
            JsonArray beans = beans(picked, uid(call), 0);
            for (JsonElement b : beans) {
                b.getAsJsonObject().add("question_score", scores.get(b.getAsJsonObject().get("qid").getAsString()));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("paper_id", p.get("id").getAsString());
            answer.add("questions", Answers.grouped(beans));
            return ApiServer.ok(answer);
        });

        // SimulationSubmitRequest: student_id, paper_id, result, score_result; kept as a record.
        server.student("artStudentUploadTestResultv1", call -> {
            JsonObject p = papers.get(String.valueOf(call.param("paper_id")));
            if (!mine(call) || p == null || (p.has("owner") && !p.get("owner").getAsString().equals(uid(call)))) {
                return ApiServer.result(1, "试卷不存在");
            }
            String id = String.valueOf(ids.incrementAndGet());
            JsonObject answer = submit(call, "exam:" + id, strings(p.get("questions")), p.getAsJsonObject("scores"), null);
            if (answer.get("code").getAsInt() == 0) {
                JsonObject record = new JsonObject();
                record.addProperty("id", id);
                record.addProperty("paper_id", p.get("id").getAsString());
                record.addProperty("exam_type", p.has("owner") ? 2 : 1);
                exams.computeIfAbsent(uid(call), k -> new CopyOnWriteArrayList<>()).add(record);
                answers.result("exam:" + id).info.addProperty("id", p.get("id").getAsString());
            }
            return answer;
        });

        // PerformanceAnalysisRequest as sent: student_id, paper_id (a paper: its last record; or a
        // record of the list); the score page.
        server.student("artStudentTestResult", call -> {
            JsonObject record = record(call, call.param("paper_id"));
            if (!mine(call) || record == null) {
                return ApiServer.result(1, "没有找到考试成绩");
            }
            JsonObject analysis = answers.analysis(answers.result("exam:" + record.get("id").getAsString()));
            analysis.addProperty("add_gold_num", 0);
            analysis.addProperty("mine_gold_num", call.student.get("gold").getAsInt());
            analysis.addProperty("growth_score", "0");
            return ApiServer.ok(analysis);
        });

        // PracticeErrorQuestionAnalyzeRequest: id (a paper or a record), type (1 the question qid,
        // 2 those not right, 3 all, grouped by subject and question type), qid.
        server.student("artStudentTestErrQuestionAnalyze", call -> {
            JsonObject record = record(call, call.param("id"));
            int type = number(call.param("type"));
            if (record == null || type < 1 || type > 3) {
                return ApiServer.result(1, "没有找到考试成绩");
            }
            JsonArray beans = answers.reviewed(answers.result("exam:" + record.get("id").getAsString()), type, call.param("qid"));
            return ApiServer.ok(type == 3 ? Answers.grouped(beans) : beans);
        });

        // LoadTestResultRequest: student_id, type, time, page, exam_type (1 mock exam papers, 2
        // own papers); the records, newest first, with the totals.
        server.student("artStudentGetTestResult", call -> {
            if (!mine(call)) {
                return ApiServer.result(1, "学生信息不符");
            }
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject record : exams.getOrDefault(uid(call), Collections.emptyList())) {
                if (record.get("exam_type").getAsString().equals(call.param("exam_type"))) {
                    records.add(0, record);
                }
            }
            JsonArray all = new JsonArray();
            JsonArray dates = new JsonArray();
            JsonArray scores = new JsonArray();
            int questions = 0;
            int passed = 0;
            for (JsonObject record : records) {
                Answers.Result r = answers.result("exam:" + record.get("id").getAsString());
                JsonObject p = papers.get(record.get("paper_id").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("id", record.get("id").getAsString());
                row.addProperty("name", p.get("name").getAsString());
                row.addProperty("stype", p.get("stype").getAsInt());
                row.addProperty("score", String.valueOf(Math.round(r.score())));
                row.addProperty("used_time", String.valueOf(r.usedTime()));
                row.addProperty("create_time", date(r.submitTime));
                row.addProperty("avg_accuracy", String.valueOf(r.right() * 100 / r.marks.size()));
                all.add(row);
                dates.add(date(r.submitTime).substring(5, 10));
                scores.add(Answers.rounded(r.score() * 100 / r.full()));
                questions += r.marks.size();
                passed += r.score() * 100 >= PASS * r.full() ? 1 : 0;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("exam_num", String.valueOf(records.size()));
            answer.addProperty("exam_question_num", String.valueOf(questions));
            answer.addProperty("exam_pass_rate", String.valueOf(records.isEmpty() ? 0 : passed * 100 / records.size()));
            answer.add("chart_date_arr", dates);
            answer.add("chart_data_arr", scores);
            answer.add("list", page(all, call));
            return ApiServer.ok(answer);
        });
    }

    /** A paper as the mock exam list reads it (ExamBean), with the student's last score on it. */
    private JsonObject examBean(JsonObject p, String uid) {
        List<String> qids = strings(p.get("questions"));
        float total = 0;
        for (String qid : qids) {
            total += Float.parseFloat(answers.question(qid).get("question_score").getAsString());
        }
        JsonObject bean = new JsonObject();
        for (String name : new String[]{"id", "name", "content", "grade", "semester", "paper_range", "instrument_type"}) {
            bean.addProperty(name, p.get(name).getAsString());
        }
        bean.addProperty("stype", p.get("stype").getAsInt());
        bean.addProperty("question_total", String.valueOf(qids.size()));
        bean.addProperty("score_total", String.valueOf(Math.round(total)));
        JsonObject last = null;
        for (JsonObject record : exams.getOrDefault(uid, Collections.emptyList())) {
            last = record.get("paper_id").getAsString().equals(p.get("id").getAsString()) ? record : last;
        }
        bean.addProperty("recent_score", last == null ? ""
                : String.valueOf(Math.round(answers.result("exam:" + last.get("id").getAsString()).score())));
        return bean;
    }

    /** The caller's record of this id, or the last one of the paper of this id. */
    private JsonObject record(ApiServer.Call call, String id) {
        JsonObject found = null;
        for (JsonObject record : exams.getOrDefault(uid(call), Collections.emptyList())) {
            if (record.get("id").getAsString().equals(id)) {
                return record;
            }
            found = record.get("paper_id").getAsString().equals(id) ? record : found;
        }
        return found;
    }

    // ---- reviews ----

    private void registerReviews() {
        // GetReviewAvgRequest: grade, semester, stype, paper_range; the student's accuracy in each
        // unit reviewed.
        server.student("artStudentReviewInfo", call -> {
            JsonArray list = new JsonArray();
            for (int unit = 1; unit <= 9; unit++) {
                int right = 0;
                int answered = 0;
                for (JsonObject review : reviews.getOrDefault(uid(call), Collections.emptyList())) {
                    Answers.Result r = answers.result("review:" + review.get("id").getAsString());
                    if (r != null && review.get("unit").getAsInt() == unit
                            && review.get("stype").getAsString().equals(call.param("stype"))) {
                        right += r.right();
                        answered += r.marks.size();
                    }
                }
                if (answered > 0) {
                    JsonObject row = new JsonObject();
                    row.addProperty("unit", unit);
                    row.addProperty("avg_accuracy", String.valueOf(right * 100 / answered));
                    list.add(row);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return ApiServer.ok(answer);
        });

        // GetReviewQuestionRequest: grade, semester, num, unit, stype, paper_range; up to num
        // questions of the unit (the data set's "reviewUnits", by subject and unit).
        server.student("artStudentReviewQuestion", call -> {
            int stype = number(call.param("stype"));
            JsonObject units = data.getAsJsonObject("reviewUnits").getAsJsonObject(String.valueOf(stype));
            List<String> pool = units == null ? new ArrayList<>() : strings(units.get(String.valueOf(call.param("unit"))));
            int num = number(call.param("num"));
            if (num <= 0) {
                return ApiServer.result(1, "请选择题量");
            }
            List<String> picked = pool.subList(0, Math.min(num, pool.size()));
            JsonObject answer = new JsonObject();
            JsonObject questions = new JsonObject();
            if (!picked.isEmpty()) {
                JsonObject review = handOut(call, stype, picked, "第" + call.param("unit") + "单元复习");
                review.addProperty("unit", number(call.param("unit")));
                reviews.computeIfAbsent(uid(call), k -> new CopyOnWriteArrayList<>()).add(review);
                answer.addProperty("review_id", review.get("id").getAsInt());
                questions = Answers.grouped(beans(picked, uid(call), 0)).getAsJsonObject(String.valueOf(stype));
            }
            answer.add("questions", questions);
            return ApiServer.ok(answer);
        });

        // ReviewRequest: review_id, result, score_result; one question of the review at a time,
        // answered at once with its verdict and the review's accuracy so far.
        server.student("artStudentUploadReviewResultv1", call -> {
            JsonObject review = sets.get(String.valueOf(call.param("review_id")));
            if (review == null || !review.has("unit") || !review.get("uid").getAsString().equals(uid(call))) {
                return ApiServer.result(1, "复习不存在");
            }
            String key = "review:" + review.get("id").getAsString();
            String qid = String.valueOf(call.param("result")).split("[,:]", 2)[0];
            Answers.Result before = answers.result(key);
            List<Answers.Mark> marks = before == null ? new ArrayList<>() : new ArrayList<>(before.marks);
            for (Answers.Mark m : marks) {
                if (m.question.get("id").getAsString().equals(qid)) {
                    return ApiServer.result(1, "该题已提交");
                }
            }
            if (!strings(review.get("questions")).contains(qid)) {
                return ApiServer.result(1, "题目不在本次复习中：" + qid);
            }
            Answers.Mark mark;
            try {
                mark = answers.mark(call.param("result"), Collections.singletonList(qid)).get(0);
            } catch (IllegalArgumentException e) {
                return ApiServer.result(1, e.getMessage());
            }
            marks.add(mark);
            Answers.Result r = answers.keep(key, uid(call), marks, now());
            r.info.addProperty("id", review.get("id").getAsString());
            boolean right = "1".equals(mark.outcome());
            JsonObject verdict = new JsonObject();
            verdict.addProperty("score", right ? 100 : 0);
            verdict.addProperty("analytical", mark.question.get("answer_parse").getAsString());
            JsonObject answer = new JsonObject();
            answer.add("return", verdict);
            answer.addProperty("correct", right ? 1 : 0);
            answer.addProperty("question_accuracy", right ? 100 : 0);
            answer.addProperty("avg_accuracy", r.right() * 100 / r.marks.size());
            answer.addProperty("pass_accuracy", PASS);
            answer.addProperty("add_gold_num", 0);
            answer.addProperty("mine_gold_num", String.valueOf(call.student.get("gold").getAsInt()));
            System.out.println("stand-in: review " + review.get("id").getAsString() + " of " + uid(call) + ": "
                    + qid + (right ? " right" : " wrong"));
            return ApiServer.ok(answer);
        });

        // GetReviewResultRequest: review_id; the review's result page, questions by question type.
        server.student("artStudentReviewResult", call -> {
            Answers.Result r = answers.result("review:" + call.param("review_id"));
            if (r == null || !r.uid.equals(uid(call))) {
                return ApiServer.result(1, "没有找到复习成绩");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("analytical", answers.analysis(r).get("analytical").getAsString());
            answer.addProperty("review_accuracy", String.valueOf(r.right() * 100 / r.marks.size()));
            answer.addProperty("used_time", String.valueOf(r.usedTime()));
            answer.addProperty("add_gold_num", 0);
            answer.addProperty("mine_gold_num", call.student.get("gold").getAsInt());
            answer.addProperty("growth_score", "0");
            JsonObject byType = new JsonObject();
            for (JsonElement e : reviewed(r, 3, null)) {
                String type = e.getAsJsonObject().get("question_type").getAsString();
                if (!byType.has(type)) {
                    byType.add(type, new JsonArray());
                }
                byType.getAsJsonArray(type).add(e);
            }
            answer.add("questions", byType);
            return ApiServer.ok(answer);
        });

        // ReviewErrorAnalysisRequest: type (1 the question qid, 2 those not right, 3 all), id (the
        // review), qid.
        server.student("artStudentReviewErrQuestionAnalyze", call -> {
            Answers.Result r = answers.result("review:" + call.param("id"));
            int type = number(call.param("type"));
            if (r == null || !r.uid.equals(uid(call)) || type < 1 || type > 3) {
                return ApiServer.result(1, "没有找到复习成绩");
            }
            return ApiServer.ok(reviewed(r, type, call.param("qid")));
        });

        // GetReviewListRequest: stype (the subject), page, time; the reviews answered, newest first.
        server.student("artStudentReviewList", call -> {
            JsonArray all = new JsonArray();
            int right = 0;
            int answered = 0;
            List<JsonObject> list = new ArrayList<>(reviews.getOrDefault(uid(call), Collections.emptyList()));
            Collections.reverse(list);
            for (JsonObject review : list) {
                Answers.Result r = answers.result("review:" + review.get("id").getAsString());
                if (r == null || !review.get("stype").getAsString().equals(call.param("stype"))) {
                    continue;
                }
                right += r.right();
                answered += r.marks.size();
                JsonObject row = new JsonObject();
                row.addProperty("id", review.get("id").getAsString());
                row.addProperty("stype", review.get("stype").getAsString());
                row.addProperty("name", review.get("name").getAsString());
                row.addProperty("question_num", String.valueOf(strings(review.get("questions")).size()));
                row.addProperty("actual_question_num", r.marks.size());
                row.addProperty("used_time", String.valueOf(r.usedTime()));
                row.addProperty("add_gold_num", "0");
                row.addProperty("create_time", date(review.get("create_time").getAsLong()));
                row.addProperty("avg_accuracy", r.right() * 100 / r.marks.size());
                all.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("review_num", String.valueOf(all.size()));
            answer.addProperty("review_question_num", String.valueOf(answered));
            answer.addProperty("accuracy", String.valueOf(answered == 0 ? 0 : right * 100 / answered));
            answer.add("list", page(all, call));
            return ApiServer.ok(answer);
        });
    }

    /** A review's questions as the review analysis reads them: with the review's id. */
    private JsonArray reviewed(Answers.Result r, int type, String qid) {
        JsonArray beans = answers.reviewed(r, type, qid);
        for (JsonElement e : beans) {
            e.getAsJsonObject().addProperty("review_id", r.info.get("id").getAsString());
        }
        return beans;
    }

    // ---- the error book ----

    private void registerErrorBook() {
        // GetErrorQeustionRequest: stype, student_id, page; the questions answered wrongly.
        server.student("artStudentErrQuestion", call -> {
            if (!mine(call)) {
                return ApiServer.result(1, "学生信息不符");
            }
            return ApiServer.ok(page(beans(answers.errors(uid(call)), uid(call), number(call.param("stype"))), call));
        });

        // The error book's header: the day's task, the errors in the book and those cleared today.
        server.student("artStudentDayClearConf", call -> {
            JsonObject answer = data.getAsJsonObject("dayClearConf").deepCopy();
            answer.addProperty("error_question_total", String.valueOf(answers.errors(uid(call)).size()));
            answer.addProperty("done", String.valueOf(cleared.computeIfAbsent(uid(call), k -> new AtomicInteger()).get()));
            return ApiServer.ok(answer);
        });

        // The day's error-clearing set: up to the task's number of errors from the book.
        server.student("artStudentRandErrQuestion", call -> {
            List<String> errors = answers.errors(uid(call));
            int num = number(data.getAsJsonObject("dayClearConf").get("num").getAsString());
            return ApiServer.ok(beans(errors.subList(0, Math.min(num, errors.size())), uid(call), 0));
        });

        // SelfExamSubmitRequest (POST) or ErrorRequest (GET): result, score_result; errors of the
        // book redone. Those answered right leave the book; the record's id is answered.
        server.student("artStudentErrQuestionTestResultv1", call -> {
            List<String> qids = new ArrayList<>();
            for (String entry : String.valueOf(call.param("result")).split("\\|")) {
                qids.add(entry.split("[,:]", 2)[0]);
            }
            if (!answers.errors(uid(call)).containsAll(qids)) {
                return ApiServer.result(1, "题目不在错题本中");
            }
            String id = String.valueOf(ids.incrementAndGet());
            JsonObject record = new JsonObject();
            record.addProperty("record_id", id);
            JsonObject answer = submit(call, "errors:" + id, qids, null, record);
            if (answer.get("code").getAsInt() == 0) {
                for (Answers.Mark m : answers.result("errors:" + id).marks) {
                    if ("1".equals(m.outcome()) && answers.cleared(uid(call), m.question.get("id").getAsString())) {
                        cleared.computeIfAbsent(uid(call), k -> new AtomicInteger()).incrementAndGet();
                    }
                }
            }
            return answer;
        });

        // SingleTestResultRequest: student_id, result, score_result; one error of the day's set
        // answered (error clearing), judged at once.
        server.student("artStudentSingleTestResultv1", call -> {
            String qid = String.valueOf(call.param("result")).split("[,:]", 2)[0];
            if (!mine(call) || !answers.errors(uid(call)).contains(qid)) {
                return ApiServer.result(1, "题目不在错题本中");
            }
            Answers.Mark mark;
            try {
                mark = answers.mark(call.param("result"), Collections.singletonList(qid)).get(0);
            } catch (IllegalArgumentException e) {
                return ApiServer.result(1, e.getMessage());
            }
            boolean right = "1".equals(mark.outcome());
            if (right) {
                rightAgain.computeIfAbsent(uid(call) + ":" + qid, k -> new AtomicInteger()).incrementAndGet();
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("score", right ? 100 : 0);
            answer.addProperty("analytical", mark.question.get("answer_parse").getAsString());
            answer.addProperty("correct", mark.question.getAsJsonObject("answer").get("correct").toString());
            answer.addProperty("growth", 0);
            return ApiServer.ok(answer);
        });

        // DelErrorQuestionRequest: qid, del_time (how often it must be answered right); an error
        // answered right that often leaves the book.
        server.student("artStudentDelErrQuestion", call -> {
            String qid = call.param("qid");
            if (!answers.errors(uid(call)).contains(qid)) {
                return ApiServer.result(1, "题目不在错题本中");
            }
            int times = rightAgain.getOrDefault(uid(call) + ":" + qid, new AtomicInteger()).get();
            if (times < Math.max(1, number(call.param("del_time")))) {
                return ApiServer.result(1, "还需答对" + (number(call.param("del_time")) - times) + "次才能消除");
            }
            answers.cleared(uid(call), qid);
            cleared.computeIfAbsent(uid(call), k -> new AtomicInteger()).incrementAndGet();
            return ApiServer.ok(null);
        });

        // PerformanceAnalysisRequest as sent: record_id; the score page of errors redone.
        server.student("artStudentErrQuestionTestResultData", call -> {
            Answers.Result r = answers.result("errors:" + call.param("record_id"));
            if (r == null || !r.uid.equals(uid(call))) {
                return ApiServer.result(1, "没有找到错题练习记录");
            }
            return ApiServer.ok(answers.analysis(r));
        });

        // ErrorPracticeResquest: type (1 the question qid, 2 those not right, 3 all), record_id,
        // qid; the questions of errors redone.
        server.student("artStudentErrQuestionTestAnalyze", call -> {
            Answers.Result r = answers.result("errors:" + call.param("record_id"));
            int type = number(call.param("type"));
            if (r == null || !r.uid.equals(uid(call)) || type < 1 || type > 3) {
                return ApiServer.result(1, "没有找到错题练习记录");
            }
            return ApiServer.ok(answers.reviewed(r, type, call.param("qid")));
        });
    }
}

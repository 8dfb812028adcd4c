/*
 * The answer engine of the API stand-in (see ApiServer): the question bank of the data set (the
 * "questions" array of stubs/server/data/*.json, each question with its stype, question_type,
 * score, content, media and right answer as the app's question beans read them), the scoring of
 * what the app submits against the right answers, and the results kept for the record and analysis
 * pages that read them. Every area that submits answers (homework, practice, exams, reviews, error
 * clearing) shares the one instance that ApiServer.answers() holds.
 *
 * To add a question type: register a Judge for its stype and question_type in the static block
 * (the share of the score an answer earns, or null while a teacher has still to score it). To add
 * a submit endpoint: mark() the result string it receives against the questions of what is
 * submitted, keep() the marks under a key of its own, and answer from the Result. To add an
 * analysis endpoint: find the Result by its key and answer with analysis() (the score page) or
 * reviewed()/grouped() (the question pages). Each question a kept result marks wrong goes into
 * the student's error book (errors(), cleared()); the collection is read with collected().
 */
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

final class Answers {

    /**
     * How a type of question is judged: the share (0 to 1) of its score that an answer earns, or
     * null while a teacher has still to score it.
     */
    interface Judge {
        Float share(JsonObject key, String select);
    }

    private static final Map<String, Judge> JUDGES = new HashMap<>();

    static {
        // Choice pages (SingleTestingFragment): the answer is the chosen options' indices, "0,2";
        // it is right when it names exactly the options of "correct".
        Judge choice = (key, select) -> options(select).equals(options(key.get("correct").toString())) ? 1f : 0f;
        for (int type : new int[]{1, 2, 10}) {
            judge(1, type, choice); // music: single, multiple, true/false
        }
        for (int type : new int[]{1, 2, 3}) {
            judge(2, type, choice); // painting: single, multiple, true/false
        }
    }

    static void judge(int stype, int questionType, Judge judge) {
        JUDGES.put(stype + ":" + questionType, judge);
    }

    /** The option indices named in an answer such as "2,0" or "[0, 2]", in order. */
    static Set<Integer> options(String answer) {
        Set<Integer> set = new TreeSet<>();
        for (String part : answer.replaceAll("[\\[\\]\\s]", "").split(",")) {
            if (!part.isEmpty()) {
                set.add(Integer.parseInt(part));
            }
        }
        return set;
    }

    /**
     * Whether score_result (the answers as a JSON list, one object a question, each with its qid)
     * answers exactly these questions; one that cannot be read answers none.
     */
    static boolean answersExactly(String scoreResult, List<String> questions) {
        List<String> qids = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(scoreResult).getAsJsonArray()) {
                qids.add(e.getAsJsonObject().get("qid").getAsString());
            }
        } catch (RuntimeException e) {
            qids.clear();
        }
        return qids.size() == questions.size() && new HashSet<>(qids).equals(new HashSet<>(questions));
    }

    /** One question of a submission: what was sent for it and what it earned. */
    static final class Mark {
        final JsonObject question;
        final String sub;
        final int time;
        final String select;
        /** The points earned, null while a teacher has still to score the answer. */
        final Float earned;

        Mark(JsonObject question, String sub, int time, String select, Float earned) {
            this.question = question;
            this.sub = sub;
            this.time = time;
            this.select = select;
            this.earned = earned;
        }

        boolean answered() {
            return !select.isEmpty() && !"-1".equals(select);
        }

        float full() {
            return Float.parseFloat(question.get("question_score").getAsString());
        }

        /** As the analysis pages read it: "1" right, "2" wrong, "0" not answered. */
        String outcome() {
            return !answered() ? "0" : earned != null && earned >= full() ? "1" : "2";
        }
    }

    /** A submission kept: its marks, whose it is and when it came, and what it belongs to. */
    static final class Result {
        final String key;
        final String uid;
        final List<Mark> marks;
        final long submitTime;
        /** Fields of the place the result belongs to ("id": the set or paper), for the pages that read it. */
        final JsonObject info = new JsonObject();
        /** 1 while a teacher has still to score it, 2 once it is scored. */
        int state;
        String comment;

        Result(String key, String uid, List<Mark> marks, long submitTime) {
            this.key = key;
            this.uid = uid;
            this.marks = marks;
            this.submitTime = submitTime;
            boolean waiting = false;
            for (Mark m : marks) {
                waiting |= m.answered() && m.earned == null;
            }
            state = waiting ? 1 : 2;
        }

        float score() {
            float sum = 0;
            for (Mark m : marks) {
                sum += m.earned == null ? 0 : m.earned;
            }
            return sum;
        }

        float full() {
            float sum = 0;
            for (Mark m : marks) {
                sum += m.full();
            }
            return sum;
        }

        int right() {
            int n = 0;
            for (Mark m : marks) {
                n += "1".equals(m.outcome()) ? 1 : 0;
            }
            return n;
        }

        int usedTime() {
            int sum = 0;
            for (Mark m : marks) {
                sum += m.time;
            }
            return sum;
        }
    }

    private final Map<String, JsonObject> bank = new LinkedHashMap<>();
    private final Map<String, Result> results = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Set<String> favorites = Collections.synchronizedSet(new LinkedHashSet<>());
    /** Each student's error book: the questions answered wrongly, in the order they were first missed. */
    private final Map<String, Set<String>> errors = new ConcurrentHashMap<>();

    Answers(JsonObject data) {
        if (data.has("questions")) {
            for (JsonElement e : data.getAsJsonArray("questions")) {
                bank.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
            }
        }
    }

    JsonObject question(String id) {
        return bank.get(id);
    }

    /**
     * A question as the app's question beans read it: its right answer as a JSON string, and
     * whether this student collected it.
     */
    JsonObject bean(String id, String uid) {
        JsonObject q = bank.get(id).deepCopy();
        q.addProperty("qid", id);
        q.addProperty("answer", q.get("answer").toString());
        q.addProperty("is_favorite", favorites.contains(uid + ":" + id) ? 1 : 0);
        return q;
    }

    /**
     * Marks a result string, "id[,sub id]:seconds:answer" per question joined by "|", against the
     * bank. Each of the given questions must be there once, and no other.
     *
     * @throws IllegalArgumentException naming what is wrong with the result
     */
    List<Mark> mark(String result, List<String> questions) {
        return mark(result, questions, null);
    }

    /** As mark(result, questions), each question that scores names (by id) worth the points given there. */
    List<Mark> mark(String result, List<String> questions, JsonObject scores) {
        if (result == null || result.isEmpty()) {
            throw new IllegalArgumentException("没有答案");
        }
        Map<String, Mark> marks = new LinkedHashMap<>();
        for (String entry : result.split("\\|")) {
            String[] parts = entry.split(":", 3);
            if (parts.length < 3 || !parts[1].matches("\\d+")) {
                throw new IllegalArgumentException("答案格式错误：" + entry);
            }
            String[] ids = parts[0].split(",", 2);
            JsonObject q = bank.get(ids[0]);
            if (q == null || !questions.contains(ids[0]) || marks.containsKey(ids[0])) {
                throw new IllegalArgumentException("题目不在本次作答中：" + ids[0]);
            }
            if (scores != null && scores.has(ids[0])) {
                q = q.deepCopy();
                q.add("question_score", scores.get(ids[0]));
            }
            String select = parts[2];
            Float earned = 0f;
            if (!select.isEmpty() && !"-1".equals(select)) {
                Judge judge = JUDGES.get(q.get("stype").getAsInt() + ":" + q.get("question_type").getAsInt());
                Float share;
                try {
                    share = judge == null ? null : judge.share(q.getAsJsonObject("answer"), select);
                } catch (RuntimeException e) {
                    throw new IllegalArgumentException("答案格式错误：" + entry);
                }
                earned = share == null ? null : share * Float.parseFloat(q.get("question_score").getAsString());
            }
            marks.put(ids[0], new Mark(q, ids.length > 1 ? ids[1] : null, Integer.parseInt(parts[1]), select, earned));
        }
        if (marks.size() != questions.size()) {
            throw new IllegalArgumentException("答案不完整");
        }
        return new ArrayList<>(marks.values());
    }

    Result keep(String key, String uid, List<Mark> marks, long submitTime) {
        Result result = new Result(key, uid, marks, submitTime);
        for (Mark m : marks) {
            if ("2".equals(m.outcome())) {
                missed(uid, m.question.get("id").getAsString());
            }
        }
        results.put(key, result);
        return result;
    }

    Result result(String key) {
        return results.get(key);
    }

    /** Whether the student has the question in the collection after the change; false when nothing changed. */
    boolean collect(String uid, String qid, boolean on) {
        return on ? favorites.add(uid + ":" + qid) : favorites.remove(uid + ":" + qid);
    }

    /** The questions the student has collected, in the order collected. */
    List<String> collected(String uid) {
        List<String> ids = new ArrayList<>();
        synchronized (favorites) {
            for (String f : favorites) {
                if (f.startsWith(uid + ":")) {
                    ids.add(f.substring(uid.length() + 1));
                }
            }
        }
        return ids;
    }

    /** Puts a question into the student's error book. */
    void missed(String uid, String qid) {
        errors.computeIfAbsent(uid, k -> Collections.synchronizedSet(new LinkedHashSet<>())).add(qid);
    }

    /** The student's error book, oldest first. */
    List<String> errors(String uid) {
        Set<String> set = errors.getOrDefault(uid, Collections.emptySet());
        synchronized (set) {
            return new ArrayList<>(set);
        }
    }

    /** Takes a question out of the student's error book; false when it was not there. */
    boolean cleared(String uid, String qid) {
        return errors.getOrDefault(uid, Collections.emptySet()).remove(qid);
    }

    /** A score or rate as a server sends it: rounded to two decimals. */
    static double rounded(float value) {
        return Math.round(value * 100) / 100.0;
    }

    /** A score or rate as a server sends it in text: rounded, a whole one without decimals. */
    private static String number(float value) {
        double rounded = rounded(value);
        return rounded == (int) rounded ? String.valueOf((int) rounded) : String.valueOf(rounded);
    }

    /** The score page of a result, as PerformanceAnalysisResponse.Data reads it. */
    JsonObject analysis(Result r) {
        JsonObject data = new JsonObject();
        data.addProperty("test_score", number(r.score()));
        data.addProperty("paper_score", number(r.full()));
        data.addProperty("accuracy", String.valueOf(r.right() * 100 / r.marks.size()));
        data.addProperty("used_time", String.valueOf(r.usedTime()));
        int unanswered = 0;
        for (Mark m : r.marks) {
            unanswered += m.answered() ? 0 : 1;
        }
        String evaluation = "本次共" + r.marks.size() + "题，答对" + r.right() + "题"
                + (unanswered > 0 ? "，未答" + unanswered + "题" : "") + "。";
        data.addProperty("analytical", r.comment == null ? evaluation : evaluation + "\n老师评语：" + r.comment);
        JsonArray beans = new JsonArray();
        for (Mark m : r.marks) {
            beans.add(reviewed(m, r));
        }
        data.add("questions", grouped(beans));
        return data;
    }

    /** The questions of a result as the analysis pages read them: 1 the one question qid, 2 those not right, 3 all. */
    JsonArray reviewed(Result r, int type, String qid) {
        JsonArray beans = new JsonArray();
        for (Mark m : r.marks) {
            String id = m.question.get("id").getAsString();
            if (type == 3 || (type == 1 && id.equals(qid)) || (type == 2 && !"1".equals(m.outcome()))) {
                beans.add(reviewed(m, r));
            }
        }
        return beans;
    }

    /** One marked question, with the fields of both ArtPracticeBean and PracticeAnalysisBean. */
    private JsonObject reviewed(Mark m, Result r) {
        JsonObject bean = bean(m.question.get("id").getAsString(), r.uid);
        bean.add("question_score", m.question.get("question_score"));
        bean.addProperty("id", m.question.get("id").getAsInt());
        bean.addProperty("question_answer", bean.get("answer").getAsString());
        bean.addProperty("answer", m.outcome());
        bean.addProperty("upload_answer", m.select);
        JsonObject key = m.question.getAsJsonObject("answer");
        if (key.has("correct")) {
            bean.addProperty("correct", key.get("correct").toString().replaceAll("[\\[\\]\\s]", ""));
        }
        bean.addProperty("used_time", String.valueOf(m.time));
        bean.addProperty("set_score", number(m.full()));
        if (m.earned != null) {
            bean.addProperty("real_score", number(m.earned));
            bean.addProperty("accuracy", number(m.earned * 100 / m.full()));
        } else {
            bean.addProperty("accuracy", "0"); // nothing earned while the teacher has still to score it
        }
        if (r.info.has("id")) {
            bean.addProperty("practice_id", r.info.get("id").getAsInt());
        }
        if (m.sub != null) {
            bean.addProperty("custom_select_id", m.sub);
        }
        return bean;
    }

    /** Beans grouped as the app's question maps are: {stype: {question_type: [beans]}}, in order. */
    static JsonObject grouped(JsonArray beans) {
        JsonObject map = new JsonObject();
        for (JsonElement e : beans) {
            String stype = e.getAsJsonObject().get("stype").getAsString();
            String type = e.getAsJsonObject().get("question_type").getAsString();
            if (!map.has(stype)) {
                map.add(stype, new JsonObject());
            }
            if (!map.getAsJsonObject(stype).has(type)) {
                map.getAsJsonObject(stype).add(type, new JsonArray());
            }
            map.getAsJsonObject(stype).getAsJsonArray(type).add(e);
        }
        return map;
    }
}

/*
 * The growth endpoints of the API stand-in (see ApiServer): the growth feed and its posts (likes,
 * comments, deleting, publishing), the label tree, the school activities and the posts of those
 * taking part, the academic archive (scores per semester) and the growth archive (records). They
 * answer from stubs/server/data/growth.json in the shapes the app's response classes read, check
 * what they are sent and keep what the calls write (in memory).
 */
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class GrowthEndpoints {
    /** Posts and activities a page of the feed holds. */
    private static final int PAGE_SIZE = 10;

    private GrowthEndpoints() {
    }

    static void register(ApiServer server) {
        JsonObject data = server.data();
        JsonArray posts = data.getAsJsonArray("posts");
        AtomicInteger nextId = new AtomicInteger(20000);

        // GetNewStudentArchivesRequest: type (1 mine, 2 featured, 3 hot, 4 new), stype (0 all,
        // 1 art works, 2 growth moments), page; NewStudentArchivesResponse.data.list.
        server.student("artStudentArchivesList", call -> {
            String type = call.param("type");
            if (type == null || type.length() != 1 || !"1234".contains(type)) {
                return ApiServer.result(1, "参数错误");
            }
            List<JsonObject> list = new ArrayList<>();
            synchronized (posts) {
                for (JsonElement e : posts) {
                    JsonObject p = e.getAsJsonObject();
                    if (!visible(server, p, call.student) || !ofKind(p, call.param("stype"))) {
                        continue;
                    }
                    if ("1".equals(type) && !p.get("m_student_id").getAsString().equals(uid(call))
                            || "2".equals(type) && !p.get("good").getAsBoolean()) {
                        continue;
                    }
                    list.add(view(p, uid(call)));
                }
            }
            Comparator<JsonObject> newest = Comparator.comparingLong(p -> -p.get("create_time").getAsLong());
            list.sort("3".equals(type) ? Comparator.<JsonObject>comparingInt(
                    p -> -(p.getAsJsonArray("support").size() + p.getAsJsonArray("comment").size())).thenComparing(newest) : newest);
            System.out.println("stand-in: feed type " + type + " stype " + call.param("stype") + " page " + call.param("page")
                    + " for " + call.student.get("name").getAsString() + ": " + list.size() + " posts");
            return feed(page(list, call.param("page")));
        });

        // SupportArchivesRequest: evaluation_id, state (1 like, 2 take the like back);
        // SupportArchivesResponse.data {id, evaluation_id}.
        server.student("artStudentArchivesAddSupport", call -> {
            synchronized (posts) {
                JsonObject p = find(posts, call.param("evaluation_id"));
                if (p == null) {
                    return ApiServer.result(1, "该记录已被删除");
                }
                JsonArray support = p.getAsJsonArray("support");
                JsonObject mine = mineIn(support, uid(call));
                JsonObject answer = new JsonObject();
                answer.addProperty("evaluation_id", p.get("id").getAsString());
                if ("1".equals(call.param("state"))) {
                    if (mine != null) {
                        return ApiServer.result(1, "已经赞过了");
                    }
                    JsonObject like = new JsonObject();
                    like.addProperty("id", String.valueOf(nextId.incrementAndGet()));
                    like.addProperty("evaluation_id", p.get("id").getAsString());
                    like.addProperty("m_student_id", uid(call));
                    like.addProperty("user_name", call.student.get("name").getAsString());
                    like.addProperty("user_avatar", call.student.get("head_img").getAsString());
                    like.addProperty("sex", call.student.get("sex").getAsString());
                    like.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
                    like.addProperty("state", "1");
                    support.add(like);
                    answer.addProperty("id", like.get("id").getAsInt());
                } else if ("2".equals(call.param("state"))) {
                    if (mine == null) {
                        return ApiServer.result(1, "还没有赞过");
                    }
                    support.remove(mine);
                    answer.addProperty("id", mine.get("id").getAsInt());
                } else {
                    return ApiServer.result(1, "参数错误");
                }
                System.out.println("stand-in: " + call.student.get("name").getAsString() + " state " + call.param("state")
                        + " like on post " + p.get("id").getAsString());
                return ApiServer.ok(answer);
            }
        });

        // AddCommentRequest: evaluation_id, content, type (2 on the post, 3 a reply), to_id (the
        // comment replied to); AddCommentResponse.data {id}.
        server.student("artStudentAddArchivesComment", call -> {
            String content = call.param("content");
            if (content == null || content.trim().isEmpty()) {
                return ApiServer.result(1, "评论内容不能为空");
            }
            synchronized (posts) {
                JsonObject p = find(posts, call.param("evaluation_id"));
                if (p == null) {
                    return ApiServer.result(1, "该记录已被删除");
                }
                JsonObject comment = new JsonObject();
                comment.addProperty("id", String.valueOf(nextId.incrementAndGet()));
                comment.addProperty("evaluation_id", p.get("id").getAsString());
                comment.addProperty("m_student_id", uid(call));
                comment.addProperty("user_name", call.student.get("name").getAsString());
                comment.addProperty("context", content);
                comment.addProperty("type", call.param("type"));
                comment.addProperty("state", "1");
                if ("3".equals(call.param("type"))) {
                    JsonObject to = find(p.getAsJsonArray("comment"), call.param("to_id"));
                    if (to == null) {
                        return ApiServer.result(1, "回复的评论已被删除");
                    }
                    comment.addProperty("to_id", to.get("id").getAsString());
                    comment.addProperty("to_m_student_id", to.get("m_student_id").getAsString());
                    comment.addProperty("to_user_name", to.get("user_name").getAsString());
                } else if (!"2".equals(call.param("type"))) {
                    return ApiServer.result(1, "参数错误");
                }
                p.getAsJsonArray("comment").add(comment);
                System.out.println("stand-in: " + call.student.get("name").getAsString() + " comments on post "
                        + p.get("id").getAsString() + ": " + content);
                JsonObject answer = new JsonObject();
                answer.addProperty("id", comment.get("id").getAsInt());
                return ApiServer.ok(answer);
            }
        });

        // DelCommentRequest: evaluation_id, comment_id; only one's own comment.
        server.student("artStudentDelArchivesComment", call -> {
            synchronized (posts) {
                JsonObject p = find(posts, call.param("evaluation_id"));
                JsonObject comment = p == null ? null : find(p.getAsJsonArray("comment"), call.param("comment_id"));
                if (comment == null) {
                    return ApiServer.result(1, "该评论已被删除");
                }
                if (!comment.get("m_student_id").getAsString().equals(uid(call))) {
                    return ApiServer.result(1, "只能删除自己的评论");
                }
                p.getAsJsonArray("comment").remove(comment);
                return ApiServer.ok(null);
            }
        });

        // DelArchivesRequest: evaluation_id; only one's own post.
        server.student("artStudentDelArchives", call -> {
            synchronized (posts) {
                JsonObject p = find(posts, call.param("evaluation_id"));
                if (p == null) {
                    return ApiServer.result(1, "该记录已被删除");
                }
                if (!p.get("m_student_id").getAsString().equals(uid(call))) {
                    return ApiServer.result(1, "只能删除自己的记录");
                }
                posts.remove(p);
                System.out.println("stand-in: post " + p.get("id").getAsString() + " deleted");
                return ApiServer.ok(null);
            }
        });

        // GetGrowUpDetailRequest: evaluation_id; GrowUpDetailResponse.data is the post.
        server.student("artStudentArchivesInfo", call -> {
            synchronized (posts) {
                JsonObject p = find(posts, call.param("evaluation_id"));
                if (p == null || !visible(server, p, call.student)) {
                    return ApiServer.result(1, "该记录已被删除");
                }
                return ApiServer.ok(view(p, uid(call)));
            }
        });

        // The label tree of the posts: [music labels, art labels], each label with its sub-labels.
        server.student("artStudentArchivesEvaluationQuato", call -> ApiServer.ok(data.getAsJsonArray("archiveLabels")));

        // CreateArchivesRequest (POST): content, sub_type (1 music, 2 art, 3 growth moment),
        // e_type / tag_id / type3 (labels), limit_type, files (picture addresses, or a video's
        // first frame), video, height (w:h of the first picture), location with longitude and
        // latitude, activity_id.
        server.student("artStudentCreateArchives", call -> {
            String content = optional(call, "content");
            String files = optional(call, "files");
            String subType = call.param("sub_type");
            if (!"1".equals(subType) && !"2".equals(subType) && !"3".equals(subType)) {
                return ApiServer.result(1, "请选择发布类型");
            }
            if (content.trim().isEmpty() && files.isEmpty()) {
                return ApiServer.result(1, "请填写内容或添加附件");
            }
            if (!files.isEmpty() && files.split(",").length > 9) {
                return ApiServer.result(1, "最多上传9张图片");
            }
            String activity = call.param("activity_id") == null ? "0" : call.param("activity_id");
            if (!"0".equals(activity) && find(data.getAsJsonArray("activities"), activity) == null) {
                return ApiServer.result(1, "活动不存在");
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", String.valueOf(nextId.incrementAndGet()));
            p.addProperty("m_student_id", uid(call));
            p.addProperty("user_name", call.student.get("name").getAsString());
            p.addProperty("head_img", call.student.get("head_img").getAsString());
            p.addProperty("sex", call.student.get("sex").getAsString());
            p.addProperty("school_name", call.student.get("school_name").getAsString());
            p.addProperty("type", "3".equals(subType) ? "" : "2");
            p.addProperty("sub_type", subType);
            p.addProperty("e_type", orZero(call.param("e_type")));
            p.addProperty("tag_id", orZero(call.param("tag_id")));
            p.addProperty("tag_name", labelName(data.getAsJsonArray("archiveLabels"), orZero(call.param("tag_id")), orZero(call.param("e_type"))));
            p.addProperty("contents", content);
            p.addProperty("img", files);
            p.addProperty("img_height", optional(call, "height"));
            p.addProperty("video", optional(call, "video"));
            p.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            p.addProperty("limit_type", orZero(call.param("limit_type")));
            p.addProperty("source", 0);
            p.addProperty("activity_id", Integer.parseInt(activity));
            p.addProperty("admin_id", "0");
            p.addProperty("location", optional(call, "location"));
            p.addProperty("longitude", optional(call, "longitude"));
            p.addProperty("latitude", optional(call, "latitude"));
            p.addProperty("state", "1");
            p.addProperty("unapprove_index", "");
            p.addProperty("good", false);
            p.add("support", new JsonArray());
            p.add("comment", new JsonArray());
            synchronized (posts) {
                posts.add(p);
            }
            System.out.println("stand-in: " + call.student.get("name").getAsString() + " published post " + p.get("id").getAsString()
                    + " (" + content + ", files " + files + ", video " + p.get("video").getAsString() + ")");
            return ApiServer.ok(null);
        });

        // GetActivityRequest: stype (subject), stage, level, keyword, page; GetActivityResponse.data.list.
        server.student("artStudentActivityList", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("activities")) {
                JsonObject a = e.getAsJsonObject();
                if (!matches(a, "stype", call.param("stype")) || !matches(a, "stage", call.param("stage"))
                        || !matches(a, "level", call.param("level"))
                        || call.param("keyword") != null && !a.get("title").getAsString().contains(call.param("keyword"))) {
                    continue;
                }
                list.add(a);
            }
            System.out.println("stand-in: activities " + call.params + ": " + list.size());
            JsonObject answer = new JsonObject();
            answer.add("list", page(list, call.param("page")));
            return ApiServer.ok(answer);
        });

        // GetActivityDetailRequest: id; GetActivityDetailResponse.data (ArtActivityBean).
        server.student("artStudentActivityDetail", call -> {
            JsonObject a = find(data.getAsJsonArray("activities"), call.param("id"));
            return a == null ? ApiServer.result(1, "活动不存在") : ApiServer.ok(a);
        });

        // GetActionJoinDetailRequest: activity_id, page; the posts published for the activity, read
        // as the feed (NewStudentArchivesResponse).
        server.student("artStudentActivityAttendanceInfo", call -> {
            if (find(data.getAsJsonArray("activities"), call.param("activity_id")) == null) {
                return ApiServer.result(1, "活动不存在");
            }
            List<JsonObject> list = new ArrayList<>();
            synchronized (posts) {
                for (JsonElement e : posts) {
                    JsonObject p = e.getAsJsonObject();
                    if (p.get("activity_id").getAsString().equals(call.param("activity_id")) && visible(server, p, call.student)) {
                        list.add(view(p, uid(call)));
                    }
                }
            }
            list.sort(Comparator.comparingLong(p -> -p.get("create_time").getAsLong()));
            return feed(page(list, call.param("page")));
        });

        // The student's academic archive: the scores and levels of music ("1") and art ("2") per semester.
        server.student("artStudentArchivesScore", call -> {
            JsonObject scores = data.getAsJsonObject("archiveScores").getAsJsonObject(call.student.get("account").getAsString());
            return scores == null ? ApiServer.result(1, "暂无学业档案") : ApiServer.ok(scores);
        });

        // GrowLabelRequest: student_id, school_id, grade, year ("2026-2027"); the labels to filter
        // the growth archive by (GrowLabelResponse.data).
        server.student("artStudentGrowthArchiversDetail", call -> {
            if (!call.student.get("student_id").getAsString().equals(call.param("student_id"))
                    || !call.student.get("school_id").getAsString().equals(call.param("school_id"))) {
                return ApiServer.result(1, "学生信息不符");
            }
            return ApiServer.ok(data.getAsJsonArray("archiveLabels"));
        });

        // StudentArchiversInfoRequest: student_id, school_id, stime/etime (the school year from
        // September of stime), sub_type (1 music, 2 art), rt_type (record kind), e_type / tag_id /
        // type3 (labels); StudentArchiversInfoResponse.data.list, newest first.
        server.student("artStudentGrowthArchiversInfo", call -> {
            if (!call.student.get("student_id").getAsString().equals(call.param("student_id"))) {
                return ApiServer.result(1, "学生信息不符");
            }
            long from;
            long to;
            try {
                from = septemberFirst(Integer.parseInt(call.param("stime")));
                to = septemberFirst(Integer.parseInt(call.param("etime")));
            } catch (RuntimeException e) {
                return ApiServer.result(1, "时间参数错误");
            }
            long now = System.currentTimeMillis() / 1000;
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("growthRecords")) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                long time = now - r.remove("hours_ago").getAsLong() * 3600;
                r.addProperty("create_time", String.valueOf(time));
                r.addProperty("class_time", String.valueOf(time));
                if (time < from || time >= to || !matches(r, "stype", call.param("sub_type")) || !matches(r, "rt_type", call.param("rt_type"))
                        || !matches(r, "e_type", call.param("e_type")) || !matches(r, "tag_id", call.param("tag_id"))
                        || !matches(r, "type3", call.param("type3"))) {
                    continue;
                }
                list.add(r);
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return ApiServer.ok(answer);
        });
    }

    private static String uid(ApiServer.Call call) {
        return call.student.get("uid").getAsString();
    }

    /** A text field the app may leave out; it sends a null field as "null". */
    private static String optional(ApiServer.Call call, String name) {
        String value = call.param(name);
        return value == null || "null".equals(value) ? "" : value;
    }

    private static String orZero(String value) {
        return value == null || value.isEmpty() ? "0" : value;
    }

    /** A post is seen in the author's school; one for friends (limit_type 1) in the author's class only. */
    private static boolean visible(ApiServer server, JsonObject post, JsonObject viewer) {
        if (post.get("m_student_id").getAsString().equals(viewer.get("uid").getAsString())) {
            return true;
        }
        JsonObject author = null;
        for (JsonElement e : server.data().getAsJsonArray("students")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(post.get("m_student_id").getAsString())) {
                author = e.getAsJsonObject();
            }
        }
        if (author == null || !author.get("school_id").equals(viewer.get("school_id"))) {
            return false;
        }
        return !"1".equals(post.get("limit_type").getAsString()) || author.get("room_id").equals(viewer.get("room_id"));
    }

    /** stype 1: art works (music and art); 2: growth moments; else all. */
    private static boolean ofKind(JsonObject post, String stype) {
        String sub = post.get("sub_type").getAsString();
        return "1".equals(stype) ? !"3".equals(sub) : !"2".equals(stype) || "3".equals(sub);
    }

    /** The post as the viewer sees it: whether they liked it, and the number of comments. */
    private static JsonObject view(JsonObject post, String viewer) {
        JsonObject v = post.deepCopy();
        v.remove("good");
        v.addProperty("is_support", mineIn(post.getAsJsonArray("support"), viewer) == null ? 0 : 1);
        v.addProperty("comment_num", String.valueOf(post.getAsJsonArray("comment").size()));
        return v;
    }

    private static JsonObject feed(JsonArray list) {
        JsonObject answer = new JsonObject();
        answer.addProperty("time", System.currentTimeMillis() / 1000);
        answer.add("list", list);
        return ApiServer.ok(answer);
    }

    /** Page n (from 1) of the list. */
    private static JsonArray page(List<JsonObject> list, String page) {
        int n = page == null || page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
        JsonArray picked = new JsonArray();
        for (int i = (n - 1) * PAGE_SIZE; i < Math.min(list.size(), n * PAGE_SIZE); i++) {
            picked.add(list.get(i));
        }
        return picked;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject mineIn(JsonArray items, String uid) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("m_student_id").getAsString().equals(uid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A filter value of 0 or none lets everything through. */
    private static boolean matches(JsonObject item, String field, String value) {
        return value == null || value.isEmpty() || "0".equals(value) || item.has(field) && item.get(field).getAsString().equals(value);
    }

    /** The name of the label with this id (or, when it is 0, of the first-level one), else "". */
    private static String labelName(JsonArray tree, String id, String firstLevel) {
        String wanted = "0".equals(id) ? firstLevel : id;
        for (JsonElement e : tree) {
            String name = labelName(e, wanted);
            if (name != null) {
                return name;
            }
        }
        return "";
    }

    private static String labelName(JsonElement node, String id) {
        if (node.isJsonArray()) {
            for (JsonElement e : node.getAsJsonArray()) {
                String name = labelName(e, id);
                if (name != null) {
                    return name;
                }
            }
            return null;
        }
        JsonObject label = node.getAsJsonObject();
        return label.get("id").getAsString().equals(id) ? label.get("name").getAsString() : labelName(label.get("tags"), id);
    }

    private static long septemberFirst(int year) {
        return LocalDate.of(year, 9, 1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }
}

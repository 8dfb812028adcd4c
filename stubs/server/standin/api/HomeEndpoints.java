/*
 * The endpoints of the API stand-in (see ApiServer) behind the home tab, Discover and the
 * health-exam reports, answering from stubs/server/data/home.json the way the app's response
 * classes read it.
 */
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeEndpoints {
    /** Articles in one page of a column. */
    static final int PAGE_SIZE = 2;

    private HomeEndpoints() {
    }

    static void register(ApiServer server) {
        JsonObject data = server.data();

        // Discover (GetExploreIndexResponse): the school's activities, the server's own columns
        // and the first page of the featured articles.
        server.student("artStudentExploreIndex", call -> {
            JsonObject index = new JsonObject();
            index.add("activitying_data", data.getAsJsonArray("activities"));
            index.add("first_cate", data.getAsJsonArray("newsColumns"));
            index.add("article_list", page(articles(data, 1, 0, 0), 1));
            return ApiServer.ok(index);
        });

        // GetNewsRequest: page (from 1) of a list: type (1 featured, 2 hot, 3 newest), or a column
        // (cate_id), or a health project (project_id 1 sports, 2 fitness test, 3 nutrition).
        server.student("artStudentInformationArticle", call -> {
            int page = number(call.param("page"));
            int type = number(call.param("type"));
            int cate = number(call.param("cate_id"));
            int project = number(call.param("project_id"));
            if (page < 1) {
                return ApiServer.result(1, "页码错误");
            }
            boolean known = type >= 1 && type <= 3 || cate > 0 && find(data.getAsJsonArray("newsColumns"), String.valueOf(cate)) != null
                    || project >= 1 && project <= 3;
            if (!known || type < 0 || type > 3) {
                return ApiServer.result(1, "栏目不存在");
            }
            JsonObject list = new JsonObject();
            list.add("list", page(articles(data, type, cate, project), page));
            return ApiServer.ok(list);
        });

        // GetHealthListResponse: the student's examinations, newest first.
        server.student("artStudentHealthProjectList", call -> ApiServer.ok(reportsOf(data, call.student)));

        // GetHealthInfoRequest result_id: one examination (GetHealthInfoResponse): the record, the
        // counts of normal and abnormal projects, and the projects (analysis_result 1 normal, 2
        // abnormal; each project of the data set holds its one measured value).
        server.student("artStudentHealthProjectInfo", call -> {
            JsonObject report = find(reportsOf(data, call.student), call.param("result_id"));
            if (report == null) {
                return ApiServer.result(1, "体检记录不存在");
            }
            JsonObject record = report.deepCopy();
            record.add("record_id", record.remove("id"));
            JsonArray projects = new JsonArray();
            int abnormal = 0;
            for (JsonObject project : projects(data, report)) {
                JsonObject p = new JsonObject();
                p.add("project_id", project.get("project_id"));
                p.add("name", project.get("project_name"));
                boolean normal = !"2".equals(project.get("analysis_result").getAsString());
                p.addProperty("analysis_result", normal ? 1 : 2);
                abnormal += normal ? 0 : 1;
                projects.add(p);
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("zhengchang_num", projects.size() - abnormal);
            counts.addProperty("yichang_num", abnormal);
            JsonObject info = new JsonObject();
            info.add("num_arr", counts);
            info.add("record", record);
            info.add("project_list", projects);
            return ApiServer.ok(info);
        });

        // GetHealthAdviseRequest record_id: all results by category and project
        // (GetHealthRecordResultInfoResponse).
        server.student("artStudentHealthRecordInfo", call -> {
            JsonObject report = find(reportsOf(data, call.student), call.param("record_id"));
            return report == null ? ApiServer.result(1, "体检记录不存在") : ApiServer.ok(results(data, report, false));
        });

        // GetHealthAdviseRequest record_id: the abnormal values with their advice
        // (GetHealthAdviseResponse).
        server.student("artStudentHealthUnnormalAdvice", call -> {
            JsonObject report = find(reportsOf(data, call.student), call.param("record_id"));
            return report == null ? ApiServer.result(1, "体检记录不存在") : ApiServer.ok(results(data, report, true));
        });

        // Operator path (the school's side, not the app): a teacher assigns homework to a student
        // (account, num), which the home's counter shows on its next load.
        server.open("assignHomework", call -> {
            JsonObject student = server.findStudent(call.param("account"));
            if (student == null) {
                return ApiServer.result(1, "学生不存在");
            }
            JsonObject home = student.getAsJsonObject("home");
            home.addProperty("homework_num", home.get("homework_num").getAsInt() + number(call.param("num")));
            return ApiServer.ok(home);
        });
    }

    /** The student's health examinations (those of the data set that name the student's uid). */
    static JsonArray reportsOf(JsonObject data, JsonObject student) {
        JsonArray reports = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("healthReports")) {
            JsonObject report = e.getAsJsonObject().deepCopy();
            if (report.has("uid") && report.remove("uid").getAsString().equals(student.get("uid").getAsString())) {
                reports.add(report);
            }
        }
        return reports;
    }

    /** The item of the array whose id is the given one, or null. */
    static JsonObject find(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int number(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The projects of an examination, category after category. */
    private static List<JsonObject> projects(JsonObject data, JsonObject report) {
        List<JsonObject> projects = new ArrayList<>();
        JsonArray cates = data.getAsJsonObject("healthResults").getAsJsonArray(report.get("id").getAsString());
        for (JsonElement cate : cates == null ? new JsonArray() : cates) {
            for (JsonElement project : cate.getAsJsonObject().getAsJsonArray("list")) {
                projects.add(project.getAsJsonObject());
            }
        }
        return projects;
    }

    /**
     * The categories of an examination with their projects and values: every value without its
     * advice, or (advice) the abnormal values with it; categories and projects left empty go.
     */
    private static JsonArray results(JsonObject data, JsonObject report, boolean advice) {
        JsonArray cates = new JsonArray();
        JsonArray stored = data.getAsJsonObject("healthResults").getAsJsonArray(report.get("id").getAsString());
        for (JsonElement c : stored == null ? new JsonArray() : stored) {
            JsonArray projects = new JsonArray();
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject value = p.getAsJsonObject().deepCopy();
                JsonObject project = new JsonObject();
                project.add("project_name", value.remove("project_name"));
                value.remove("project_id");
                if (advice && !"2".equals(value.get("analysis_result").getAsString())) {
                    continue;
                }
                if (!advice) {
                    value.remove("advice");
                }
                JsonArray values = new JsonArray();
                values.add(value);
                project.add("list", values);
                projects.add(project);
            }
            if (projects.size() > 0) {
                JsonObject cate = new JsonObject();
                cate.add("cate_name", c.getAsJsonObject().get("cate_name"));
                cate.add("list", projects);
                cates.add(cate);
            }
        }
        return cates;
    }

    /** The articles of a list, in its order: featured and newest by time, hot by visits. */
    private static List<JsonObject> articles(JsonObject data, int type, int cate, int project) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("newsArticles")) {
            JsonObject article = e.getAsJsonObject();
            if (type == 1 && !article.has("featured")
                    || cate > 0 && !article.get("cate_id").getAsString().equals(String.valueOf(cate))
                    || project > 0 && !(article.has("project_id") && article.get("project_id").getAsString().equals(String.valueOf(project)))) {
                continue;
            }
            JsonObject copy = article.deepCopy();
            copy.add("cate_name", find(data.getAsJsonArray("newsColumns"), article.get("cate_id").getAsString()).get("name"));
            list.add(copy);
        }
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject a) -> a.get("time").getAsString()).reversed();
        list.sort(type == 2 ? Comparator.comparingInt((JsonObject a) -> -a.get("visited_num").getAsInt()) : newest);
        return list;
    }

    private static JsonArray page(List<JsonObject> list, int page) {
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            items.add(list.get(i));
        }
        return items;
    }
}

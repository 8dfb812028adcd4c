/*
 * The endpoints of the API stand-in (see ApiServer) that the profile and settings screens call:
 * profile changes, schools, the phone binding, the password, deleting the account and feedback.
 * Each checks the fields its request class names and keeps what it writes in the student's record,
 * which the login and the Basic authorization read afterwards.
 */
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

final class ProfileEndpoints {
    private ProfileEndpoints() {
    }

    static void register(ApiServer server) {
        JsonObject data = server.data();
        // The last code texted to each phone, as the phone received it.
        Map<String, String> texted = new ConcurrentHashMap<>();
        JsonArray ideas = new JsonArray();
        Random random = new Random();

        // ModifyInfo: id (the uid), type and key. 1 name, 2 sex, 3 head image, 4 school id,
        // 5 student number, 6 "grade:semester:paper_range", 7 class teacher id, 9 binding a school
        // system account (AccountEndpoints). The answer is ModifyInfoResponse.Data.
        server.student("artStudentSetInfo", call -> {
            JsonObject s = call.student;
            String key = call.param("key");
            if (!s.get("uid").getAsString().equals(call.param("id")) || key == null) {
                return ApiServer.result(1, "参数错误");
            }
            JsonObject answer = new JsonObject();
            switch (String.valueOf(call.param("type"))) {
                case "9":
                    return AccountEndpoints.bindSystemNo(data.getAsJsonArray("students"), call);
                case "1":
                    if (key.trim().isEmpty() || key.length() > 16) {
                        return ApiServer.result(1, "姓名不能为空且不超过16个字");
                    }
                    s.addProperty("name", key);
                    break;
                case "2":
                    if (!key.equals("0") && !key.equals("1")) {
                        return ApiServer.result(1, "参数错误");
                    }
                    s.addProperty("sex", key);
                    break;
                case "3":
                    s.addProperty("head_img", key);
                    break;
                case "4": {
                    JsonObject school = find(data.getAsJsonArray("profileSchools"), "id", key);
                    if (school == null) {
                        return ApiServer.result(1, "学校不存在");
                    }
                    // a new school unbinds the student number, the class and the class teacher
                    s.addProperty("school_id", key);
                    s.addProperty("school_name", school.get("name").getAsString());
                    s.addProperty("student_no", "0");
                    s.addProperty("room_id", "0");
                    s.addProperty("room_name", "");
                    s.addProperty("admin_id", "0");
                    s.addProperty("teacher_name", "");
                    answer.add("teacher_data", school.get("teachers"));
                    break;
                }
                case "5": {
                    JsonObject entry = find(data.getAsJsonArray("profileRosters"), "student_no", key);
                    if (entry == null || !entry.get("school_id").getAsString().equals(s.get("school_id").getAsString())) {
                        return ApiServer.result(1, "学号不存在，请核对后重新输入");
                    }
                    JsonObject holder = server.findStudent(key);
                    if (holder != null && holder != s) {
                        return ApiServer.result(1, "该学号已被绑定");
                    }
                    for (String field : new String[]{"student_no", "name", "room_id", "room_name", "admin_id",
                            "teacher_name", "art_admin_id", "art_teacher_name"}) {
                        s.add(field, entry.get(field));
                    }
                    break;
                }
                case "6": {
                    String[] parts = key.split(":");
                    int grade = parts.length == 3 ? parse(parts[0]) : 0;
                    int semester = parts.length == 3 ? parse(parts[1]) : 0;
                    if (grade < 1 || grade > 17 || semester < 1 || semester > 2) {
                        return ApiServer.result(1, "年级或学期错误");
                    }
                    s.addProperty("grade", grade);
                    s.addProperty("semester", semester);
                    s.addProperty("paper_range", parse(parts[2]));
                    break;
                }
                case "7": {
                    JsonObject school = find(data.getAsJsonArray("profileSchools"), "id", s.get("school_id").getAsString());
                    JsonObject teachers = school == null ? new JsonObject() : school.getAsJsonObject("teachers");
                    if (!teachers.has(key)) {
                        return ApiServer.result(1, "老师不存在");
                    }
                    s.addProperty("admin_id", key);
                    s.addProperty("teacher_name", teachers.get(key).getAsString());
                    break;
                }
                default:
                    return ApiServer.result(1, "参数错误");
            }
            for (String field : new String[]{"name", "school_id", "school_name", "student_no", "room_name",
                    "teacher_name", "art_teacher_name", "admin_id", "art_admin_id"}) {
                answer.add(field, s.get(field));
            }
            for (String field : new String[]{"sex", "grade", "semester", "room_id"}) {
                answer.addProperty(field, parse(s.get(field).getAsString()));
            }
            System.out.println("stand-in: " + s.get("account").getAsString() + " set " + call.param("type") + " = " + key);
            return ApiServer.ok(answer);
        });

        // GetCfgRequest: the teachers of school_id (GetCfgResponse.Data.teacher_arr, id to name; none
        // without a school).
        server.student("getServerCfg", call -> {
            JsonObject school = find(data.getAsJsonArray("profileSchools"), "id", call.param("school_id"));
            JsonObject cfg = new JsonObject();
            cfg.add("teacher_arr", school == null ? new JsonObject() : school.get("teachers"));
            return ApiServer.ok(cfg);
        });

        // The recommended schools, and those whose name holds SchoolRequest.search_key: SchoolBean list.
        server.student("getTopSchool", call -> ApiServer.ok(schools(data, "")));
        server.student("searchSchool", call -> ApiServer.ok(schools(data, String.valueOf(call.param("search_key")))));

        // The bind-phone address (health.bindphone.url), with BindPhoneRequest / MobileSendMessageRequest:
        // step 0 texts a code to phone; step 1 binds phone when code is the one texted to it.
        server.student("bindPhone", call -> {
            String phone = call.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return ApiServer.result(1, "手机号格式错误");
            }
            JsonObject holder = server.findStudent(phone);
            if (holder != null && holder != call.student) {
                return ApiServer.result(1, "该手机号已绑定其他帐号");
            }
            if ("0".equals(call.param("step"))) {
                String code = String.format("%04d", random.nextInt(10000));
                texted.put(phone, code);
                System.out.println("stand-in: texted " + code + " to " + phone);
                return ApiServer.ok(new JsonPrimitive(true));
            }
            if (!"1".equals(call.param("step")) || call.param("code") == null || !call.param("code").equals(texted.get(phone))) {
                return ApiServer.result(1, "验证码错误");
            }
            texted.remove(phone);
            call.student.addProperty("mobile", phone);
            return ApiServer.ok(new JsonPrimitive(true));
        });
        // Operator path: the text that the phone received, as its owner reads it (/operator/textedCode?phone=).
        server.open("textedCode", call -> texted.containsKey(call.param("phone"))
                ? ApiServer.ok(new JsonPrimitive(texted.get(call.param("phone")))) : ApiServer.result(1, "没有短信"));

        // ModifyPasswordRequest: student_id, old_pwd, new_passwd and re_passwd, each an MD5.
        server.student("artStudentResetPassword", call -> {
            JsonObject s = call.student;
            String newPassword = call.param("new_passwd");
            if (!s.get("uid").getAsString().equals(call.param("student_id"))) {
                return ApiServer.result(1, "参数错误");
            }
            if (!ApiServer.passwordMatches(s, call.param("old_pwd"))) {
                return ApiServer.result(1, "旧密码错误");
            }
            if (newPassword == null || newPassword.isEmpty() || !newPassword.equals(call.param("re_passwd"))) {
                return ApiServer.result(1, "两次输入的密码不一致");
            }
            s.addProperty("password_md5", newPassword.toLowerCase());
            System.out.println("stand-in: new password for " + s.get("account").getAsString());
            return ApiServer.ok(null);
        });

        // UnsubscribeRequest (no fields): the account is deleted, so its login is refused afterwards.
        server.student("artStudentDelAccount", call -> {
            data.getAsJsonArray("students").remove(call.student);
            System.out.println("stand-in: deleted " + call.student.get("account").getAsString());
            return ApiServer.ok(null);
        });

        // FeedbackRequest: client, content, student_id, mobile_info and version; kept in order.
        server.student("artStudentAddIdea", call -> {
            String content = call.param("content");
            if (content == null || content.trim().isEmpty()) {
                return ApiServer.result(1, "反馈内容不能为空");
            }
            if (!call.student.get("uid").getAsString().equals(call.param("student_id"))) {
                return ApiServer.result(1, "参数错误");
            }
            JsonObject idea = new JsonObject();
            for (String field : new String[]{"student_id", "client", "content", "mobile_info", "version"}) {
                idea.addProperty(field, call.param(field));
            }
            synchronized (ideas) {
                ideas.add(idea);
            }
            return ApiServer.ok(null);
        });
        // Operator path: the feedback kept, as the school reads it (/operator/feedbackIdeas).
        server.open("feedbackIdeas", call -> {
            synchronized (ideas) {
                return ApiServer.ok(ideas.deepCopy());
            }
        });
    }

    private static JsonArray schools(JsonObject data, String searchKey) {
        JsonArray found = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("profileSchools")) {
            JsonObject school = e.getAsJsonObject();
            if (school.get("name").getAsString().contains(searchKey)) {
                JsonObject bean = new JsonObject();
                bean.add("id", school.get("id"));
                bean.add("name", school.get("name"));
                found.add(bean);
            }
        }
        return found;
    }

    /** The item whose field has this value, or null. */
    private static JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}

/*
 * The account endpoints of the API stand-in (see ApiServer): the SMS gateway for registration and
 * the forgotten password (mobileSendMessage keeps the code it would text to each phone and prints
 * it, checkMessageCode checks it), registration (mobileStudentRegister), the password reset
 * (mobileResetPasswd) and binding a school system account (artStudentSetInfo of type 9, which
 * ProfileEndpoints hands to bindSystemNo).
 * Operator paths, for a run acting as someone other than the app: /operator/sms?mobile= (the
 * phone's inbox), /operator/publishRelease and /operator/withdrawRelease (the maker publishing a
 * release), /operator/publishLandingAd and /operator/withdrawLandingAd (the school publishing a
 * landing ad).
 */
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

final class AccountEndpoints {
    /** GetYzmRequest.type: what a code is sent for (3, a change of password, as 2). */
    private static final String REGISTER = "1";
    private static final String FIND_PASSWORD = "2";
    /** What binding copies from the school's record to the student who binds it. */
    private static final String[] SCHOOL_FIELDS = {"account", "student_no", "student_id", "name", "sex", "grade",
            "semester", "school_id", "school_name", "room_id", "room_name", "teacher_name", "art_teacher_name",
            "admin_id", "art_admin_id"};

    private AccountEndpoints() {
    }

    static void register(ApiServer server) {
        JsonObject data = server.data();
        JsonArray students = data.getAsJsonArray("students");
        Map<String, String> texts = new ConcurrentHashMap<>();
        Map<String, String> codes = new ConcurrentHashMap<>();
        Map<String, String> verified = new ConcurrentHashMap<>();
        Random random = new Random();

        // GetYzmRequest: mobile, type. Texts a 4-digit code to the phone (kept, and printed here).
        server.open("mobileSendMessage", call -> {
            String mobile = call.param("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return ApiServer.result(1, "手机号码格式不正确");
            }
            boolean registered = ofMobile(students, mobile) != null;
            if (REGISTER.equals(call.param("type")) && registered) {
                return ApiServer.result(1, "该手机号已注册");
            }
            if (!REGISTER.equals(call.param("type")) && !registered) {
                return ApiServer.result(1, "该手机号未注册");
            }
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(mobile, code);
            texts.put(mobile, "您的验证码是" + code + "，5分钟内有效，请勿告诉他人。");
            System.out.println("SMS stand-in: to " + mobile + ": " + texts.get(mobile));
            return ApiServer.ok(new JsonPrimitive("验证码已发送"));
        });

        // CheckYzmRequest: mobile, code, type. A right code lets the phone register or reset once.
        server.open("checkMessageCode", call -> {
            String code = codes.get(String.valueOf(call.param("mobile")));
            if (code == null || !code.equals(call.param("code"))) {
                return ApiServer.result(1, "验证码错误");
            }
            verified.put(call.param("mobile"), String.valueOf(call.param("type")));
            return ApiServer.ok(null);
        });

        // RegistRequest: client, sex, mobile, name, passwd and re_passwd (MD5), grade, semester.
        server.open("mobileStudentRegister", call -> {
            String mobile = call.param("mobile");
            if (!REGISTER.equals(verified.get(String.valueOf(mobile)))) {
                return ApiServer.result(1, "请先验证手机号");
            }
            if (ofMobile(students, mobile) != null) {
                return ApiServer.result(1, "该手机号已注册");
            }
            String passwd = call.param("passwd");
            if (isEmpty(call.param("name")) || isEmpty(passwd) || !passwd.equals(call.param("re_passwd"))) {
                return ApiServer.result(1, "注册信息不完整");
            }
            int uid = 0;
            for (JsonElement e : students) {
                uid = Math.max(uid, Integer.parseInt(e.getAsJsonObject().get("uid").getAsString()));
            }
            JsonObject student = data.getAsJsonObject("registeredStudent").deepCopy();
            student.addProperty("uid", String.valueOf(uid + 1));
            student.addProperty("mobile", mobile);
            student.addProperty("password_md5", passwd.toLowerCase());
            student.addProperty("name", call.param("name"));
            student.addProperty("sex", call.param("sex"));
            student.addProperty("grade", Integer.parseInt(call.param("grade")));
            student.addProperty("semester", Integer.parseInt(call.param("semester")));
            student.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            students.add(student);
            verified.remove(mobile);
            codes.remove(mobile);
            System.out.println("API stand-in: registered " + mobile + " (" + call.param("name") + ") as uid " + (uid + 1));
            return ApiServer.ok(null);
        });

        // ResetPasswordRequest: mobile, new_passwd and re_passwd (MD5); the phone's code checked first.
        server.open("mobileResetPasswd", call -> {
            if (!"POST".equals(call.method)) {
                return ApiServer.result(1, "请求方式错误"); // a new password is not taken from a URL
            }
            String mobile = call.param("mobile");
            JsonObject student = ofMobile(students, mobile);
            if (student == null || !FIND_PASSWORD.equals(verified.get(mobile))) {
                return ApiServer.result(1, "请先验证手机号");
            }
            String passwd = call.param("new_passwd");
            if (isEmpty(passwd) || !passwd.equals(call.param("re_passwd"))) {
                return ApiServer.result(1, "两次输入的密码不一致");
            }
            // the login, the Basic authorization and the message server all check this record
            student.remove("password");
            student.addProperty("password_md5", passwd.toLowerCase());
            verified.remove(mobile);
            codes.remove(mobile);
            System.out.println("API stand-in: new password for " + mobile);
            return ApiServer.ok(null);
        });

        // The phone's inbox: the last text sent to it.
        server.open("sms", call -> texts.containsKey(String.valueOf(call.param("mobile")))
                ? ApiServer.ok(new JsonPrimitive(texts.get(call.param("mobile")))) : ApiServer.result(1, "没有短信"));

        // The maker publishes a release (client_type, number, file under files/account/, contents):
        // it becomes the newest for that client; withdrawing it (client_type, number) undoes that.
        server.open("publishRelease", call -> {
            JsonObject info = new JsonObject();
            info.addProperty("number", call.param("number"));
            info.addProperty("url", "{host}/files/account/" + call.param("file"));
            info.addProperty("contents", call.param("contents"));
            info.addProperty("time", 0);
            JsonObject release = new JsonObject();
            release.addProperty("client_type", call.param("client_type"));
            release.add("info", info);
            JsonArray releases = new JsonArray();
            releases.add(release);
            releases.addAll(data.getAsJsonArray("releases"));
            data.add("releases", releases);
            System.out.println("API stand-in: release " + call.param("number") + " published");
            return ApiServer.ok(null);
        });
        server.open("withdrawRelease", call -> {
            JsonArray releases = data.getAsJsonArray("releases");
            for (int i = releases.size() - 1; i >= 0; i--) {
                JsonObject release = releases.get(i).getAsJsonObject();
                if (release.get("client_type").getAsString().equals(call.param("client_type"))
                        && release.getAsJsonObject("info").get("number").getAsString().equals(call.param("number"))) {
                    releases.remove(i);
                }
            }
            return ApiServer.ok(null);
        });

        // The school publishes a landing ad (the SplashAdBean fields and its type): it is served
        // first from then on; withdrawing it (id) undoes that.
        server.open("publishLandingAd", call -> {
            JsonObject ad = new JsonObject();
            for (String field : new String[]{"id", "type", "image", "image1", "url"}) {
                ad.addProperty(field, call.param(field));
            }
            for (String field : new String[]{"show_type", "start_time", "end_time"}) {
                ad.addProperty(field, Long.parseLong(call.param(field)));
            }
            JsonArray ads = new JsonArray();
            ads.add(ad);
            ads.addAll(data.getAsJsonArray("landingAds"));
            data.add("landingAds", ads);
            System.out.println("API stand-in: landing ad " + call.param("id") + " published");
            return ApiServer.ok(null);
        });
        server.open("withdrawLandingAd", call -> {
            JsonArray ads = data.getAsJsonArray("landingAds");
            for (int i = ads.size() - 1; i >= 0; i--) {
                if (ads.get(i).getAsJsonObject().get("id").getAsString().equals(call.param("id"))) {
                    ads.remove(i);
                }
            }
            return ApiServer.ok(null);
        });
    }

    /** The student whose phone this is. */
    private static JsonObject ofMobile(JsonArray students, String mobile) {
        for (JsonElement e : students) {
            if (text(e.getAsJsonObject(), "mobile").equals(mobile)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A field of a record as text, "" when it has none. */
    private static String text(JsonObject record, String field) {
        return record.has(field) ? record.get(field).getAsString() : "";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * ModifyInfo (artStudentSetInfo, answered by ProfileEndpoints) of type 9: binds the school's
     * system account named by key. Its record (one no phone has bound yet) joins the student's login.
     */
    static JsonObject bindSystemNo(JsonArray students, ApiServer.Call call) {
        JsonObject school = null;
        for (JsonElement e : students) {
            JsonObject s = e.getAsJsonObject();
            if (text(s, "account").equals(call.param("key")) && s != call.student) {
                school = s;
            }
        }
        if (school == null) {
            return ApiServer.result(1, "系统帐号不存在");
        }
        if (!"0".equals(text(school, "mobile"))) {
            return ApiServer.result(1, "该系统帐号已被绑定");
        }
        for (String field : SCHOOL_FIELDS) {
            call.student.add(field, school.get(field));
        }
        students.remove(school);
        System.out.println("API stand-in: " + text(call.student, "mobile") + " bound to " + call.param("key"));
        JsonObject answer = new JsonObject();
        for (String field : SCHOOL_FIELDS) {
            answer.add(field, school.get(field));
        }
        answer.add("system_no", school.get("account"));
        return ApiServer.ok(answer);
    }
}

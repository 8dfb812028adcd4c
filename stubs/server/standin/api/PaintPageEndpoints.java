/*
 * The painting question pages of the API stand-in (see ApiServer): the photo a student uploads as
 * the answer of an expression question (artStudentUploadQuestionAnswer: the photo must be on the
 * object store; the set handed in then carries it as the answer), and the judges of the answer
 * engine (Answers) for the painting pages it scores. An expression photo stays with the
 * teacher to score (no judge). The questions are in stubs/server/data/paint-pages.json.
 */
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class PaintPageEndpoints {

    private PaintPageEndpoints() {
    }

    static void register(ApiServer server) {
        registerJudges();
        Answers answers = server.answers();

        // UploadPaintExpressAnswerRequest: paper_id, qid, upload_answer (the address of the photo
        // the app has put on the object store).
        server.student("artStudentUploadQuestionAnswer", call -> {
            JsonObject q = answers.question(call.param("qid"));
            if (q == null || q.get("stype").getAsInt() != 2 || q.get("question_type").getAsInt() != 5) {
                return ApiServer.result(1, "题目不存在");
            }
            if (call.param("paper_id") == null || call.param("paper_id").isEmpty()) {
                return ApiServer.result(1, "参数错误");
            }
            if (!server.stored(call.param("upload_answer"))) {
                return ApiServer.result(1, "图片未上传成功，请重新上传");
            }
            System.out.println("stand-in: photo of question " + call.param("qid") + " from "
                    + call.student.get("uid").getAsString() + ": " + call.param("upload_answer"));
            return ApiServer.ok(null);
        });
    }

    /** The answers of the painting pages as ArtTestActivity puts them in the result string. */
    private static void registerJudges() {
        // Sort: the options' numbers (1-based) in the order the student put them; the right order
        // is the order of "options".
        Answers.judge(2, 6, (key, select) -> ints(select).equals(range(1, key.getAsJsonArray("options").size())) ? 1f : 0f);
        // Jigsaw: the piece (1-based) in each cell, row by row, -1 for an empty cell; the piece
        // laid from the start (default_no) counts as in its cell.
        Answers.judge(2, 7, (key, select) -> {
            List<Integer> cells = ints(select);
            int given = key.get("default_no").getAsInt();
            int count = key.get("pt_art_pic_frag_x").getAsInt() * key.get("pt_art_pic_frag_y").getAsInt();
            if (cells.size() != count) {
                return 0f;
            }
            for (int i = 0; i < count; i++) {
                if (cells.get(i) != i + 1 && i + 1 != given) {
                    return 0f;
                }
            }
            return 1f;
        });
        // Drag-line: per line "x^y,x^y" (a point "x^y"), joined by ";", in the order of "correct",
        // on the 600 by 400 board; a line is right when both ends lie within "errorvalue" of the
        // right ones. The share is the lines right.
        Answers.judge(2, 8, (key, select) -> {
            JsonArray correct = key.getAsJsonArray("correct");
            String[] lines = select.split(";");
            float tolerance = Float.parseFloat(key.get("errorvalue").getAsString());
            int right = 0;
            for (int i = 0; i < correct.size() && i < lines.length; i++) {
                String[] want = correct.get(i).getAsJsonObject().get("points").getAsString().split(",");
                String[] got = lines[i].split(",");
                boolean near = want.length == got.length;
                for (int end = 0; near && end < want.length; end++) {
                    String[] w = want[end].split("-");
                    String[] g = got[end].split("\\^");
                    near = Math.abs(Float.parseFloat(w[0]) - Float.parseFloat(g[0])) <= tolerance
                            && Math.abs(Float.parseFloat(w[1]) - Float.parseFloat(g[1])) <= tolerance;
                }
                right += near ? 1 : 0;
            }
            return (float) right / correct.size();
        });
        // Fill colour: per part, the place of the colour chosen among its colours (-1 none); the
        // share is the parts given the colour of "correct".
        Answers.judge(2, 9, (key, select) -> {
            JsonArray correct = key.getAsJsonArray("correct");
            List<Integer> parts = ints(select);
            int right = 0;
            for (int i = 0; i < correct.size() && i < parts.size(); i++) {
                right += parts.get(i) == correct.get(i).getAsInt() ? 1 : 0;
            }
            return (float) right / correct.size();
        });
        // Match colour: per part, the colour wheel's place (1-12) chosen; a part of type 1 wants a
        // colour near its group's base colour (within two places round the wheel), of type 2 the
        // colour opposite one of those. The share is the parts right.
        Answers.judge(2, 10, (key, select) -> {
            List<Integer> chosen = ints(select);
            int part = 0;
            int right = 0;
            for (JsonElement group : key.getAsJsonArray("options")) {
                int base = group.getAsJsonObject().get("color").getAsInt();
                for (JsonElement op : group.getAsJsonObject().getAsJsonArray("op")) {
                    int colour = part < chosen.size() ? chosen.get(part) : -1;
                    int apart = Math.min(Math.abs(colour - base), 12 - Math.abs(colour - base));
                    boolean adjacent = "1".equals(op.getAsJsonObject().get("type").getAsString());
                    right += colour >= 1 && (adjacent ? apart <= 2 : apart >= 4) ? 1 : 0;
                    part++;
                }
            }
            return part == 0 ? 0f : (float) right / part;
        });
        // Fill-in: per blank the text, Base64, joined by "@" ("-1" empty). "correct" names the
        // blanks (1-based) that want their option's text, "," between blanks, "&" between blanks
        // whose texts may come in any order among them. The share is the blanks right.
        Answers.judge(2, 11, (key, select) -> {
            JsonArray options = key.getAsJsonArray("options");
            String[] given = select.split("@", -1);
            int right = 0;
            for (String group : key.get("correct").getAsString().split(",")) {
                List<String> wanted = new ArrayList<>();
                for (String blank : group.split("&")) {
                    wanted.add(plain(options.get(Integer.parseInt(blank) - 1).getAsJsonObject().get("text").getAsString()));
                }
                for (String blank : group.split("&")) {
                    int i = Integer.parseInt(blank) - 1;
                    String text = i < given.length && !"-1".equals(given[i]) && !given[i].isEmpty()
                            ? plain(new String(Base64.getDecoder().decode(given[i]), StandardCharsets.UTF_8)) : null;
                    if (text != null && wanted.remove(text)) {
                        right++;
                    }
                }
            }
            return (float) right / options.size();
        });
        // Pattern designs: the cells (1-based, row by row) where the student laid a flower, beside
        // the one laid from the start (default_no). A band (12) is right with "correct" flowers in
        // a line through that one, across, down or aslant; an all-over pattern (13) with as many
        // both across and down.
        for (int type : new int[]{12, 13}) {
            Answers.judge(2, type, (key, select) -> {
                int columns = key.get("pt_art_pic_frag_x").getAsInt();
                int rows = key.get("pt_art_pic_frag_y").getAsInt();
                int need = key.get("correct").getAsInt();
                boolean[] laid = new boolean[columns * rows];
                for (int cell : ints(select)) {
                    if (cell >= 1 && cell <= laid.length) {
                        laid[cell - 1] = true;
                    }
                }
                int centre = key.get("default_no").getAsInt() - 1;
                laid[centre] = true;
                int across = line(laid, columns, rows, centre, 1, 0);
                int down = line(laid, columns, rows, centre, 0, 1);
                int aslant = Math.max(line(laid, columns, rows, centre, 1, 1), line(laid, columns, rows, centre, 1, -1));
                boolean right = type == 12 ? Math.max(Math.max(across, down), aslant) >= need : across >= need && down >= need;
                return right ? 1f : 0f;
            });
        }
    }

    /** The flowers in an unbroken line through the cell, both ways along (dx, dy), the cell included. */
    private static int line(boolean[] laid, int columns, int rows, int cell, int dx, int dy) {
        int n = 1;
        for (int sign : new int[]{1, -1}) {
            int x = cell % columns + sign * dx;
            int y = cell / columns + sign * dy;
            while (x >= 0 && x < columns && y >= 0 && y < rows && laid[y * columns + x]) {
                n++;
                x += sign * dx;
                y += sign * dy;
            }
        }
        return n;
    }

    private static List<Integer> ints(String answer) {
        List<Integer> list = new ArrayList<>();
        for (String part : answer.split(",")) {
            list.add(Integer.parseInt(part.trim()));
        }
        return list;
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    /** A blank's text as it is compared: without blanks (spaces, tabs, line ends). */
    private static String plain(String text) {
        return text.replaceAll("\\s", "");
    }
}

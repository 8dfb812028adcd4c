/*
 * The music question pages of the API stand-in (see ApiServer): checkAudio, the check of a
 * recording the answer screen has uploaded (PUT /oss/<key>), and the judges that the answer engine
 * (Answers) scores these pages with. Singing (music types 3-6) is scored by the pitch the
 * recording holds against the note of the question ("pitch" in its answer, in Hz); a sung question
 * that names no note (the chorus, 7) is left for the teacher. Rhythm (8, 9) is scored by the taps
 * against the beats of its "rhythm_file"; matching (music 11, painting 4) by the lines drawn
 * against "correct". The questions and the set are in stubs/server/data/music-pages.json.
 */
package standin.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class MusicPageEndpoints {
    /** How far (seconds) a tap may be from its beat. */
    private static final float TAP_TOLERANCE = 0.25f;
    /** How far (cents) a sung note may be from the question's note. */
    private static final double PITCH_TOLERANCE = 50;

    private MusicPageEndpoints() {
    }

    static void register(ApiServer server) {
        // CheckVoiceRequest: url (the uploaded recording), tag. A recording is good when the
        // stand-in holds it and it is a WAV (how loud it is, the app checks itself).
        server.student("checkAudio", call -> {
            if (wav(server, call.param("url")) == null) {
                return ApiServer.result(1, "录音文件无效，请重新录音");
            }
            return ApiServer.ok(null);
        });

        Answers.Judge sung = (key, select) -> {
            if (!key.has("pitch")) {
                return null;
            }
            short[] samples = samples(server, select);
            double hz = samples == null ? 0 : pitch(samples, rate(server, select));
            double cents = hz <= 0 ? Double.MAX_VALUE : Math.abs(1200 * Math.log(hz / key.get("pitch").getAsDouble()) / Math.log(2));
            System.out.println("stand-in: sung " + Math.round(hz) + " Hz for " + key.get("pitch").getAsString() + " Hz");
            return cents <= PITCH_TOLERANCE ? 1f : 0f;
        };
        for (int type = 3; type <= 7; type++) {
            Answers.judge(1, type, sung);
        }
        Answers.Judge rhythm = (key, select) -> {
            List<Float> beats = numbers(key.get("rhythm_file").getAsString());
            List<Float> taps = numbers(select);
            int matched = 0;
            for (Float beat : beats) {
                for (int i = 0; i < taps.size(); i++) {
                    if (Math.abs(taps.get(i) - beat) <= TAP_TOLERANCE) {
                        taps.remove(i);
                        matched++;
                        break;
                    }
                }
            }
            // a tap on no beat takes back a beat met
            return Math.max(0, matched - taps.size()) / (float) beats.size();
        };
        Answers.judge(1, 8, rhythm);
        Answers.judge(1, 9, rhythm);
        Answers.Judge lines = (key, select) -> {
            Set<String> correct = new HashSet<>();
            for (JsonElement e : key.getAsJsonArray("correct")) {
                correct.add(e.getAsString());
            }
            int right = 0;
            int wrong = 0;
            for (String line : select.split(",")) {
                if (!line.matches("\\d+-\\d+")) {
                    throw new IllegalArgumentException(line);
                }
                if (correct.contains(line)) {
                    right++;
                } else {
                    wrong++;
                }
            }
            return Math.max(0, right - wrong) / (float) correct.size();
        };
        Answers.judge(1, 11, lines);
        Answers.judge(2, 4, lines);
    }

    /** Numbers in a list such as "0.5,1.0,1.5". */
    private static List<Float> numbers(String list) {
        List<Float> values = new ArrayList<>();
        for (String part : list.split(",")) {
            values.add(Float.parseFloat(part.trim()));
        }
        return values;
    }

    /** The uploaded WAV at this address of the stand-in (/oss/<key>), or null. */
    private static byte[] wav(ApiServer server, String url) {
        int at = url == null ? -1 : url.indexOf("/oss/");
        if (at < 0) {
            return null;
        }
        byte[] bytes;
        try {
            bytes = server.object(URLDecoder.decode(url.substring(at + 5), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        return bytes != null && bytes.length > 44 && new String(bytes, 0, 4).equals("RIFF") ? bytes : null;
    }

    private static int rate(ApiServer server, String url) {
        return ByteBuffer.wrap(wav(server, url), 24, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    /** The 16-bit mono samples of an uploaded WAV up to its last sound, or null when it is no WAV. */
    private static short[] samples(ApiServer server, String url) {
        byte[] bytes = wav(server, url);
        if (bytes == null) {
            return null;
        }
        short[] all = new short[(bytes.length - 44) / 2];
        ByteBuffer.wrap(bytes, 44, all.length * 2).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(all);
        int end = all.length;
        while (end > 0 && Math.abs(all[end - 1]) < 500) {
            end--;
        }
        return java.util.Arrays.copyOf(all, end);
    }

    /** The pitch (Hz) of the sound: its upward zero crossings a second. */
    private static double pitch(short[] samples, int rate) {
        int crossings = 0;
        int first = -1;
        int last = -1;
        for (int i = 1; i < samples.length; i++) {
            if (samples[i - 1] < 0 && samples[i] >= 0) {
                crossings++;
                first = first < 0 ? i : first;
                last = i;
            }
        }
        return crossings < 2 ? 0 : (crossings - 1) * (double) rate / (last - first);
    }
}

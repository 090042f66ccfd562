// Stand-in for the learning server, which can't be had: its data, seeded from /server/seed.json and
// changed in memory only.
package com.sydaria.shanda.stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class StubState {
    final JSONObject seed;
    final JSONArray users, departments, studyTypes, courses, userCourses, markings, comments, exams, userExams,
            examPapers, notices, noticeReads, signCourses, signUsers;
    /** Files stored by uploads, by their path after the first segment (upload/userphoto/NAME). */
    final Map<String, byte[]> uploads = new HashMap<>();
    private int seq = 1000;

    StubState() {
        seed = JSON.parseObject(new String(resource("seed.json"), StandardCharsets.UTF_8));
        users = seed.getJSONArray("users");
        departments = seed.getJSONArray("departments");
        studyTypes = seed.getJSONArray("studyTypes");
        courses = seed.getJSONArray("courses");
        userCourses = seed.getJSONArray("userCourses");
        markings = seed.getJSONArray("markings");
        comments = seed.getJSONArray("comments");
        exams = seed.getJSONArray("exams");
        userExams = seed.getJSONArray("userExams");
        examPapers = seed.getJSONArray("examPapers");
        notices = seed.getJSONArray("notices");
        noticeReads = seed.getJSONArray("noticeReads");
        signCourses = seed.getJSONArray("signCourses");
        signUsers = seed.getJSONArray("signUsers");
    }

    int nextId() {
        return ++seq;
    }

    /** A file of the data folder (class path /server/NAME), or null. */
    static byte[] resource(String name) {
        InputStream in = StubState.class.getResourceAsStream("/server/" + name);
        if (in == null) return null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** The rows of arr whose fields equal the given key/value pairs (compared as text). */
    static List<JSONObject> where(JSONArray arr, Object... kv) {
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            JSONObject o = arr.getJSONObject(i);
            boolean ok = true;
            for (int k = 0; k < kv.length; k += 2) {
                ok &= String.valueOf(kv[k + 1]).equals(String.valueOf(o.get((String) kv[k])));
            }
            if (ok) found.add(o);
        }
        return found;
    }

    static JSONObject first(JSONArray arr, Object... kv) {
        List<JSONObject> found = where(arr, kv);
        return found.isEmpty() ? null : found.get(0);
    }

    static long time(String text) {
        if (text == null || text.isEmpty()) return 0;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static String show(long time, String pattern) {
        return time == 0 ? "" : new SimpleDateFormat(pattern).format(time);
    }

    static String now() {
        return show(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
    }

    JSONObject user(String userId) {
        return first(users, "userId", userId);
    }

    JSONObject course(String id) {
        return first(courses, "id", id);
    }

    /** The user's record of a course (required, collected, progress, read state), made on demand. */
    JSONObject userCourse(String userId, Object courseId, boolean create) {
        JSONObject uc = first(userCourses, "userId", userId, "courseId", courseId);
        if (uc == null && create) {
            uc = new JSONObject();
            uc.put("id", nextId());
            uc.put("userId", userId);
            uc.put("courseId", Integer.valueOf(String.valueOf(courseId)));
            uc.put("required", 0);
            uc.put("collect", 0);
            uc.put("progress", 0);
            uc.put("readStatus", 1);
            userCourses.add(uc);
        }
        return uc;
    }

    double scoreAvg(Object courseId) {
        List<JSONObject> marks = where(markings, "courseId", courseId);
        double sum = 0;
        for (JSONObject m : marks) sum += m.getDoubleValue("score");
        return marks.isEmpty() ? 0 : sum / marks.size();
    }

    int commentNum(Object courseId) {
        return where(comments, "courseId", courseId).size();
    }

    boolean noticeRead(String userId, Object noticeId) {
        return first(noticeReads, "userId", userId, "noticeId", noticeId) != null;
    }

    void markNoticeRead(String userId, Object noticeId) {
        if (!noticeRead(userId, noticeId)) {
            JSONObject r = new JSONObject();
            r.put("userId", userId);
            r.put("noticeId", Integer.valueOf(String.valueOf(noticeId)));
            noticeReads.add(r);
        }
    }
}

// Stand-in for the learning server, which can't be had: serves on 127.0.0.1 the endpoints the app
// calls, the files its answers name and the web pages it opens, computed from StubState.
package com.sydaria.shanda.stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public class StubServer {
    private final int port;
    private final StubState state = new StubState();
    private NanoHTTPD http;

    /** A refused request, answered as {"exceptionCode", "exception"}. */
    private static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public StubServer(int port) {
        this.port = port;
    }

    public void start() {
        http = new NanoHTTPD("127.0.0.1", port) {
            @Override
            public Response serve(IHTTPSession session) {
                return answer(session);
            }
        };
        try {
            http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        if (http != null) http.stop();
    }

    public int getPort() {
        return http != null ? http.getListeningPort() : port;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8181);
        server.start();
        System.out.println("Learning server stand-in on " + server.baseUrl());
        Thread.currentThread().join();
    }

    private NanoHTTPD.Response answer(NanoHTTPD.IHTTPSession session) {
        Map<String, String> files = new HashMap<>();
        try {
            if (session.getMethod() == NanoHTTPD.Method.POST) session.parseBody(files);
        } catch (Exception e) {
            return json(NanoHTTPD.Response.Status.BAD_REQUEST, refusal("400", "请求无法解析"));
        }
        @SuppressWarnings("deprecation")
        Map<String, String> params = session.getParms();
        String path = session.getUri().replaceFirst("^/+", "");
        path = path.contains("/") ? path.substring(path.indexOf('/') + 1) : path;
        if (path.endsWith(".action")) {
            try {
                Object result;
                synchronized (state) {
                    result = action(path, params, files);
                }
                if (result == null) return json(NanoHTTPD.Response.Status.NOT_FOUND, refusal("404", "没有这个接口：" + path));
                return json(NanoHTTPD.Response.Status.OK, result);
            } catch (Refusal r) {
                return json(NanoHTTPD.Response.Status.OK, refusal(r.code, r.getMessage()));
            }
        }
        byte[] body = path.contains("..") ? null : state.uploads.get(path);
        if (body == null && !path.contains("..")) body = StubState.resource("www/" + path);
        if (body == null) return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "Not found");
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, mime(path), new ByteArrayInputStream(body), body.length);
    }

    private static String mime(String path) {
        if (path.endsWith(".pdf")) return "application/pdf";
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
        if (path.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static NanoHTTPD.Response json(NanoHTTPD.Response.Status status, Object body) {
        return NanoHTTPD.newFixedLengthResponse(status, "application/json; charset=utf-8", JSON.toJSONString(body));
    }

    private static JSONObject refusal(String code, String message) {
        JSONObject o = new JSONObject();
        o.put("exceptionCode", code);
        o.put("exception", message);
        return o;
    }

    private static String p(Map<String, String> params, String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    private static int num(Map<String, String> params, String name, int def) {
        try {
            return Integer.parseInt(p(params, name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** {"rows": [...], "total": n} holding page currentPage (from 1) of pageSize rows. */
    private static JSONObject page(List<JSONObject> all, Map<String, String> params) {
        int size = Math.max(1, num(params, "pageSize", 30));
        int from = Math.max(0, (num(params, "currentPage", 1) - 1) * size);
        JSONObject page = new JSONObject();
        page.put("rows", new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
        page.put("total", all.size());
        return page;
    }

    private String url(String relative) {
        return relative == null || relative.isEmpty() ? "" : baseUrl() + "/app/" + relative;
    }

    private static JSONObject urlMap(String url) {
        JSONObject map = new JSONObject();
        map.put("src", url);
        map.put("mid", url);
        map.put("mini", url);
        return map;
    }

    private String photoUrl(JSONObject user) {
        String photo = user.getString("photo");
        return photo == null || photo.isEmpty() ? "" : url("upload/userphoto/" + photo);
    }

    private JSONObject mustUser(Map<String, String> params, String name) {
        JSONObject user = state.user(p(params, name));
        if (user == null) throw new Refusal("1001", "用户不存在");
        return user;
    }

    private JSONObject mustCourse(String id) {
        JSONObject course = state.course(id);
        if (course == null) throw new Refusal("2001", "课程不存在");
        return course;
    }

    private List<JSONObject> hospitalCourses(String hospitalId) {
        List<JSONObject> list = hospitalId.isEmpty() ? StubState.where(state.courses) : StubState.where(state.courses, "hospitalId", hospitalId);
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(StubState.time(b.getString("createTime")), StubState.time(a.getString("createTime")));
            }
        });
        return list;
    }

    /** A course as the lists show it (CourseBriefEntity, HomeEntity, CourseDetailEntity). */
    private JSONObject brief(JSONObject c) {
        JSONObject o = new JSONObject();
        o.put("id", c.getIntValue("id"));
        o.put("name", c.getString("name"));
        o.put("departmentNo", c.getString("departmentNo"));
        o.put("attachUrl", url(c.getString("cover")));
        o.put("attachUrlShow", url(c.getString("cover")));
        o.put("attachUrlMap", urlMap(url(c.getString("cover"))));
        o.put("viewNum", c.getIntValue("viewNum"));
        o.put("commentNum", state.commentNum(c.get("id")));
        return o;
    }

    private JSONObject signCourse(JSONObject sc, String userId) {
        JSONObject o = new JSONObject();
        for (String key : new String[]{"courseName", "teacher", "holdPlace", "contacts", "contactsPhone", "certificateType", "courseDesc"}) {
            o.put(key, sc.getString(key));
        }
        o.put("iD", sc.getIntValue("id"));
        o.put("courseHospital", sc.getIntValue("courseHospital"));
        JSONObject hospital = StubState.first(state.seed.getJSONArray("hospitals"), "id", sc.getString("courseHospital"));
        o.put("courseHospitalName", hospital == null ? "" : hospital.getString("name"));
        for (String key : new String[]{"courseStart", "courseEnd", "signStart", "signEnd", "createDate", "endDate"}) {
            long t = StubState.time(sc.getString(key));
            o.put(key, t);
            o.put(key + "Show", StubState.show(t, "yyyy-MM-dd HH:mm"));
        }
        JSONObject signed = StubState.first(state.signUsers, "userId", userId, "signCourseId", sc.get("id"));
        o.put("signType", signed != null ? "yesSign" : "noSign");
        if (signed != null) {
            long t = StubState.time(signed.getString("signTime"));
            o.put("signTime", t);
            o.put("signTimeShow", StubState.show(t, "yyyy-MM-dd HH:mm"));
            o.put("signAddress", signed.getString("signAddress"));
        }
        return o;
    }

    private Object action(String path, Map<String, String> params, Map<String, String> files) throws Refusal {
        String userId = p(params, "userId");
        switch (path) {
            case "login.action": {
                String name = p(params, "username").isEmpty() ? p(params, "userName") : p(params, "username");
                JSONObject user = StubState.first(state.users, "userName", name);
                if (user == null || !user.getString("password").equals(params.get("password"))) {
                    throw new Refusal("1002", "用户名或密码错误");
                }
                JSONObject body = new JSONObject();
                for (String key : new String[]{"userId", "userName", "trueName", "hospitalId", "jobNum", "mobilephone", "photo"}) {
                    body.put(key, user.getString(key));
                }
                body.put("photoShow", photoUrl(user));
                body.put("photoShowMap", urlMap(photoUrl(user)));
                body.put("initTime", StubState.time(user.getString("initTime")));
                body.put("useAppTime", user.getIntValue("useAppTime"));
                body.put("superAdmin", false);
                body.put("authorities", new JSONArray());
                body.put("sessionId", Long.toHexString(Double.doubleToLongBits(Math.random())));
                JSONObject result = new JSONObject();
                result.put("user", body);
                return result;
            }
            case "admin/statistics/statistics_num.action": {
                JSONObject user = state.user(userId);
                int notices = 0;
                for (JSONObject n : StubState.where(state.notices, "hospitalId", user == null ? "" : user.getString("hospitalId"))) {
                    if (!state.noticeRead(userId, n.get("id"))) notices++;
                }
                JSONObject number = new JSONObject();
                number.put("noticeUnRead", notices);
                number.put("examUnRead", StubState.where(state.userExams, "userId", userId, "readStatus", 0).size());
                number.put("sdUnRead", StubState.where(state.userCourses, "userId", userId, "required", 1, "readStatus", 0).size());
                return Collections.singletonList(number);
            }
            case "studydata/search_top_studydata.action": {
                String hospitalId = p(params, "hospitalId");
                List<JSONObject> all = hospitalCourses(hospitalId);
                List<JSONObject> departments = new ArrayList<>();
                for (JSONObject d : hospitalId.isEmpty() ? StubState.where(state.departments) : StubState.where(state.departments, "hospitalId", hospitalId)) {
                    List<JSONObject> value = new ArrayList<>();
                    for (JSONObject c : all) {
                        if (d.getString("departmentNo").equals(c.getString("departmentNo")) && value.size() < 6) value.add(brief(c));
                    }
                    JSONObject dep = new JSONObject();
                    dep.put("departmentNo", d.getString("departmentNo"));
                    dep.put("departmentName", d.getString("departmentName"));
                    dep.put("value", value);
                    departments.add(dep);
                }
                List<JSONObject> recommend = new ArrayList<>();
                for (JSONObject c : all.subList(0, Math.min(3, all.size()))) recommend.add(brief(c));
                JSONObject data = new JSONObject();
                data.put("bannerImage", url(state.seed.getString("bannerImage")));
                data.put("departments", departments);
                data.put("recommend", recommend);
                return data;
            }
            case "studydata/search_studydata.action": {
                String keyword = p(params, "name"), departmentNo = p(params, "departmentNo"), studyType = p(params, "studyType");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject c : hospitalCourses(p(params, "hospitalId"))) {
                    if (!keyword.isEmpty() && !(c.getString("name") + " " + c.getString("keyword")).contains(keyword)) continue;
                    if (!departmentNo.isEmpty() && !departmentNo.equals(c.getString("departmentNo"))) continue;
                    if (!studyType.isEmpty() && !"0".equals(studyType) && !studyType.equals(c.getString("studyTypeId"))) continue;
                    rows.add(brief(c));
                }
                return page(rows, params);
            }
            case "personal/search_study_type.action":
                return StubState.where(state.studyTypes);
            case "studydata/studydata_detail.action": {
                JSONObject c = mustCourse(p(params, "id"));
                c.put("viewNum", c.getIntValue("viewNum") + 1);
                JSONObject uc = state.userCourse(userId, c.get("id"), false);
                if (uc != null) uc.put("readStatus", 1);
                JSONObject o = brief(c);
                o.put("id", c.getString("id"));
                o.put("attachUrlShowMap", urlMap(url(c.getString("cover"))));
                JSONObject dep = StubState.first(state.departments, "departmentNo", c.getString("departmentNo"));
                o.put("departmentName", dep == null ? "" : dep.getString("departmentName"));
                for (String key : new String[]{"detail", "keyword", "tblExamId", "studyDataStatus"}) o.put(key, c.getString(key));
                long created = StubState.time(c.getString("createTime"));
                o.put("createTime", created);
                o.put("createTimeShow", StubState.show(created, "yyyy-MM-dd HH:mm"));
                byte[] pdf = StubState.resource("www/upload/studydata/" + c.getString("pdf"));
                int size = pdf == null ? 0 : pdf.length;
                o.put("pdfName", c.getString("pdf"));
                o.put("pdfNameShow", url("upload/studydata/" + c.getString("pdf")));
                o.put("size", String.valueOf(size));
                o.put("sizeShow", size < 1024 ? size + "B" : String.format("%.1fKB", size / 1024.0));
                o.put("collectStatus", uc != null && uc.getIntValue("collect") == 1 ? "1" : "0");
                o.put("progress", String.valueOf(uc == null ? 0 : uc.getIntValue("progress")));
                o.put("scoreAvg", String.format("%.1f", state.scoreAvg(c.get("id"))));
                o.put("isScore", StubState.first(state.markings, "userId", userId, "courseId", c.get("id")) != null ? 1 : 0);
                o.put("viewNum", String.valueOf(c.getIntValue("viewNum")));
                return o;
            }
            case "studydata/search_comment.action": {
                List<JSONObject> rows = new ArrayList<>();
                List<JSONObject> list = StubState.where(state.comments, "courseId", p(params, "tblStudyDataId"));
                Collections.reverse(list);
                for (JSONObject cm : list) rows.add(comment(cm));
                return page(rows, params);
            }
            case "studydata/create_comment.action": {
                JSONObject c = mustCourse(p(params, "tblStudyDataId"));
                mustUser(params, "userId");
                if (p(params, "content").isEmpty()) throw new Refusal("2002", "评论内容不能为空");
                JSONObject cm = new JSONObject();
                cm.put("id", state.nextId());
                cm.put("courseId", c.getIntValue("id"));
                cm.put("userId", userId);
                cm.put("content", p(params, "content"));
                cm.put("createTime", StubState.now());
                cm.put("goodNum", 0);
                cm.put("badNum", 0);
                state.comments.add(cm);
                return comment(cm);
            }
            case "studydata/create_marking.action": {
                JSONObject c = mustCourse(p(params, "tblStudyDataId"));
                mustUser(params, "userId");
                int score = num(params, "score", -1);
                if (score < 0 || score > 10) throw new Refusal("2003", "评分无效");
                if (StubState.first(state.markings, "userId", userId, "courseId", c.get("id")) != null) {
                    throw new Refusal("2004", "您已经评过分了");
                }
                JSONObject m = new JSONObject();
                m.put("userId", userId);
                m.put("courseId", c.getIntValue("id"));
                m.put("score", score);
                state.markings.add(m);
                return root(String.format("%.1f", state.scoreAvg(c.get("id"))));
            }
            case "personal/update_collect_status.action": {
                mustUser(params, "userId");
                List<JSONObject> rows = new ArrayList<>();
                for (String id : p(params, "ids").replaceAll("[\\[\\]\\s]", "").split(",")) {
                    if (id.isEmpty()) continue;
                    mustCourse(id);
                    JSONObject uc = state.userCourse(userId, id, true);
                    uc.put("collect", 1 - uc.getIntValue("collect"));
                    JSONObject r = new JSONObject();
                    r.put("id", Integer.valueOf(id));
                    r.put("collectStatus", uc.getIntValue("collect"));
                    rows.add(r);
                }
                return rows;
            }
            case "personal/search_personal_studydata.action": {
                String status = p(params, "status");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject uc : StubState.where(state.userCourses, "userId", userId)) {
                    if ("1".equals(p(params, "requiredStatus")) && uc.getIntValue("required") != 1) continue;
                    if ("1".equals(p(params, "collectStatus")) && uc.getIntValue("collect") != 1) continue;
                    int progress = uc.getIntValue("progress");
                    int state3 = progress <= 0 ? 0 : progress >= 100 ? 2 : 1;
                    if (!status.isEmpty() && !status.equals(String.valueOf(state3))) continue;
                    JSONObject c = state.course(uc.getString("courseId"));
                    if (c == null) continue;
                    JSONObject o = brief(c);
                    o.put("id", uc.getIntValue("id"));
                    o.put("tblStudyDataId", c.getIntValue("id"));
                    o.put("progress", progress);
                    o.put("readStatus", uc.getIntValue("readStatus"));
                    o.put("scoreAvg", (int) Math.round(state.scoreAvg(c.get("id"))));
                    o.put("createTime", StubState.time(c.getString("createTime")));
                    rows.add(o);
                }
                final boolean byProgress = "1".equals(p(params, "sortType"));
                Collections.sort(rows, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        String key = byProgress ? "progress" : "createTime";
                        return Long.compare(b.getLongValue(key), a.getLongValue(key));
                    }
                });
                return page(rows, params);
            }
            case "personal/search_user_exam.action": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject ue : StubState.where(state.userExams, "userId", userId)) {
                    JSONObject e = StubState.first(state.exams, "id", ue.get("examId"));
                    if (e == null || !p(params, "type").isEmpty() && !p(params, "type").equals(e.getString("type"))) continue;
                    JSONObject o = new JSONObject();
                    o.put("id", e.getIntValue("id"));
                    o.put("title", e.getString("title"));
                    o.put("coverUrlShow", url(e.getString("cover")));
                    o.put("readStatus", ue.getIntValue("readStatus"));
                    o.put("beginOpenTime", StubState.time(e.getString("beginOpenTime")));
                    o.put("endOpenTime", StubState.time(e.getString("endOpenTime")));
                    rows.add(o);
                }
                return page(rows, params);
            }
            case "personal/user_exam_detail.action": {
                JSONObject user = mustUser(params, "userId");
                JSONObject e = StubState.first(state.exams, "id", p(params, "id"));
                if (e == null) throw new Refusal("3001", "考试不存在");
                JSONObject ue = StubState.first(state.userExams, "userId", userId, "examId", e.get("id"));
                if (ue != null) ue.put("readStatus", 1);
                JSONObject o = new JSONObject();
                o.put("id", e.getIntValue("id"));
                o.put("title", e.getString("title"));
                o.put("coverUrl", e.getString("cover"));
                o.put("coverUrlShow", url(e.getString("cover")));
                o.put("coverUrlShowMap", urlMap(url(e.getString("cover"))));
                for (String key : new String[]{"beginOpenTime", "endOpenTime"}) {
                    long t = StubState.time(e.getString(key));
                    o.put(key, t);
                    o.put(key + "Show", StubState.show(t, "yyyy-MM-dd HH:mm"));
                }
                o.put("examSecond", e.getIntValue("examSecond"));
                o.put("examSecondShow", String.valueOf(e.getIntValue("examSecond") / 60));
                o.put("questionNum", e.getIntValue("questionNum"));
                o.put("fullScore", e.getIntValue("fullScore"));
                o.put("passScore", e.getIntValue("passScore"));
                o.put("examNum", StubState.where(state.examPapers, "userId", userId, "examId", e.get("id")).size());
                o.put("examSign", ue == null ? 0 : ue.getIntValue("examSign"));
                o.put("photo", user.getString("photo"));
                o.put("photoShow", photoUrl(user));
                return o;
            }
            case "personal/search_exampaper.action": {
                List<JSONObject> rows = new ArrayList<>();
                List<JSONObject> papers = StubState.where(state.examPapers, "userId", userId);
                Collections.reverse(papers);
                for (JSONObject paper : papers) {
                    JSONObject e = StubState.first(state.exams, "id", paper.get("examId"));
                    if (e == null) continue;
                    boolean passed = paper.getIntValue("examScore") >= e.getIntValue("passScore");
                    JSONObject o = new JSONObject();
                    o.put("tblExamPaperId", paper.getString("id"));
                    o.put("title", e.getString("title"));
                    o.put("coverUrl", e.getString("cover"));
                    o.put("coverUrlShow", url(e.getString("cover")));
                    o.put("coverUrlShowMap", urlMap(url(e.getString("cover"))));
                    o.put("examScore", paper.getString("examScore"));
                    o.put("fullScore", e.getString("fullScore"));
                    o.put("passScore", e.getString("passScore"));
                    o.put("beginExamTimeShow", paper.getString("beginExamTime"));
                    o.put("finishTimeShow", paper.getString("finishTime"));
                    o.put("examStatus", passed ? "1" : "0");
                    o.put("examStatusShow", passed ? "及格" : "不及格");
                    o.put("wrongQuestions", paper.getJSONArray("wrongQuestions"));
                    rows.add(o);
                }
                return page(rows, params);
            }
            case "personal/university/querySign/search_signlist.action": {
                String signUser = p(params, "signUser");
                JSONObject user = state.user(signUser);
                String hospitalId = p(params, "hospitalId").isEmpty() && user != null ? user.getString("hospitalId") : p(params, "hospitalId");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject sc : StubState.where(state.signCourses, "courseHospital", hospitalId)) rows.add(signCourse(sc, signUser));
                return page(rows, params);
            }
            case "personal/university/createSign/tblsignuser_check.action": {
                JSONObject sc = StubState.first(state.signCourses, "id", p(params, "signCourse"));
                if (sc == null) throw new Refusal("4001", "未找到该签到课程");
                return signCourse(sc, p(params, "signUser"));
            }
            case "personal/university/createSign/create_signuser.action": {
                JSONObject sc = StubState.first(state.signCourses, "id", p(params, "signCourse"));
                if (sc == null) throw new Refusal("4001", "未找到该签到课程");
                userId = mustUser(params, "signUser").getString("userId");
                if (StubState.first(state.signUsers, "userId", userId, "signCourseId", sc.get("id")) != null) {
                    throw new Refusal("4002", "您已签到过该课程");
                }
                JSONObject s = new JSONObject();
                s.put("userId", userId);
                s.put("signCourseId", sc.getIntValue("id"));
                s.put("signTime", StubState.now());
                s.put("signAddress", p(params, "signAddress"));
                state.signUsers.add(s);
                return root(s.getString("signTime"));
            }
            case "personal/search_notice.action": {
                JSONObject user = state.user(userId);
                List<JSONObject> rows = new ArrayList<>();
                List<JSONObject> list = StubState.where(state.notices, "hospitalId", user == null ? "" : user.getString("hospitalId"));
                Collections.reverse(list);
                for (JSONObject n : list) rows.add(notice(n, userId));
                return page(rows, params);
            }
            case "personal/notice_detail.action": {
                JSONObject n = StubState.first(state.notices, "id", p(params, "id"));
                if (n == null) throw new Refusal("5001", "通知不存在");
                if (state.user(userId) != null) state.markNoticeRead(userId, n.get("id"));
                JSONObject o = notice(n, userId);
                o.put("content", n.getString("content"));
                return o;
            }
            case "personal/user_info.action": {
                JSONObject user = mustUser(params, "userId");
                JSONObject o = new JSONObject();
                for (String key : new String[]{"trueName", "sex", "mobilephone", "email", "jobNum", "userName"}) o.put(key, user.getString(key));
                JSONObject dep = StubState.first(state.departments, "departmentNo", user.getString("departmentNo"));
                o.put("departmentName", dep == null ? "" : dep.getString("departmentName"));
                o.put("photoShow", photoUrl(user));
                return o;
            }
            case "personal/update_user_info.action": {
                JSONObject user = mustUser(params, "userId");
                if (params.containsKey("email")) user.put("email", p(params, "email"));
                if (params.containsKey("photo")) user.put("photo", p(params, "photo"));
                return root(params.containsKey("photo") ? user.getString("photo") : user.getString("email"));
            }
            case "personal/upload_user_photo.action": {
                String key = files.containsKey("files") ? "files" : files.isEmpty() ? null : files.keySet().iterator().next();
                if (key == null) throw new Refusal("6001", "没有收到文件");
                String original = p(params, key).replaceAll("[^A-Za-z0-9._-]", "_");
                String name = state.nextId() + "_" + (original.isEmpty() ? "photo.png" : original);
                try {
                    state.uploads.put("upload/userphoto/" + name, Files.readAllBytes(Paths.get(files.get(key))));
                } catch (IOException e) {
                    throw new Refusal("6002", "文件保存失败");
                }
                return root(name);
            }
            case "personal/update_pwd.action": {
                JSONObject user = mustUser(params, "userId");
                if (!user.getString("password").equals(params.get("oldPwd"))) throw new Refusal("1003", "原密码错误");
                if (p(params, "newPwd").isEmpty()) throw new Refusal("1004", "新密码不能为空");
                user.put("password", params.get("newPwd"));
                return root(user.getString("userId"));
            }
            default:
                return null;
        }
    }

    private static JSONObject root(String value) {
        JSONObject o = new JSONObject();
        o.put("root", value);
        return o;
    }

    private JSONObject comment(JSONObject cm) {
        JSONObject user = state.user(cm.getString("userId"));
        JSONObject o = new JSONObject();
        o.put("id", cm.getIntValue("id"));
        o.put("content", cm.getString("content"));
        o.put("createTimeShow", cm.getString("createTime"));
        o.put("trueName", user == null ? "" : user.getString("trueName"));
        o.put("photoShow", user == null ? "" : photoUrl(user));
        o.put("goodNum", cm.getIntValue("goodNum"));
        o.put("badNum", cm.getIntValue("badNum"));
        return o;
    }

    private JSONObject notice(JSONObject n, String userId) {
        JSONObject o = new JSONObject();
        o.put("id", n.getIntValue("id"));
        o.put("title", n.getString("title"));
        o.put("createTimeShow", n.getString("createTime"));
        o.put("readStatus", state.noticeRead(userId, n.get("id")) ? 1 : 0);
        return o;
    }
}

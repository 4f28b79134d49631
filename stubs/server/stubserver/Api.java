// Stand-in for the school backend (not the real server): the endpoints the app's Retrofit
// interfaces call, each reading and writing the tables of Db. Answers are shaped as the app's
// beans read them; "code" 0 is success unless noted.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class Api extends Db {
    interface Route {
        JsonElement handle(Req r) throws Exception;
    }

    /** One request: query and form parameters (decoded once) and multipart file parts. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final List<String> fileNames = new ArrayList<>();
        final List<byte[]> files = new ArrayList<>();

        String p(String k) {
            String v = params.get(k);
            return v == null ? "" : v;
        }

        boolean has(String k) {
            return params.containsKey(k);
        }

        long n(String k) {
            return num(p(k));
        }
    }

    static final int PAGE = 10;
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    final Map<String, Route> routes = new HashMap<>();
    private final Random random = new Random();

    Api(Path seed, String base) {
        super(seed, base);
        account();
        students();
        attendance();
        notices();
        teaching();
        recipes();
        albumsAndVideos();
        feedAndMore();
    }

    void on(String path, Route r) {
        routes.put(path, r);
    }

    JsonObject user(Object userid) {
        return one("users", "userid", userid);
    }

    JsonObject teacher(Object teacherid) {
        return one("users", "teacherid", teacherid);
    }

    /** Author fields for list rows: name and logo of the user who wrote a row. */
    JsonObject withAuthor(JsonObject view, JsonObject row) {
        JsonObject u = user(s(row, "userid"));
        view.addProperty("name", s(u, "name"));
        view.addProperty("logo", s(u, "logo"));
        return view;
    }

    // ---- account, profile, app meta ----

    private void account() {
        on("teacher/TeacherLogin", r -> {
            JsonObject u = one("users", "phone", r.p("phone"), "role", "teacher");
            if (u == null || !s(u, "password").equalsIgnoreCase(r.p("password"))) return code(1);
            u.addProperty("token", UUID.randomUUID().toString());
            return ok("userid", u.get("userid"), "teacherid", u.get("teacherid"), "schoolid", u.get("schoolid"),
                    "token", s(u, "token"));
        });
        on("parent/UserLogo", r -> {
            JsonObject u = user(r.p("userid"));
            return u == null ? code(1) : ok("logo", s(u, "logo"), "name", s(u, "name"), "gender", s(u, "gender"),
                    "memo", s(u, "memo"));
        });
        on("parent/UserLogoUpdate", r -> {
            JsonObject u = user(r.p("userid"));
            if (u == null) return code(1);
            if (r.has("newlogo")) u.addProperty("logo", r.p("newlogo"));
            for (String k : new String[]{"name", "gender", "memo"}) if (r.has(k)) u.addProperty(k, r.p(k));
            return ok();
        });
        on("public/ckLogin", r -> {
            insert("loginLog", null, obj("userid", r.n("userid"), "os", r.p("os"), "time", now()));
            return ok();
        });
        on("public/VertionUpdate", r -> {
            JsonObject v = one("versions", "apptype", r.p("apptype"));
            return v == null ? code(1) : ok("vertion", v.get("vertion"), "content", s(v, "content"), "path", s(v, "path"));
        });
        on("public/cancelToken", r -> {
            // Logout sends the teacher id and no device token; it must succeed anyway.
            JsonObject u = teacher(r.p("id"));
            if (u != null) u.remove("token");
            return ok();
        });
        on("parent/PhoneValidate", r -> {
            JsonObject u = user(r.p("userid"));
            if (u == null || !s(u, "password").equalsIgnoreCase(r.p("oldpassword"))) return code(1);
            u.addProperty("password", r.p("newpassword"));
            return ok();
        });
        on("sms/ValidatePhone", r -> {
            if (one("users", "phone", r.p("phone")) == null) return code(1);
            String checksum = String.format("%06d", random.nextInt(1000000));
            insert("smsCodes", null, obj("phone", r.p("phone"), "checksum", checksum, "time", now()));
            return ok("checksum", checksum);
        });
        on("sms/PwdValidate", r -> {
            JsonObject u = one("users", "phone", r.p("phone"));
            if (u == null || r.p("newPwd").isEmpty()) return code(1);
            u.addProperty("password", r.p("newPwd"));
            return ok();
        });
        on("public/ckEdu", r -> ok("count", school(r.p("schoolid")).get("ckEdu")));
        on("synopsis/synopsisList", r -> ok("sitelist", school(r.p("schoolid")).get("sitelist")));
        on("camera/getAccessToken", r -> ok("accessToken", "at." + UUID.randomUUID()));
    }

    JsonObject school(String id) {
        JsonObject s = one("schools", "schoolid", id);
        return s == null ? obj("ckEdu", 0, "sitelist", new JsonArray(), "types", new JsonArray()) : s;
    }

    // ---- classes, students, ID cards ----

    List<JsonObject> classesOf(Object teacherid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject tc : where("teacherClasses", "teacherid", teacherid)) {
            JsonObject c = one("classes", "classid", s(tc, "classid"));
            if (c != null) out.add(c);
        }
        return out;
    }

    List<JsonObject> pupils(Object classid) {
        return where("students", "classid", classid, "deleted", false);
    }

    private static final String[] STUDENT_FIELDS = {"name", "gender", "birthdate", "nation", "residence", "address",
            "guardian", "guardianContact", "isteacher", "workPlace", "memo", "relation"};

    private void students() {
        on("teacher/TeacherMapClassList", r -> {
            if (teacher(r.p("teacherid")) == null) return code(1);
            JsonArray a = new JsonArray();
            for (JsonObject tc : where("teacherClasses", "teacherid", r.p("teacherid"))) {
                JsonObject c = one("classes", "classid", s(tc, "classid"));
                if (c != null) a.add(obj("classid", c.get("classid"), "classname", s(c, "classname"),
                        "topteacherflag", s(tc, "topteacherflag"), "count", pupils(s(c, "classid")).size()));
            }
            return ok("classes", a);
        });
        on("director/classInfo", r ->
                ok("stuInfo", array(pupils(r.p("classid")), s -> pick(s, "studentid", "name", "logo", "guardianContact"))));
        on("director/StudentAdd", r -> {
            if (one("students", "classid", r.p("classid"), "name", r.p("name"), "deleted", false) != null) return code(1);
            JsonObject s = obj("schoolid", r.n("schoolid"), "classid", r.n("classid"), "logo", "", "deleted", false);
            for (String k : STUDENT_FIELDS) s.addProperty(k, r.p(k));
            s.addProperty("birthdate", ymd(day(r.p("birthdate"))));
            insert("students", "studentid", s);
            return ok();
        });
        on("director/StudentModify", r -> {
            JsonObject s = one("students", "studentid", r.p("studentid"));
            if (s == null) return code(-1);
            for (JsonObject o : where("students", "classid", s(s, "classid"), "name", r.p("name"), "deleted", false))
                if (o != s) return code(1);
            // gender and isteacher come only when edited: an absent field keeps its value.
            for (String k : STUDENT_FIELDS) if (r.has(k)) s.addProperty(k, r.p(k));
            if (r.has("birthdate")) s.addProperty("birthdate", ymd(day(r.p("birthdate"))));
            return ok();
        });
        on("director/StudentInfo", r -> {
            JsonArray a = new JsonArray();
            JsonObject s = one("students", "studentid", r.p("studentid"));
            if (s != null) {
                JsonObject v = pick(s, "name", "gender", "nation", "residence", "address", "guardian",
                        "tel=guardianContact", "workPlace", "memo", "isteacher", "relation");
                v.addProperty("birthDate", String.valueOf(millis(s(s, "birthdate"))));
                a.add(v);
            }
            return obj("code", a);
        });
        on("director/StudentDel", r -> setDeleted(r.p("studentid"), true));
        on("director/StudentRecover", r -> setDeleted(r.p("studentid"), false));
        on("director/StudentCUTListTwo", r -> ok("stuCut", array(
                where("students", "classid", r.p("classid"), "deleted", true), s -> {
                    JsonObject v = pick(s, "studentid", "sname=name", "gender", "guardian", "guardianContact");
                    v.addProperty("classname", s(one("classes", "classid", s(s, "classid")), "classname"));
                    return v;
                })));
        on("director/stuUpdateCls", r -> {
            JsonObject s = one("students", "studentid", r.p("studentid"));
            if (s == null || one("classes", "classid", r.p("classid")) == null) return code(1);
            s.addProperty("classid", r.n("classid"));
            return ok();
        });
        on("director/carList", r -> ok("carList", array(
                where("cards", "mytype", r.p("mytype"), "myid", r.p("myid")), c -> pick(c, "id", "registerID"))));
        on("director/carChange", r -> {
            String car = r.p("mycar").trim();
            JsonObject card = one("cards", "id", r.p("cid"));
            switch (r.p("type")) {
                case "1":
                    if (car.length() != 10) return code(-1);
                    if (one("cards", "registerID", car) != null) return code(1);
                    insert("cards", "id", obj("registerID", car, "mytype", r.p("mytype"), "myid", r.n("myid"),
                            "schoolid", r.n("schoolid")));
                    return ok();
                case "2":
                    if (card == null || car.length() != 10) return code(-1);
                    JsonObject same = one("cards", "registerID", car);
                    if (same != null && same != card) return code(1);
                    card.addProperty("registerID", car);
                    return ok();
                case "3":
                    // The student screen sends no mytype, so the card is found by its id alone.
                    if (card == null || !s(card, "myid").equals(r.p("myid"))) return code(-1);
                    rows("cards").remove(card);
                    return ok();
                default:
                    return code(-1);
            }
        });
    }

    JsonObject setDeleted(String studentid, boolean deleted) {
        JsonObject s = one("students", "studentid", studentid);
        if (s == null) return code(1);
        s.addProperty("deleted", deleted);
        return ok();
    }

    // ---- attendance (punches and leaves of students, mytype "2", and teachers, mytype "1") ----

    JsonObject leaveOn(String mytype, Object myid, LocalDate d) {
        for (JsonObject l : where("leaves", "mytype", mytype, "myid", myid))
            if (!d.isBefore(day(s(l, "date"))) && !d.isAfter(day(s(l, "enddate")))) return l;
        return null;
    }

    /** The punches of one member on one day by slot (1..6): time of the first punch, 0 = none. */
    long[] punches(String mytype, Object myid, LocalDate d) {
        long[] t = new long[7];
        for (JsonObject p : where("punches", "mytype", mytype, "myid", myid)) {
            long time = num(s(p, "time"));
            int slot = (int) num(s(p, "slot"));
            if (dayOf(time).equals(d) && slot > 0 && slot < 7 && (t[slot] == 0 || time < t[slot])) t[slot] = time;
        }
        return t;
    }

    static boolean any(long[] t) {
        for (long x : t) if (x != 0) return true;
        return false;
    }

    private void attendance() {
        on("kaoqin/ClassStatus", r -> {
            LocalDate d = day(r.p("date"));
            JsonArray arrived = new JsonArray(), unsignin = new JsonArray(), happy = new JsonArray();
            List<JsonObject> all = pupils(r.p("classid"));
            for (JsonObject s : all) {
                String id = s(s, "studentid");
                JsonObject leave = leaveOn("2", id, d);
                if (leave != null) happy.add(obj("studentid", s.get("studentid"), "studentname", s(s, "name"),
                        "tel", s(s, "guardianContact"), "time", millis(s(leave, "date"))));
                else if (any(punches("2", id, d))) arrived.add(obj("studentid", s.get("studentid"),
                        "studentname", s(s, "name"), "tel", s(s, "guardianContact")));
                else unsignin.add(pick(s, "studentid", "name", "guardianContact"));
            }
            return ok("classname", s(one("classes", "classid", r.p("classid")), "classname"), "total", all.size(),
                    "classStu", arrived, "unsigninStudents", unsignin, "happyStudents", happy);
        });
        on("director/kqList", r -> {
            LocalDate d = day(r.p("date"));
            return ok("stu", array(pupils(r.p("classid")), s -> {
                long[] t = punches("2", s(s, "studentid"), d);
                JsonObject v = pick(s, "studentid", "logo", "name");
                v.addProperty("flag", leaveOn("2", s(s, "studentid"), d) != null ? 2 : any(t) ? 1 : 0);
                for (int i = 1; i <= 6; i++) v.addProperty("time" + i, t[i]);
                return v;
            }));
        });
        on("kaoqin/StudentHappy", r -> {
            if (one("students", "studentid", r.p("studentid")) == null) return code(1);
            return addLeave(r, "2", r.n("studentid"));
        });
        on("kaoqin/CancelQinjia", r -> {
            JsonObject l = leaveOn("2", r.p("studentid"), day(r.p("date")));
            return l != null && rows("leaves").remove(l) ? ok() : code(1);
        });
        on("kaoqin/teacherHappy", r -> {
            LocalDate from = day(r.p("date")), to = day(r.p("enddate"));
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1))
                if (leaveOn("1", r.p("teacherid"), d) != null) return code(2);
            return addLeave(r, "1", r.n("teacherid"));
        });
        on("kaoqin/teacherStatus", r -> {
            LocalDate d = day(r.p("date"));
            JsonObject leave = leaveOn("1", r.p("teacherid"), d);
            if (leave != null) return ok("state", 2, "reason", s(leave, "reason"), "time3", 0, "time4", 0);
            long[] t = punches("1", r.p("teacherid"), d);
            return ok("state", 0, "reason", "", "time3", t[3], "time4", t[4]);
        });
        on("kaoqin/teacherMonth", r -> {
            LocalDate first = day(r.p("date")).withDayOfMonth(1);
            JsonArray a = new JsonArray();
            for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
                if (leaveOn("1", r.p("teacherid"), d) != null) a.add(obj("date", ymd(d), "flag", 1));
                else if (any(punches("1", r.p("teacherid"), d))) a.add(obj("date", ymd(d), "flag", 2));
            }
            return ok("data", a);
        });
        on("kaoqin/sweepCode", r -> {
            // A scan of the school's code by a member (memType 1 teacher, 2 student, as mytype): the
            // first punch of the day goes in (slot 3), a later one out (slot 4).
            String type = r.p("memType"), id = r.p("studentid");
            JsonObject m = "1".equals(type) ? teacher(id) : "2".equals(type) ? one("students", "studentid", id) : null;
            if (m == null || num(id) == 0 || !s(m, "schoolid").equals(r.p("schoolid"))) return code(1);
            long time = now();
            insert("punches", null, obj("mytype", type, "myid", num(id), "slot",
                    punches(type, id, dayOf(time))[3] == 0 ? 3 : 4, "time", time));
            return ok();
        });
    }

    JsonObject addLeave(Req r, String mytype, long myid) {
        LocalDate from = day(r.p("date")), to = day(r.p("enddate"));
        if (to.isBefore(from)) return code(1);
        insert("leaves", null, obj("mytype", mytype, "myid", myid, "date", ymd(from), "enddate", ymd(to),
                "reason", r.p("reason"), "userid", r.n("userid")));
        return ok();
    }

    // ---- notices and news ----

    private void notices() {
        on("teacher/NoticeList", r -> page(newest(where("notices", "type", r.p("type"), "scope", r.p("id")), "lasttime"),
                r.p("curpage"), PAGE, "totalpages", "notices", n -> pick(n, "id", "title", "picturepath", "lasttime")));
        on("teacher/NoticePublish", r -> {
            insert("notices", "id", obj("type", r.p("type"), "scope", r.n("id"), "title", r.p("title"),
                    "picturepath", r.p("picturepath"), "detail", r.p("detail"), "innerflag", r.p("innerflag"),
                    "userid", r.n("userid"), "lasttime", now()));
            return ok();
        });
        on("teacher/NoticeDelete", r -> deleteOwn("notices", "id", r.p("noticeid"), r.p("userid")));
        on("teacher/NoticeDetail", r -> detail("notices", "id", r.p("noticeid")));
        on("teacher/NewMessage", r -> ok("notice", array(newest(where("notices", "type", "4", "scope",
                r.p("schoolid")), "lasttime"), n -> pick(n, "id", "title"))));
        on("teacher/InfosList", r -> page(newest(where("news", "type", r.p("type"), "schoolid",
                s(teacher(r.p("teacherid")), "schoolid")), "lasttime"), r.p("curpage"), PAGE, "totalpages", "news",
                n -> pick(n, "id", "title", "picturePath", "lasttime")));
        on("parent/InfoDetail", r -> detail("news", "id", r.p("infoid")));
    }

    JsonObject detail(String t, String idKey, String id) {
        JsonObject row = one(t, idKey, id);
        return row == null ? code(1) : ok("detail", s(row, "detail"));
    }

    /** Deletes a row only for its author: 0 done, 1 not the author's, -1 no such row. */
    JsonObject deleteOwn(String t, String idKey, String id, String userid) {
        JsonObject row = one(t, idKey, id);
        if (row == null) return code(-1);
        if (!s(row, "userid").equals(userid)) return code(1);
        rows(t).remove(row);
        return ok();
    }

    // ---- homework, course tables, teaching resources ----

    private void teaching() {
        for (String[] k : new String[][]{{"homeworks", "Homework", "curpage", "homeworks"},
                {"courses", "Course", "pageNumber", "courses"}}) {
            String t = k[0];
            on("teacher/" + k[1] + "Publish", r -> {
                insert(t, "id", obj("classid", r.n("classid"), "userid", r.n("userid"), "title", r.p("title"),
                        "detail", r.p("detail"), "lasttime", now()));
                return ok();
            });
            on("teacher/" + k[1] + (t.equals("courses") ? "kList" : "List"), r -> page(newest(where(t, "classid",
                    r.p("classid")), "lasttime"), r.p(k[2]), PAGE, "totalpages", k[3], h -> {
                JsonObject v = pick(h, "id", "title", "lasttime");
                v.addProperty("username", s(user(s(h, "userid")), "name"));
                return v;
            }));
        }
        on("teacher/HomeworkDetail", r -> detail("homeworks", "id", r.p("homworkid")));
        on("teacher/HomeworkDelete", r -> deleteOwn("homeworks", "id", r.p("homeworkid"), r.p("userid")));
        on("teacher/CoursekDetial", r -> detail("courses", "id", r.p("courseid")));
        on("teacher/CourseDelete", r -> deleteOwn("courses", "id", r.p("courseid"), r.p("userid")));

        // learntoday answers resultCode: 1 done, 0 failed, 2 already added.
        on("learntoday/AddLearnToday", r -> {
            if (one("learntoday", "class_id", r.p("class_id"), "sourceId", r.p("id")) != null) return obj("resultCode", 2);
            insert("learntoday", "id", obj("class_id", r.n("class_id"), "creator", r.n("creator"),
                    "sourceId", r.n("id"), "cover", r.p("cover"), "link", r.p("link"), "brief", r.p("brief"),
                    "title", r.p("title"), "create_date", now()));
            return obj("resultCode", 1);
        });
        on("learntoday/FindLearnToday", r -> {
            JsonObject o = page(newest(where("learntoday", "class_id", r.p("class_id")), "create_date"),
                    r.p("pageNum"), PAGE, "totalPage", "data",
                    l -> pick(l, "id", "title", "brief", "cover", "link", "create_date"));
            o.remove("code");
            o.addProperty("resultCode", 1);
            return o;
        });
        on("learntoday/DelLearnToday", r -> obj("resultCode",
                delete("learntoday", "id", r.p("id"), "class_id", r.p("class_id")) ? 1 : 0));

        // The droplet catalogue answers bare bodies (no code).
        on("case/books", r -> obj("booklist", array(rows("dropletBooks"), b -> b),
                "gradelist", array(rows("dropletGrades"), g -> g)));
        on("guide/partner/list", r -> array(where("guides", "bookId", r.p("bookId")),
                g -> pick(g, "id", "title", "brief", "cover", "link")));
        on("case/partner/list", r -> obj("caselist", array(slice(where("cases", "bookId", r.p("bookId"),
                "caseType", r.p("caseType")), r.p("page"), (int) Math.max(1, r.n("pnum"))),
                c -> pick(c, "id", "title", "cover", "link", "keyField"))));
        on("article/partner/list", r -> obj("dataList", array(slice(rows("articles"), r.p("page"),
                (int) Math.max(1, r.n("pnum"))), a -> pick(a, "title", "link"))));

        on("gifteds/giftedsList", r -> ok("gradeList", array(rows("giftedGrades"), g -> g),
                "bookList", array(rows("giftedBooks"), b -> b)));
        on("gifteds/booksdetaList", r -> ok("slist", array(where("giftedLessons", "bookid", r.p("bookid")),
                l -> pick(l, "did", "title", "ordernum"))));
        on("gifteds/sdetaDetail", r -> {
            JsonObject l = one("giftedLessons", "did", r.p("did"));
            return l == null ? code(1) : ok("detail", obj("context", s(l, "context")));
        });
    }

    // ---- recipes ----

    private void recipes() {
        on("recipes/recipesTypes", r -> ok("type", school(r.p("schoolid")).get("types")));
        on("recipes/recipesList", r -> {
            // Always the 7 days Monday..Sunday of the previous, this or next week.
            int shift = r.p("week").equals("onweek") ? -1 : r.p("week").equals("nextweek") ? 1 : 0;
            LocalDate monday = LocalDate.now(ZONE).with(DayOfWeek.MONDAY).plusWeeks(shift);
            JsonArray days = new JsonArray();
            for (int i = 0; i < 7; i++) {
                String date = ymd(monday.plusDays(i));
                days.add(obj("date", date, "week", WEEK[i], "gifted", array(
                        where("recipes", "schoolid", r.p("schoolid"), "date", date),
                        g -> pick(g, "id", "title", "content", "img", "date"))));
            }
            return ok("data", days);
        });
        on("recipes/recipesPublish", r -> {
            String date = ymd(day(r.p("date")));
            if (r.p("content").isEmpty()) return code(-1);
            if (one("recipes", "schoolid", r.p("schoolid"), "date", date, "title", r.p("title"),
                    "content", r.p("content")) != null) return code(1);
            insert("recipes", "id", obj("schoolid", r.n("schoolid"), "date", date, "title", r.p("title"),
                    "content", r.p("content"), "img", r.p("img")));
            return ok();
        });
        on("recipes/recipesUpdate", r -> {
            JsonObject g = one("recipes", "id", r.p("id"));
            if (g == null) return code(1);
            for (String k : new String[]{"title", "content", "img"}) if (r.has(k)) g.addProperty(k, r.p(k));
            if (r.has("date")) g.addProperty("date", ymd(day(r.p("date"))));
            return ok();
        });
        on("recipes/recipesDelete", r -> delete("recipes", "id", r.p("id")) ? ok() : code(1));
    }

    // ---- uploads, albums, videos ----

    /** Keeps an uploaded file; answers its path below "files/". */
    String store(String fileName, byte[] bytes) {
        int dot = fileName.lastIndexOf('.');
        JsonObject row = insert("uploads", "id", obj("name", fileName, "size", bytes.length));
        String path = "up/" + s(row, "id") + (dot < 0 ? "" : fileName.substring(dot).toLowerCase());
        row.addProperty("path", path);
        uploads.put("files/" + path, bytes);
        return path;
    }

    /** Like (type 1) or unlike (else) by one user: code 1 when already liked / not liked. */
    JsonObject like(String t, String key, String id, String userid, boolean on) {
        boolean liked = one(t, key, id, "userid", userid) != null;
        if (liked == on) return code(1);
        if (on) insert(t, null, obj(key, num(id), "userid", num(userid)));
        else delete(t, key, id, "userid", userid);
        return ok();
    }

    void comments(String path, String t, String key, String pageKey) {
        on(path + "Publish", r -> {
            if (r.p("content").isEmpty()) return code(1);
            insert(t, "id", obj(key, r.n(key), "userid", r.n("userid"), "content", r.p("content"), "lasttime", now()));
            return ok();
        });
        on(path + "List", r -> page(newest(where(t, key, r.p(key)), "lasttime"), r.p(pageKey), PAGE, "totalpages",
                "comments", c -> withAuthor(pick(c, "content", "lasttime"), c)));
    }

    private void albumsAndVideos() {
        on("parent/ImageUpload", r -> {
            // An empty file is no picture.
            for (byte[] f : r.files) if (f.length == 0) return code(1);
            JsonArray urls = new JsonArray();
            for (int i = 0; i < r.files.size(); i++) urls.add(store(r.fileNames.get(i), r.files.get(i)));
            return urls.size() == 0 ? code(1) : ok("url", urls);
        });
        on("mv/MvUpload", r -> {
            // An empty file is no video.
            if (r.files.isEmpty() || r.files.get(0).length == 0) return code(1);
            String url = store(r.fileNames.get(0), r.files.get(0));
            // No frame grabber here: the thumbnail is a copy of the placeholder picture.
            String img = store("thumb.png", java.nio.file.Files.readAllBytes(
                    seed.resolveSibling("files/seed/placeholder.png")));
            return ok("url", url, "img_url", img);
        });

        on("teacher/ImagesAdd", r -> {
            JsonArray images = new JsonArray();
            for (String p : r.p("images").split(",")) if (!p.trim().isEmpty()) images.add(p.trim());
            if (images.size() == 0) return code(1);
            insert("albums", "id", obj("classid", r.n("classid"), "userid", r.n("userid"), "memo", r.p("memo"),
                    "images", images, "lasttime", now()));
            return ok();
        });
        on("teacher/AlbumList", r -> {
            // A few days per page, newest first, from the given day back; nextdate is the day
            // before the oldest day sent. An empty data list ends the paging.
            LocalDate upTo = day(r.p("date"));
            List<JsonObject> albums = newest(where("albums", "classid", r.p("classid")), "lasttime");
            JsonArray data = new JsonArray();
            JsonObject group = null;
            LocalDate last = null;
            for (JsonObject a : albums) {
                LocalDate d = dayOf(num(s(a, "lasttime")));
                if (d.isAfter(upTo)) continue;
                if (!d.equals(last)) {
                    if (data.size() == 3) break;
                    last = d;
                    group = obj("date", ymd(d), "week", WEEK[d.getDayOfWeek().getValue() - 1], "albums", new JsonArray());
                    data.add(group);
                }
                String id = s(a, "id");
                JsonArray images = a.getAsJsonArray("images");
                group.getAsJsonArray("albums").add(obj("id", a.get("id"), "picturePath", images.get(0),
                        "count", images.size(), "memo", s(a, "memo"), "lasttime", a.get("lasttime"),
                        "good", count("albumLikes", "albumid", id), "look", count("albumViews", "albumid", id)));
            }
            return ok("nextdate", last == null ? "" : ymd(last.minusDays(1)), "data", data);
        });
        on("teacher/AlbumLook", r -> {
            if (one("albums", "id", r.p("albumid")) == null) return code(-1);
            if (r.p("type").equals("2")) return like("albumLikes", "albumid", r.p("albumid"), r.p("userid"), true);
            if (one("albumViews", "albumid", r.p("albumid"), "userid", r.p("userid")) == null)
                insert("albumViews", null, obj("albumid", r.n("albumid"), "userid", r.n("userid")));
            return ok();
        });
        on("teacher/AlbumCancel", r -> like("albumLikes", "albumid", r.p("albumid"), r.p("userid"), false));
        on("teacher/ImageList", r -> {
            JsonObject a = one("albums", "id", r.p("albumid"));
            if (a == null) return code(1);
            JsonArray images = new JsonArray();
            for (JsonElement p : a.getAsJsonArray("images")) images.add(obj("path", p));
            JsonObject u = withAuthor(obj("time", a.get("lasttime"),
                    "islook", one("albumLikes", "albumid", r.p("albumid"), "userid", r.p("userid")) == null ? 0 : 1,
                    "good", count("albumLikes", "albumid", r.p("albumid")),
                    "look", count("albumViews", "albumid", r.p("albumid"))), a);
            JsonArray user = new JsonArray();
            user.add(u);
            return ok("images", images, "user", user);
        });
        comments("teacher/AlbumComment", "albumComments", "albumid", "pageNumber");
        on("teacher/recordList", r -> ok("data", array(where("albumViews", "albumid", r.p("albumid")), v -> {
            JsonObject u = user(s(v, "userid"));
            return obj("name", s(u, "name"), "flag", s(u, "role").equals("teacher") ? 2 : 1);
        })));
        on("teacher/AlbumsDelete", r -> {
            // ids is a JSON array of strings; nothing is deleted if one album is someone else's.
            List<JsonObject> doomed = new ArrayList<>();
            for (JsonElement id : GSON.fromJson(r.p("ids"), JsonArray.class)) {
                JsonObject a = one("albums", "id", id.getAsString());
                if (a == null) return code(-1);
                if (!s(a, "userid").equals(r.p("userid"))) return code(1);
                doomed.add(a);
            }
            rows("albums").removeAll(doomed);
            return ok();
        });

        on("mv/MvPublish", r -> {
            if (r.p("mv_url").isEmpty()) return code(1);
            insert("mvs", "mvid", obj("type", r.p("type"), "typeid", r.n("typeid"), "userid", r.n("userid"),
                    "title", r.p("title"), "detail", r.p("detail"), "mv_url", r.p("mv_url"), "img_url", r.p("img_url"),
                    "lasttime", now()));
            return ok();
        });
        on("mv/MvList", r -> page(newest(where("mvs", "type", r.p("type"), "typeid", r.p("typeid")), "lasttime"),
                r.p("curpage"), PAGE, "totalpages", "mvlist", m -> {
                    String id = s(m, "mvid");
                    JsonObject v = pick(m, "mvid", "title", "detail", "mv_url", "img_url", "lasttime");
                    v.addProperty("count", count("mvLikes", "mvid", id));
                    v.addProperty("iscount", one("mvLikes", "mvid", id, "userid", r.p("userid")) == null ? 0 : 1);
                    v.addProperty("commentNum", count("mvComments", "mvid", id));
                    return withAuthor(v, m);
                }));
        on("mv/MvLook", r -> one("mvs", "mvid", r.p("mvid")) == null ? code(-1)
                : like("mvLikes", "mvid", r.p("mvid"), r.p("userid"), true));
        on("mv/MvCancel", r -> like("mvLikes", "mvid", r.p("mvid"), r.p("userid"), false));
        on("mv/MvDelete", r -> deleteOwn("mvs", "mvid", r.p("mvid"), r.p("userid")));
        comments("mv/MvComment", "mvComments", "mvid", "curpage");
    }

    // ---- growth feed, cameras, contacts ----

    private void feedAndMore() {
        on("parent/teacherList", r -> {
            // Posts of the class older than the cursor uninx (seconds), newest first, 5 a page.
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject p : newest(where("posts", "classid", r.p("clsid")), "time"))
                if (num(s(p, "time")) < r.n("uninx") * 1000 && posts.size() < 5) posts.add(p);
            return ok("data", array(posts, p -> {
                String gid = s(p, "gid");
                JsonObject v = withAuthor(pick(p, "gid", "content", "time", "type", "urls", "title"), p);
                v.addProperty("flag", one("postLikes", "gid", gid, "userid", r.p("userid")) == null ? 0 : 1);
                v.add("zan", array(where("postLikes", "gid", gid),
                        z -> obj("userid", z.get("userid"), "uname", s(user(s(z, "userid")), "name"))));
                v.add("rew", array(where("postComments", "gid", gid), c -> obj("rid", c.get("rid"),
                        "userid", s(c, "userid"), "uname", s(user(s(c, "userid")), "name"), "ctext", s(c, "ctext"))));
                return v;
            }));
        });
        on("parent/reviewPublish", r -> {
            if (one("posts", "gid", r.p("gid")) == null) return code(-1);
            if (r.p("type").equals("1")) return like("postLikes", "gid", r.p("gid"), r.p("userid"), true);
            if (r.p("ctext").isEmpty()) return code(1);
            JsonObject c = insert("postComments", "rid", obj("gid", r.n("gid"), "userid", r.n("userid"),
                    "ctext", r.p("ctext")));
            return ok("rid", c.get("rid"));
        });
        on("parent/reviewDel", r -> r.has("rid") ? deleteOwn("postComments", "rid", r.p("rid"), r.p("userid"))
                : like("postLikes", "gid", r.p("gid"), r.p("userid"), false));

        on("camera/cameraList", r -> {
            // userid carries the teacher id.
            JsonArray a = new JsonArray();
            for (JsonObject c : classesOf(r.p("userid")))
                for (JsonObject cam : where("cameras", "classid", s(c, "classid"))) a.add(cam);
            return ok("cameraList", a);
        });
        on("teacher/friends", r -> {
            JsonObject me = teacher(r.p("teacherid"));
            if (me == null) return code(1);
            JsonArray groups = new JsonArray();
            groups.add(obj("name", "老师", "data", array(where("users", "role", "teacher", "schoolid",
                    s(me, "schoolid")), u -> pick(u, "name", "tel=phone", "logo"))));
            for (JsonObject c : classesOf(r.p("teacherid")))
                groups.add(obj("name", s(c, "classname") + " 家长", "data", array(pupils(s(c, "classid")),
                        s -> pick(s, "name=guardian", "tel=guardianContact", "logo"))));
            return ok("data", groups);
        });
    }

    /** The page a share link (share/KIND?id=ID) or the school-style link opens. */
    String sharePage(String kind, String id) throws Exception {
        String title, body;
        switch (kind) {
            case "notice": {
                JsonObject n = one("notices", "id", id);
                if (n == null) return null;
                title = s(n, "title");
                body = URLDecoder.decode(s(n, "detail"), "UTF-8");
                break;
            }
            case "info": {
                JsonObject n = one("news", "id", id);
                if (n == null) return null;
                title = s(n, "title");
                body = s(n, "detail");
                break;
            }
            case "album": {
                JsonObject a = one("albums", "id", id);
                if (a == null) return null;
                title = s(a, "memo");
                StringBuilder b = new StringBuilder();
                for (JsonElement p : a.getAsJsonArray("images")) b.append("<img src=\"/files/").append(p.getAsString()).append("\">");
                body = b.toString();
                break;
            }
            case "video": {
                JsonObject m = one("mvs", "mvid", id);
                if (m == null) return null;
                title = URLDecoder.decode(s(m, "detail"), "UTF-8");
                body = "<video controls src=\"/files/" + s(m, "mv_url") + "\" poster=\"/files/" + s(m, "img_url") + "\"></video>";
                break;
            }
            case "schoolstyle": {
                JsonObject sc = one("schools", "schoolid", id);
                if (sc == null) return null;
                JsonObject site = sc.getAsJsonArray("sitelist").get(0).getAsJsonObject();
                title = s(sc, "name");
                body = "<img src=\"/files/" + s(site, "img") + "\"><h2>" + s(site, "title") + "</h2><p>" + s(site, "detail") + "</p>";
                break;
            }
            default:
                return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }
}

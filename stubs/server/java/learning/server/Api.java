// Replacement backend (stand-in for the app's server): the /api/<Name> endpoints, working on the seed data held in memory.
package learning.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

final class Api {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] RUNTIME = {"enrolments", "library", "progress", "chapterTests", "examResults", "mistakes",
            "practice", "trainDetails", "groupMembers", "wants"};
    private static final String[] TYPES = {"0", "1", "2"};

    private final Path dataDir;
    private final String base;
    private JsonObject db;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Set<String> deleted = new HashSet<>();
    private int seq;
    private String lastOrderNo;

    Api(Path dataDir, String base) {
        this.dataDir = dataDir;
        this.base = base;
        reset();
    }

    void reset() {
        try {
            db = JsonParser.parseString(Files.readString(dataDir.resolve("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (String k : RUNTIME) {
            if (!db.has(k)) {
                db.add(k, new JsonArray());
            }
        }
        for (JsonObject u : list(a("users"))) {
            JsonObject e = ent(s(u, "entId"));
            if (e != null) {
                attachEnt(u, e);
            }
        }
        for (JsonObject p : list(a("points"))) { // seeded on days of this or last month
            LocalDate d = LocalDate.now().minusMonths(n(p, "monthsAgo")).withDayOfMonth(n(p, "day"));
            p.addProperty("createTime", d + " " + s(p, "time"));
        }
        tokens.clear();
        uploads.clear();
        deleted.clear();
        seq = 0;
        lastOrderNo = null;
    }

    JsonObject call(String name, Req r) {
        switch (name) {
            case "UserLogin": return userLogin(r);
            case "RegCheck": return regCheck(r);
            case "UserRegistered": return userRegistered(r);
            case "UpdatePassword": return updatePassword(r);
            case "GetVersion": return ok(version());
            case "RealName": return realName(r);
            case "VerifyComInfo": return verifyComInfo(r);
            case "Verified": return verified(r);
            case "ImgUpload": return imgUpload(r);
            case "DelImg": return delImg(r);
            case "EntPostList": return entPostList(r);
            case "DepList": return depList(r);
            case "GetBannerList": return bannerList(r);
            case "GetBannerDetail": return bannerDetail(r);
            case "RecommendCourse": return recommendCourse(r);
            case "UpdateTimes": return updateTimes(r);
            case "GetStatus": return getStatus(r);
            case "AllJoinVerify": return allJoin(r, false);
            case "AllJoinEnterprise": return allJoin(r, true);
            case "JoinEnterprise": return joinByKey(r, r.s("groupKey"), false);
            case "AddGroup": return r.has("groupId") ? addGroup(r) : joinByKey(r, r.s("secretKey"), true);
            case "GetGroupByUserId": return groupsOfUser(r);
            case "GetGroupByEnt": return groupsOfEnt(r);
            case "GetGroupQuestion": return groupQuestion(r);
            case "VerifyFormalExam": return verifyFormalExam(r);
            case "FormalExam": return paper(r.s("questionId"), true);
            case "BankDetail": return paper(r.s("questionBankId"), true);
            case "MockExam": return paper(r.s("questionId"), false);
            case "SaveFormalExam": return saveExam(r);
            case "FindMockExam": return findExams(r);
            case "GetTrainingCourse": return trainingCourse(r);
            case "GetCourseVideo": return courseVideo(r);
            case "UpdateStatus": return updateStatus(r);
            case "ProcessSchedule": return processSchedule(r);
            case "AddWatchTime": return addWatchTime(r);
            case "GetTrainingQuestionDetailList": return chapterTest(r);
            case "UserPlanList": return planList(r);
            case "PlanFileList": return planFiles(r);
            case "AddUserTrainDetail": return addTrainDetail(r);
            case "QuestionBankById": return bankById(r);
            case "BankDetailList": return bankQuestions(r);
            case "ExamVerify": return examVerify(r);
            case "SelectUserTrainDetail": return trainRecord(r);
            case "GetSysCertificateList": return certificates(r);
            case "GetSubject": return subjects();
            case "GetSubjectByPid": return subjectsByPid(r);
            case "GetCourse": return courses(r, c -> inSubject(c, r.s("trainingSubjectId")), "row", "size");
            case "GetTrainingCourseList": return courses(r, c -> !r.has("industryId") || r.i("industryId", 0) == 0
                    || s(c, "industryId").equals(r.s("industryId")), "pageNum", "pageSize");
            case "FreeQuestion": return freeQuestion(r);
            case "GetIndustry": return industries();
            case "GetIndustryBySubjectId": return industriesBySubject(r);
            case "GetPost": return ok(vipPosts(null));
            case "AddWantVideo": return addWant(r);
            case "GetQuestionList": return bankList(r, b -> inSubject(b, r.s("subjectId")));
            case "RecommendQuestion": return bankList(r, b -> true);
            case "AddKhamwiRecord": return redeemCard(r);
            case "GetUserQuestionList": return userBanks(r);
            case "SequentialExercise": return sequential(r);
            case "GetMistakeList": return mistakes(r);
            case "AddMistake": return addMistake(r);
            case "GetMistakeCount": return mistakeCount(r);
            case "GetUserCourseLib": return userCourses(r, false);
            case "GetUserCourseLibList": return userCourses(r, true);
            case "SelectPublicInfo": return ok(db.get("publicInfo"));
            case "MemberInfo": return memberInfo(r);
            case "GetThirdOrderList": return orders(r);
            case "PointsRecordList": return pointsList(r);
            case "GetUnicomPost": return ok(db.get("unicom"));
            case "GetMemberInfo": return renewalInfo(r);
            case "MemberOrder": return memberOrder(r);
            case "ThirdQuery": return thirdQuery(r);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- account

    private JsonObject userLogin(Req r) {
        JsonObject u = find(a("users"), "loginName", r.s("loginName"));
        if (!r.has("loginName") || !r.has("password")) {
            return fail("请输入手机号和密码");
        }
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!s(u, "password").equals(r.s("password"))) {
            return fail("密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(u, "id"));
        u.addProperty("token", token);
        return ok(arr(userInfo(u)), "登录成功");
    }

    private JsonObject userInfo(JsonObject u) {
        return obj("loginName", s(u, "loginName"), "idCard", s(u, "idCard"), "isRealname", s(u, "isRealname"),
                "name", s(u, "name"), "id", s(u, "id"), "entId", s(u, "entId"), "comCode", s(u, "comCode"),
                "entName", s(u, "entName"), "educationType", s(u, "educationType"), "imgPath", s(u, "imgPath"),
                "industryId", s(u, "industryId"), "industryName", s(u, "industryName"), "postId", s(u, "postId"),
                "post", s(u, "post"), "qualificationType", s(u, "qualificationType"), "rank", s(u, "rank"),
                "professional", s(u, "professional"), "unitType", s(u, "unitType"), "agentId", s(u, "agentId"),
                "organizationId", s(u, "organizationId"), "token", s(u, "token"), "role", s(u, "role"),
                "departId", s(u, "departId"), "departName", s(u, "departName"), "groupId", s(u, "groupId"),
                "groupName", s(u, "groupName"));
    }

    private JsonObject regCheck(Req r) {
        String phone = r.s("loginName");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        if (find(a("users"), "loginName", phone) != null) {
            return fail("该手机号已注册，请直接登录");
        }
        return ok(null, "该手机号可以注册");
    }

    private JsonObject userRegistered(Req r) {
        JsonObject check = regCheck(r);
        if (n(check, "status") != 0) {
            return check;
        }
        String pw = r.s("password");
        if (pw == null || pw.length() < 6 || pw.length() > 20) {
            return fail("密码长度为6-20位");
        }
        int id = 0;
        for (JsonObject u : list(a("users"))) {
            id = Math.max(id, n(u, "id"));
        }
        JsonObject u = obj("id", id + 1, "loginName", r.s("loginName"), "password", pw, "role", "3", "isRealname", "0",
                "createTime", now());
        a("users").add(u);
        return ok(null, "注册成功");
    }

    private JsonObject updatePassword(Req r) {
        JsonObject u = find(a("users"), "loginName", r.s("loginName"));
        if (u == null) {
            return fail("该手机号未注册");
        }
        String pw = r.s("password");
        if (pw == null || pw.length() < 6 || pw.length() > 20) {
            return fail("密码长度为6-20位");
        }
        u.addProperty("password", pw);
        return ok(null, "密码修改成功");
    }

    private JsonObject version() {
        JsonObject v = db.getAsJsonObject("version");
        return obj("versionCode", s(v, "versionCode"), "versionName", s(v, "versionName"), "funDes", s(v, "funDes"),
                "apkPath", f(s(v, "apkPath")));
    }

    void setVersion(String code, String name) {
        JsonObject v = db.getAsJsonObject("version");
        v.addProperty("versionCode", code);
        v.addProperty("versionName", name);
    }

    private JsonObject realName(Req r) {
        JsonObject u = find(a("users"), "loginName", r.s("loginName"));
        if (u == null) {
            return fail("用户不存在");
        }
        String idCard = r.s("idCard");
        if (idCard == null || idCard.trim().length() != 18) {
            return fail("请输入正确的身份证号");
        }
        if (!r.has("name")) {
            return fail("请输入真实姓名");
        }
        u.addProperty("idCard", idCard.trim());
        u.addProperty("name", r.s("name"));
        u.addProperty("isRealname", "1");
        JsonObject e = ent(r.s("entId"));
        if (e != null) {
            attachEnt(u, e);
        }
        return ok(null, "实名认证成功");
    }

    private JsonObject verifyComInfo(Req r) {
        JsonObject e;
        if (r.has("comCode")) {
            e = find(a("enterprises"), "comCode", r.s("comCode").trim());
            if (e == null) {
                return fail("未查询到该企业信息，请核对统一社会信用代码");
            }
            JsonObject u = find(a("users"), "loginName", r.s("loginName"));
            if (u != null) {
                attachEnt(u, e);
            }
        } else {
            String name = r.has("entName") ? r.s("entName").trim() : "";
            e = find(a("enterprises"), "entName", name);
            for (JsonObject x : list(a("enterprises"))) {
                if (e == null && !name.isEmpty() && s(x, "entName").contains(name)) {
                    e = x;
                }
            }
            if (e == null) {
                return fail("未查询到该企业信息");
            }
        }
        return ok(obj("entName", s(e, "entName"), "entId", n(e, "id"), "comCode", s(e, "comCode"),
                "organizationId", n(e, "organizationId"), "agentId", n(e, "agentId"), "industryId", n(e, "industryId"),
                "industry", s(e, "industry"), "comName", s(e, "entName"), "id", n(e, "id")), "企业认证成功");
    }

    private static final String[][] PROFILE = {{"realName", "name"}, {"comName", "entName"}, {"postId", "postId"},
            {"post", "post"}, {"industryId", "industryId"}, {"industry", "industryName"}, {"educationType", "educationType"},
            {"idCard", "idCard"}, {"imgPath", "imgPath"}, {"comCode", "comCode"}, {"qualificationType", "qualificationType"},
            {"unitType", "unitType"}, {"rank", "rank"}, {"professional", "professional"}, {"organizationId", "organizationId"},
            {"agentId", "agentId"}, {"departId", "departId"}, {"departName", "departName"}, {"groupId", "groupId"},
            {"groupName", "groupName"}};

    private JsonObject verified(Req r) {
        JsonObject u = r.has("id") ? find(a("users"), "id", r.s("id")) : find(a("users"), "loginName", r.s("loginName"));
        if (u == null) {
            return fail("用户不存在");
        }
        for (String[] m : PROFILE) {
            String v = r.s(m[0]);
            if (v != null && !"null".equals(v)) {
                u.addProperty(m[1], v);
            }
        }
        return ok(userInfo(u), "信息修改成功");
    }

    private JsonObject imgUpload(Req r) {
        byte[] data = r.files.get("file");
        if (data == null && !r.files.isEmpty()) {
            data = r.files.values().iterator().next();
        }
        if (data == null || data.length == 0) {
            return fail("请选择要上传的图片");
        }
        String name = r.fileNames.getOrDefault("file", "");
        String ext = name.toLowerCase().endsWith(".png") ? ".png" : ".jpg";
        String path = "upload/" + LocalDate.now().toString().replace("-", "") + "/"
                + UUID.randomUUID().toString().replace("-", "").substring(0, 16) + ext;
        uploads.put(path, data);
        JsonObject u = user(r);
        if (u != null) {
            u.addProperty("lastUpload", path);
        }
        return ok(path, "上传成功");
    }

    private JsonObject delImg(Req r) {
        if (!r.has("imgUrl")) {
            return ok(null, "没有需要删除的图片");
        }
        String p = r.s("imgUrl");
        if (p.startsWith(base + "files/")) {
            p = p.substring(base.length() + 6);
        }
        if (uploads.remove(p) == null && Files.isRegularFile(dataDir.resolve("files").resolve(p).normalize())) {
            deleted.add(p);
        }
        return ok(null, "删除成功");
    }

    /** bytes of files/<path> (uploads first) or web/<path>, or null */
    byte[] file(String path) {
        if (path.contains("..")) {
            return null;
        }
        if (path.startsWith("files/")) {
            String rel = path.substring(6);
            if (deleted.contains(rel)) {
                return null;
            }
            if (uploads.containsKey(rel)) {
                return uploads.get(rel);
            }
        }
        Path p = dataDir.resolve(path).normalize();
        try {
            return p.startsWith(dataDir) && Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private JsonObject entPostList(Req r) {
        JsonObject e = ent(r.s("entId"));
        JsonArray out = new JsonArray();
        if (e != null) {
            for (JsonObject p : where(e.getAsJsonArray("posts"), "parentId", r.has("parentId") ? r.s("parentId") : "0")) {
                out.add(obj("id", s(p, "id"), "name", s(p, "name")));
            }
        }
        return ok(out);
    }

    private JsonObject depList(Req r) {
        JsonObject e = ent(r.s("entId"));
        JsonArray out = new JsonArray();
        if (e != null && r.has("parentId")) {
            for (JsonObject d : where(e.getAsJsonArray("departs"), "type", String.valueOf(r.i("type", 0)), "parentId", r.s("parentId"))) {
                out.add(obj("id", s(d, "id"), "name", s(d, "name")));
            }
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- home

    private JsonObject bannerList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject b : where(a("banners"), "type", String.valueOf(r.i("type", 1)))) {
            out.add(obj("id", n(b, "id"), "imgPath", f(s(b, "imgPath")), "productId", n(b, "productId")));
        }
        return ok(out);
    }

    private JsonObject bannerDetail(Req r) {
        JsonObject c = course(r.s("productId"));
        return c == null ? fail("内容不存在") : ok(courseItem(c));
    }

    private JsonObject recommendCourse(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject x : page(list(a("recommends")), r.i("pageNum", 1), r.i("pageSize", 10))) {
            out.add(obj("id", n(x, "id"), "url", f(s(x, "url")), "times", s(x, "times"), "content", s(x, "content"),
                    "title", s(x, "title"), "imgUrl", f(s(x, "imgUrl")), "createTime", s(x, "createTime")));
        }
        return ok(obj("list", out));
    }

    private JsonObject updateTimes(Req r) {
        JsonObject x = find(a("recommends"), "id", r.s("id"));
        if (x == null) {
            return fail("内容不存在");
        }
        x.addProperty("times", n(x, "times") + 1);
        return ok(null);
    }

    // ---------------------------------------------------------------- enterprise membership

    private boolean vipActive(JsonObject e) {
        if (e == null || !e.has("vip") || !e.get("vip").isJsonObject()) {
            return false;
        }
        return s(e.getAsJsonObject("vip"), "endTime").compareTo(LocalDate.now().toString()) >= 0;
    }

    private static String memberType(JsonObject u) {
        String role = s(u, "role");
        return "1".equals(role) ? "principal" : "2".equals(role) ? "manager" : "employee";
    }

    private int joined(JsonObject e, String type) {
        return where(a("enrolments"), "entId", s(e, "id"), "memberType", type).size();
    }

    private int quota(JsonObject e, String type) {
        return vipActive(e) ? n(e.getAsJsonObject("vip"), type + "Num") : 0;
    }

    private JsonObject getStatus(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        JsonObject en = find(a("enrolments"), "userId", s(u, "id"));
        JsonObject e = ent(s(u, "entId"));
        boolean vip = vipActive(e);
        return ok(obj("status", en == null ? 0 : 1, "courseId", s(en, "courseId"), "questionId", s(en, "questionId"),
                "entUserCourseKey", s(en, "entUserCourseKey"), "entVipStatus", vip ? 1 : 0,
                "endTime", vip ? s(e.getAsJsonObject("vip"), "endTime") : ""));
    }

    private JsonObject allJoin(Req r, boolean join) {
        JsonObject u = user(r);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        JsonObject e = r.has("entMemberKey") ? find(a("enterprises"), "entMemberKey", r.s("entMemberKey").trim()) : null;
        if (e == null) {
            return fail("会员码无效");
        }
        if (!vipActive(e)) {
            return fail("该企业尚未开通会员或会员已过期");
        }
        JsonObject old = find(a("enrolments"), "userId", s(u, "id"));
        String type = memberType(u);
        boolean counted = old != null && s(old, "entId").equals(s(e, "id")) && s(old, "memberType").equals(type);
        if (!counted && joined(e, type) >= quota(e, type)) {
            return fail("该企业的会员名额已满");
        }
        if (!join) {
            JsonArray out = new JsonArray();
            for (JsonElement id : e.getAsJsonArray("courses")) {
                JsonObject c = course(id.getAsString());
                out.add(obj("id", s(c, "id"), "name", s(c, "name")));
            }
            return ok(out);
        }
        String cid = r.s("courseId");
        boolean offered = false;
        for (JsonElement id : e.getAsJsonArray("courses")) {
            offered |= id.getAsString().equals(cid);
        }
        JsonObject c = course(cid);
        if (!offered || c == null) {
            return fail("请选择企业提供的课程");
        }
        if (old != null) {
            a("enrolments").remove(old);
        }
        a("enrolments").add(obj("userId", s(u, "id"), "entId", s(e, "id"), "courseId", s(c, "id"),
                "questionId", s(c, "bankId"), "memberType", type, "createTime", now(),
                "entUserCourseKey", "EUC" + s(u, "id") + "-" + s(c, "id") + "-" + (++seq)));
        attachEnt(u, e);
        return ok(null, "加入企业学习成功");
    }

    private JsonObject memberInfo(Req r) {
        JsonObject e = ent(r.s("entId"));
        if (e == null) {
            return fail("企业不存在");
        }
        if (!vipActive(e)) {
            return fail("企业会员未开通");
        }
        return ok(obj("principalNum", quota(e, "principal"), "principalJoin", joined(e, "principal"),
                "managerNum", quota(e, "manager"), "managerJoin", joined(e, "manager"),
                "employeeNum", quota(e, "employee"), "employeeJoin", joined(e, "employee"),
                "entMemberKey", s(e, "entMemberKey")));
    }

    private static final String[] POST_TYPES = {"principal", "manager", "employee"};

    private JsonArray vipPosts(JsonObject e) {
        JsonArray out = new JsonArray();
        List<JsonObject> posts = list(a("vipPosts"));
        for (int i = 0; i < posts.size(); i++) {
            JsonObject p = posts.get(i);
            out.add(obj("postId", s(p, "postId"), "postName", s(p, "postName"), "currentPrice", s(p, "currentPrice"),
                    "num", e == null ? "1" : String.valueOf(quota(e, POST_TYPES[i]))));
        }
        return out;
    }

    private JsonObject renewalInfo(Req r) {
        JsonObject e = ent(r.s("entId"));
        if (e == null) {
            return fail("企业不存在");
        }
        if (!vipActive(e)) {
            return fail("企业会员未开通，请先开通会员");
        }
        JsonObject reply = ok(vipPosts(e));
        reply.addProperty("entTime", s(e.getAsJsonObject("vip"), "endTime"));
        return reply;
    }

    private JsonObject memberOrder(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        if ("1".equals(r.s("orderType")) || "2".equals(r.s("orderType"))) {
            return productOrder(r, u);
        }
        JsonObject e = ent(s(u, "entId"));
        if (e == null) {
            return fail("请先完成企业认证");
        }
        int[] counts = {r.i("principalNum", 0), r.i("managerNum", 0), r.i("employeeNum", 0)};
        int unicom = r.i("unicomNum", 0);
        List<JsonObject> posts = list(a("vipPosts"));
        double amount = unicom * db.getAsJsonObject("unicom").get("currentPrice").getAsDouble();
        for (int i = 0; i < 3; i++) {
            if (counts[i] < 0) {
                return fail("开通数量不正确");
            }
            amount += counts[i] * Double.parseDouble(s(posts.get(i), "currentPrice"));
        }
        if (counts[0] + counts[1] + counts[2] + unicom <= 0) {
            return fail("请选择开通数量");
        }
        if (!paysAmount(r, amount)) {
            return fail("订单金额不正确");
        }
        boolean renew = "4".equals(r.s("orderType"));
        if (renew && !vipActive(e)) {
            return fail("企业会员未开通，无法续费");
        }
        String orderNo = "VO" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", ++seq);
        a("orders").add(obj("orderNo", orderNo, "userId", s(u, "id"), "entId", s(e, "id"), "orderType", renew ? "4" : "3",
                "productName", renew ? "企业会员续费" : "企业会员开通", "imgPath", "img/vip.png",
                "payAmount", String.format("%.2f", amount), "payType", r.has("payType") ? r.s("payType") : "",
                "payStatus", "1", "gmtCreate", now(), "principalNum", counts[0], "managerNum", counts[1],
                "employeeNum", counts[2], "unicomNum", unicom));
        return payReply(r, orderNo, amount);
    }

    /** an unpaid order for a course (orderType 1) or question bank (2): num times the current price */
    private JsonObject productOrder(Req r, JsonObject u) {
        String type = r.s("orderType");
        JsonObject p = "1".equals(type) ? course(r.s("productId")) : bank(r.s("productId"));
        if (p == null) {
            return fail("商品不存在");
        }
        int num = r.i("num", 1);
        if (num < 1) {
            return fail("购买数量不正确");
        }
        double amount = num * Double.parseDouble(s(p, "currentPrice"));
        if (!paysAmount(r, amount)) {
            return fail("订单金额不正确");
        }
        String orderNo = "PO" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", ++seq);
        a("orders").add(obj("orderNo", orderNo, "userId", s(u, "id"), "orderType", type, "productId", s(p, "id"), "num", num,
                "productName", "1".equals(type) ? s(p, "name") : s(p, "title"), "imgPath", s(p, "imgPath"),
                "payAmount", String.format("%.2f", amount), "payType", r.has("payType") ? r.s("payType") : "",
                "payStatus", "1", "gmtCreate", now(), "groupKey", ""));
        return payReply(r, orderNo, amount);
    }

    /** whether the request's payAmount is the order's amount */
    private static boolean paysAmount(Req r, double amount) {
        try {
            return Math.abs(Double.parseDouble(r.s("payAmount")) - amount) <= 0.01;
        } catch (Exception x) {
            return false;
        }
    }

    /** the pay request (in cents) that the pay SDK takes, for the order just stored */
    private JsonObject payReply(Req r, String orderNo, double amount) {
        lastOrderNo = orderNo;
        JsonObject pay = obj("tn", "TN" + orderNo, "merOrderId", orderNo, "totalAmount", Math.round(amount * 100),
                "payType", r.s("payType"));
        return ok(obj("appPayRequest", pay.toString(), "orderDetailEntity", obj("orderNo", orderNo)), "订单创建成功");
    }

    private JsonObject thirdQuery(Req r) {
        JsonObject o = find(a("orders"), "orderNo", r.s("merOrderId"));
        if (o == null) {
            return fail("订单不存在");
        }
        boolean paid = "2".equals(s(o, "payStatus"));
        return ok(obj("status", paid ? "1" : "0"), paid ? "支付成功" : "订单未支付");
    }

    boolean confirmPayment(String orderNo) {
        JsonObject o = find(a("orders"), "orderNo", orderNo);
        if (o == null || "2".equals(s(o, "payStatus"))) {
            return false;
        }
        o.addProperty("payStatus", "2");
        o.addProperty("gmtPayment", now());
        JsonObject e = ent(s(o, "entId"));
        if (e != null && ("3".equals(s(o, "orderType")) || "4".equals(s(o, "orderType")))) {
            boolean active = vipActive(e);
            JsonObject vip = active ? e.getAsJsonObject("vip") : obj("principalNum", 0, "managerNum", 0, "employeeNum", 0, "unicomNum", 0);
            LocalDate from = active ? LocalDate.parse(s(vip, "endTime")) : LocalDate.now();
            vip.addProperty("endTime", from.plusYears(1).toString());
            for (String k : new String[]{"principalNum", "managerNum", "employeeNum", "unicomNum"}) {
                vip.addProperty(k, n(vip, k) + n(o, k));
            }
            e.add("vip", vip);
            o.addProperty("groupKey", s(e, "entMemberKey"));
        }
        if ("1".equals(s(o, "orderType")) || "2".equals(s(o, "orderType"))) {
            a("library").add(obj("userId", s(o, "userId"), "productType", s(o, "orderType"), "productId", s(o, "productId"),
                    "endTime", LocalDate.now().plusYears(1).toString()));
        }
        return true;
    }

    String lastOrderNo() {
        return lastOrderNo;
    }

    private JsonObject orders(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        List<JsonObject> mine = where(a("orders"), "userId", s(u, "id"));
        // orderType "1": the user's own course (1) and bank (2) orders; none: the membership orders (3, 4)
        boolean own = "1".equals(r.s("orderType"));
        mine.removeIf(o -> own != ("1".equals(s(o, "orderType")) || "2".equals(s(o, "orderType"))));
        java.util.Collections.reverse(mine);
        JsonArray out = new JsonArray();
        for (JsonObject o : page(mine, r.i("pageNum", 1), r.i("pageSize", 10))) {
            out.add(obj("orderNo", s(o, "orderNo"), "imgPath", f(s(o, "imgPath")), "productName", s(o, "productName"),
                    "gmtCreate", s(o, "gmtCreate"), "payAmount", s(o, "payAmount"), "payType", s(o, "payType"),
                    "payStatus", s(o, "payStatus"), "groupKey", s(o, "groupKey")));
        }
        return ok(out);
    }

    void createCardCode(String code, String productId) {
        a("cardCodes").add(obj("code", code, "productId", productId, "used", false, "createTime", now()));
    }

    private JsonObject redeemCard(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        JsonObject card = r.has("secretCard") ? find(a("cardCodes"), "code", r.s("secretCard").trim()) : null;
        if (card == null) {
            return fail("卡密无效");
        }
        if (card.get("used").getAsBoolean()) {
            return fail("该卡密已被使用");
        }
        String pid = r.s("productId");
        if (!s(card, "productId").equals(pid)) {
            return fail("卡密与所选商品不符");
        }
        JsonObject c = course(pid);
        JsonObject b = c == null ? bank(pid) : null;
        if (c == null && b == null) {
            return fail("商品不存在");
        }
        card.addProperty("used", true);
        card.addProperty("userId", s(u, "id"));
        card.addProperty("useTime", now());
        String end = LocalDate.now().plusYears(1).toString();
        a("library").add(obj("userId", s(u, "id"), "productType", c != null ? "1" : "2", "productId", pid, "endTime", end));
        String name = c != null ? s(c, "name") : s(b, "title");
        String orderNo = "KM" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", ++seq);
        a("orders").add(obj("orderNo", orderNo, "userId", s(u, "id"), "orderType", "1", "productName", name,
                "imgPath", s(c != null ? c : b, "imgPath"), "payAmount", "0.00", "payType", "5", "payStatus", "2",
                "gmtCreate", now(), "groupKey", ""));
        lastOrderNo = orderNo;
        int points = b != null ? n(b, "giftPoints") : 0;
        if (points > 0) {
            a("points").add(obj("userId", s(u, "id"), "type", "0", "points", String.valueOf(points),
                    "remark", "兑换" + name + "赠送积分", "createTime", now()));
        }
        return ok(null, "兑换成功");
    }

    private JsonObject pointsList(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        List<JsonObject> mine = where(a("points"), "userId", s(u, "id"));
        mine.removeIf(p -> r.has("time") && !s(p, "createTime").startsWith(r.s("time")));
        JsonArray out = new JsonArray();
        for (JsonObject p : page(mine, r.i("row", 1), r.i("size", 10))) {
            out.add(obj("type", s(p, "type"), "points", s(p, "points"), "remark", s(p, "remark"), "createTime", s(p, "createTime")));
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- groups

    private int members(JsonObject g) {
        return where(a("groupMembers"), "groupId", s(g, "id")).size();
    }

    private JsonObject joinGroup(JsonObject u, JsonObject g) {
        JsonObject e = ent(s(g, "entId"));
        if (!vipActive(e)) {
            return fail("该企业尚未开通会员或会员已过期");
        }
        if (s(g, "endTime").compareTo(LocalDate.now().toString()) < 0) {
            return fail("该小组已过期");
        }
        if (!where(a("groupMembers"), "groupId", s(g, "id"), "userId", s(u, "id")).isEmpty()) {
            return fail("您已加入该小组");
        }
        if (members(g) >= n(g, "num")) {
            return fail("该小组人数已满");
        }
        a("groupMembers").add(obj("groupId", s(g, "id"), "userId", s(u, "id"), "createTime", now()));
        if (s(u, "entId").isEmpty()) {
            attachEnt(u, e);
        }
        return null;
    }

    private JsonObject addGroup(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        JsonObject g = find(a("groups"), "id", r.s("groupId"));
        if (g == null) {
            return fail("小组不存在");
        }
        if (!s(g, "secretKey").equals(r.s("secretKey"))) {
            return fail("密钥错误");
        }
        JsonObject err = joinGroup(u, g);
        return err != null ? err : ok(null, "加入成功");
    }

    private JsonObject joinByKey(Req r, String key, boolean company) {
        JsonObject u = user(r);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        JsonObject g = key == null ? null : find(a("groups"), "secretKey", key.trim());
        if (g == null) {
            return fail(company ? "密钥无效" : "二维码无效");
        }
        JsonObject err = joinGroup(u, g);
        if (err != null) {
            return err;
        }
        JsonObject e = ent(s(g, "entId"));
        return ok(company ? obj("comCode", s(e, "comCode"), "comName", s(e, "entName"), "id", s(e, "id")) : null, "加入成功");
    }

    private JsonObject groupsOfUser(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        JsonArray out = new JsonArray();
        for (JsonObject m : where(a("groupMembers"), "userId", s(u, "id"))) {
            JsonObject g = find(a("groups"), "id", s(m, "groupId"));
            out.add(obj("groupId", s(g, "id"), "groupName", s(g, "groupName"), "joinNum", String.valueOf(members(g)),
                    "num", s(g, "num"), "productId", s(g, "productId"), "productType", s(g, "productType")));
        }
        return ok(out);
    }

    private JsonObject groupsOfEnt(Req r) {
        JsonObject u = user(r);
        JsonArray out = new JsonArray();
        for (JsonObject g : where(a("groups"), "entId", r.s("entId"))) {
            boolean in = u != null && !where(a("groupMembers"), "groupId", s(g, "id"), "userId", s(u, "id")).isEmpty();
            out.add(obj("id", s(g, "id"), "groupName", s(g, "groupName"), "joinNum", String.valueOf(members(g)),
                    "num", s(g, "num"), "endTime", s(g, "endTime"), "joinStatus", in ? "2" : "1",
                    "productId", s(g, "productId"), "productType", s(g, "productType")));
        }
        return ok(out);
    }

    private JsonObject groupQuestion(Req r) {
        JsonObject c = course(r.s("productId"));
        JsonObject b = c != null ? bank(s(c, "bankId")) : bank(r.s("productId"));
        if (b == null) {
            return fail("暂无相关题库");
        }
        return ok(obj("imgPath", f(s(c != null ? c : b, "imgPath")), "title", c != null ? s(c, "name") : s(b, "title"),
                "subjectId", s(b, "id")));
    }

    // ---------------------------------------------------------------- entitlement

    private boolean groupGives(JsonObject u, Predicate<JsonObject> product) {
        for (JsonObject m : where(a("groupMembers"), "userId", s(u, "id"))) {
            JsonObject g = find(a("groups"), "id", s(m, "groupId"));
            if (g != null && product.test(g) && vipActive(ent(s(g, "entId")))
                    && s(g, "endTime").compareTo(LocalDate.now().toString()) >= 0) {
                return true;
            }
        }
        return false;
    }

    private boolean bought(JsonObject u, String type, String id) {
        for (JsonObject l : where(a("library"), "userId", s(u, "id"), "productType", type, "productId", id)) {
            if (s(l, "endTime").compareTo(LocalDate.now().toString()) >= 0) {
                return true;
            }
        }
        return false;
    }

    /** ids of the courses the user may study: enterprise enrolment (membership active), card codes, groups */
    private Set<String> ownedCourses(JsonObject u) {
        Set<String> ids = new LinkedHashSet<>();
        JsonObject en = find(a("enrolments"), "userId", s(u, "id"));
        if (en != null && vipActive(ent(s(en, "entId")))) {
            ids.add(s(en, "courseId"));
        }
        for (JsonObject c : list(a("courses"))) {
            String id = s(c, "id");
            if (bought(u, "1", id) || groupGives(u, g -> "1".equals(s(g, "productType")) && id.equals(s(g, "productId")))) {
                ids.add(id);
            }
        }
        return ids;
    }

    private Set<String> ownedBanks(JsonObject u) {
        Set<String> ids = new LinkedHashSet<>();
        for (String cid : ownedCourses(u)) {
            ids.add(s(course(cid), "bankId"));
        }
        for (JsonObject b : list(a("banks"))) {
            String id = s(b, "id");
            if (bought(u, "2", id) || groupGives(u, g -> "2".equals(s(g, "productType")) && id.equals(s(g, "productId")))) {
                ids.add(id);
            }
        }
        return ids;
    }

    private static boolean free(JsonObject b) {
        return b.get("sale").getAsBoolean() && Double.parseDouble(s(b, "currentPrice")) == 0;
    }

    // ---------------------------------------------------------------- courses and videos

    private JsonObject trainingCourse(Req r) {
        JsonObject c = course(r.s("id"));
        return c == null ? fail("课程不存在") : ok(obj("name", s(c, "name"), "imgPath", f(s(c, "imgPath"))));
    }

    private JsonObject progress(JsonObject u, String videoId, boolean create) {
        List<JsonObject> p = where(a("progress"), "userId", s(u, "id"), "videoId", videoId);
        if (!p.isEmpty() || !create) {
            return p.isEmpty() ? null : p.get(0);
        }
        JsonObject x = obj("userId", s(u, "id"), "videoId", videoId, "times", 0, "status", "0");
        a("progress").add(x);
        return x;
    }

    private boolean watched(JsonObject u, String videoId) {
        return u != null && "1".equals(s(progress(u, videoId, false), "status"));
    }

    private boolean chapterTested(JsonObject u, String chapterId) {
        return u != null && !where(a("chapterTests"), "userId", s(u, "id"), "videoId", chapterId).isEmpty();
    }

    private JsonObject courseVideo(Req r) {
        String cid = r.s("courseId", "trainingCourseId");
        JsonObject c = course(cid);
        if (c == null) {
            return fail("课程不存在");
        }
        JsonObject u = null;
        if (r.has("userId")) {
            u = user(r);
            if (u == null) {
                return fail("用户不存在，请重新登录");
            }
            if (!ownedCourses(u).contains(s(c, "id"))) {
                return fail("您还没有开通该课程");
            }
        }
        JsonArray out = new JsonArray();
        int total = 0;
        int done = 0;
        for (JsonObject ch : list(c.getAsJsonArray("chapters"))) {
            out.add(obj("id", n(ch, "id"), "parentId", 0, "title", s(ch, "title"), "description", s(ch, "description"),
                    "videoPath", "", "imgPath", "", "videoId", n(ch, "id"), "time", n(ch, "time"), "times", 0,
                    "free", "1", "status", chapterTested(u, s(ch, "id")) ? "1" : "0"));
            for (JsonObject l : list(ch.getAsJsonArray("lessons"))) {
                JsonObject p = u == null ? null : progress(u, s(l, "id"), false);
                boolean w = "1".equals(s(p, "status"));
                total++;
                done += w ? 1 : 0;
                boolean open = u != null || "1".equals(s(l, "free"));
                out.add(obj("id", n(l, "id"), "parentId", n(ch, "id"), "title", s(l, "title"),
                        "description", s(l, "description"), "videoPath", open ? f(s(l, "videoPath")) : "",
                        "imgPath", f(s(l, "imgPath")), "videoId", n(l, "id"), "time", n(l, "time"),
                        "times", p == null ? 0 : p.get("times").getAsLong(), "free", s(l, "free"), "status", w ? "1" : "0"));
            }
        }
        JsonObject reply = ok(out);
        reply.addProperty("process", total == 0 ? 0 : done * 100 / total);
        return reply;
    }

    private JsonObject courseOfVideo(String videoId) {
        for (JsonObject c : list(a("courses"))) {
            for (JsonObject ch : list(c.getAsJsonArray("chapters"))) {
                if (s(ch, "id").equals(videoId) || find(ch.getAsJsonArray("lessons"), "id", videoId) != null) {
                    return c;
                }
            }
        }
        return null;
    }

    private JsonObject updateStatus(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        String vid = r.s("videoId");
        JsonObject c = r.has("courseId") ? course(r.s("courseId")) : r.has("productId") ? course(r.s("productId")) : courseOfVideo(vid);
        if (c == null) {
            return fail("课程不存在");
        }
        if (!ownedCourses(u).contains(s(c, "id"))) {
            return fail("您还没有开通该课程");
        }
        if (r.i("videoType", 2) == 1) {
            JsonObject ch = find(c.getAsJsonArray("chapters"), "id", vid);
            if (ch == null) {
                return fail("章节不存在");
            }
            for (JsonObject l : list(ch.getAsJsonArray("lessons"))) {
                if (!watched(u, s(l, "id"))) {
                    return fail("请先完成该章所有小节的视频学习");
                }
            }
            if (!chapterTested(u, vid)) {
                a("chapterTests").add(obj("userId", s(u, "id"), "courseId", s(c, "id"), "videoId", vid, "createTime", now()));
            }
            return ok(null, "章节测试已完成");
        }
        boolean found = false;
        for (JsonObject ch : list(c.getAsJsonArray("chapters"))) {
            found |= find(ch.getAsJsonArray("lessons"), "id", vid) != null;
        }
        if (!found) {
            return fail("视频不存在");
        }
        JsonObject p = progress(u, vid, true);
        p.addProperty("courseId", s(c, "id"));
        if (r.has("times")) {
            p.addProperty("times", r.l("times", 0));
        }
        if (r.i("status", 0) == 1 || (r.has("productId") && !r.has("videoType"))) {
            p.addProperty("status", "1");
        }
        return ok(null, "学习进度已保存");
    }

    private JsonObject processSchedule(Req r) {
        JsonObject u = user(r);
        JsonObject c = courseOfVideo(r.s("videoId"));
        if (u == null || c == null) {
            return fail(u == null ? "用户不存在，请重新登录" : "视频不存在");
        }
        if (!ownedCourses(u).contains(s(c, "id"))) {
            return fail("您还没有开通该课程");
        }
        progress(u, r.s("videoId"), true).addProperty("times", r.l("times", 0));
        return ok(null, "学习进度已保存");
    }

    private JsonObject addWatchTime(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        u.addProperty("watchTime", n(u, "watchTime") + Math.max(0, r.i("watchTime", 0)));
        return ok(obj("watchTime", s(u, "watchTime")), "观看时长已记录");
    }

    // ---------------------------------------------------------------- questions and exams

    private static JsonObject question(JsonObject q, String idKey, String... keys) {
        JsonObject o = new JsonObject();
        if (idKey != null) {
            o.addProperty(idKey, s(q, "id"));
        }
        o.addProperty("content", s(q, "content"));
        o.addProperty("rightAnswer", s(q, "rightAnswer"));
        for (String k : keys) {
            if (q.has(k)) {
                o.addProperty(k, s(q, k));
            }
        }
        return o;
    }

    private static final String[] ABCD = {"answerA", "answerB", "answerC", "answerD"};
    private static final String[] ABCDE = {"answerA", "answerB", "answerC", "answerD", "answerE"};
    private static final String[] ABCDEF = {"answerA", "answerB", "answerC", "answerD", "answerE", "answerF"};

    private static List<JsonObject> ofType(JsonObject bank, String type) {
        return where(bank.getAsJsonArray("questions"), "type", type);
    }

    private static int score(JsonObject bank, String type) {
        return n(bank.getAsJsonObject("scores"), type);
    }

    private JsonArray params(JsonObject b) {
        JsonArray out = new JsonArray();
        for (String t : TYPES) {
            out.add(obj("examType", t, "examScore", score(b, t)));
        }
        return out;
    }

    private JsonObject paper(String bankId, boolean formal) {
        JsonObject b = bank(bankId);
        if (b == null) {
            return fail("暂无相关题库");
        }
        JsonArray[] lists = {new JsonArray(), new JsonArray(), new JsonArray()};
        for (int t = 0; t < 3; t++) {
            for (JsonObject q : ofType(b, TYPES[t])) {
                lists[t].add(t == 2 ? question(q, null) : question(q, null, formal ? ABCDE : ABCD));
            }
        }
        if (formal) {
            return ok(obj("paramList", params(b), "questionList1", lists[0], "questionList2", lists[1], "judgeQuestionList", lists[2]));
        }
        JsonObject mock = b.getAsJsonObject("mock");
        return ok(obj("time", n(mock, "time"), "passScore", n(mock, "passScore"), "paramList", params(b),
                "choiceList", lists[0], "multipleChoiceList", lists[1], "trueOrFalseList", lists[2]));
    }

    private JsonObject chapterTest(Req r) {
        JsonObject b = bank(r.s("questionId"));
        if (b == null) {
            return fail("暂无相关题库");
        }
        String vid = r.s("videoId");
        boolean tagged = !where(b.getAsJsonArray("questions"), "chapter", vid).isEmpty();
        JsonArray[] lists = {new JsonArray(), new JsonArray(), new JsonArray()};
        for (int t = 0; t < 3; t++) {
            for (JsonObject q : ofType(b, TYPES[t])) {
                if (!tagged || s(q, "chapter").equals(vid)) {
                    JsonObject o = question(q, null, ABCDEF);
                    o.addProperty("type", TYPES[t]);
                    o.addProperty("score", score(b, TYPES[t]));
                    lists[t].add(o);
                }
            }
        }
        return ok(obj("choiceList", lists[0], "multipleChoiceList", lists[1], "trueOrFalseList", lists[2]));
    }

    private JsonObject allDone(JsonObject u, JsonObject c) {
        for (JsonObject ch : list(c.getAsJsonArray("chapters"))) {
            for (JsonObject l : list(ch.getAsJsonArray("lessons"))) {
                if (!watched(u, s(l, "id"))) {
                    return fail("请先完成全部视频学习和章节测试");
                }
            }
            if (!chapterTested(u, s(ch, "id"))) {
                return fail("请先完成全部视频学习和章节测试");
            }
        }
        return null;
    }

    private JsonObject verifyFormalExam(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        JsonObject en = find(a("enrolments"), "userId", s(u, "id"));
        String cid = r.has("productId") ? r.s("productId") : s(en, "courseId");
        JsonObject c = course(cid);
        if (c == null) {
            return fail("请先扫描会员码加入企业学习");
        }
        if (!ownedCourses(u).contains(s(c, "id"))) {
            return fail("您还没有开通该课程");
        }
        JsonObject err = allDone(u, c);
        if (err != null) {
            return err;
        }
        JsonObject formal = bank(s(c, "bankId")).getAsJsonObject("formal");
        return ok(obj("passScore", n(formal, "passScore"), "time", n(formal, "time"), "trainingCourseName", s(c, "name")),
                "可以参加正式考试");
    }

    private JsonObject saveExam(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        int score = r.i("sumScore", -1);
        if (score < 0) {
            return fail("成绩不正确");
        }
        JsonObject rec = obj("userId", s(u, "id"), "sumScore", String.valueOf(score), "createTime", now(),
                "userName", r.has("userName") ? r.s("userName") : s(u, "name"));
        if (r.has("planId")) {
            JsonObject p = find(a("plans"), "planId", r.s("planId"));
            if (p == null) {
                return fail("培训计划不存在");
            }
            if (where(a("examResults"), "userId", s(u, "id"), "planId", r.s("planId")).size() >= n(p, "examCount")) {
                return fail("考试次数已用完");
            }
            rec.addProperty("planId", r.s("planId"));
            rec.addProperty("examType", "3");
            rec.addProperty("isPass", score >= n(p, "passScore") ? "1" : "0");
            a("examResults").add(rec);
            return ok(null, "成绩提交成功");
        }
        JsonObject c = course(r.s("courseId"));
        // a formal exam names its course; a mock exam sends examType 2, or from a bank names no course
        boolean formal = !"2".equals(r.s("examType")) && r.has("courseId");
        if (c != null && !ownedCourses(u).contains(s(c, "id"))) {
            return fail("您还没有开通该课程");
        }
        JsonObject b = c == null ? null : bank(s(c, "bankId"));
        int pass = b == null ? 60 : n(b.getAsJsonObject(formal ? "formal" : "mock"), "passScore");
        rec.addProperty("courseId", s(c, "id"));
        rec.addProperty("examType", formal ? "1" : "2");
        rec.addProperty("isPass", score >= pass ? "1" : "0");
        a("examResults").add(rec);
        if (formal && c != null && score >= pass) {
            JsonArray detail = new JsonArray();
            int hours = 0;
            for (JsonObject ch : list(c.getAsJsonArray("chapters"))) {
                detail.add(obj("videoName", s(ch, "title"), "hours", s(ch, "time")));
                hours += n(ch, "time");
            }
            JsonObject e = ent(s(u, "entId"));
            a("certificates").add(obj("userId", s(u, "id"), "name", s(c, "name"), "hours", String.valueOf(hours),
                    "sumScore", String.valueOf(score), "entName", e != null ? s(e, "entName") : s(u, "entName"),
                    "userName", s(rec, "userName"), "createTime", now(), "path", "img/certificate.png", "trainDetail", detail));
        }
        return ok(null, "成绩提交成功");
    }

    private JsonObject findExams(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        List<JsonObject> mine = where(a("examResults"), "userId", s(u, "id"));
        mine.removeIf(x -> !"2".equals(s(x, "examType")) || (r.has("createTime") && !s(x, "createTime").startsWith(r.s("createTime"))));
        java.util.Collections.reverse(mine);
        JsonArray out = new JsonArray();
        for (JsonObject x : page(mine, r.i("pageNum", 1), r.i("pageSize", 10))) {
            out.add(obj("isPass", s(x, "isPass"), "sumScore", s(x, "sumScore"), "createTime", s(x, "createTime")));
        }
        return ok(obj("list", out));
    }

    private JsonObject certificates(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : page(where(a("certificates"), "userId", s(u, "id")), r.i("pageNum", 1), r.i("pageSize", 10))) {
            JsonObject x = c.deepCopy();
            x.remove("userId");
            x.addProperty("path", f(s(c, "path")));
            out.add(x);
        }
        return ok(obj("list", out));
    }

    // ---------------------------------------------------------------- practice and mistakes

    private JsonObject practiceList(List<JsonObject> qs, int pageNo, int size, String idKey, JsonObject stats) {
        JsonArray out = new JsonArray();
        for (JsonObject q : page(qs, pageNo, size)) {
            JsonObject o = question(q, idKey, ABCD);
            if (q.has("mistakeId")) {
                o.addProperty("mistakeId", s(q, "mistakeId"));
            }
            out.add(o);
        }
        stats.add("dateList", out);
        return ok(stats);
    }

    private JsonObject sequential(Req r) {
        JsonObject u = user(r);
        JsonObject b = bank(r.s("questionId"));
        if (u == null || b == null) {
            return fail(u == null ? "用户不存在，请重新登录" : "暂无相关题库");
        }
        if (!free(b) && !ownedBanks(u).contains(s(b, "id"))) {
            return fail("您还没有开通该题库");
        }
        String type = r.has("type") ? r.s("type") : "0";
        List<JsonObject> qs = ofType(b, type);
        int right = 0;
        int wrong = 0;
        for (JsonObject p : where(a("practice"), "userId", s(u, "id"), "bankId", s(b, "id"), "type", type)) {
            right += "0".equals(s(p, "result")) ? 1 : 0;
            wrong += "1".equals(s(p, "result")) ? 1 : 0;
        }
        return practiceList(qs, r.i("row", 1), r.i("size", 40), "id",
                obj("count", qs.size(), "rightCount", right, "wrongCount", wrong));
    }

    private JsonObject bankQuestions(Req r) {
        JsonObject b = bank(r.s("questionBankId"));
        if (b == null) {
            return fail("暂无相关题库");
        }
        List<JsonObject> qs = ofType(b, r.has("type") ? r.s("type") : "0");
        return practiceList(qs, r.i("pageNum", 1), r.i("pageSize", 10), "questionId",
                obj("count", qs.size(), "rightCount", 0, "wrongCount", 0));
    }

    private Object[] questionById(String id) {
        for (JsonObject b : list(a("banks"))) {
            JsonObject q = find(b.getAsJsonArray("questions"), "id", id);
            if (q != null) {
                return new Object[]{b, q};
            }
        }
        return null;
    }

    private JsonObject addMistake(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        JsonArray items;
        try {
            items = JsonParser.parseString(r.s("list")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("提交的数据格式不正确");
        }
        for (JsonObject it : list(items)) {
            Object[] bq = questionById(s(it, "questionId"));
            if (bq == null) {
                continue;
            }
            JsonObject b = (JsonObject) bq[0];
            JsonObject q = (JsonObject) bq[1];
            String qid = s(q, "id");
            String result = s(it, "result");
            List<JsonObject> old = where(a("practice"), "userId", s(u, "id"), "questionId", qid);
            JsonObject p = old.isEmpty() ? obj("userId", s(u, "id"), "questionId", qid, "bankId", s(b, "id"), "type", s(q, "type")) : old.get(0);
            if (old.isEmpty()) {
                a("practice").add(p);
            }
            p.addProperty("result", result);
            List<JsonObject> m = where(a("mistakes"), "userId", s(u, "id"), "questionId", qid);
            if ("1".equals(result) && m.isEmpty()) {
                a("mistakes").add(obj("mistakeId", String.valueOf(++seq), "userId", s(u, "id"), "questionId", qid,
                        "bankId", s(b, "id"), "createTime", now()));
            } else if ("0".equals(result)) {
                m.forEach(x -> a("mistakes").remove(x));
            }
        }
        return ok(null, "保存成功");
    }

    private JsonObject mistakes(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        String type = r.has("type") ? r.s("type") : "0";
        List<JsonObject> qs = new ArrayList<>();
        for (JsonObject m : where(a("mistakes"), "userId", s(u, "id"))) {
            Object[] bq = questionById(s(m, "questionId"));
            if (bq != null && s((JsonObject) bq[1], "type").equals(type) && (!r.has("questionId") || s(m, "bankId").equals(r.s("questionId")))) {
                JsonObject q = ((JsonObject) bq[1]).deepCopy();
                q.addProperty("mistakeId", s(m, "mistakeId"));
                qs.add(q);
            }
        }
        return practiceList(qs, r.i("row", 1), r.i("size", 10), "questionId",
                obj("count", qs.size(), "rightCount", 0, "wrongCount", qs.size()));
    }

    private JsonObject mistakeCount(Req r) {
        JsonObject u = user(r);
        return u == null ? fail("用户不存在，请重新登录") : ok(where(a("mistakes"), "userId", s(u, "id")).size());
    }

    // ---------------------------------------------------------------- my courses and banks

    private JsonObject userCourses(Req r, boolean withBank) {
        JsonObject u = user(r);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        List<JsonObject> cs = new ArrayList<>();
        for (String id : ownedCourses(u)) {
            cs.add(course(id));
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : withBank ? cs : page(cs, r.i("row", 1), r.i("size", 10))) {
            out.add(withBank ? obj("productId", s(c, "id"), "questionId", s(c, "bankId"), "productName", s(c, "name"))
                    : obj("id", s(c, "id"), "name", s(c, "name"), "imgPath", f(s(c, "imgPath")), "description", s(c, "description")));
        }
        return ok(out);
    }

    private JsonObject userBanks(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        List<JsonObject> bs = new ArrayList<>();
        for (String id : ownedBanks(u)) {
            bs.add(bank(id));
        }
        JsonObject en = find(a("enrolments"), "userId", s(u, "id"));
        String vipEnd = en == null || !vipActive(ent(s(en, "entId"))) ? "" : s(ent(s(en, "entId")).getAsJsonObject("vip"), "endTime");
        JsonArray out = new JsonArray();
        for (JsonObject b : page(bs, r.i("row", 1), r.i("size", 10))) {
            String end = vipEnd;
            for (JsonObject l : where(a("library"), "userId", s(u, "id"), "productId", s(b, "id"))) {
                end = s(l, "endTime");
            }
            out.add(obj("productId", s(b, "id"), "productName", s(b, "title"), "imgPath", f(s(b, "imgPath")),
                    "endTime", end, "description", s(b, "description")));
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- three-level training plans

    private int examsTaken(JsonObject u, JsonObject p) {
        return where(a("examResults"), "userId", s(u, "id"), "planId", s(p, "planId")).size();
    }

    private boolean fileRead(JsonObject u, JsonObject p, String fileId) {
        return !where(a("trainDetails"), "userId", s(u, "id"), "planId", s(p, "planId"), "fileId", fileId).isEmpty();
    }

    private JsonObject planList(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        String entId = s(u, "entId");
        JsonObject e = ent(entId);
        if (e == null) {
            return fail("请先加入企业");
        }
        if (!vipActive(e)) {
            return fail("企业会员未开通");
        }
        List<JsonObject> ps = where(a("plans"), "entId", entId, "trainType", String.valueOf(r.i("trainType", 1)));
        if (r.i("isPublish", 1) == 2) {
            ps.removeIf(p -> examsTaken(u, p) == 0 && where(a("trainDetails"), "userId", s(u, "id"), "planId", s(p, "planId")).isEmpty());
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : page(ps, r.i("pageNum", 1), r.i("pageSize", 10))) {
            out.add(obj("planId", s(p, "planId"), "planName", s(p, "planName"), "createTime", s(p, "createTime"),
                    "departName", s(p, "departName"), "questionBankId", s(p, "questionBankId"),
                    "examCount", n(p, "examCount"), "userExamCount", examsTaken(u, p)));
        }
        return ok(obj("list", out));
    }

    private JsonObject planFiles(Req r) {
        JsonObject u = user(r);
        JsonObject p = find(a("plans"), "planId", r.s("planId"));
        if (u == null || p == null) {
            return fail(u == null ? "用户不存在，请重新登录" : "培训计划不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonObject x : page(list(p.getAsJsonArray("files")), r.i("pageNum", 1), r.i("pageSize", 10))) {
            out.add(obj("fileId", s(x, "fileId"), "fileName", s(x, "fileName"), "fileUrl", f(s(x, "fileUrl")),
                    "hours", s(x, "hours"), "status", fileRead(u, p, s(x, "fileId")) ? "1" : "0"));
        }
        return ok(obj("list", out));
    }

    private JsonObject addTrainDetail(Req r) {
        JsonObject u = user(r);
        JsonObject p = find(a("plans"), "planId", r.s("planId"));
        if (u == null || p == null) {
            return fail(u == null ? "用户不存在，请重新登录" : "培训计划不存在");
        }
        JsonObject x = find(p.getAsJsonArray("files"), "fileId", r.s("fileId"));
        if (x == null) {
            return fail("学习资料不存在");
        }
        if (!fileRead(u, p, s(x, "fileId"))) {
            a("trainDetails").add(obj("userId", s(u, "id"), "planId", s(p, "planId"), "fileId", s(x, "fileId"),
                    "fileName", s(x, "fileName"), "hours", s(x, "hours"), "status", "1", "createTime", now()));
        }
        return ok(true, "学习记录已保存");
    }

    private JsonObject bankById(Req r) {
        JsonObject b = bank(r.s("id"));
        return b == null ? fail("暂无相关题库") : ok(obj("title", s(b, "title"), "description", s(b, "description")));
    }

    private JsonObject examVerify(Req r) {
        JsonObject u = user(r);
        JsonObject p = find(a("plans"), "planId", r.s("planId"));
        if (u == null || p == null) {
            JsonObject reply = fail(u == null ? "用户不存在，请重新登录" : "培训计划不存在");
            reply.add("data", obj("time", "0", "passScore", 0, "historyScore", "", "historyTime", ""));
            return reply;
        }
        List<JsonObject> rs = where(a("examResults"), "userId", s(u, "id"), "planId", s(p, "planId"));
        JsonObject last = rs.isEmpty() ? null : rs.get(rs.size() - 1);
        JsonObject data = obj("time", s(p, "time"), "passScore", n(p, "passScore"), "historyScore", s(last, "sumScore"),
                "historyTime", s(last, "createTime"));
        String msg = null;
        for (JsonObject x : list(p.getAsJsonArray("files"))) {
            if (msg == null && !fileRead(u, p, s(x, "fileId"))) {
                msg = "请先完成全部学习资料的学习";
            }
        }
        if (msg == null && rs.size() >= n(p, "examCount")) {
            msg = "考试次数已用完";
        }
        JsonObject reply = msg == null ? ok(data, "可以开始考试") : fail(msg);
        reply.add("data", data);
        return reply;
    }

    private JsonObject trainRecord(Req r) {
        JsonObject u = user(r);
        JsonObject p = find(a("plans"), "planId", r.s("planId"));
        if (u == null || p == null) {
            return fail(u == null ? "用户不存在，请重新登录" : "培训计划不存在");
        }
        List<JsonObject> rs = where(a("examResults"), "userId", s(u, "id"), "planId", s(p, "planId"));
        JsonObject last = rs.isEmpty() ? null : rs.get(rs.size() - 1);
        JsonArray files = new JsonArray();
        for (JsonObject d : where(a("trainDetails"), "userId", s(u, "id"), "planId", s(p, "planId"))) {
            files.add(obj("fileName", s(d, "fileName"), "hours", s(d, "hours")));
        }
        return ok(obj("score", s(last, "sumScore"), "planName", s(p, "planName"), "userName", s(u, "name"),
                "time", s(last, "createTime"), "list", files));
    }

    // ---------------------------------------------------------------- public catalogue

    private boolean inSubject(JsonObject item, String subjectId) {
        if (subjectId == null || subjectId.isEmpty()) {
            return true;
        }
        String sid = s(item, "subjectId");
        JsonObject sub = find(a("subjects"), "id", sid);
        return sid.equals(subjectId) || (sub != null && s(sub, "parentId").equals(subjectId));
    }

    private int learners(String productId) {
        return where(a("enrolments"), "courseId", productId).size() + where(a("library"), "productId", productId).size();
    }

    private JsonObject courseItem(JsonObject c) {
        return obj("id", n(c, "id"), "name", s(c, "name"), "description", s(c, "description"), "imgPath", f(s(c, "imgPath")),
                "currentPrice", s(c, "currentPrice"), "originalPrice", s(c, "originalPrice"),
                "isDel", String.valueOf(learners(s(c, "id"))));
    }

    private JsonObject courses(Req r, Predicate<JsonObject> which, String pageKey, String sizeKey) {
        List<JsonObject> cs = list(a("courses"));
        cs.removeIf(which.negate());
        JsonArray out = new JsonArray();
        for (JsonObject c : page(cs, r.i(pageKey, 1), r.i(sizeKey, 10))) {
            out.add(courseItem(c));
        }
        return ok(obj("list", out));
    }

    private JsonObject freeQuestion(Req r) {
        List<JsonObject> bs = list(a("banks"));
        bs.removeIf(b -> !free(b));
        JsonArray out = new JsonArray();
        for (JsonObject b : page(bs, r.i("row", 1), r.i("size", 10))) {
            out.add(obj("id", n(b, "id"), "name", s(b, "title"), "description", s(b, "description"), "imgPath", f(s(b, "imgPath")),
                    "currentPrice", s(b, "currentPrice"), "originalPrice", s(b, "originalPrice"),
                    "isDel", String.valueOf(learners(s(b, "id")))));
        }
        return ok(obj("list", out));
    }

    private JsonObject bankList(Req r, Predicate<JsonObject> which) {
        List<JsonObject> bs = list(a("banks"));
        bs.removeIf(b -> !b.get("sale").getAsBoolean() || !which.test(b));
        JsonArray out = new JsonArray();
        for (JsonObject b : page(bs, r.i("row", 1), r.i("size", 10))) {
            out.add(obj("id", s(b, "id"), "title", s(b, "title"), "description", s(b, "description"),
                    "imgPath", f(s(b, "imgPath")), "currentPrice", s(b, "currentPrice"), "originalPrice", s(b, "originalPrice"),
                    "isDel", String.valueOf(learners(s(b, "id"))), "giftPoints", s(b, "giftPoints"), "detailImg", f(s(b, "detailImg"))));
        }
        return ok(out);
    }

    private JsonObject subjects() {
        JsonArray out = new JsonArray();
        for (JsonObject top : where(a("subjects"), "parentId", "0")) {
            JsonArray children = new JsonArray();
            for (JsonObject c : where(a("subjects"), "parentId", s(top, "id"))) {
                children.add(obj("id", n(c, "id"), "trainingName", s(c, "trainingName")));
            }
            out.add(obj("id", n(top, "id"), "trainingName", s(top, "trainingName"), "childList", children));
        }
        return ok(out);
    }

    private JsonObject subjectsByPid(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : where(a("subjects"), "parentId", r.has("parentId") ? r.s("parentId") : "0")) {
            out.add(obj("id", n(c, "id"), "trainingName", s(c, "trainingName")));
        }
        return ok(out);
    }

    private JsonObject industries() {
        JsonArray out = new JsonArray();
        for (JsonObject i : list(a("industries"))) {
            out.add(obj("industryId", n(i, "industryId"), "industryName", s(i, "industryName")));
        }
        return ok(out);
    }

    private JsonObject industriesBySubject(Req r) {
        Set<String> ids = new HashSet<>();
        for (JsonObject c : list(a("courses"))) {
            if (inSubject(c, r.s("subjectId"))) {
                ids.add(s(c, "industryId"));
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject i : list(a("industries"))) {
            if (ids.isEmpty() || ids.contains(s(i, "industryId"))) {
                out.add(obj("id", n(i, "industryId"), "industryName", s(i, "industryName")));
            }
        }
        return ok(out);
    }

    private JsonObject addWant(Req r) {
        JsonObject u = user(r);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        a("wants").add(obj("userId", s(u, "id"), "postId", r.s("postId"), "industryId", r.s("industryId"), "createTime", now()));
        return ok(null, "提交成功");
    }

    // ---------------------------------------------------------------- helpers

    private JsonArray a(String k) {
        return db.getAsJsonArray(k);
    }

    private JsonObject ent(String id) {
        return id == null || id.isEmpty() ? null : find(a("enterprises"), "id", id);
    }

    private JsonObject course(String id) {
        return id == null ? null : find(a("courses"), "id", id);
    }

    private JsonObject bank(String id) {
        return id == null ? null : find(a("banks"), "id", id);
    }

    /** the user named by userId (or id), else by the login token, else by loginName */
    private JsonObject user(Req r) {
        if (r.has("userId")) {
            return find(a("users"), "id", r.s("userId"));
        }
        String id = r.token == null ? null : tokens.get(r.token);
        if (id != null) {
            return find(a("users"), "id", id);
        }
        return r.has("loginName") ? find(a("users"), "loginName", r.s("loginName")) : null;
    }

    private static void attachEnt(JsonObject u, JsonObject e) {
        u.addProperty("entId", s(e, "id"));
        u.addProperty("entName", s(e, "entName"));
        u.addProperty("comCode", s(e, "comCode"));
        u.addProperty("organizationId", s(e, "organizationId"));
        u.addProperty("agentId", s(e, "agentId"));
    }

    /** absolute URL of a path under /files/ ("" stays "") */
    private String f(String rel) {
        return rel.isEmpty() || rel.startsWith("http") ? rel : base + "files/" + rel;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : e.getAsString();
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<JsonObject> list(JsonArray arr) {
        List<JsonObject> out = new ArrayList<>();
        if (arr != null) {
            for (JsonElement e : arr) {
                if (e.isJsonObject()) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    static JsonObject find(JsonArray arr, String k, String v) {
        List<JsonObject> l = where(arr, k, v);
        return l.isEmpty() ? null : l.get(0);
    }

    /** the objects whose fields equal the given key/value pairs (compared as text) */
    static List<JsonObject> where(JsonArray arr, String... kv) {
        List<JsonObject> out = list(arr);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            String k = kv[i];
            String v = kv[i + 1];
            out.removeIf(o -> v == null || !s(o, k).equals(v));
        }
        return out;
    }

    static <T> List<T> page(List<T> all, int pageNo, int size) {
        int from = Math.max(0, (Math.max(1, pageNo) - 1) * Math.max(1, size));
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(1, size))));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object x : items) {
            a.add(el(x));
        }
        return a;
    }

    private static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        JsonObject tmp = new JsonObject();
        if (v instanceof Number) {
            tmp.addProperty("v", (Number) v);
        } else if (v instanceof Boolean) {
            tmp.addProperty("v", (Boolean) v);
        } else {
            tmp.addProperty("v", v.toString());
        }
        return tmp.get("v");
    }

    static JsonObject ok(Object data) {
        return ok(data, "操作成功");
    }

    static JsonObject ok(Object data, String msg) {
        JsonObject o = obj("status", 0, "msg", msg);
        if (data != null) {
            o.add("data", el(data));
        }
        return o;
    }

    static JsonObject fail(String msg) {
        return obj("status", 1, "msg", msg);
    }
}

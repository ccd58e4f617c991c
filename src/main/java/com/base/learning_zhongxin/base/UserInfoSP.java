/*
 * Keeps the signed-in user's profile and session values as strings, with each setter and getter
 * pair writing and reading one fixed key through SharePreferenceUtil using the caller's Context.
 * The class holds no state of its own: every getter goes back to SharePreferenceUtil, so a value
 * can be read only after the matching setter has written that key. isUserhasLogined and
 * isUserLoginOut work out login state from the stored name, password and logout marker. Keys are
 * literal strings repeated in each setter and its getter, so renaming only one side breaks the
 * pair.
 */
package com.base.learning_zhongxin.base;

import android.content.Context;

import com.base.learning_zhongxin.util.SharePreferenceUtil;
import com.blankj.utilcode.util.StringUtils;

/**
 * 登陆信息的处理类
 */
public class UserInfoSP {
    /**
     * Intended as the logout-marker value for a signed-in user, but isUserLoginOut never compares
     * against it. Any marker other than LOGIN_OUT_FLAG, this one included, therefore reads as not
     * logged out.
     */
    public static String LOGIN_IN_FLAG = "0";
    /**
     * The only value of the "loginOut" key for which isUserLoginOut returns true.
     */
    public static String LOGIN_OUT_FLAG = "1";

    /**
     * Returns true only when both the stored name and the stored password are non-empty.
     * StringUtils.isEmpty treats null and "" alike, so a name "a" with password "" gives false,
     * and so does a name that was never set. The logout marker is not consulted here.
     */
    public static boolean isUserhasLogined(Context context) {
        return !(StringUtils.isEmpty(getLoginName(context)) || StringUtils
                .isEmpty(getLoginPassword(context)));
    }

    /**
     * Writes the "train" key, even though the parameter is named loginName. It never touches the
     * "loginName" key that isUserhasLogined reads.
     */
    public static void setTrain(Context context, String loginName) {
        SharePreferenceUtil.setSharedStringData(context, "train", loginName);
    }

    /**
     * Reads back the same "train" key that setTrain writes.
     */
    public static String getTrain(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "train");
    }

    public static boolean isUserLoginOut(Context context) {
        // The marker may be absent if setLoginOut was never called.
        String nowLoginOutFlag = getLoginOut(context);
        // Calling equals on the constant means a null marker cannot throw. Null, LOGIN_IN_FLAG and
        // any text other than "1" all give false.
        if (LOGIN_OUT_FLAG.equals(nowLoginOutFlag)) {
            return true;
        }
        return false;
    }

    public static void setLoginOut(Context context, String loginName) {
        // Writes the marker that isUserLoginOut compares. Storing LOGIN_OUT_FLAG makes that method
        // return true. Apart from the parameter name, the login name is not involved.
        SharePreferenceUtil.setSharedStringData(context, "loginOut", loginName);
    }

    public static String getLoginOut(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "loginOut");
    }

    public static void setLoginName(Context context, String loginName) {
        // One of the two values that isUserhasLogined requires to be non-empty.
        SharePreferenceUtil.setSharedStringData(context, "loginName", loginName);
    }

    public static String getLoginName(Context context) {
        // Together with getLoginPassword, this value decides the result of isUserhasLogined.
        return SharePreferenceUtil.getSharedStringData(context, "loginName");
    }

    public static void setChangeInfoState(Context context,
                                          String ChangeInfoState) {
        // Stored as free text; nothing in this class interprets the value.
        SharePreferenceUtil.setSharedStringData(context, "changeInfoState",
                ChangeInfoState);
    }

    public static String getChangeInfoState(Context context) {
        return SharePreferenceUtil.getSharedStringData(context,
                "changeInfoState");
    }
    public static void setLoginPassword(Context context, String loginPassword) {
        // Stored exactly as given, alongside the name. Clearing either the name or the password is
        // enough to make isUserhasLogined return false.
        SharePreferenceUtil.setSharedStringData(context, "loginPassword",
                loginPassword);
    }

    public static String getLoginPassword(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "loginPassword");
    }

    public static void setId(Context context, String id) {
        SharePreferenceUtil.setSharedStringData(context, "id", id);
    }

    public static String getId(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "id");
    }

    public static void setRealName(Context context, String realName) {
        SharePreferenceUtil.setSharedStringData(context, "realName", realName);
    }

    public static String getRealName(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "realName");
    }

    public static void setIdCard(Context context, String idCard) {
        SharePreferenceUtil.setSharedStringData(context, "idCard", idCard);
    }


    public static String getIdCard(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "idCard");
    }

    public static void setIsReal(Context context, String isReal) {
        SharePreferenceUtil.setSharedStringData(context, "isReal", isReal);
    }

    public static String getIsReal(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "isReal");
    }

    public static void setPoints(Context context, String points) {
        // The key is "totalPoints", and getPoints reads the same key. The value stays a string, so
        // a caller that needs a number must parse it itself.
        SharePreferenceUtil.setSharedStringData(context, "totalPoints", points);
    }

    public static String getPoints(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "totalPoints");
    }

    public static void setIsQianDao(Context context, String loginStatus) {
        // Writes the "loginStatus" key, which is separate from the "loginOut" marker. Neither
        // isUserLoginOut nor isUserhasLogined reads this key.
        SharePreferenceUtil.setSharedStringData(context, "loginStatus",
                loginStatus);
    }

    public static String getIsQianDao(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "loginStatus");
    }

    public static void setCountyCode(Context context, String CountyCode) {
        // Codes and names for county, town, company, industry, post and so on use separate keys.
        // Changing a code leaves its name as it was, and the reverse is also true.
        SharePreferenceUtil.setSharedStringData(context, "countyCode",
                CountyCode);
    }

    public static String getCountyCode(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "countyCode");
    }

    public static void setCountyName(Context context, String CountyName) {
        SharePreferenceUtil.setSharedStringData(context, "countyName",
                CountyName);
    }

    public static String getCountyName(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "countyName");
    }

    public static void setTownCode(Context context, String TownCode) {
        SharePreferenceUtil.setSharedStringData(context, "townCode", TownCode);
    }

    public static String getTownCode(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "townCode");
    }

    public static void setTownName(Context context, String TownName) {
        SharePreferenceUtil.setSharedStringData(context, "townName", TownName);
    }

    public static String getTownName(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "townName");
    }

    public static void setComCode(Context context, String ComCode) {
        SharePreferenceUtil.setSharedStringData(context, "comCode", ComCode);
    }

    public static String getComCode(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "comCode");
    }

    public static void setEntId(Context context, String EntId) {
        // The enterprise id and enterprise name are stored independently; writing one does not
        // clear or update the other.
        SharePreferenceUtil.setSharedStringData(context, "entId", EntId);
    }

    public static String getEntId(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "entId");
    }
    public static void setEntName(Context context, String EntName) {
        SharePreferenceUtil.setSharedStringData(context, "entName", EntName);
    }

    public static String getEntName(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "entName");
    }

    public static void setOrganizationId(Context context,
                                         String OrganizationId) {
        // The stored key is "organizationId", matching the getter below. Any string is accepted
        // without checks.
        SharePreferenceUtil.setSharedStringData(context, "organizationId",
                OrganizationId);
    }

    public static String getOrganizationId(Context context) {
        return SharePreferenceUtil
                .getSharedStringData(context, "organizationId");
    }

    public static void setAgentId(Context context, String AgentId) {
        SharePreferenceUtil.setSharedStringData(context, "agentId", AgentId);
    }

    public static String getAgentId(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "agentId");
    }

    public static void setIndustryId(Context context, String IndustryId) {
        SharePreferenceUtil.setSharedStringData(context, "industryId",
                IndustryId);
    }

    public static String getIndustryId(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "industryId");
    }

    public static void setIndustryName(Context context, String IndustryName) {
        SharePreferenceUtil.setSharedStringData(context, "industryName",
                IndustryName);
    }

    public static String getIndustryName(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "industryName");
    }

    public static void setPostId(Context context, String PostId) {
        SharePreferenceUtil.setSharedStringData(context, "postId", PostId);
    }

    public static String getPostId(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "postId");
    }

    public static void setPostName(Context context, String PostName) {
        SharePreferenceUtil.setSharedStringData(context, "postName", PostName);
    }

    public static String getPostName(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "postName");
    }

    public static void setSublevelPostId(Context context, String SublevelPostId) {
        // The sub-level post id and name pair sits beside the postId and postName pair. The two
        // pairs share no key, so changing one pair leaves the other unchanged.
        SharePreferenceUtil.setSharedStringData(context, "sublevelPostId",
                SublevelPostId);
    }

    public static String getSublevelPostId(Context context) {
        return SharePreferenceUtil
                .getSharedStringData(context, "sublevelPostId");
    }

    public static void setSublevelPostName(Context context,
                                           String SublevelPostName) {
        SharePreferenceUtil.setSharedStringData(context, "sublevelPostName",
                SublevelPostName);
    }

    public static String getSublevelPostName(Context context) {
        return SharePreferenceUtil.getSharedStringData(context,
                "sublevelPostName");
    }

    public static void setEducationId(Context context, String EducationId) {
        // There is no matching education-name key in this class; only the id is stored.
        SharePreferenceUtil.setSharedStringData(context, "educationId",
                EducationId);
    }

    public static String getEducationId(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "educationId");
    }

    public static void setComName(Context context, String ComName) {
        SharePreferenceUtil.setSharedStringData(context, "comName", ComName);
    }

    public static String getComName(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "comName");
    }

    public static void setStateId(Context context, String StateId) {
        SharePreferenceUtil.setSharedStringData(context, "stateId", StateId);
    }

    public static String getStateId(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "stateId");
    }

    public static void setHeaderImageUrl(Context context, String HeaderImageUrl) {
        // "headerImageUrl" and the "touXiangPath" key written by setTouXiangPath are separate.
        // Writing one leaves the other unchanged.
        SharePreferenceUtil.setSharedStringData(context, "headerImageUrl",
                HeaderImageUrl);
    }

    public static String getHeaderImageUrl(Context context) {
        return SharePreferenceUtil
                .getSharedStringData(context, "headerImageUrl");
    }

    public static void setQualificationType(Context context,
                                            String QualificationType) {
        SharePreferenceUtil.setSharedStringData(context, "qualificationType",
                QualificationType);
    }

    public static String getQualificationType(Context context) {
        return SharePreferenceUtil.getSharedStringData(context,
                "qualificationType");
    }

    public static void setRank(Context context, String Rank) {
        // Rank is kept as a string, so any ordering or comparison of ranks is up to the caller.
        SharePreferenceUtil.setSharedStringData(context, "rank", Rank);
    }

    public static String getRank(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "rank");
    }

    public static void setFlatType(Context context, String FlatType) {
        SharePreferenceUtil.setSharedStringData(context, "flatType",
                FlatType);
    }

    public static String getFlatType(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "flatType");
    }

    public static void setZJJ(Context context, String zjj) {
        // Uses the lowercase key "zjj", which getZJJ reads as well.
        SharePreferenceUtil.setSharedStringData(context, "zjj",
                zjj);
    }

    public static String getZJJ(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "zjj");
    }

    /**
     * 设置头像路径
     */
    public static void setTouXiangPath(Context context, String QualificationType) {
        // The parameter named QualificationType is written to "touXiangPath". It does not reach
        // the "qualificationType" key that setQualificationType uses.
        SharePreferenceUtil.setSharedStringData(context, "touXiangPath",
                QualificationType);
    }

    public static String getTouXiangPath(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "touXiangPath");
    }


    /**
     * 设置当前企业账号的到期时间
     */
    public static void setVipTime(Context context, String vipTime) {
        // Stored under "vip_time" as the supplied string. No date format is checked or converted
        // here.
        SharePreferenceUtil.setSharedStringData(context, "vip_time",
                vipTime);
    }

    public static String getVipTime(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "vip_time");
    }

    public static void setAnuCourseId(Context context, String courseId) {
        // "anu_course_id", "anu_question_id" and "ent_course_key" are three independent keys;
        // changing one never clears the others.
        SharePreferenceUtil.setSharedStringData(context, "anu_course_id",
                courseId);
    }

    public static String getAnuCourseId(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "anu_course_id");
    }

    public static void setAnuQuestionId(Context context, String qId) {
        SharePreferenceUtil.setSharedStringData(context, "anu_question_id",
                qId);
    }

    public static String getAnuQuestionId(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "anu_question_id");
    }

    public static void setAnuEntUserCourseKey(Context context, String qId) {
        // The key is "ent_course_key", without the anu_ prefix that the two keys above use.
        SharePreferenceUtil.setSharedStringData(context, "ent_course_key",
                qId);
    }

    public static String getAnuEntUserCourseKey(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "ent_course_key");
    }

    //角色类型
    public static void setRole(Context context, String Role) {
        // Any string is accepted; it is not checked against a fixed set of roles.
        SharePreferenceUtil.setSharedStringData(context, "role", Role);
    }

    public static String getRole(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "role");
    }

    //部门id
    public static void setDepartId(Context context, String departId) {
        // The department id and department name are separate keys, like the group id and group
        // name below. Each must be written on its own.
        SharePreferenceUtil.setSharedStringData(context, "departId", departId);
    }

    public static String getDepartId(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "departId");
    }

    //部门名称
    public static void setDepartName(Context context, String departName) {
        SharePreferenceUtil.setSharedStringData(context, "departName", departName);
    }

    public static String getDepartName(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "departName");
    }

    //小组id
    public static void setGroupId(Context context, String groupId) {
        SharePreferenceUtil.setSharedStringData(context, "groupId", groupId);
    }

    public static String getGroupId(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "groupId");
    }

    //小组名称
    public static void setGroupName(Context context, String groupName) {
        SharePreferenceUtil.setSharedStringData(context, "groupName", groupName);
    }

    public static String getGroupName(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "groupName");
    }
    //账号开通状态
    public static void setEntVipStatus(Context context, String EntVipStatus) {
        // Independent of "vip_time"; neither setter reads or updates the other key.
        SharePreferenceUtil.setSharedStringData(context, "entVipStatus", EntVipStatus);
    }

    public static String getEntVipStatus(Context context) {
        return SharePreferenceUtil.getSharedStringData(context, "entVipStatus");
    }
}

/*
 * Addresses and keys of the backend. Every URL is built from HOST, one setting: the system property
 * "learning.server" (default http://127.0.0.1:8765/). Endpoints are POSTed to HOST + "api/" + their
 * name.
 */
package com.base.learning_zhongxin.base;

/**
 * Every field here is a static final computed once, when the class is first used. A change to the
 * "learning.server" property after that point has no effect on any URL.
 */
public class Config {

    /**
     * withSlash guarantees that HOST ends in exactly one "/" when the property has none, so
     * joining it with "api/", "files/" or "web/" never runs two path segments together.
     */
    public static final String HOST = withSlash(System.getProperty("learning.server", "http://127.0.0.1:8765/"));

    /**
     * Java runs static initializers in textual order, so HOST must stay declared above this line.
     * If API were moved above HOST, it would read HOST as null and every endpoint would start with
     * "nullapi/".
     */
    private static final String API = HOST + "api/";

    /** prefix of the relative image paths (avatars) that the server returns */
    public static final String ImagePath = HOST + "files/";

    /** face comparison service, with its key and secret */
    public static final String FaceUrl = HOST + "face/compare";
    /**
     * These two constants are fixed literals that do not depend on HOST. Pointing the app at
     * another server through the property changes FaceUrl but not the key and secret sent with it.
     */
    public static final String Appkey = "learning-face-key";
    public static final String AppScreat = "learning-face-secret";

    /** AES key of the encrypted replies (GetCourseVideo): AES/ECB/PKCS5Padding, Base64 text */
    public static final String AES_PS = "zhongxin@2020AES";

    /**
     * These web page addresses are built on HOST itself, not on API. They therefore live under
     * "web/" beside the endpoints, and each one is a complete page URL.
     */
    public static final String UserAgreement = HOST + "web/UserAgreement.html";
    public static final String PrivacyStatement = HOST + "web/PrivacyStatement.html";
    public static final String CustomerService = HOST + "web/CustomerService.html";
    public static final String AnnuocloudUnicom = HOST + "web/AnnuocloudUnicom.html";
    public static final String UnicomAgreement = HOST + "web/UnicomAgreement.html";
    public static final String UserManual = HOST + "web/UserManual.html";

    /**
     * Each endpoint is API plus a path segment that is spelled exactly like its constant. Changing
     * a string changes which server route is called, while renaming a constant only affects the
     * Java callers. The list is kept in alphabetical order.
     */
    public static final String AddGroup = API + "AddGroup";
    public static final String AddKhamwiRecord = API + "AddKhamwiRecord";
    public static final String AddMistake = API + "AddMistake";
    public static final String AddUserTrainDetail = API + "AddUserTrainDetail";
    public static final String AddWantVideo = API + "AddWantVideo";
    public static final String AddWatchTime = API + "AddWatchTime";
    public static final String AllJoinEnterprise = API + "AllJoinEnterprise";
    public static final String AllJoinVerify = API + "AllJoinVerify";
    public static final String BankDetail = API + "BankDetail";
    public static final String BankDetailList = API + "BankDetailList";
    public static final String DelImg = API + "DelImg";
    public static final String DepList = API + "DepList";
    public static final String EntPostList = API + "EntPostList";
    public static final String ExamVerify = API + "ExamVerify";
    public static final String FindMockExam = API + "FindMockExam";
    public static final String FormalExam = API + "FormalExam";
    public static final String FreeQuestion = API + "FreeQuestion";
    public static final String GetBannerDetail = API + "GetBannerDetail";
    public static final String GetBannerList = API + "GetBannerList";
    public static final String GetCourse = API + "GetCourse";
    public static final String GetCourseVideo = API + "GetCourseVideo";
    public static final String GetGroupByEnt = API + "GetGroupByEnt";
    public static final String GetGroupByUserId = API + "GetGroupByUserId";
    public static final String GetGroupQuestion = API + "GetGroupQuestion";
    public static final String GetIndustry = API + "GetIndustry";
    public static final String GetIndustryBySubjectId = API + "GetIndustryBySubjectId";
    public static final String GetMemberInfo = API + "GetMemberInfo";
    public static final String GetMistakeCount = API + "GetMistakeCount";
    public static final String GetMistakeList = API + "GetMistakeList";
    public static final String GetPost = API + "GetPost";
    public static final String GetQuestionList = API + "GetQuestionList";
    public static final String GetStatus = API + "GetStatus";
    public static final String GetSubject = API + "GetSubject";
    public static final String GetSubjectByPid = API + "GetSubjectByPid";
    public static final String GetSysCertificateList = API + "GetSysCertificateList";
    public static final String GetThirdOrderList = API + "GetThirdOrderList";
    public static final String GetTrainingCourse = API + "GetTrainingCourse";
    public static final String GetTrainingCourseList = API + "GetTrainingCourseList";
    public static final String GetTrainingQuestionDetailList = API + "GetTrainingQuestionDetailList";
    public static final String GetUnicomPost = API + "GetUnicomPost";
    public static final String GetUserCourseLib = API + "GetUserCourseLib";
    public static final String GetUserCourseLibList = API + "GetUserCourseLibList";
    public static final String GetUserQuestionList = API + "GetUserQuestionList";
    public static final String GetVersion = API + "GetVersion";
    public static final String ImgUpload = API + "ImgUpload";
    public static final String JoinEnterprise = API + "JoinEnterprise";
    public static final String MemberInfo = API + "MemberInfo";
    public static final String MemberOrder = API + "MemberOrder";
    public static final String MockExam = API + "MockExam";
    public static final String PlanFileList = API + "PlanFileList";
    public static final String PointsRecordList = API + "PointsRecordList";
    public static final String ProcessSchedule = API + "ProcessSchedule";
    public static final String QuestionBankById = API + "QuestionBankById";
    public static final String RealName = API + "RealName";
    public static final String RecommendCourse = API + "RecommendCourse";
    public static final String RecommendQuestion = API + "RecommendQuestion";
    public static final String RegCheck = API + "RegCheck";
    public static final String SaveFormalExam = API + "SaveFormalExam";
    public static final String SelectPublicInfo = API + "SelectPublicInfo";
    public static final String SelectUserTrainDetail = API + "SelectUserTrainDetail";
    public static final String SequentialExercise = API + "SequentialExercise";
    public static final String ThirdQuery = API + "ThirdQuery";
    public static final String UpdatePassword = API + "UpdatePassword";
    public static final String UpdateStatus = API + "UpdateStatus";
    public static final String UpdateTimes = API + "UpdateTimes";
    public static final String UserLogin = API + "UserLogin";
    public static final String UserPlanList = API + "UserPlanList";
    public static final String UserRegistered = API + "UserRegistered";
    public static final String Verified = API + "Verified";
    public static final String VerifyComInfo = API + "VerifyComInfo";
    public static final String VerifyFormalExam = API + "VerifyFormalExam";

    /**
     * A value that already ends in "/" is returned unchanged, and any other value gets one "/"
     * appended. Doubled slashes are not collapsed, so a value ending in "//" stays as it is. The
     * call from HOST's initializer never passes null, because getProperty falls back to its
     * default when the property is missing.
     */
    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}

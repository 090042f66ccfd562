/*
 * Central table of server addresses for the app. Every endpoint constant is a relative path
 * appended to BASE_URL, except SEARCH_COMMENT_COPY_URL, which is built on BASE_URL_COPY. The three
 * local base addresses are declared, but no constant in this class is built on them. All fields
 * are static final strings made only from literals, so they are compile-time constants that Java
 * copies into each class that reads them; changing a base address means recompiling those callers,
 * not just this class. Most endpoints end in .action, while the three *_PAGE_URL values are page
 * addresses that carry a route after '#'.
 */
package com.sydaria.shanda.utils;

/**
 * Holds only static constants, and nothing here changes at runtime.
 */
public class ApiUrls {

    /**
     * The three local bases differ in host, and the last also in port; putting one into BASE_URL
     * retargets every derived endpoint at once.
     */
    public static final String BASE_URL_LOCAL_101 = "http://192.168.3.101:8080/sanda/";
    public static final String BASE_URL_LOCAL_220 = "http://192.168.3.220:8080/sanda/";
    public static final String BASE_URL_LOCAL_11 = "http://192.168.3.11:8090/sanda/";
    /**
     * Currently equal to BASE_URL, so SEARCH_COMMENT_COPY_URL and SEARCH_COMMENT_URL resolve to
     * the same address until one base is changed.
     */
    public static final String BASE_URL_COPY = "http://api.server.example/sanda/";
    /**
     * Must end with '/', because every endpoint path below is appended with no separator of its
     * own, for example BASE_URL + "login.action".
     */
    public static final String BASE_URL = "http://api.server.example/sanda/";
    /**
     * Keeps the trailing '/', so a caller can append a file name directly to get that photo's full
     * address.
     */
    public static final String USER_PHOTO_DIR_URL = BASE_URL + "upload/userphoto/";

    // 上传用户头像
    public static final String UPLOAD_USER_PHOTO_URL = BASE_URL + "personal/upload_user_photo.action";
    // 获取版本更新地址
    public static final String GET_APP_VERSION_URL = BASE_URL + "get_app_version.action";
    // 登录
    public static final String LOGIN_URL = BASE_URL + "login.action";
    // 修改密码
    public static final String UPDATE_PWD_URL = BASE_URL + "personal/update_pwd.action";
    // 修改密码
    public static final String UPDATE_PASSWORD_URL = BASE_URL + "personal/newUpdatePwd/update_Password.action";
    //发送验证码
    public static final String SEND_VERIFICATION_CODE_URL = BASE_URL + "personal/verificationCode/send_verification_code.action";
    // 退出登录
    public static final String LOGOUT_URL = BASE_URL + "jkuser/logout.action";
    // 通知服务端下载资料
    public static final String NOTIFY_SD_DOWNLOAD_URL = BASE_URL + "studydata/notify_user_sd_download.action";
    // 查询自己的资料列表
    public static final String SEARCH_PERSONAL_STUDYDATA_URL = BASE_URL + "personal/search_personal_studydata.action";
    // 首页TOP资料
    public static final String SEARCH_TOP_STUDYDATA_URL = BASE_URL + "studydata/search_top_studydata.action";
    // 分页查询资料
    public static final String SEARCH_STUDYDATA_URL = BASE_URL + "studydata/search_studydata.action";
    // 查询学习类型
    public static final String SEARCH_STUDY_TYPE_URL = BASE_URL + "personal/search_study_type.action";
    // 显示用户信息
    public static final String USER_INFO_URL = BASE_URL + "personal/user_info.action";
    // 更新用户信息
    public static final String UPDATE_USER_INFO_URL = BASE_URL + "personal/update_user_info.action";
    // 考试界面
    public static final String DO_EXAM_PAGE_URL = BASE_URL + "mobile/home.html#mobile/module/exam/do-exam.html";
    // 公告详情界面
    public static final String NOTICE_DETAIL_PAGE_URL = BASE_URL + "mobile/home.html#mobile/module/notice/notice-detail.html";
    // 查看错题界面
    public static final String VIEW_WRONG_QC_PAGE_URL = BASE_URL + "mobile/home.html#mobile/module/wrongqc/view-wrong-qc.html";
    // 查询考试成绩
    public static final String SEARCH_USER_EXAM_URL = BASE_URL + "personal/search_user_exam.action";
    // 查看考试详情
    public static final String USER_EXAM_DETAIL_URL = BASE_URL + "personal/user_exam_detail.action";
    // 查询通知公告列表
    public static final String SEARCH_NOTICE_URL = BASE_URL + "personal/search_notice.action";
    // 公告详情
    public static final String NOTICE_DETAIL_URL = BASE_URL + "personal/notice_detail.action";
    // 查询开放的试卷
    public static final String SEARCH_EXAMPAPER_URL = BASE_URL + "personal/search_exampaper.action";
    // 首页统计数据
    public static final String STATISTICS_NUM_URL = BASE_URL + "admin/statistics/statistics_num.action";
    // 资料详情
    public static final String STUDYDATA_DETAIL_URL = BASE_URL + "studydata/studydata_detail.action";
    // 分页查询评论
    public static final String SEARCH_COMMENT_URL = BASE_URL + "studydata/search_comment.action";
    // 分页查询评论
    public static final String SEARCH_COMMENT_COPY_URL = BASE_URL_COPY + "studydata/search_comment.action";

    // 创建标记
    public static final String CREATE_MARKING_URL = BASE_URL + "studydata/create_marking.action";
    // 修改笔记的收藏状态
    public static final String UPDATE_COLLECT_STATUS_URL = BASE_URL + "personal/update_collect_status.action";
    // 创建评论
    public static final String CREATE_COMMENT_URL = BASE_URL + "studydata/create_comment.action";
    // 修改评论
    public static final String UPDATE_COMMENT_URL = BASE_URL + "studydata/update_comment.action";
    // 获取当期学习的资料
    public static final String GET_USER_STUDYDATA_URL = BASE_URL + "personal/get_user_studydata.action";
    // 创建学习项
    public static final String CREATE_USER_STUDY_URL = BASE_URL + "personal/create_user_study.action";
    // 查询视频
    public static final String QUERY_VIDEO_URL = BASE_URL + "video/query_tbl_video.action";

    // 校验用户是否报名
    public static final String CHECK_SIGN_USER_URL = BASE_URL + "personal/university/createSign/tblsignuser_check.action";

    // 报名接口
    public static final String CREATE_SIGN_USER_URL = BASE_URL + "personal/university/createSign/create_signuser.action";

    // 查询报名信息
    public static final String SEARCH_SIGN_LIST_URL = BASE_URL + "personal/university/querySign/search_signlist.action";

    // 设置推送ChannelId
    public static final String SET_CHANNEL_ID_URL = BASE_URL + "personal/set_channelId.action";

}

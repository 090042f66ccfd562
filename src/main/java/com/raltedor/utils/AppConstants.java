/*
 * Shared constants for HTTP status and method names, user messages, numeric result and state
 * codes, profile keys and storage paths. The paths and prefixed keys are computed once, when the
 * class is first loaded, from AppConfig and the external storage root. Later reassignment of the
 * non-final fields does not recompute anything already derived from them.
 */
package com.raltedor.utils;

import android.os.Environment;

public class AppConstants
{

    public static final int HTTP_OK = 200;
    public static final int HTTP_NOT_FOUND = 404;
    public static final int HTTP_SERVER_ERROR = 500;
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    public static final String METHOD_PUT = "PUT";
    public static final String METHOD_DELETE = "DELETE";

    public static final String EMPTY = "";
    /**
     * Chinese texts shown to the user when the server gives no response, a connection times out,
     * or no network is available.
     */
    public static final String MSG_NO_RESPONSE = "服务端无响应，请稍后尝试";
    public static final String MSG_TIMEOUT = "连接超时，请稍后尝试";
    public static final String MSG_NETWORK_UNAVAILABLE = "网络连接不可用";
    public static final int RESULT_CODE_24 = 24;
    public static final int RESULT_CODE_94 = 94;

    public static final int RESULT_CODE_661 = 661;
    public static final int RESULT_CODE_662 = 662;
    public static final int RESULT_CODE_663 = 663;
    public static final int RESULT_CODE_664 = 664;
    public static final int RESULT_CODE_665 = 665;
    public static final int RESULT_CODE_666 = 666;
    public static final int RESULT_CODE_771 = 771;
    public static final int RESULT_CODE_772 = 772;
    public static final int RESULT_CODE_773 = 773;
    public static final int RESULT_CODE_774 = 774;
    public static final int RESULT_CODE_775 = 775;
    public static final int RESULT_CODE_776 = 776;
    public static final int RESULT_CODE_777 = 777;
    public static final int RESULT_CODE_778 = 778;
    public static final int RESULT_CODE_3 = 3;
    public static final int RESULT_CODE_81 = 81;
    public static final int RESULT_CODE_82 = 82;
    public static final int RESULT_CODE_83 = 83;
    public static final int RESULT_CODE_84 = 84;
    public static final int RESULT_CODE_85 = 85;
    public static final int RESULT_CODE_86 = 86;
    public static final int RESULT_CODE_881 = 881;
    public static final int RESULT_CODE_882 = 882;
    public static final int RESULT_CODE_883 = 883;
    public static final int RESULT_CODE_884 = 884;
    public static final int RESULT_CODE_885 = 885;
    public static final int RESULT_CODE_886 = 886;
    public static final int RESULT_CODE_887 = 887;
    public static final int RESULT_CODE_888 = 888;
    public static final int RESULT_CODE_889 = 889;
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    /**
     * Wildcard MIME type matching every image subtype.
     */
    public static final String MIME_IMAGE_ALL = "image/*";
    /**
     * Text twin of AppBuildInfo.VERSION_CODE; the two are separate literals, so a version change
     * must update both.
     */
    public static final String VERSION_CODE_TEXT = "234";
    public static final String PREF_IS_FIRST_ENTER = "isFirstEnter";
    public static final String PREF_IS_LOGINED = "isLogined";


    /**
     * Keys for individual client profile fields; each is a fixed string with no app-name prefix,
     * unlike the keys further down.
     */
    public final static String CLIENT_ID_KEY = "client_id";
    public final static String CLIENT_ACCOUNT_KEY = "client_account";
    public final static String CLIENT_NAME_KEY = "client_name";
    public final static String CLIENT_NICK_KEY = "client_nick";
    public final static String CLIENT_PWD_KEY = "client_pwd";
    public final static String CLIENT_EMAIL_KEY = "client_email";
    public final static String CLIENT_PHONE_KEY = "client_phone";
    public final static String CLIENT_ADDRESS_KEY = "client_address";
    public final static String CLIENT_HEADER_KEY = "client_header";
    public final static String CLIENT_IMID_KEY = "client_imid";
    /**
     * Read from AppConfig once at class load; LOG_TAG and the paths below call
     * AppConfig.getAppName() themselves, so reassigning APP_NAME does not change them.
     */
    public static String APP_NAME = AppConfig.getAppName();

    public static String APP_ROOT_DIR = AppConfig.getAppRootDir();
    /**
     * The log tag is the app name followed by a fixed arrow marker.
     */
    public static String LOG_TAG = "" + AppConfig.getAppName() + " >>>>>>" ;
    public final static String APP_NAME_PREFIX = "alex";
    public static String CACHE_DIR = AppConfig.getCacheDir();
    /**
     * DOWNLOAD_DIR and UPDATE_DIR carry no root prefix and differ in their ending: only UPDATE_DIR
     * ends with a slash, so only the download path needs a separator before a file name.
     */
    public static String DOWNLOAD_DIR = AppConfig.getAppName() + "/download";
    public static String UPDATE_DIR = AppConfig.getAppName() + "/updateApplication/";
    /**
     * With an app name of demo and a version code of 7 this yields demo_android_7.apk.
     */
    public static String APK_FILE_NAME = AppConfig.getAppName() + "_android_" + AppConfig.getVersionCode() + ".apk";
    /**
     * Resolved from external storage at class load and ends with a slash; CRASH_DIR must stay
     * below it because static initializers run in textual order.
     */
    public static String EXTERNAL_ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()+"/";
    public static String CRASH_DIR = EXTERNAL_ROOT_DIR + AppConfig.getAppName() + "/crash/";

    /**
     * Each key is the app name plus a fixed suffix, so two different app names produce distinct
     * keys.
     */
    public static final String FIRST_UUID_KEY = AppConfig.getAppName() + "_first_uuid";
    public static final String UNIQUE_ID_KEY = AppConfig.getAppName() + "_app_uniqueid";
    public static final String VERSION_NAME_KEY = AppConfig.getAppName() + "_app_versionname";
    public static final String VERSION_CODE_KEY = AppConfig.getAppName() + "_app_versioncode";
    public static final String DB_NAME_KEY = AppConfig.getAppName() + "_dbname";
    public static final String DB_CODE_KEY = AppConfig.getAppName() + "_dbcode";
    public static final String TOKEN_KEY = AppConfig.getAppName() + "_token";


    public static long TIME_1700000 = 1700000;
    /**
     * Millisecond spans; TIME_2000 is the double-press window that ExitUtils compares against.
     */
    public static long TIME_2000 = 2 * 1000;
    public static long TIME_3000 = 3 * 1000;
    public static long TIME_5000 = 5 * 1000;

}

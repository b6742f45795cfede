/*
 * Static constants for the app: store names and key strings grouped by nested class, result and
 * status codes, and fixed Chinese label arrays, some of which pair index by index with a numeric
 * array. The only behaviour is two switch lookups that turn face-detection codes into prompt text.
 * The nested classes hold only compile-time constants, so values are read as AppConstants.Group.X
 * and no instance is ever needed.
 */
package com.elvalia.dingdangmall.base;

public class AppConstants {
    /**
     * Not final, unlike most members below, so this zoom level and the two coordinates can be
     * reassigned at runtime, and every reader sees the change.
     */
    public static int mapZoomLevel = 9;
    public static double defaultLatitude = 40.012804;
    public static double defaultLongitude = 116.490291;

    /**
     * prefsName names the store itself, and the other three constants name entries within it.
     */
    public final class PushPrefs {
        public static final String prefsName = "sp_oto_push";
        public static final String appId = "app_id";
        public static final String userId = "userId";
        public static final String channelId = "channelId";
    }

    public final class UserPrefs {
        public static final String prefsName = "sp_oto_user";
        public static final String isLogin = "is_login";
        public static final String username = "username";
        public static final String password = "password";
        public static final String deviceId = "device_id";
        public static final String updateTime = "update_time";
        public static final String loginType = "login_type";//登录类型
        public static final String loginUserType = "login_user_type";//登录的用户类型
        /**
         * These ints are the values 1, 2 and 3 to store under the loginType key, not keys
         * themselves.
         */
        public static final int loginTypeOne = 1;//用户登录类型
        public static final int loginTypeTwo = 2;//用户登录类型
        public static final int loginTypeThree = 3;//用户登录类型
        public static final String isFirstKey = "isFirst_2_3_5";
    }

    public final class RegionKeys {
        public static final String province = "province";
        public static final String city = "city";
        public static final String county = "county";
    }

    public final class PhonePrefs {
        public static final String prefsName = "sp_oto_phone_information";
        public static final String typeKey = "type";
        /**
         * typeKeyAlt holds the same string as typeKey, so both address one entry in this store,
         * and writing through either overwrites the other.
         */
        public static final String typeKeyAlt = "type";

        public static final String screenWidth = "screen_w";     //手机屏幕分辨率
        public static final String screenHeight = "screen_h";
        public static final String screenDensity = "screen_d";  //手机屏幕分辨率   dpi

        public static final String deviceId = "device_id";
        public static final String osVersion = "os_version";   //操作系统版本号
        public static final String channel = "channel";      //渠道号

        public static final String launchNum = "launch_num";        //调用次数
        public static final String appVersion = "app_version";        //当前版本
        public static final String updateAppVersion = "update_app_version";  //更新的版本
        public static final String searchImageWidth = "search_image_width";  //搜索框宽度
        public static final String serverApkUrl = "server_apk_url";

    }

    public final class ApiPaths {
        public static final String merchantList = "merchant_list";
        public static final String merchantInfo = "merchant_info";
        public static final String merchantEvaluateList = "merchant_evaluate_list";

        public static final String userInfo = "user_info";
        public static final String userInfoNew = "user_info_new";

        public static final String rongyunToken = "rongyun_token";
        public static final String searchHistory = "search_history";
        public static final String timeOutOrder = "time_out_order";
        public static final String timeOutReminder = "time_out_reminder";
        public static final String placeOrderDefaultAddress = "place_order_default_address";

        public static final String initInfo = "init_info";
    }


    /**
     * Codes are kept as Strings, while PostPageDataSource and PostUploadDataSource test
     * body.resultCode as the int 1000 rather than through code1000.
     */
    public final class ResultCodes {
        public static final String code1000 = "1000";
        public static final String code1999 = "1999";
        public static final String code2001 = "2001";
        public static final String code2002 = "2002";
        public static final String code2003 = "2003";
        public static final String code2999 = "2999";
        public static final String code3001 = "3001";
        public static final String code3002 = "3002";
        public static final String code3003 = "3003";
        public static final String code3004 = "3004";
        public static final String code3999 = "3999";
    }


    public static final int typeOne = 1;
    public static final int typeTwo = 2;

    /**
     * Each flag is a distinct single power of two (512 = 2^9, 256 = 2^8, 128 = 2^7), so they
     * combine with bitwise OR and test with AND without overlapping.
     */
    public static final int flagLarge = 512;
    public static final int flagMedium = 256;
    public static final int flagSmall = 128;


    /**
     * The B and C variants repeat the same 0 and 1 values, so comparing against any of them gives
     * the same result.
     */
    public static final int valueZero = 0;
    public static final int valueOne = 1;
    public static final int valueZeroB = 0;
    public static final int valueOneB = 1;
    public static final int valueZeroC = 0;
    public static final int valueOneC = 1;
    public static final int valueTwo = 2;
    public static final int valueThree = 3;
    public static final int valueFour = 4;


    public static final String mapNameAmap = "高德地图";
    public static final String mapNameBaidu = "百度地图";
    public static final String mapNameTencent = "腾讯地图";


    /**
     * distanceLabels and distanceLimits are parallel: index 2 gives "10公里以内" and 10, while index 0
     * pairs "全部" (all) with -1 instead of a distance. Keep both arrays the same length and order.
     */
    public static final String[] distanceLabels = {"全部", "30公里以内", "10公里以内", "5公里以内"};
    public static final int[] distanceLimits = {-1, 30, 10, 5};
    /**
     * Seven labels, with indices 1-3 repeated at 4-6, so a status from 0 to 6 maps straight to
     * text. Any other index throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] authStatusLabels = {"未认证", "认证中", "已认证", "未通过", "认证中", "已认证", "未通过"};
    public static final String[] ageGroupLabels = {"50后", "60后", "70后", "80后", "90后", "00后"};


    /**
     * Each value is the number in its name; there are no codes 11 to 14.
     */
    public final class StatusCodes {
        public static final int code10 = 10;
        public static final int code15 = 15;
        public static final int code17 = 17;
        public static final int code16 = 16;
        public static final int code18 = 18;
        public static final int code19 = 19;
        public static final int code20 = 20;
        public static final int code21 = 21;
        public static final int code22 = 22;
        public static final int code23 = 23;
        public static final int code24 = 24;
        public static final int code25 = 25;
        public static final int code26 = 26;
        public static final int code27 = 27;
        public static final int code28 = 28;
        public static final int code29 = 29;
        public static final int code30 = 30;
        public static final int code31 = 31;
        public static final int code32 = 32;
        public static final int code33 = 33;
    }

    public static final String[] cancelReasonLabels = {"重复约单", "约错服务了", "已经线下成交易了", "等待时间太久", "其他"};
    public static final String[] finishReasonLabels = {"已产生服务费用", "服务已完成", "用户取消理由不合理", "其他"};
    public static final String[] changeReasonLabels = {"计划有变，不需要服务了", "信息填写错误，重新下单", "技师因故无法完成本次订单", "已线下完成交易", "其他原因"};
    /**
     * The last entry, 自定义工作时间 (custom hours), is the only choice that carries no time range of its
     * own.
     */
    public static final String[] serviceTimeLabels = {"二十四小时服务，节假日不休", "每天09:00-18:00(节假日不休）", "周一至周五09:00-18:00(节假日除外）", "每天09:00-12:00(节假日不休）", "自定义工作时间"};
    /**
     * serviceTypeLabels and serviceTypeCodes are parallel, but the codes do not follow index
     * order: index 0 "账号" maps to 3, index 1 "电子书籍" to 12 and index 3 "玩具" to 2. Look up the code
     * at the label's index; never use the index itself as the code.
     */
    public static final String[] serviceTypeLabels = {"账号", "电子书籍", "纸质书籍", "玩具", "其他"};
    public static final int[] serviceTypeCodes = {3, 12, 11, 2, 4};
    public static final String[] shareTypeLabels = {"共享中心", "书籍", "玩具", "账号", "其他"};
    /**
     * Five 20-point bands come first and "全部" sits at index 5, so the all option is last here,
     * while distanceLabels puts it first.
     */
    public static final String[] ratingRangeLabels = {"0-20", "20-40", "40-60", "60-80", "80-100", "全部"};
    /**
     * 24 half-hour slots; slot i is 07:00 plus 30·i minutes, so index 4 is 09:00 and index 23 is
     * 18:30.
     */
    public static final String[] timeSlotLabels = {"07:00", "07:30", "08:00", "08:30", "09:00", "09:30", "10:00", "10:30", "11:00", "11:30", "12:00", "12:30", "13:00", "13:30", "14:00", "14:30", "15:00", "15:30", "16:00", "16:30", "17:00", "17:30", "18:00", "18:30"};
    /**
     * Index 0 is an empty entry, so the five wording labels occupy indices 1 to 5, from 很差 to
     * 无可挑剔.
     */
    public static final String[] ratingLabels = {"", "很差", "一般般", "满意", "非常满意", "无可挑剔"};

    /**
     * 事件
     */
    public final class EventNames {
        public static final String tabKeeper = "tab_keeper";
        public static final String login = "login";
        public static final String logout = "logout";
        public static final String location = "location";
        public static final String locationFailed = "location_failed";
        public static final String workerCertInfoFinish = "worker_cert_info_finish";
        public static final String cleaningTime = "cleaning_time";
        public static final String setRestDay = "set_rest_day";
        public static final String evalueSuccess = "evalue_success";
        public static final String cancelSuccess = "cancel_success";
        public static final String cleaningDetailFinish = "cleaning_detail_finish";
        public static final String paySuccess = "pay_success";
        public static final String placeSuccess = "place_success";
        public static final String indexFinish = "index_finish";
        public static final String nannyFinish = "nanny_finish";
        public static final String serviceRefresh = "service_refresh";
        public static final String checkSuccess = "check_success";
        public static final String taocanCheckSuccess = "taocan_check_success";
        public static final String workerNewOrder = "worker_new_order";
        public static final String addKeeperAddress = "add_keeper_address";
        public static final String advertKeeper = "advert_keeper";
        public static final String keeperPaySuccess = "keeper_pay_success";
    }

    /**
     * 人脸识别提示文字
     */
    public static String getFaceDetectTip(int code) {
        // As the inline comments mark, 101 to 112 are framing and image-quality prompts, 201 and
        // 202 ask for an action, and 301 and 302 report the outcome. Any other code, including 0
        // or a negative, falls to default and yields an empty string.
        switch (code) {
            case 101:  // 光线太暗
                return "光线太暗";
            case 102: //光线太亮
                return "光线太亮";
            case 103: //距离太远，请靠近
                return "距离太远,请稍微靠近";
            case 104: //图像太模糊
                return "图像太模糊";
            case 105: //存在多张人脸
                return "存在多张人脸";
            case 106: //检测中
                return "检测中";
            case 107: //保持正脸在框内
                return "请保持正脸在采集框内";
            case 108: //向左一点
                return "请向左一点";
            case 109: //向右一点
                return "请向右一点";
            case 110: //向下一点
                return "请向下一点";
            case 111: //向上一点
                return "请向上一点";
            case 112: //请稍微后退
                return "请稍微后退";
            case 201: //请缓慢张嘴
                return "请缓慢张嘴";
            case 202: //请缓慢摇头
                return "请缓慢摇头";
            case 301: //检测成功
                return "检测成功";
            case 302: //没有连续检测到人脸
                return "没有连续检测到人脸";
            default:
                return "";
        }
    }

    /**
     * 人脸识别结果信息
     */
    public static String getFaceDetectMessage(int code) {
        // Uses the same codes as getFaceDetectTip with shorter wording for several: 103 drops the
        // request to move closer, 201 gives 张张嘴 instead of 请缓慢张嘴, and 302 gives 未检测到人脸.
        switch (code) {
            case 101:  // 光线太暗
                return "光线太暗";
            case 102: //光线太亮
                return "光线太亮";
            case 103: //距离太远
                return "距离太远";
            case 104: //图像太模糊
                return "图像太模糊";
            case 105: //存在多张人脸
                return "存在多张人脸";
            case 106: //检测中
                return "检测中";
            case 107: //保持脸在框内
                return "保持脸在框内";
            case 108: //向左一点
                return "请向左一点";
            case 109: //向右一点
                return "请向右一点";
            case 110: //向下一点
                return "请向下一点";
            case 111: //向上一点
                return "请向上一点";
            case 112: //请稍微后退
                return "请稍微后退";
            case 201: //请缓慢张嘴
                return "张张嘴";
            case 202: //请缓慢摇头
                return "摇摇头";
            case 301: //检测成功
                return "检测成功";
            case 302: //没有连续检测到人脸
                return "未检测到人脸";
            default:
                return "";
        }
    }
}

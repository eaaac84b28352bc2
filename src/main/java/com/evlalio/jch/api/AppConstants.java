/*
 * Holds app-wide constants shared by screens and the network layer: result and status codes, keys
 * for stored values and request parameters, defaults, user-facing error messages, and a few
 * mutable static fields for the server address and session values.
 */
package com.evlalio.jch.api;

public class AppConstants {

    public static final int REQUEST_CODE_LOCATION = 10001;
    public static final int STATUS_SERVER_ERROR = 500;//服务器错误

    /**
     * 600 lies beyond the standard HTTP status range of 100 to 599, so it cannot be mistaken for a
     * status the server returns.
     */
    public static final int STATUS_TIMEOUT = 600;//请求超时
    public static final int STATUS_REDIRECT = 300;//服务器重定向
    public static final int STATUS_BAD_REQUEST = 400;
    public static final int RESULT_CODE_SESSION_EXPIRED = 800;//会话已过期,需要重新登录
    public static final int RESULT_CODE_SUCCESS = 0; //请求成功
    public static final int FLAG_TRUE = 1;//标识符为TRUE

    public static final String MUST_SELECT_CITY_FLAG_KEY = "mustSelectCityFlag";
    /**
     * Changing one of these key strings means data stored under the old string is no longer found
     * under the new key.
     */
    public static final String WHOLE_CITY_CACHE_KEY = "wholeCityCash";
    public static final String WHOLE_CAR_CACHE_KEY = "wholeCarCash";
    public static final String LATELY_CITY_CACHE_KEY = "latelyCityCash";
    public static final String LATELY_CAR_CACHE_KEY = "latelyCarCash";
    public static final String HOME_MENU_CATEGORY_CACHE_KEY = "homeMenuCategoryCash";
    public static final String CAR_CATEGORY_CACHE_KEY = "carCategoryCash";
    public static final String CAR_FUEL_CATEGORY_CACHE_KEY = "carFuelCategoryCash";
    public static final String NICKNAME_KEY = "nickname";
    public static final String LATITUDE_KEY = "latitude";
    public static final String LONGITUDE_KEY = "longitude";
    public static final String TOKEN_KEY = "token";
    public static final String CAR_ID_KEY = "carId";
    public static final String CAR_NO_KEY = "carNo";
    public static final String FIRST_USE_FLAG_KEY = "firstUseFlag";
    public static final String NEED_CALCULATE_FLAG_KEY = "needCalculateFlag";
    /**
     * Not final: ApiClient reads it once when its singleton is built, so a reassignment takes
     * effect only if it happens before the first ApiClient.getInstance call. The value must also
     * end with a slash for Retrofit.
     */
    public static String BASE_URL = "https://mobile.carservice.example/";// 服务器地址

    public static String SERVER_URL = "https://mobile.carservice.example/";// 接口服务器地址
    /**
     * Plain static fields, not volatile, so a value written on one thread is guaranteed to be
     * visible on another only through some other synchronization.
     */
    public static String TOKEN_VALUE = "";// Token
    public static String SESSION_VALUE = "";// JessionId

    public static final String CONFIG_FILE_NAME = "app.xml";// 配置XML文件名称
    public static final String DEFAULT_REGION_ID = "440300";//默认地区,深圳市
    public static final String REGION_ID_KEY = "regionId";
    public static final String ENTERPRISE_ID_KEY = "enterpriseId";
    public static final String ORDER_ID_KEY = "orderId";
    public static final String INTRODUCE_KEY = "introduce";
    public static final String SIGN_KEY_A = "a8f5f727d7bb08b455e89a6cec9eb768";
    public static final String SIGN_KEY_B = "45ea551ca499c9773c7f2840177dd1fe";
    public static final String SIGN_KEY_C = "c4aa74896b19ca29433b9bcaac03d476";
    public static final String SIGN_KEY_D = "c599b77d52f6be797232bf17f36fc22a";
    public static final String ERROR_MESSAGE_A = "网络连接不可用,请稍后再试";
    public static final String ERROR_MESSAGE_B = "网络未连接,请连接后再试";
    public static final String ERROR_MESSAGE_C = "系统繁忙,请稍后再试";
    /**
     * Kept as a String so it can go directly into the Map<String, String> parameter maps that
     * ApiClient methods take.
     */
    public static final String DEFAULT_PAGE_SIZE = "20";
    public static final String CURRENT_CITY_KEY = "currentCity";
    public static final String LOCATION_CITY_KEY = "locationCity";
    public static final String SELECT_CITY_KEY = "selectCity";
    public static final String SELECT_CAR_KEY = "selectCar";
    public static final String BRAND_ID_KEY = "brandId";
    public static final String DISTANCE_KEY = "distance";
    public static final String RADIUS_KEY = "radius";
    public static final String PHONE_KEY = "phone";


}

/*
 * Provides one shared gateway to the app's HTTP API. A lazily created singleton builds an OkHttp
 * client and a Retrofit instance once, and every public method then passes its arguments unchanged
 * to the matching method of the Retrofit-generated ApiService proxy and returns that Observable.
 * Callers get the instance through getInstance, build their parameter and body maps, and subscribe
 * to the result. With Retrofit's RxJava adapter, no request is sent until subscription, and each
 * new subscription sends the request again. The base address is read from AppConstants only when
 * the singleton is first built, so later changes to it do not reach this client.
 */
package com.evlalio.jch.api;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.account.bean.CarCategoryBean;
import com.evlalio.jch.account.bean.CarFuelCategoryBean;
import com.evlalio.jch.account.bean.CheckEvaluateBean;
import com.evlalio.jch.account.bean.EvaluateBean;
import com.evlalio.jch.account.bean.HomeMenuCategoryBean;
import com.evlalio.jch.account.bean.LoginBean;
import com.evlalio.jch.account.bean.MyAppointmentBean;
import com.evlalio.jch.account.bean.OperationBean;
import com.evlalio.jch.account.bean.OpinionBean;
import com.evlalio.jch.account.bean.QueryAllCarBrandBean;
import com.evlalio.jch.account.bean.QueryAppointmentDetailBean;
import com.evlalio.jch.account.bean.QueryCarDetailBean;
import com.evlalio.jch.account.bean.QueryCarModelBean;
import com.evlalio.jch.account.bean.QueryEnterpriseCategoryBean;
import com.evlalio.jch.account.bean.QueryEnterpriseStoreBean;
import com.evlalio.jch.account.bean.QueryHotCarBrandBean;
import com.evlalio.jch.account.bean.QueryUserCarBean;
import com.evlalio.jch.account.bean.RepairCommentBean;
import com.evlalio.jch.account.bean.RepairCommentDetailBean;
import com.evlalio.jch.account.bean.UploadFileBean;
import com.evlalio.jch.account.bean.UserInfoBean;
import com.evlalio.jch.account.bean.WorkOrderDetailBean;
import com.evlalio.jch.enterprise.bean.CityBannerBean;
import com.evlalio.jch.enterprise.bean.CityDistrictBean;
import com.evlalio.jch.enterprise.bean.DiscoveryEnterpriseBean;
import com.evlalio.jch.enterprise.bean.EnterpriseCategoryBean;
import com.evlalio.jch.enterprise.bean.EnterpriseCommentBean;
import com.evlalio.jch.enterprise.bean.EnterpriseDetailBean;
import com.evlalio.jch.enterprise.bean.HotCityBean;
import com.evlalio.jch.enterprise.bean.NearbyEnterpriseBean;
import com.evlalio.jch.enterprise.bean.WholeCityBean;
import com.evlalio.jch.update.bean.UpdateAppBean;
import com.evlalio.jch.util.SslHelper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class ApiClient {
    private static final String TAG = "a";

    /**
     * Volatile so that a thread that sees a non-null value in the unsynchronized first check of
     * getInstance also sees the fully constructed client.
     */
    private static volatile ApiClient sharedInstance = null;
    /**
     * Retrofit proxy created once in the constructor and never reassigned; every request method
     * goes through it.
     */
    private ApiService apiService;

    /**
     * Double-checked locking: the outer null test avoids taking the class lock on every call, and
     * the inner test under the lock ensures that two threads racing past the outer test still
     * create only one instance.
     */
    public static ApiClient getInstance() {
        if (sharedInstance == null) {
            synchronized (ApiClient.class) {
                if (sharedInstance == null) {
                    sharedInstance = new ApiClient();
                }
            }
        }
        return sharedInstance;
    }

    /**
     * Private so instances come only from getInstance. If building throws, for example inside
     * SslHelper, the exception propagates out of getInstance before the assignment, so
     * sharedInstance stays null and the next call tries again.
     */
    private ApiClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {

            @Override
            public void log(String message) {
                // Routes OkHttp's log lines into the app logger at debug level.
                Logger.d(message);
            }
        });
        // BASIC logs only the request line and the response status, size and duration; headers and
        // bodies are not written to the log.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // The short connect timeout makes an unreachable server fail after 4 seconds, while reads
        // and writes get 20 seconds each for slow responses and uploads such as the head image.
        // The socket factory and the hostname verifier both come from SslHelper, so it alone
        // decides how TLS connections are checked.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(4, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .sslSocketFactory(SslHelper.getSSLSocketFactory())
                .hostnameVerifier(SslHelper.getHostnameVerifier())
                .build();
        // Retrofit resolves each relative path in ApiService against BASE_URL and rejects a base
        // URL whose path does not end with a slash. The RxJava adapter lets the interface return
        // Observable, and Gson turns response JSON into the bean classes.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.BASE_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        // Logs the chosen server address once, when the singleton is created.
        Logger.e("url=" + AppConstants.BASE_URL);
        // create builds a dynamic proxy from the annotations on ApiService, so every method below
        // is defined by that interface.
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Like every method below, this passes its arguments through untouched and returns the
     * service's Observable without subscribing. With the adapter built by create(), the call runs
     * on whichever thread subscribes, so callers pick the thread with subscribeOn.
     */
    public Observable<NearbyEnterpriseBean> getNearbyEnterpriseRequestOperation(Map<String, String> mapValue) {
        return apiService.getNearbyEnterpriseRequestOperation(mapValue);
    }

    public Observable<DiscoveryEnterpriseBean> getDiscoveryEnterpriseRequestOperation(Map<String, String> mapValue) {
        return apiService.getDiscoveryEnterpriseRequestOperation(mapValue);
    }

    /**
     * Parameterless lookups such as this one depend only on the base address and the service
     * definition.
     */
    public Observable<HotCityBean> getHotCityRequestOperation() {
        return apiService.getHotCityRequestOperation();
    }

    public Observable<UpdateAppBean> checkUpdateAppRequestOperation() {
        return apiService.checkUpdateAppRequestOperation();
    }

    public Observable<WholeCityBean> getWholeCityRequestOperation() {
        return apiService.getWholeCityRequestOperation();
    }

    /**
     * Overloaded by the regionId version further down. With no argument it yields
     * EnterpriseCategoryBean, and with a regionId it yields QueryEnterpriseCategoryBean, so the
     * argument count decides which endpoint is called.
     */
    public Observable<EnterpriseCategoryBean> getEnterpriseCategoryRequestOperation() {
        return apiService.getEnterpriseCategoryRequestOperation();
    }

    public Observable<CityBannerBean> getCityBannerRequestOperation(String regionId) {
        return apiService.getCityBannerRequestOperation(regionId);
    }

    public Observable<CityDistrictBean> getCityDistrictRequestOperation(String regionId) {
        return apiService.getCityDistrictRequestOperation(regionId);
    }

    public Observable<EnterpriseDetailBean> getEnterpriseDetailRequestOperation(Map<String, String> mapValue, String enterpriseId) {
        return apiService.getEnterpriseDetailRequestOperation(mapValue, enterpriseId);
    }

    public Observable<LoginBean> getLoginRequestOperation(Map<String, String> map) {
        return apiService.getLoginRequestOperation(map);
    }

    /**
     * Methods with two maps, such as this one, forward the first map and the body map as separate
     * arguments in that order. Swapping them at a call site still compiles, because both have the
     * same type.
     */
    public Observable<OperationBean> getChangeBindPhoneRequestOperation(Map<String, String> mapValue, Map<String, String> body) {
        return apiService.getChangeBindPhoneRequestOperation(mapValue, body);
    }

    public Observable<OperationBean> getPhoneCaptchaRequestOperation(String phone) {
        return apiService.getPhoneCaptchaRequestOperation(phone);
    }

    public Observable<UserInfoBean> getUserInfoRequestOperation(Map<String, String> mapValue) {
        return apiService.getUserInfoRequestOperation(mapValue);
    }

    public Observable<OperationBean> updateUserInfoRequestOperation(Map<String, String> mapValue, Map<String, String> body) {
        return apiService.updateUserInfoRequestOperation(mapValue, body);
    }

    /**
     * Sends the image as a multipart part the caller builds. The 20-second write timeout limits
     * how long a single write of the upload may stall.
     */
    public Observable<UploadFileBean> updateUserHeadImageRequestOperation(Map<String, String> mapValue, MultipartBody.Part part) {
        return apiService.updateUserHeadImageRequestOperation(mapValue, part);
    }

    public Observable<EnterpriseCommentBean> getEnterpriseCommentRequestOperation(Map<String, String> mapValue) {
        return apiService.getEnterpriseCommentRequestOperation(mapValue);
    }

    public Observable<QueryUserCarBean> getUserCarRequestOperation(Map<String, String> mapValue) {
        return apiService.getUserCarRequestOperation(mapValue);
    }

    public Observable<QueryCarDetailBean> getCarDetailRequestOperation(Map<String, String> mapValue, String carId) {
        return apiService.getCarDetailRequestOperation(mapValue, carId);
    }

    public Observable<OperationBean> bindDefaultCarRequestOperation(Map<String, String> mapValue, Map<String, String> body) {
        return apiService.bindDefaultCarRequestOperation(mapValue, body);
    }

    public Observable<OperationBean> bindCarRequestOperation(Map<String, String> mapValue, Map<String, String> body) {
        return apiService.bindCarRequestOperation(mapValue, body);
    }

    public Observable<OperationBean> unbindCarRequestOperation(Map<String, String> mapValue, Map<String, String> body) {
        return apiService.unbindCarRequestOperation(mapValue, body);
    }

    public Observable<QueryEnterpriseCategoryBean> getEnterpriseCategoryRequestOperation(String regionId) {
        return apiService.getEnterpriseCategoryRequestOperation(regionId);
    }

    /**
     * Body maps typed Map<String, Object>, here and in the evaluate and opinion calls, let values
     * other than strings go to the service, whose converter decides how to encode them.
     */
    public Observable<OperationBean> getAppointmentProtectRequestOperation(Map<String, String> mapValue, Map<String, Object> body) {
        return apiService.getAppointmentProtectRequestOperation(mapValue, body);
    }

    public Observable<OperationBean> getAppointmentCheckRequestOperation(Map<String, String> mapValue, Map<String, Object> body) {
        return apiService.getAppointmentCheckRequestOperation(mapValue, body);
    }

    public Observable<OperationBean> getCancelStoreEnterpriseRequestOperation(Map<String, String> mapValue, String enterpriseId) {
        return apiService.getCancelStoreEnterpriseRequestOperation(mapValue, enterpriseId);
    }

    public Observable<OperationBean> getStoreEnterpriseRequestOperation(Map<String, String> mapValue, String enterpriseId) {
        return apiService.getStoreEnterpriseRequestOperation(mapValue, enterpriseId);
    }

    public Observable<MyAppointmentBean> getMyAppointmentRequestOperation(Map<String, String> mapValue, Map<String, String> body) {
        return apiService.getMyAppointmentRequestOperation(mapValue, body);
    }

    public Observable<QueryEnterpriseStoreBean> getEnterpriseStoreRequestOperation(Map<String, String> mapValue, Map<String, String> body) {
        return apiService.getEnterpriseStoreRequestOperation(mapValue, body);
    }

    public Observable<QueryAppointmentDetailBean> getAppointmentDetailRequestOperation(Map<String, String> mapValue, String appointmentId) {
        return apiService.getAppointmentDetailRequestOperation(mapValue, appointmentId);
    }

    public Observable<EvaluateBean> fixEvaluateRequestOperation(Map<String, String> mapValue, Map<String, Object> body) {
        return apiService.fixEvaluateRequestOperation(mapValue, body);
    }

    public Observable<CheckEvaluateBean> getCheckEvaluateRequestOperation(Map<String, String> mapValue, String orderId) {
        return apiService.getCheckEvaluateRequestOperation(mapValue, orderId);
    }

    public Observable<RepairCommentBean> getRepairCommentRequestOperation(Map<String, String> mapValue, Map<String, String> body) {
        return apiService.getRepairCommentRequestOperation(mapValue, body);
    }

    public Observable<RepairCommentDetailBean> getRepairCommentDetailRequestOperation(Map<String, String> mapValue, String orderId) {
        return apiService.getRepairCommentDetailRequestOperation(mapValue, orderId);
    }

    public Observable<WorkOrderDetailBean> getWorkOrderDetailRequestOperation(Map<String, String> mapValue, String orderId) {
        return apiService.getWorkOrderDetailRequestOperation(mapValue, orderId);
    }

    /**
     * Brand, model and category lookups take no request map.
     */
    public Observable<QueryAllCarBrandBean> getAllCarBrandRequestOperation() {
        return apiService.getAllCarBrandRequestOperation();
    }

    public Observable<QueryHotCarBrandBean> getHotCarBrandRequestOperation() {
        return apiService.getHotCarBrandRequestOperation();
    }

    public Observable<QueryCarModelBean> getCarModelRequestOperation(String brandId) {
        return apiService.getCarModelRequestOperation(brandId);
    }

    public Observable<HomeMenuCategoryBean> getHomeMenuCategoryRequestOperation() {
        return apiService.getHomeMenuCategoryRequestOperation();
    }

    public Observable<CarCategoryBean> getCarCategoryRequestOperation() {
        return apiService.getCarCategoryRequestOperation();
    }

    public Observable<CarFuelCategoryBean> getCarFuelCategoryRequestOperation() {
        return apiService.getCarFuelCategoryRequestOperation();
    }

    public Observable<OperationBean> createNewCarInfoRequestOperation(Map<String, String> mapValue, Map<String, String> body) {
        return apiService.createNewCarInfoRequestOperation(mapValue, body);
    }

    public Observable<OperationBean> updateCarInfoRequestOperation(Map<String, String> mapValue, Map<String, String> body) {
        return apiService.updateCarInfoRequestOperation(mapValue, body);
    }

    /**
     * Only forwards the request; the token and session values in AppConstants are not touched
     * here.
     */
    public Observable<OperationBean> getLogoutRequestOperation(Map<String, String> mapValue) {
        return apiService.getLogoutRequestOperation(mapValue);
    }

    /**
     * Last pass-through method; like the appointment and evaluate calls, it takes an Object-valued
     * body.
     */
    public Observable<OpinionBean> opinionRequestOperation(Map<String, String> mapValue, Map<String, Object> body) {
        return apiService.opinionRequestOperation(mapValue, body);
    }
}

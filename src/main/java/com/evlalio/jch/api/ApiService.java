/*
 * Declares the app's HTTP endpoints as a Retrofit interface, where each method binds one relative
 * path and HTTP verb to a typed response bean delivered through an RxJava 1 Observable. A caller
 * obtains an implementation from a Retrofit instance configured elsewhere with a base URL, a
 * converter and an Rx call adapter, then subscribes; the request is sent on subscription, not when
 * the method is called. Lookup calls such as cities, car brands and enterprise categories send no
 * headers, while calls on the signed-in user's data take a caller-built header map alongside their
 * query or body. Paths beginning with a slash resolve from the host root instead of from the base
 * URL's path, unlike the other paths here. The two getEnterpriseCategoryRequestOperation overloads
 * reach different endpoints and return different beans, so adding an entId argument changes both
 * the URL and the result type.
 */
package com.evlalio.jch.api;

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

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    //获取城市列表
    @GET("app/city/all")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<WholeCityBean> getWholeCityRequestOperation();

    //获取城市轮播图
    @GET("app/city/config")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<CityBannerBean> getCityBannerRequestOperation(@Query("regionId") String regionId);

    //根据城市获取商圈
    @GET("app/city/district")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<CityDistrictBean> getCityDistrictRequestOperation(@Query("regionId") String regionId);

    //获取热门城市
    @GET("app/city/hot")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<HotCityBean> getHotCityRequestOperation();

    //发现或附近筛选企业(汽车类型、类别、指定地区或附近)
    @POST("app/enterprise/nearby")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<NearbyEnterpriseBean> getNearbyEnterpriseRequestOperation(@Body Map<String, String> map);

    //发现或附近筛选企业(汽车类型、类别、指定地区或附近)
    @POST("app/enterprise/query")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<DiscoveryEnterpriseBean> getDiscoveryEnterpriseRequestOperation(@Body Map<String, String> map);

    //获取手机验证码
    @GET("app/captcha/send")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<OperationBean> getPhoneCaptchaRequestOperation(@Query("mobile") String mobile);

    //用户登录
    @POST("app/user/login")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<LoginBean> getLoginRequestOperation(@Body Map<String, String> map);

    //获取首页中间部分的配置功能项目
    @GET("app/basedata/home/items")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<HomeMenuCategoryBean> getHomeMenuCategoryRequestOperation();

    //获取用户的车辆信息
    @GET("app/vehicle/list")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<QueryUserCarBean> getUserCarRequestOperation(@HeaderMap Map<String, String> map);

    //发现或附近页面中企业的详细信息
    @GET("app/enterprise/info")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<EnterpriseDetailBean> getEnterpriseDetailRequestOperation(@HeaderMap Map<String, String> map, @Query("entId") String entId);

    //发现或附近页面中企业的评论信息
    @POST("app/enterprise/comments")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<EnterpriseCommentBean> getEnterpriseCommentRequestOperation(@Body Map<String, String> map);

    //发现或附近页面中企业类别信息
    @GET("app/enterprise/cat")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<EnterpriseCategoryBean> getEnterpriseCategoryRequestOperation();


    //退出登录
    @POST("app/user/logout")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<OperationBean> getLogoutRequestOperation(@HeaderMap Map<String, String> map);

    //获取用户信息
    @GET("app/user/info")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<UserInfoBean> getUserInfoRequestOperation(@HeaderMap Map<String, String> map);

    //更新用户的信息
    @POST("app/user/save")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<OperationBean> updateUserInfoRequestOperation(@HeaderMap Map<String, String> map, @Body Map<String, String> body);

    //上传图片文件
    @POST("app/images/upload")
    @Multipart
    Observable<UploadFileBean> updateUserHeadImageRequestOperation(@HeaderMap Map<String, String> map, @Part MultipartBody.Part file);

    //检测是否有最新的版本
    @GET("app/last-version/android")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<UpdateAppBean> checkUpdateAppRequestOperation();


    //绑定车辆信息
    @POST("app/vehicle/bind")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<OperationBean> bindCarRequestOperation(@HeaderMap Map<String, String> map, @Body Map<String, String> body);

    //解绑车辆信息
    @POST("app/vehicle/unbind")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<OperationBean> unbindCarRequestOperation(@HeaderMap Map<String, String> map, @Body Map<String, String> body);

    //绑定默认车辆
    @POST("app/vehicle/set-default")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<OperationBean> bindDefaultCarRequestOperation(@HeaderMap Map<String, String> map, @Body Map<String, String> body);

    //获取车辆类型
    @GET("app/selopts/vehicle/type")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<CarCategoryBean> getCarCategoryRequestOperation();

    //获取燃料类型
    @GET("app/selopts/vehicle/fuelcat")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<CarFuelCategoryBean> getCarFuelCategoryRequestOperation();

    //获取热门车辆品牌
    @GET("app/selopts/vehicle/hotbrand")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<QueryHotCarBrandBean> getHotCarBrandRequestOperation();

    //获取所有车辆品牌
    @GET("app/selopts/vehicle/brand")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<QueryAllCarBrandBean> getAllCarBrandRequestOperation();

    //获取指定品牌的型号
    @GET("app/selopts/vehicle/model")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<QueryCarModelBean> getCarModelRequestOperation(@Query("brandId") String brandId);

    //添加新车辆信息
    @POST("app/vehicle/new")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<OperationBean> createNewCarInfoRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, String> body);

    //修改车辆信息
    @POST("app/vehicle/save")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<OperationBean> updateCarInfoRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, String> body);

    //获取车辆档案信息
    @GET("app/vehicle/info")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<QueryCarDetailBean> getCarDetailRequestOperation(@HeaderMap Map<String, String> headers, @Query("vehicleId") String vehicleId);

    //获取企业的服务类别
    @GET("app/enterprise/service")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<QueryEnterpriseCategoryBean> getEnterpriseCategoryRequestOperation(@Query("entId") String entId);

    //关注企业
    @GET("app/user/follow")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<OperationBean> getStoreEnterpriseRequestOperation(@HeaderMap Map<String, String> headers, @Query("entId") String entId);

    //取消关注企业
    @GET("app/user/cancel-follow")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<OperationBean> getCancelStoreEnterpriseRequestOperation(@HeaderMap Map<String, String> headers, @Query("entId") String entId);

    //查询用户关注的企业列表
    @POST("app/user/follow-list")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<QueryEnterpriseStoreBean> getEnterpriseStoreRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, String> body);

    //获取维修保养的评价列表
    @POST("app/vehiclefix/list")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<RepairCommentBean> getRepairCommentRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, String> body);

    //获取工单详细
    @GET("/app/vehiclefix/info")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<RepairCommentDetailBean> getRepairCommentDetailRequestOperation(@HeaderMap Map<String, String> headers, @Query("vehicleFixId") String vehicleFixId);

    //增加意见反馈
    @POST("app/issue/new")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<OpinionBean> opinionRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, Object> body);

    //更换绑定手机号
    @POST("app/user/modify-mobile")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<OperationBean> getChangeBindPhoneRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, String> body);

    //我的预约
    @POST("app/service/order/mine")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<MyAppointmentBean> getMyAppointmentRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, String> body);

    //保养预约
    @POST("app/service/order/wxby")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<OperationBean> getAppointmentProtectRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, Object> body);

    //年检预约
    @POST("app/service/order/jc")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<OperationBean> getAppointmentCheckRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, Object> body);

    //预约详情
    @GET("app/service/order/detail")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<QueryAppointmentDetailBean> getAppointmentDetailRequestOperation(@HeaderMap Map<String, String> headers, @Query("orderId") String orderId);

    //评论到检车
    @POST("app/vehiclefix/comment")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<EvaluateBean> fixEvaluateRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, Object> body);

    //查看评价详情
    @GET("/app/vehiclefix/comment-detail")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<CheckEvaluateBean> getCheckEvaluateRequestOperation(@HeaderMap Map<String, String> headers, @Query("vehicleFixId") String vehicleFixId);

    //查看维修详情
    @GET("/app/vehiclefix/detail")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<WorkOrderDetailBean> getWorkOrderDetailRequestOperation(@HeaderMap Map<String, String> headers, @Query("vehicleFixId") String vehicleFixId);
}

/*
 * Declares the Retrofit service that the app's network layer uses to reach its backend. Each
 * abstract method binds one endpoint through its annotations: a relative path, an HTTP verb, and
 * how the arguments are encoded. Most calls are form-encoded POSTs whose first two fields are
 * token and sid. The rest are multipart uploads that mix text parts with file parts, GET requests
 * carrying query parameters, or calls whose full URL is passed in at run time. Each response is
 * parsed into a bean type and delivered as an RxJava 1 Observable, except one raw download that
 * returns a Call. The string constants are evaluated once from UserHelper.
 */
package com.taldedor.ri.routinginspection.http;

import com.taldedor.ri.routinginspection.bean.AbnormalTemBean;
import com.taldedor.ri.routinginspection.bean.AccountsBean;
import com.taldedor.ri.routinginspection.bean.AddPlanInfoBean;
import com.taldedor.ri.routinginspection.bean.AlarmCountBean;
import com.taldedor.ri.routinginspection.bean.AlarmInfoBean;
import com.taldedor.ri.routinginspection.bean.AlarmTemBean;
import com.taldedor.ri.routinginspection.bean.AlarmTypeBean;
import com.taldedor.ri.routinginspection.bean.AllTypePollingsiteBean;
import com.taldedor.ri.routinginspection.bean.AssociatedEquipmentDataBean;
import com.taldedor.ri.routinginspection.bean.BaseHttpBean;
import com.taldedor.ri.routinginspection.bean.Bean;
import com.taldedor.ri.routinginspection.bean.BindUnitListBean;
import com.taldedor.ri.routinginspection.bean.BuildingBean;
import com.taldedor.ri.routinginspection.bean.BuildingEquipmentBean;
import com.taldedor.ri.routinginspection.bean.CarsListBean;
import com.taldedor.ri.routinginspection.bean.CertificateInfoBean;
import com.taldedor.ri.routinginspection.bean.CertificateTypeBean;
import com.taldedor.ri.routinginspection.bean.ChedkedInspectBean;
import com.taldedor.ri.routinginspection.bean.CodeBean;
import com.taldedor.ri.routinginspection.bean.CollectBean;
import com.taldedor.ri.routinginspection.bean.DetailPollingSiteBean;
import com.taldedor.ri.routinginspection.bean.DeviceAnaloguaBean;
import com.taldedor.ri.routinginspection.bean.DeviceFaultBean;
import com.taldedor.ri.routinginspection.bean.DeviceInfoBean;
import com.taldedor.ri.routinginspection.bean.DeviceStateBean;
import com.taldedor.ri.routinginspection.bean.DeviceTypeBean;
import com.taldedor.ri.routinginspection.bean.DevicesTypeBean;
import com.taldedor.ri.routinginspection.bean.DrawingsBean;
import com.taldedor.ri.routinginspection.bean.DutyListBean;
import com.taldedor.ri.routinginspection.bean.ElectricAlarmBean;
import com.taldedor.ri.routinginspection.bean.ElectricBean;
import com.taldedor.ri.routinginspection.bean.ElectricLineBean;
import com.taldedor.ri.routinginspection.bean.ElectricMax;
import com.taldedor.ri.routinginspection.bean.EmergencySuppliesBean;
import com.taldedor.ri.routinginspection.bean.ExamListBean;
import com.taldedor.ri.routinginspection.bean.ExamQuestionListBean;
import com.taldedor.ri.routinginspection.bean.FileInfoBean;
import com.taldedor.ri.routinginspection.bean.FireDrillBean;
import com.taldedor.ri.routinginspection.bean.FireDrillInfoBean;
import com.taldedor.ri.routinginspection.bean.FireSourceListBean;
import com.taldedor.ri.routinginspection.bean.FireSourceTypeListBean;
import com.taldedor.ri.routinginspection.bean.GetAllNFCUserInfoByUnitBean;
import com.taldedor.ri.routinginspection.bean.GetBuildingFloorInfoByUnitIDBean;
import com.taldedor.ri.routinginspection.bean.GetENameByMobileNumBean;
import com.taldedor.ri.routinginspection.bean.GetMonthDataByPointIDBean;
import com.taldedor.ri.routinginspection.bean.GetPeopleInfoByAgentIDBean;
import com.taldedor.ri.routinginspection.bean.GetProblemInfoByKeyAndUKeyBean;
import com.taldedor.ri.routinginspection.bean.GetRightByActionKeyBean;
import com.taldedor.ri.routinginspection.bean.GetTeachInfoByKeyAndUKeyBean;
import com.taldedor.ri.routinginspection.bean.GongdanImageBean;
import com.taldedor.ri.routinginspection.bean.HarmonicBean;
import com.taldedor.ri.routinginspection.bean.HistoryAlarm;
import com.taldedor.ri.routinginspection.bean.HistoryDanngerBean;
import com.taldedor.ri.routinginspection.bean.InspectDataBean;
import com.taldedor.ri.routinginspection.bean.InspectMonthBean;
import com.taldedor.ri.routinginspection.bean.InspectNum;
import com.taldedor.ri.routinginspection.bean.InspectTypeBean;
import com.taldedor.ri.routinginspection.bean.KeyInspectionBean;
import com.taldedor.ri.routinginspection.bean.KkStateBean;
import com.taldedor.ri.routinginspection.bean.LinesBean;
import com.taldedor.ri.routinginspection.bean.LoginBean;
import com.taldedor.ri.routinginspection.bean.MdLineBean;
import com.taldedor.ri.routinginspection.bean.MdLineChartBean;
import com.taldedor.ri.routinginspection.bean.MdLineDetailBean;
import com.taldedor.ri.routinginspection.bean.MdLineLimitBean;
import com.taldedor.ri.routinginspection.bean.NewsBean;
import com.taldedor.ri.routinginspection.bean.NewsInfoBean;
import com.taldedor.ri.routinginspection.bean.NoticeDetailBean;
import com.taldedor.ri.routinginspection.bean.NoticeSendBean;
import com.taldedor.ri.routinginspection.bean.OmissionBean;
import com.taldedor.ri.routinginspection.bean.PatrolObjectBean;
import com.taldedor.ri.routinginspection.bean.PatrolResultBean;
import com.taldedor.ri.routinginspection.bean.PatrolTaskBean;
import com.taldedor.ri.routinginspection.bean.PatrolTemplateBean;
import com.taldedor.ri.routinginspection.bean.PeopleStateBean;
import com.taldedor.ri.routinginspection.bean.PlanBean;
import com.taldedor.ri.routinginspection.bean.PlanInfoBean;
import com.taldedor.ri.routinginspection.bean.PointSiteAlarmInfoBean;
import com.taldedor.ri.routinginspection.bean.PolingSiteBean;
import com.taldedor.ri.routinginspection.bean.PolingSiteDataBean;
import com.taldedor.ri.routinginspection.bean.PolingSiteTypeBean;
import com.taldedor.ri.routinginspection.bean.PollingConditionBean;
import com.taldedor.ri.routinginspection.bean.PollingInfoBean;
import com.taldedor.ri.routinginspection.bean.PollingSiteBean;
import com.taldedor.ri.routinginspection.bean.PollingSummaryExpandableBean;
import com.taldedor.ri.routinginspection.bean.PollintBean;
import com.taldedor.ri.routinginspection.bean.QualityProveListBean;
import com.taldedor.ri.routinginspection.bean.RealTimeAlarmBean;
import com.taldedor.ri.routinginspection.bean.RealTimeBean;
import com.taldedor.ri.routinginspection.bean.RealTimeFaultBean;
import com.taldedor.ri.routinginspection.bean.RegionBean;
import com.taldedor.ri.routinginspection.bean.RegionListBean;
import com.taldedor.ri.routinginspection.bean.SafeExitListBean;
import com.taldedor.ri.routinginspection.bean.SafeExitVideoBean;
import com.taldedor.ri.routinginspection.bean.SelectClassifyBean;
import com.taldedor.ri.routinginspection.bean.SelectPatrolTopBean;
import com.taldedor.ri.routinginspection.bean.SelectTemplateBean;
import com.taldedor.ri.routinginspection.bean.SelfInfoBean;
import com.taldedor.ri.routinginspection.bean.SelfInspectionBean;
import com.taldedor.ri.routinginspection.bean.SociaUnitEquipmentBean;
import com.taldedor.ri.routinginspection.bean.SocietyInfoBean;
import com.taldedor.ri.routinginspection.bean.SocietyUnitsBean;
import com.taldedor.ri.routinginspection.bean.SoftwareUpgradeBean;
import com.taldedor.ri.routinginspection.bean.StudyAllTypeListBean;
import com.taldedor.ri.routinginspection.bean.StudyListBean;
import com.taldedor.ri.routinginspection.bean.SubExamResultBean;
import com.taldedor.ri.routinginspection.bean.SupervisionStatisticsFragmentBean;
import com.taldedor.ri.routinginspection.bean.SystemBean;
import com.taldedor.ri.routinginspection.bean.TaskBean;
import com.taldedor.ri.routinginspection.bean.TaskUnitListBean;
import com.taldedor.ri.routinginspection.bean.TimingTaskBean;
import com.taldedor.ri.routinginspection.bean.TodayPollingBean;
import com.taldedor.ri.routinginspection.bean.TradeStandardListBean;
import com.taldedor.ri.routinginspection.bean.UnitAlarmBean;
import com.taldedor.ri.routinginspection.bean.UnitCountBean;
import com.taldedor.ri.routinginspection.bean.UnitPersonBean;
import com.taldedor.ri.routinginspection.bean.UnitSafetyBean;
import com.taldedor.ri.routinginspection.bean.UnitTradeTypeListBean;
import com.taldedor.ri.routinginspection.bean.UnitTypeBean;
import com.taldedor.ri.routinginspection.bean.UnitTypesBean;
import com.taldedor.ri.routinginspection.bean.UnreadNoticenNumBean;
import com.taldedor.ri.routinginspection.bean.UserInfoBean;
import com.taldedor.ri.routinginspection.bean.VideoBean;
import com.taldedor.ri.routinginspection.bean.VideoInfoBean;
import com.taldedor.ri.routinginspection.bean.WeibaoRecordBean;
import com.taldedor.ri.routinginspection.bean.ZijianBean;
import com.taldedor.ri.routinginspection.bean.pollingsite.PollingSiteBean1;
import com.taldedor.ri.routinginspection.bean.pollingsite.PollingSiteBean2;
import com.taldedor.ri.routinginspection.helper.UserHelper;
import com.calrira.bean.BaseBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit generates the implementation of this interface at run time. Every relative path here,
 * such as "api/UserLogin/GetShortMessage", lacks a leading slash, so it is resolved under the path
 * of the base URL the Retrofit instance was built with rather than replacing that path. A base
 * ending in ".../svc/" therefore yields ".../svc/api/UserLogin/GetShortMessage". Retrofit 2
 * refuses at build time any base URL that does not end in "/". Several paths appear on more than
 * one method, each with a different field set or bean type, so choose a method by its signature
 * and not by its path alone.
 */
public interface HttpService {
    /**
     * Interface fields are implicitly public static final. Because this initializer is a method
     * call and not a compile-time constant, it runs once, when the interface is first initialized.
     * From then on the field keeps that snapshot. If the value UserHelper.getBaseUrl() returns
     * changes afterwards, for example after the user switches server, BASE_URL still holds the
     * earlier string. Code that needs the current value must call UserHelper directly instead of
     * reading this field.
     */
    String BASE_URL = UserHelper.getBaseUrl();
    /**
     * This field is captured once at interface initialization, just like BASE_URL.
     * MAIN_APK_DOWNLOAD_URL reads it by simple name in its own initializer. Java runs interface
     * field initializers in textual order and rejects a forward reference by simple name as an
     * illegal forward reference. This declaration must therefore stay above MAIN_APK_DOWNLOAD_URL,
     * or the interface no longer compiles.
     */
    String BASE_HEADER = UserHelper.getImgUrl();
    String APK_UPDATA = UserHelper.getImgUrl()+"Documents/APIFiles/phone/xunfang/mainUpdate.json";
    /**
     * This calls UserHelper.getImgUrl() again instead of reusing BASE_HEADER, although it appends
     * the same path suffix that MAIN_APK_DOWNLOAD_URL appends to BASE_HEADER. The two constants
     * are equal only if both calls, made in sequence during interface initialization, return the
     * same string. As with the other constants here, the prefix must end in "/" for the joined
     * path to be well formed.
     */
    String APK_DOWN = UserHelper.getImgUrl()+"Documents/APIFiles/phone/apk/main.apk";
    String APK_URL = UserHelper.getImgUrl()+"AppDown/index.html";
    /**
     * 主App下载地址
     */
    String MAIN_APK_DOWNLOAD_URL = BASE_HEADER+"Documents/APIFiles/phone/apk/main.apk";
    //-----------------------------------------登陆---------------------------------------------
    @FormUrlEncoded
    @POST("api/UserLogin/GetShortMessage")
    Observable<CodeBean> getCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("api/UserLogin/VerificationShortMessage")
    Observable<BaseBean> verifyCode(@Field("taskId") String taskId,
                                    @Field("code") String code);

    /**
     * These four form fields are sent without token or sid, in the declared order: username,
     * password, taskId, code. Retrofit form-encodes each value, so characters such as "&" or "="
     * inside the password are percent-escaped and cannot split the body. Any null argument drops
     * its key from the request body entirely rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("api/UserLogin/UpdatePws")
    Observable<BaseBean> updatePassWord(@Field("username") String username,
                                        @Field("password") String password,
                                        @Field("taskId") String taskId,
                                        @Field("code") String code);

    @FormUrlEncoded
    @POST("api/UserLogin/GetUserInfoByUserNamePwd")
    Observable<LoginBean> login(@Field("LoginName") String LoginName,
                                @Field("LoginPwd") String LoginPwd,
                                @Field("WX_OpenID") String WX_OpenID,
                                @Field("WX_UnionID") String WX_UnionID);

    //-----------------------------------------个人中心---------------------------------------------

    /**
     * 获取个人信息
     */
    @FormUrlEncoded
    @POST("api/PH_Employee/GetBaseDetail")
    Observable<UserInfoBean> getUserBean(@Field("token") String token,
                                         @Field("sid") String sid);

    /**
     * 修改个人信息
     */
    @FormUrlEncoded
    @POST("api/PH_Employee/UpdateDetail")
    Observable<BaseBean> updateUserInfo(@Field("token") String token,
                                        @Field("sid") String sid,
                                        @Field("userName") String userName,
                                        @Field("phone") String phone);

    /**
     * 用户状态切换
     */
    @FormUrlEncoded
    @POST("api/PH_Employee/UpdatePStatus")
    Observable<BaseBean> updateState(@Field("token") String token,
                                     @Field("sid") String sid,
                                     @Field("state") int state);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("api/PH_Sys_User/UpdatePws")
    Observable<BaseBean> passwordUpdate(@Field("token") String token,
                                        @Field("sid") String sid,
                                        @Field("password") String password,
                                        @Field("newPassword") String newPassword);

    /**
     * 上传图片
     */
    @Multipart
    @POST("api/PH_Employee/UpdateHead")
    Observable<BaseBean> commitHeader(@Part("token") RequestBody token, @Part("sid") RequestBody sid, @Part MultipartBody.Part file);

    /**
     * 上传签名图片
     */
    @Multipart
    @POST("api/PH_Patrol_Tasks/UploadSignature")
    Observable<PatrolResultBean> commitSignature(@Part("token") RequestBody token, @Part("sid") RequestBody sid, @Part MultipartBody.Part file);

    //-----------------------------------------系统版本更新---------------------------------------------

    /**
     * 版本更新接口
     */
    @GET
    Observable<SoftwareUpgradeBean> softwareUpgrade(@Url String url);


    //---------------------------------------------业主单位信息------------------------------------------------

    @FormUrlEncoded
    @POST("api/PH_Build_BuildingInfo/GetBuildingFloorInfoByUnitID")
    Observable<GetBuildingFloorInfoByUnitIDBean> GetBuildingFloorInfoByUnitID(@Field("token") String token,
                                                                              @Field("sid") String sid,
                                                                              @Field("unitId") String unitId);


    /**
     * 获取宜居信息
     */
    @FormUrlEncoded
    @POST("api/PH_Alerts_Records/GetSafePageInfo")
    Observable<UnitSafetyBean> getUnitSafety(@Field("token") String token,
                                             @Field("sid") String sid,
                                             @Field("unitId") String unitId,
                                             @Field("type") int type);

    /**
     * 单位数量
     */
    @FormUrlEncoded
    @POST("api/PH_Alerts_Records/GetOrganizationTroubleByTimeType")
    Observable<UnitCountBean> getUnitCount(@Field("token") String token,
                                           @Field("sid") String sid,
                                           @Field("unitId") String unitId,
                                           @Field("type") int type);

    /**
     * 人员信息
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/GetUnitEmpListAndUnitList")
    Observable<UnitPersonBean> getAllPeople(@Field("token") String token,
                                            @Field("sid") String sid);

    /**
     * 获取历史报警
     */
    @FormUrlEncoded
    @POST("api/PH_Alerts_Records/GetOldRecordInfoShow")
    Observable<HistoryDanngerBean> getHistoryDannger(@Field("token") String token,
                                                     @Field("sid") String sid,
                                                     @Field("unitId") String unitId,
                                                     @Field("status") String status,
                                                     @Field("unitType") String unitType,
                                                     @Field("uKey") String uKey,
                                                     @Field("pageIndex") String pageIndex,
                                                     @Field("pageSize") String pageSize);

    /**
     * 派发工单
     */
    @FormUrlEncoded
    @POST("api/PH_Alerts_Records/RecordsSupervise")
    Observable<BaseBean> urgeHandle(@Field("token") String token,
                                    @Field("sid") String sid,
                                    @Field("unitId") String unitId,
                                    @Field("recordsTime") String recordsTime,
                                    @Field("recordsTitle") String recordsTitle);

    /**
     * 未处理报警数量
     */
    @FormUrlEncoded
    @POST("api/PH_Alerts_Records/GetUnitRecordCountByType")
    Observable<AlarmCountBean> getAlarmCount(@Field("token") String token,
                                             @Field("sid") String sid,
                                             @Field("type") int type,
                                             @Field("unitId") String unitId);

    /**
     * 单位概览
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/getUnitDetailInfoByUnitID")
    Observable<SocietyInfoBean> getSocietyInfo(@Field("token") String token,
                                               @Field("sid") String sid,
                                               @Field("unitId") String unitId);

    /**
     * 隐患督办
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/InspectSupervise")
    Observable<BaseBean> duban(@Field("token") String token,
                               @Field("sid") String sid,
                               @Field("unitId") String unitId,
                               @Field("inspectContent") String inspectContent);

    /**
     * 所有建筑
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Device/GetBuildingAndDeviceInfoByUnitID")
    Observable<BuildingEquipmentBean> getAllBuilding(@Field("token") String token,
                                                     @Field("sid") String sid,
                                                     @Field("unitId") String unitId);

    /**
     * Unlike its sibling that sends deviceId, this variant filters by the form key deviceTypeNum
     * and adds state. Because state is a primitive int, it is always encoded, so 0 goes out as
     * "state=0" and cannot be left off. deviceTypeNum is a String: a null drops the key, while an
     * empty string still sends "deviceTypeNum=".
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Device/GetBuildingAndDeviceInfoByUnitIDAndType")
    Observable<BuildingEquipmentBean> getAllBuildingForType(@Field("token") String token,
                                                            @Field("sid") String sid,
                                                            @Field("unitId") String unitId,
                                                            @Field("deviceTypeNum") String deviceTypeNum,
                                                            @Field("state") int state);

    /**
     * This overloads getAllBuilding. Java picks between the two by argument count: three Strings
     * call GetBuildingAndDeviceInfoByUnitID, and four call this path with the extra deviceId key.
     * Because every parameter is a String, adding or removing an argument silently moves a call to
     * the other endpoint instead of failing to compile.
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Device/GetBuildingAndDeviceInfoByUnitIDAndDevice")
    Observable<BuildingEquipmentBean> getAllBuilding(@Field("token") String token,
                                                     @Field("sid") String sid,
                                                     @Field("unitId") String unitId,
                                                     @Field("deviceId") String deviceId);

    /**
     * The path ends in "DeviceType", yet the value goes under the form key deviceId, not
     * deviceTypeNum as in getAllBuildingForType. state is a primitive int and is always present in
     * the body. Both share the BuildingEquipmentBean response, so callers can swap between these
     * variants without changing how they parse the result.
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Device/GetBuildingAndDeviceInfoByUnitIDAndDeviceType")
    Observable<BuildingEquipmentBean> getAllBuildingForState(@Field("token") String token,
                                                             @Field("sid") String sid,
                                                             @Field("unitId") String unitId,
                                                             @Field("deviceId") String deviceId,
                                                             @Field("state") int state);

    /**
     * This variant keys the same building-and-device lookup by agentId instead of a device filter.
     * It sends four String fields, each omitted when null. The result is parsed into
     * BuildingEquipmentBean, the same type the getAllBuilding family uses, so the same display
     * code can consume either.
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Device/GetBuildingAndDeviceInfoByUnitIDAndAgent")
    Observable<BuildingEquipmentBean> getBuildDevices(@Field("token") String token,
                                                      @Field("sid") String sid,
                                                      @Field("unitId") String unitId,
                                                      @Field("agentId") String agentId);


    /**
     * 获取建筑列表
     */
    @FormUrlEncoded
    @POST("api/PH_Build_BuildingInfo/GetBuildingInfoListByUnitID")
    Observable<BuildingBean> getBuildings(@Field("token") String token,
                                          @Field("sid") String sid,
                                          @Field("unitId") String unitId);

    /**
     * 修改建筑信息
     */
    @FormUrlEncoded
    @POST("api/PH_Build_BuildingInfo/UpdateDetail")
    Observable<BaseBean> updateBuilding(@Field("token") String token,
                                        @Field("sid") String sid,
                                        @Field("BuildingID") String buildingID,
                                        @Field("CodeNum") String codeNum,
                                        @Field("BuildingName") String buildingName,
                                        @Field("FloorCount") String floorCount,
                                        @Field("FireResistantLevel") String fireResistantLevel,
                                        @Field("FireControlRoom") String fireControlRoom,
                                        @Field("FireElevatorLocation") String fireElevatorLocation,
                                        @Field("FireElevatorCount") String fireElevatorCount,
                                        @Field("AsylumLocation") String asylumLocation,
                                        @Field("AsylumCount") String asylumCount,
                                        @Field("AsylumElevatorArea") String asylumElevatorArea,
                                        @Field("UnderGroundArea") String underGroundArea,
                                        @Field("GroundArea") String groundArea,
                                        @Field("BuildingHeight") String buildingHeight,
                                        @Field("BuildingArea") String buildingArea,
                                        @Field("OccupyArea") String occupyArea,
                                        @Field("CompletionTime") String completionTime,
                                        @Field("Structure") String structure,
                                        @Field("ContactsPhone") String contactsPhone,
                                        @Field("ContactsName") String contactsName,
                                        @Field("Address") String address,
                                        @Field("marker_bed_area") String markerBedArea,
                                        @Field("underground_num") String undergroundNum,
                                        @Field("overground_num") String overgroundNum,
                                        @Field("longitude") String longitude,
                                        @Field("latitude") String latitude,
                                        @Field("build_nature_id") String buildNatureId);

    /**
     * 获取建筑图纸
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Drawing/GettListByBuildingInfoID")
    Observable<DrawingsBean> getDrawings(@Field("token") String token,
                                         @Field("sid") String sid,
                                         @Field("buildingId") String buildingId);


    /**
     * 获取实时数据
     */
    @FormUrlEncoded
    @POST("api/PH_MonitorMessage/GetABCInfoByDeviceID")
    Observable<RealTimeBean> getRealTime(@Field("token") String token,
                                         @Field("sid") String sid,
                                         @Field("equipmentId") String equipmentId);

    /**
     * 获取历史电流数据
     */
    @FormUrlEncoded
    @POST("api/PH_MonitorMessage/GetABCCurInfoByDeviceID")
    Observable<ElectricBean> getHistoryCurrentData(@Field("token") String token,
                                                   @Field("sid") String sid,
                                                   @Field("equipmentId") String equipmentId,
                                                   @Field("type") int type);

    /**
     * 获取历史电压数据
     */
    @FormUrlEncoded
    @POST("api/PH_MonitorMessage/GetABCVolInfoByDeviceID")
    Observable<ElectricBean> getHistoryValtage(@Field("token") String token,
                                               @Field("sid") String sid,
                                               @Field("equipmentId") String equipmentId,
                                               @Field("type") int type);

    /**
     * 获取温度数据
     */
    @FormUrlEncoded
    @POST("api/PH_MonitorMessage/GetABCTemperListByDeviceID")
    Observable<ElectricBean> getTemperature(@Field("token") String token,
                                            @Field("sid") String sid,
                                            @Field("equipmentId") String equipmentId);


    /**
     * 获取电流阈值设置
     */
    @FormUrlEncoded
    @POST("api/PH_MonitorMessage/GetAlarmLimitByDeviceID")
    Observable<ElectricMax> getElectricMax(@Field("token") String token,
                                           @Field("sid") String sid,
                                           @Field("deviceId") String deviceId);

    /**
     * 获取谐波数据
     */
    @FormUrlEncoded
    @POST("api/PH_MonitorMessage/GetHarmonicInfo")
    Observable<HarmonicBean> getHarmonic(@Field("token") String token,
                                         @Field("sid") String sid,
                                         @Field("equipmentId") String equipmentId);

    /**
     * 获取实时报警
     */
    @FormUrlEncoded
    @POST("api/ElecInfo/GetCurrentAlarm")
    Observable<RealTimeAlarmBean> getRealTimeAlarm(@Field("token") String token,
                                                   @Field("sid") String sid,
                                                   @Field("deviceId") String deviceId);

    /**
     * 获取实时故障
     */
    @FormUrlEncoded
    @POST("api/ElecInfo/GetCurrentFault")
    Observable<RealTimeFaultBean> getRealTimeFault(@Field("token") String token,
                                                   @Field("sid") String sid,
                                                   @Field("deviceId") String deviceId);

    /**
     * 根据电气火灾设备ID 查找所在回路
     */
    @FormUrlEncoded
    @POST("api/PH_Build_EleCircuit/GetEleLineListByDeviceId")
    Observable<LinesBean> getLines(@Field("token") String token,
                                   @Field("sid") String sid,
                                   @Field("deviceId") String deviceId,
                                   @Field("time") String time);

    /**
     * 根据回路ID获取历史记录
     */
    @FormUrlEncoded
    @POST("api/PH_Build_EleCircuit/GetEleDataByEleLineID")
    Observable<ElectricLineBean> getDeviceInfo(@Field("token") String token,
                                               @Field("sid") String sid,
                                               @Field("lineNumId") String lineNumId,
                                               @Field("time") String time);

    /**
     * 控制设备
     */
    @FormUrlEncoded
    @POST("api/PH_Build_EleCircuit/EleResetOrMuffle")
    Observable<BaseBean> operation(@Field("token") String token,
                                   @Field("sid") String sid,
                                   @Field("deviceId") String deviceId,
                                   @Field("type") int type);

    /**
     * 提交空开线路开合状态
     */
    @FormUrlEncoded
    @POST("api/PH_Build_EleCircuit/EleLinePullAndClose")
    Observable<BaseBean> submitAirSwitchState(@Field("token") String token,
                                              @Field("sid") String sid,
                                              @Field("deviceId") String deviceId,
                                              @Field("linesInfo") String linesInfo);

    /**
     * 获取断路器开关状态
     */
    @GET("api/MonitorMessage/GetDLQCiSwitch")
    Observable<KkStateBean> getKkstate(@Query("token") String token,
                                       @Query("sid") String sid,
                                       @Query("deviceID") String deviceID);

    /**
     * 下发断路器开关指令
     */
    @GET("api/MonitorMessage/SendDLQSwitchOrder")
    Observable<BaseBean> setKkstate(@Query("token") String token,
                                    @Query("sid") String sid,
                                    @Query("deviceNumber") String deviceNumber,
                                    @Query("switchStatus") int switchStatus);

    /**
     * 向设备下发指令
     */
    @FormUrlEncoded
    @POST("api/MonitorMessage/DeviceIssueAnOrder")
    Observable<BaseBean> erasure(@Field("token") String token,
                                 @Field("sid") String sid,
                                 @Field("deviceId") String deviceId,
                                 @Field("command") int command);

    /**
     * This has the same token/sid/deviceId shape as erasure above but posts to a different path,
     * with the integer under the key "change" instead of "command". A primitive int is always
     * serialized through String.valueOf, so change=0 is sent as "0" and cannot be omitted. The
     * reply is read only as BaseBean, with no device-specific payload.
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Device/GetURLDeviceInfoByDeviceIDcontrol")
    Observable<BaseBean> control(@Field("token") String token,
                                 @Field("sid") String sid,
                                 @Field("deviceId") String deviceId,
                                 @Field("change") int change);

    /**
     * 获取设备故障列表
     */
    @FormUrlEncoded
    @POST("api/MonitorMessage/GetDeviceFaultList")
    Observable<DeviceFaultBean> getDeviceFaultList(@Field("token") String token,
                                                   @Field("sid") String sid,
                                                   @Field("deviceId") String deviceId);

    /**
     * 提交自主巡检信息
     */
    @Multipart
    @POST("api/PH_Inspection_Detail/InspectionDetailHandle")
    Observable<BaseBean> addPollingInfo(@Part("token") RequestBody token,
                                        @Part("sid") RequestBody sid,
                                        @Part("unitId") RequestBody unitId,
                                        @Part("key") RequestBody key,
                                        @Part("pointID") RequestBody pointID,
                                        @Part("pointRateType") RequestBody pointRateType,
                                        @Part("state") RequestBody state,
                                        @Part("remark") RequestBody remark,
                                        @Part("alarmTypeName") RequestBody alarmTypeName,
                                        @Part("type") RequestBody type,
                                        @Part List<MultipartBody.Part> parts,
                                        @Part("alarmState") RequestBody alarmState);

    /**
     * 提交报警处理信息
     */
    @Multipart
    @POST("api/PH_Alerts_Detail/AddAlerts_Records")
    Observable<BaseBean> addFeedBack(@Part("token") RequestBody token,
                                     @Part("sid") RequestBody sid,
                                     @Part("alarmId") RequestBody alarmId,
                                     @Part("pointId") RequestBody pointId,
                                     @Part("pointStatus") RequestBody pointStatus,
                                     @Part("remark") RequestBody remark,
                                     @Part("alarmUnitId") RequestBody alarmUnitId,
                                     @Part("alarmTypeName") RequestBody alarmTypeName,
                                     @Part("type") RequestBody type,
                                     @Part List<MultipartBody.Part> parts,
                                     @Part("deviceId") RequestBody deviceId,
                                     @Part("alarmState") RequestBody alarmState);

    /**
     * 发送处理留言
     */
    @FormUrlEncoded
    @POST("api/PH_Alerts_Comment/GetDetailCommentInfoShow")
    Observable<BaseBean> sendMessage(@Field("token") String token,
                                     @Field("sid") String sid,
                                     @Field("alarmId") String alarmId,
                                     @Field("key") String key,
                                     @Field("content") String content,
                                     @Field("alarmUnitId") String alarmUnitId);

    /**
     * 获取报警信息处理过程
     */
    @FormUrlEncoded
    @POST("api/PH_Alerts_Detail/GetDetailProcessInfoShow")
    Observable<HistoryAlarm> getCourse(@Field("token") String token,
                                       @Field("sid") String sid,
                                       @Field("alarmId") String alarmId);
    /**
     * 获取报警信息处理过程
     */
    @FormUrlEncoded
    @POST("api/PH_Alerts_Detail/GetDetailProcessInfoShowByDeviceID")
    Observable<HistoryAlarm> getDeviceCourse(@Field("token") String token,
                                             @Field("sid") String sid,
                                             @Field("deviceId") String deviceId);

    /**
     * 获取报警类型及数量（电气火灾）
     */
    @FormUrlEncoded
    @POST("api/PH_Alerts_Records/GetEleAlertTypeNumByUnitAndDevice")
    Observable<ElectricAlarmBean> getAlarmTypeNum(@Field("token") String token,
                                                  @Field("sid") String sid,
                                                  @Field("deviceId") String deviceId);


    /**
     * 获取报警信息获取电气火灾报警类型
     */
    @FormUrlEncoded
    @POST("api/PH_Alerts_Records/GetEleAlertInfoByUnitAndDeviceType")
    Observable<HistoryDanngerBean> getElectricAlarmTypeInfo(@Field("token") String token,
                                                            @Field("sid") String sid,
                                                            @Field("deviceId") String deviceId,
                                                            @Field("alarmTypeId") String alarmTypeId,
                                                            @Field("status") String status);

    /**
     * 获取报警总数和各类数量，（报警列表）
     */
    @FormUrlEncoded
    @POST("api/PH_Alerts_Records/GetAlertsRecordsByCategory")
    Observable<AlarmTypeBean> getAlarmType(@Field("token") String token,
                                           @Field("sid") String sid,
                                           @Field("unitId") String unitId,
                                           @Field("key") String key,
                                           @Field("type") int type);

    /**
     * 获取最近报警信息
     */
    @FormUrlEncoded
    @POST("api/PH_Alerts_Records/GetUnitNewAlarmList")
    Observable<UnitAlarmBean> getUnitAlarm(@Field("token") String token,
                                           @Field("sid") String sid,
                                           @Field("unitId") String unitId,
                                           @Field("time") String time);

    /**
     * 根据记录ID获取报警详情
     */
    @FormUrlEncoded
    @POST("api/PH_Alerts_Records/GetRecordInfoByRecordID")
    Observable<PointSiteAlarmInfoBean> getRecordInfoByRecordID(@Field("token") String token,
                                                               @Field("sid") String sid,
                                                               @Field("recordId") String recordId);

    /**
     * 获取站点巡检信息（按单位）
     */
    @FormUrlEncoded
    @POST("api/PH_Inspection_TaskArrange/GetPointInfoByUnitIDOrSearchInfo")
    Observable<PollingSiteBean> getPollingSite(@Field("token") String token,
                                               @Field("sid") String sid,
                                               @Field("unitId") String unitId,
                                               @Field("key") String key,
                                               @Field("inputName") String inputName);

    /**
     * 获取站点巡检信息（建筑列表）
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Device/GetBuildingAndPointInfoByUnitID")
    Observable<PollingSiteBean1> getPollingSite1(@Field("token") String token,
                                                 @Field("sid") String sid,
                                                 @Field("unitId") String unitId);

    /**
     * 获取站点巡检信息（某个建筑）
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Device/GetPointInfoByBuildingID")
    Observable<PollingSiteBean2> getPollingSite2(@Field("token") String token,
                                                 @Field("sid") String sid,
                                                 @Field("unitId") String unitId,
                                                 @Field("buildId") String buildId);

    /**
     * 获取站点巡检信息详细
     */
    @FormUrlEncoded
    @POST("api/PH_Inspection_TaskArrange/GetPointModelInfoByID")
    Observable<PolingSiteBean> getPollingSiteInfo(@Field("token") String token,
                                                  @Field("sid") String sid,
                                                  @Field("PointID") String pointID);

    /**
     * This shares the path GetPointModelInfoByID with getPollingSiteInfo and obtainPolingSite. The
     * three differ in the casing of the form key, "PointID", "pointId" and "pointID", and in the
     * bean each reply is parsed into. Form keys are encoded exactly as written, so these three
     * requests carry different bodies even when given the same id.
     */
    @FormUrlEncoded
    @POST("api/PH_Inspection_TaskArrange/GetPointModelInfoByID")
    Observable<DetailPollingSiteBean> detailPollingSite(@Field("token") String token,
                                                        @Field("sid") String sid,
                                                        @Field("pointId") String pointId);

    /**
     * This is the third binding of GetPointModelInfoByID, sending the key as "pointID" and parsing
     * the reply into PolingSiteDataBean. Retrofit maps the same JSON onto whichever bean the
     * return type names. Fields that a bean lacks are simply not read, so each variant exposes a
     * different view of one reply.
     */
    @FormUrlEncoded
    @POST("api/PH_Inspection_TaskArrange/GetPointModelInfoByID")
    Observable<PolingSiteDataBean> obtainPolingSite(@Field("token") String token,
                                                    @Field("sid") String sid,
                                                    @Field("pointID") String pointID);

    /**
     * 获取站点巡检时间
     */
    @FormUrlEncoded
    @POST("api/PH_Inspection_TaskArrange/GetPointTimeInfoByUnitID")
    Observable<PollintBean> getPolling(@Field("token") String token,
                                       @Field("sid") String sid,
                                       @Field("unitId") String unitId,
                                       @Field("key") String key);

    /**
     * 获取站点巡检情况
     */
    @FormUrlEncoded
    @POST("api/PH_Inspection_Detail/GetListModelByUnitIDKeyAndType")
    Observable<PollingConditionBean> getPollingCondition(@Field("token") String token,
                                                         @Field("sid") String sid,
                                                         @Field("unitId") String unitId,
                                                         @Field("key") String key,
                                                         @Field("type") int type);

    /**
     * 获取站点某天的巡检任务详情
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Point/GetPointTaskDetailByPointID")
    Observable<PollingSummaryExpandableBean> obtainPointInfo(@Field("token") String token,
                                                             @Field("sid") String sid,
                                                             @Field("unitId") String unitId,
                                                             @Field("pointSiteId") String pointSiteId,
                                                             @Field("year") String year,
                                                             @Field("month") String month,
                                                             @Field("day") String day,
                                                             @Field("rateType") String rateType);

    /**
     * 获取站点类型
     */
    @FormUrlEncoded
    @POST("api/Build_PointType/GetPointTypeInfoList")
    Observable<PolingSiteTypeBean> polingSiteType(@Field("token") String token,
                                                  @Field("sid") String sid,
                                                  @Field("unitId") String unitId);

    /**
     * 获取设备类型
     */
    @GET("api/Build_PointType/GetDeviceTypeListData")
    Observable<DeviceTypeBean> getDeviceType(@Query("token") String token,
                                             @Query("sid") String sid);

    /**
     * 按站点类型获取可关联设备
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Point/GetDeviceInfoByPointTypeID")
    Observable<AssociatedEquipmentDataBean> associatedEquipment(@Field("token") String token,
                                                                @Field("sid") String sid,
                                                                @Field("pointTypeID") String pointTypeID);

    /**
     * 按单位获取站点列表
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Point/GetPointInfoByUnitID")
    Observable<AllTypePollingsiteBean> getDevices(@Field("token") String token,
                                                  @Field("sid") String sid,
                                                  @Field("unitId") String unitId,
                                                  @Field("uKey") String uKey,
                                                  @Field("type") int type);

    /**
     * 按人员获取站点列表
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Point/GetPointInfoByEID")
    Observable<AllTypePollingsiteBean> getDevices(@Field("token") String token,
                                                  @Field("sid") String sid,
                                                  @Field("unitId") String unitId,
                                                  @Field("type") int type,
                                                  @Field("eid") String eid);

    /**
     * 获取站点总数
     */
    @FormUrlEncoded
    @POST("api/PH_Inspection_TaskArrange/GetPointRateNumByUnitID")
    Observable<CollectBean> getCollect(@Field("token") String token,
                                       @Field("sid") String sid,
                                       @Field("unitId") String unitId,
                                       @Field("key") String key);

    /**
     * 增加或修改站点
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean> addPollingSite(@Url String url,
                                        @Field("token") String token,
                                        @Field("sid") String sid,
                                        @Field("PointID") String pointID,
                                        @Field("pointName") String pointName,
                                        @Field("pointTypeID") String pointTypeID,
                                        @Field("deviceID") String deviceID,
                                        @Field("address") String address,
                                        @Field("rate") int rate,
                                        @Field("intervalTime") int intervalTime,
                                        @Field("eid") String eid);

    /**
     * 获取站点今日巡检内容
     */
    @FormUrlEncoded
    @POST("api/PH_Inspection_Detail/GetListModelByPointID")
    Observable<TodayPollingBean> getTodayPolling(@Field("token") String token,
                                                 @Field("sid") String sid,
                                                 @Field("PointID") String pointID);

    /**
     * 获取站点日历列表
     */
    @FormUrlEncoded
    @POST("api/PH_Inspection_Detail/ShowMissTaskDateTime")
    Observable<OmissionBean> getCalendarViewData(@Field("token") String token,
                                                 @Field("sid") String sid,
                                                 @Field("PointID") String pointID,
                                                 @Field("year") String year,
                                                 @Field("month") String month,
                                                 @Field("unitId") String unitId);

    /**
     * 获取站点某月的巡检数据
     */
    @FormUrlEncoded
    @POST("api/PH_Inspection_Detail/GetMonthDataByPointID")
    Observable<GetMonthDataByPointIDBean> GetMonthDataByPointID(@Field("token") String token,
                                                                @Field("sid") String sid,
                                                                @Field("PointID") String pointID,
                                                                @Field("year") String year,
                                                                @Field("month") String month,
                                                                @Field("unitId") String unitId);

    /**
     * 删除站点
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Point/DelPointInfoByKey")
    Observable<BaseBean> deletePollingSite(@Field("token") String token,
                                           @Field("sid") String sid,
                                           @Field("PointID") String pointID);

    /**
     * 增加或修改站点
     */
    @FormUrlEncoded
    @POST("api/PH_Build_BuildingInfo/AddUpdatePointInfo")
    Observable<AccountsBean> addPolling(@Field("token") String token,
                                        @Field("sid") String sid,
                                        @Field("pointID") String pointID,
                                        @Field("pointName") String pointName,
                                        @Field("pointTypeID") String pointTypeID,
                                        @Field("deviceNum") String deviceID,
                                        @Field("address") String address,
                                        @Field("rate") int rate,
                                        @Field("intervalTime") String intervalTime,
                                        @Field("eid") String eid,
                                        @Field("unitId") String unitId,
                                        @Field("floorId") String floorId);

    /**
     * 自主巡检巡检内容
     */
    @FormUrlEncoded
    @POST("api/PH_Build_BuildingPatrol/GetBuildingPatrolTypeByUnitID")
    Observable<SelfInspectionBean> getAllType(@Field("token") String token,
                                              @Field("sid") String sid);


    /**
     * 获取单位添加站点用户
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/GetUserInfoNoPointDeviceByUnitID")
    Observable<AccountsBean> selectPeople(@Field("token") String token,
                                          @Field("sid") String sid,
                                          @Field("unitId") String unitId,
                                          @Field("type") int type);

    /**
     * 获取随手拍巡检内容
     */
    @FormUrlEncoded
    @POST("api/PH_Inspection_Detail/Get_JX_InspectionDayInfo")
    Observable<SelfInfoBean> getSelfInfo(@Field("token") String token,
                                         @Field("sid") String sid,
                                         @Field("unitId") String unitId,
                                         @Field("year") String year,
                                         @Field("month") String month,
                                         @Field("day") String day,
                                         @Field("pointId") String pointId);

    /**
     * 获取用户变更单位信息
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_Agent2ChildUnit/SelectEmployeeListByEID")
    Observable<BindUnitListBean> getMyUnit(@Field("token") String token,
                                           @Field("sid") String sid,
                                           @Field("EID") String EID);

    /**
     * 获取可绑定的单位
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_Agent2ChildUnit/SelectAllChildUnit")
    Observable<BindUnitListBean> getCanBindUnit(@Field("token") String token,
                                                @Field("sid") String sid,
                                                @Field("unitId") String unitId,
                                                @Field("regionId") String regionId,
                                                @Field("page") String page,
                                                @Field("pageSize") String pageSize);

    /**
     * 绑定我的单位
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_Agent2ChildUnit/AddAgent2ChildUnit")
    Observable<BaseBean> bindMyUnit(@Field("token") String token,
                                    @Field("sid") String sid,
                                    @Field("EID") String EID,
                                    @Field("childUnitID") String unitID,
                                    @Field("agentTypeKey") String agentTypeKey);

    /**
     * 解绑我的单位
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_Agent2ChildUnit/UnboundAgent2ChildUnit")
    Observable<BaseBean> unBindMyUnit(@Field("token") String token,
                                      @Field("sid") String sid,
                                      @Field("Agent2UnitID") String Agent2UnitID);

    /**
     * 添加单位代理人员
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_Agent2ChildUnit/AddAgent2ChildUnitInfo")
    Observable<BaseBean> AddAgent2ChildUnitInfo(@Field("token") String token,
                                                @Field("sid") String sid,
                                                @Field("name") String name,
                                                @Field("phone") String phone,
                                                @Field("childUnitID") String childUnitID,
                                                @Field("agentType") String agentType);

    /**
     * 获取单位代理人员
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_Agent2ChildUnit/GetPeopleInfoByAgentID")
    Observable<GetPeopleInfoByAgentIDBean> GetPeopleInfoByAgentID(@Field("token") String token,
                                                                  @Field("sid") String sid,
                                                                  @Field("childUnitID") String childUnitID,
                                                                  @Field("agentType") String agentType);

    /**
     * 获取单位地址省份区域信息
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_Agent2ChildUnit/selectRegion")
    Observable<RegionListBean> getRegionList(@Field("token") String token,
                                             @Field("sid") String sid,
                                             @Field("regionId") String regionId);

    /**
     * 获取省份个数
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/GetCityUnitCount")
    Observable<RegionBean> getRegionInfo(@Field("token") String token,
                                         @Field("sid") String sid,
                                         @Field("unitId") String unitId);

    /**
     * 获取某省份下属单位数量
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/GetCityUniListByUnitIDAndCityID")
    Observable<SocietyUnitsBean> getBanksList(@Field("token") String token,
                                              @Field("sid") String sid,
                                              @Field("unitId") String unitId,
                                              @Field("page") int page,
                                              @Field("regionId") String regionId);

    /**
     * 单位燃气报警信息
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/GetUnitInfoByJGUnitIDAndType")
    Observable<SocietyUnitsBean> getUnitTypeList(@Field("token") String token,
                                                 @Field("sid") String sid,
                                                 @Field("unitId") String unitId,
                                                 @Field("type") int type,
                                                 @Field("typeId") String typeId);

    /**
     * 获取企业灯引报警
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/GetUnitInfoByJGUnitID")
    Observable<SociaUnitEquipmentBean> getSocietyUnitEquipments(@Field("token") String token,
                                                                @Field("sid") String sid,
                                                                @Field("unitId") String unitId,
                                                                @Field("pointParentTypeId") String pointParentTypeId,
                                                                @Field("state") int state);

    /**
     * 获取单位类型
     */
    @FormUrlEncoded
    @POST("api/Unit_Category/GetUnitCountByType")
    Observable<UnitTypeBean> getUnitType(@Field("token") String token,
                                         @Field("sid") String sid,
                                         @Field("unitId") String unitId,
                                         @Field("type") int type);

    /**
     * 获取单位类型
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/GetUnitTypeList")
    Observable<SelectPatrolTopBean> GetUnitTypeList(@Field("token") String token,
                                                    @Field("sid") String sid);

    /**
     * 获取某类型单位下，属于这个类型单位
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Point/GetDeviceCountByType")
    Observable<DevicesTypeBean> getDevicesType(@Field("token") String token,
                                               @Field("sid") String sid,
                                               @Field("unitId") String unitId,
                                               @Field("key") String key);

    /**
     * 提交反馈信息
     */
    @FormUrlEncoded
    @POST("api/PH_Sys_BackInfo/AddBackInfo")
    Observable<BaseBean> AddBackInfo(@Field("token") String token,
                                     @Field("sid") String sid,
                                     @Field("backInfo") String backInfo,
                                     @Field("backName") String backName,
                                     @Field("backPhone") String backPhone);

    /**
     * 获取某类型单位项目
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/GetUnitTypeListByParentID")
    Observable<UnitTypesBean> getUnitTypes(@Field("token") String token,
                                           @Field("sid") String sid,
                                           @Field("parentId") int key);

    /**
     * 获取某一天自检记录详情，改版
     */
    @FormUrlEncoded
    @POST("api/PH_Inspection_Detail/Get_JX_InspectionInfo")
    Observable<InspectDataBean> getNineUnitInspectInfo(@Field("token") String token,
                                                       @Field("sid") String sid,
                                                       @Field("time") String time);

    /**
     * 获取自检数量
     */
    @FormUrlEncoded
    @POST("api/PH_Inspection_Detail/Get_JX_Inspection")
    Observable<InspectNum> getInspectNum(@Field("token") String token,
                                         @Field("sid") String sid,
                                         @Field("unitId") String unitId);

    /**
     * 查询自检巡查日历按天
     */
    @FormUrlEncoded
    @POST("api/PH_Inspection_Detail/Get_JX_InspectionNum")
    Observable<InspectMonthBean> getInspectRecordMonth(@Field("token") String token,
                                                       @Field("sid") String sid,
                                                       @Field("unitId") String unitId,
                                                       @Field("year") String year,
                                                       @Field("month") String month);

    /**
     * This posts to the same path as getSelfInfo but has no pointId field and parses into
     * PollingInfoBean instead of SelfInfoBean. year, month and day are Strings, so the caller
     * chooses their formatting: passing "3" or "03" for March sends exactly that text. A null part
     * drops its key from the body.
     */
    @FormUrlEncoded
    @POST("api/PH_Inspection_Detail/Get_JX_InspectionDayInfo")
    Observable<PollingInfoBean> getInspectRecord(@Field("token") String token,
                                                 @Field("sid") String sid,
                                                 @Field("unitId") String unitId,
                                                 @Field("year") String year,
                                                 @Field("month") String month,
                                                 @Field("day") String day);


    /**
     * 根据单位id获取企业巡检信息
     */
    @FormUrlEncoded
    @POST("api/PH_Inspection_Detail/GetChildUnitInspectInfoBySearch")
    Observable<CollectBean> getCollect(@Field("token") String token,
                                       @Field("sid") String sid,
                                       @Field("time") String time);

    /**
     * 根据单位id获取巡检信息
     */
    @FormUrlEncoded
    @POST("api/PH_Inspection_Detail/GetChildUnitByUnitIDTypeSearch")
    Observable<SocietyUnitsBean> getNineUnitsForState(@Field("token") String token,
                                                      @Field("sid") String sid,
                                                      @Field("time") String time,
                                                      @Field("type") int type,
                                                      @Field("unitName") String unitName);

    /**
     * 根据单位id获取巡检信息
     */
    @FormUrlEncoded
    @POST("api/PH_Inspection_Detail/GetChildUnitBySearchInfo")
    Observable<SocietyUnitsBean> getUnitsForState(@Field("token") String token,
                                                  @Field("sid") String sid,
                                                  @Field("time") String time,
                                                  @Field("type") int type,
                                                  @Field("rateType") int rateType,
                                                  @Field("unitName") String unitName);

    /**
     * type and state are primitive ints and always go into the body. pointParentTypeId is a String
     * and is skipped when null. With type=1, state=0 and a null pointParentTypeId, for example,
     * the body holds token, sid, unitId, type=1 and state=0 only.
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Device/GetDeviceInfoByUnitAndType")
    Observable<AllTypePollingsiteBean> getDevicesByType(@Field("token") String token,
                                                        @Field("sid") String sid,
                                                        @Field("unitId") String unitId,
                                                        @Field("type") int type,
                                                        @Field("pointParentTypeId") String pointParentTypeId,
                                                        @Field("state") int state);

    @FormUrlEncoded
    @POST("api/PH_Build_Device/GetDeviceInfoByBuildingID")
    Observable<AllTypePollingsiteBean> getDevicesForBuild(@Field("token") String token,
                                                          @Field("sid") String sid,
                                                          @Field("unitId") String unitId,
                                                          @Field("buildId") String type);

    /**
     * The annotations, not the parameter names, decide the keys. The argument named type is sent
     * as deviceId, followed by buildId and the always-present int state. deviceId and buildId are
     * adjacent Strings, so swapping the two arguments compiles without complaint and sends each
     * value under the other key.
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Device/GetDeviceInfoByBuildingIDAndDeviceType")
    Observable<AllTypePollingsiteBean> getDevicesForState(@Field("token") String token,
                                                          @Field("sid") String sid,
                                                          @Field("unitId") String unitId,
                                                          @Field("deviceId") String type,
                                                          @Field("buildId") String buildId,
                                                          @Field("state") int state);

    /**
     * The parameter named build is sent under the key buildId, after agentId. Both are Strings, so
     * argument order is the only guard against mixing them up. The reply uses
     * AllTypePollingsiteBean, the same type as the other building device lists.
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Device/GetDeviceInfoByBuildingIDAndAgent")
    Observable<AllTypePollingsiteBean> getFloorDevices(@Field("token") String token,
                                                       @Field("sid") String sid,
                                                       @Field("unitId") String unitId,
                                                       @Field("agentId") String agentId,
                                                       @Field("buildId") String build);

    /**
     * The parameter named type is sent as buildId, then deviceTypeNum and the int state. Compared
     * with getDevicesForState, this filters by the deviceTypeNum key rather than deviceId, which
     * mirrors the pairing between getAllBuildingForType and getAllBuildingForState at unit level.
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Device/GetDeviceInfoByBuildingIDAndType")
    Observable<AllTypePollingsiteBean> getDevicesForType(@Field("token") String token,
                                                         @Field("sid") String sid,
                                                         @Field("unitId") String unitId,
                                                         @Field("buildId") String type,
                                                         @Field("deviceTypeNum") String deviceTypeNum,
                                                         @Field("state") int state);

    /**
     * This five-argument overload sends deviceId first and then buildId, which again comes from a
     * parameter named type. Every argument is a String, so Java tells this overload from the
     * four-argument one only by count. Within the call, a caller who swaps deviceId and buildId
     * gets no compile error.
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Device/GetDeviceInfoByBuildingIDAndDevice")
    Observable<AllTypePollingsiteBean> getDevicesForBuild(@Field("token") String token,
                                                          @Field("sid") String sid,
                                                          @Field("unitId") String unitId,
                                                          @Field("deviceId") String deviceId,
                                                          @Field("buildId") String type);

    /**
     * 获取设备列表
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Device/GetDeviceList")
    Observable<DeviceInfoBean> getDeviceList(@Field("token") String token,
                                             @Field("sid") String sid,
                                             @Field("unitId") String unitId,
                                             @Field("buildId") String buildId,
                                             @Field("deviceTypeNum") String deviceTypeNum,
                                             @Field("deviceNum") String deviceNum,
                                             @Field("page") String page,
                                             @Field("pageSize") String pageSize);

    /**
     * 获取设备状态统计
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Device/GetDeviceInfoByUnitOrAgent")
    Observable<DeviceStateBean> getDeviceState(@Field("token") String token,
                                               @Field("sid") String sid,
                                               @Field("unitId") String unitId);

    /**
     * 添加设备
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Device/AddDeviceData")
    Observable<AccountsBean> addDevice(@Field("token") String token,
                                       @Field("sid") String sid,
                                       @Field("unitID") String unitID,
                                       @Field("deviceName") String deviceName,
                                       @Field("deviceNumber") String deviceNumber,
                                       @Field("iccid") String iccid,
                                       @Field("imei") String imei,
                                       @Field("pointTypeID") String pointTypeID,
                                       @Field("deviceModel") String deviceModel,
                                       @Field("floorID") String floorID,
                                       @Field("deviceAddress") String deviceAddress,
                                       @Field("remark") String remark,
                                       @Field("agentID") String agentID);

    /**
     * 获取设备负责人
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Device/GetDeviceEmp")
    Observable<PeopleStateBean> getDeviceEmp(@Field("token") String token,
                                             @Field("sid") String sid,
                                             @Field("deviceId") String deviceId);

    /**
     * Several employees are sent as one form value under "eids". Retrofit encodes the string as
     * given and does not join a list itself, so the caller must hand over ids already combined
     * into a single String. A null eids omits the key entirely rather than sending an empty
     * assignment.
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Device/UpdateDeviceEmp")
    Observable<BaseBean> updateDeviceEmp(@Field("token") String token,
                                         @Field("sid") String sid,
                                         @Field("deviceId") String deviceId,
                                         @Field("eids") String eids);

    /**
     * 获取设备模拟量
     */
    @FormUrlEncoded
    @POST("api/PH_Build_DeviceAnalogue/GetDeviceAnalogua")
    Observable<DeviceAnaloguaBean> GetDeviceAnalogua(@Field("token") String token,
                                                     @Field("sid") String sid,
                                                     @Field("deviceId") String deviceId);

    /**
     * 设置报警上下限
     */
    @FormUrlEncoded
    @POST("api/PH_Build_DeviceAnalogue/EditDeveiceAlarmValue")
    Observable<BaseBean> setMaxMinValue(@Field("token") String token,
                                        @Field("sid") String sid,
                                        @Field("deviceId") String deviceId,
                                        @Field("maxValue") Double maxTemp,
                                        @Field("minValue") Double minTemp);

    /**
     * 获取人员信息
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/GetUserInfoByUnitID")
    Observable<AccountsBean> getAllAccount(@Field("token") String token,
                                           @Field("sid") String sid,
                                           @Field("unitId") String unitId,
                                           @Field("type") int type,
                                           @Field("key") String key);

    /**
     * 添加人员
     */
    @FormUrlEncoded
    @POST("api/PH_Employee/AddEmployee")
    Observable<BaseBean> addAccount(@Field("token") String token,
                                    @Field("sid") String sid,
                                    @Field("unitId") String unitId,
                                    @Field("username") String username,
                                    @Field("phone") String phone,
                                    @Field("remark") String remark,
                                    @Field("superiorRank") int superiorRank,
                                    @Field("eid") String eid);

    /**
     * 删除人员
     */
    @FormUrlEncoded
    @POST("api/PH_Sys_Employee/DelEmployeeByKey")
    Observable<BaseBean> deleteAccount(@Field("token") String token,
                                       @Field("sid") String sid,
                                       @Field("eId") String eId,
                                       @Field("agentId") String agentId);

    /**
     * 根据手机号获取人员姓名
     */
    @FormUrlEncoded
    @POST("api/PH_Sys_Employee/GetENameByMobileNum")
    Observable<GetENameByMobileNumBean> GetENameByMobileNum(@Field("token") String token,
                                                            @Field("sid") String sid,
                                                            @Field("mobileNum") String mobileNum);

    /**
     * This sends eid with a primitive int type, so type is present in every request; 0 goes out as
     * "type=0". The reply is only a BaseBean. Anything the server changes as a result is not
     * returned through this call, so a caller needing fresh data must fetch it separately.
     */
    @FormUrlEncoded
    @POST("api/PH_Employee/PostHandover")
    Observable<BaseBean> postHandover(@Field("token") String token,
                                      @Field("sid") String sid,
                                      @Field("eid") String eid,
                                      @Field("type") int type);

    /**
     * 获取服务器当前时间
     */
    @FormUrlEncoded
    @POST("api/PH_Employee/GetNowDateTime")
    Observable<Bean> getTime(@Field("token") String token,
                             @Field("sid") String sid);

    /**
     * 上报应用异常
     */
    @FormUrlEncoded
    @POST("api/PH_APP_Error/AddAppError")
    Observable<BaseBean> reportException(@Field("token") String token,
                                         @Field("sid") String sid,
                                         @Field("username") String username,
                                         @Field("phone") String phone,
                                         @Field("phonemodel") String phoneModel,
                                         @Field("androidversion") String androidVersion,
                                         @Field("appversion") String appVersion,
                                         @Field("error") String error);

    /**
     * 自主巡检按类型查询
     */
    @FormUrlEncoded
    @POST("api/PH_Build_BuildingPatrol/GetBuildingPatrolByUnitID")
    Observable<InspectTypeBean> getBuildingPatrolByUnitID(@Field("token") String token,
                                                          @Field("sid") String sid,
                                                          @Field("unitId") String unitId);

    @FormUrlEncoded
    @POST("api/PH_Build_BuildingPatrol/GetBuildingPatrolByUnitID")
    Observable<SelfInspectionBean> getSelfInspection(@Field("token") String token,
                                                     @Field("sid") String sid,
                                                     @Field("unitId") String unitId,
                                                     @Field("year") String year,
                                                     @Field("month") String month,
                                                     @Field("day") String day);

    /**
     * 获取异常模板（按巡检类型）
     */
    @FormUrlEncoded
    @POST("api/PH_Build_DeviceError/GetDeviceErrorInfoByTypeID")
    Observable<AbnormalTemBean> getAbnormalInfo(@Field("token") String token,
                                                @Field("sid") String sid,
                                                @Field("pollingTypeId") String pollingTypeId);

    /**
     * getAbnormalInfo above keys on pollingTypeId. This lookup is keyed on unitId and pointTypeId
     * together, posts to a different controller action and parses into AlarmTemBean. Both take
     * only String identifiers, so a null pointTypeId sends just token, sid and unitId.
     */
    @FormUrlEncoded
    @POST("api/PH_Build_DeviceError/GetDeviceInfoByOrganizationID")
    Observable<AlarmTemBean> getTemplateInfo(@Field("token") String token,
                                             @Field("sid") String sid,
                                             @Field("unitId") String unitId,
                                             @Field("pointTypeId") String pointTypeId);

    /**
     * 所有报警
     */
    @FormUrlEncoded
    @POST("api/PH_Alerts_Records/GetHomeAlarmList")
    Observable<AlarmInfoBean> getAlarmInfo(@Field("token") String token,
                                           @Field("sid") String sid,
                                           @Field("unitId") String unitId,
                                           @Field("time") String time);

    /**
     * 获取摄像头列表
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Device/GetDeviceListByUnitID")
    Observable<VideoBean> getVideos(@Field("token") String token,
                                    @Field("sid") String sid,
                                    @Field("unitId") String unitId);

    /**
     * 获取摄像头视频播放码
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Device/GetURLDeviceInfoByDeviceID")
    Observable<VideoInfoBean> getVideoInfo(@Field("token") String token,
                                           @Field("sid") String sid,
                                           @Field("deviceId") String deviceId);

    /**
     * 获取安全出口列表
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Entrance2Device/GetEntranceListByUnitID")
    Observable<SafeExitListBean> getSafeExitList(@Field("token") String token,
                                                 @Field("sid") String sid,
                                                 @Field("unitId") String unitId,
                                                 @Field("nowPage") String nowPage);

    /**
     * 获取安全出口通道视频
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Entrance2Device/VideoPreviewBydeviceId")
    Observable<SafeExitVideoBean> getSafeExitChannelVideo(@Field("token") String token,
                                                          @Field("sid") String sid,
                                                          @Field("unitId") String unitId,
                                                          @Field("deviceId") String deviceId);

    /**
     * 获取消防系统列表
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Device/GetInternetDeviceInfoByUnitAndDevice")
    Observable<AllTypePollingsiteBean> getFireDevices(@Field("token") String token,
                                                      @Field("sid") String sid,
                                                      @Field("unitId") String unitId,
                                                      @Field("deviceId") String deviceId,
                                                      @Field("type") int type);

    /**
     * This adds an always-sent int state to the fields of getFireDevices and targets the
     * "...AndDeviceType" path. Both type and state are primitives, so neither can be left out; a
     * caller that wants no state filter has to pass whatever number the server treats as "all",
     * since the field cannot be omitted.
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Device/GetInternetDeviceInfoByUnitAndDeviceType")
    Observable<AllTypePollingsiteBean> getFireDevicesForState(@Field("token") String token,
                                                              @Field("sid") String sid,
                                                              @Field("unitId") String unitId,
                                                              @Field("deviceId") String deviceId,
                                                              @Field("type") int type,
                                                              @Field("state") int state);

    /**
     * 站点初检，快捷选楼层或建筑，获取当前所在楼层或者建筑
     */
    @FormUrlEncoded
    @POST("api/PH_Build_BuildingPatrol/AddUpdatePointInfo")
    Observable<BaseBean> addSelfInspection(@Field("token") String token,
                                           @Field("sid") String sid,
                                           @Field("unitId") String unitId,
                                           @Field("pollingTypeId") String pollingTypeId,
                                           @Field("pointName") String pointName,
                                           @Field("pointId") String pointId);

    /**
     * 自主巡检，各种巡检
     */
    @Multipart
    @POST("api/PH_Inspection_Detail/InspectionDetail_JX_Handle")
    Observable<BaseBean> sendSelfInspection(@Part("token") RequestBody token,
                                            @Part("sid") RequestBody sid,
                                            @Part("pointId") RequestBody pollingTypeId,
                                            @Part("abnormalInfos") RequestBody pointName,
                                            @Part("describe") RequestBody describe,
                                            @Part("state") RequestBody state,
                                            @Part List<MultipartBody.Part> parts);

    /**
     * unitName is a String. A null omits the key, while an empty string still sends "unitName="
     * with no value; the server may treat those two requests differently. Special characters in
     * the search text are percent-encoded by Retrofit's form encoding, so spaces or "&" in a unit
     * name do not break the body.
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/GetChildUnitByUnitIDSearch")
    Observable<SocietyUnitsBean> getUnitsForSearch(@Field("token") String token,
                                                   @Field("sid") String sid,
                                                   @Field("unitId") String unitId,
                                                   @Field("unitName") String unitName);

    /**
     * This shares its field layout with getUnitsForSearch plus an int type, which is always
     * encoded. The path ranks child units rather than searching them, and the result is still
     * parsed into SocietyUnitsBean, so the same list code can show either response.
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/GetChildUnitTroubleRankByUnitID")
    Observable<SocietyUnitsBean> getSocietyUnits(@Field("token") String token,
                                                 @Field("sid") String sid,
                                                 @Field("unitId") String unitId,
                                                 @Field("type") int type,
                                                 @Field("unitName") String unitName);

    /**
     * 关注单位
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_AgentFollowUnit/AddAgentFollowUnitInfo")
    Observable<BaseBean> addAttention(@Field("token") String token,
                                      @Field("sid") String sid,
                                      @Field("unitId") String unitId);

    /**
     * 取消关注单位
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_AgentFollowUnit/DelAgentFollowUnitInfo")
    Observable<BaseBean> deleteAttention(@Field("token") String token,
                                         @Field("sid") String sid,
                                         @Field("unitId") String unitId);

    /**
     * 获取关注的单位
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_AgentFollowUnit/GetFollowUnitRecordInfoByAgentID")
    Observable<SocietyUnitsBean> getAttention(@Field("token") String token,
                                              @Field("sid") String sid,
                                              @Field("unitName") String unitName);

    /**
     * 获取年视频巡查计划
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/GetListRuleInfoByUnitID")
    Observable<SystemBean> getSystems(@Field("token") String token,
                                      @Field("sid") String sid,
                                      @Field("unitId") String unitId,
                                      @Field("type") int type);

    /**
     * 获取自检自纠季度计划
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/GetUnitInspectTaskListByUnitid")
    Observable<ZijianBean> getZijianList(@Field("token") String token,
                                         @Field("sid") String sid,
                                         @Field("unitId") String unitId,
                                         @Field("year") String year,
                                         @Field("quarter") String quarter,
                                         @Field("isPage") boolean isPage);

    /**
     * 提交自检自纠计划
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/AddorUpdateInspectTask")
    Observable<BaseBean> submitZijian(@Field("token") String token,
                                      @Field("sid") String sid,
                                      @Field("taskList") String taskList);

    /**
     * 获取单位定时任务
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/GetUnitTaskListByUnitid")
    Observable<TimingTaskBean> getTimingTaskList(@Field("token") String token,
                                                 @Field("sid") String sid,
                                                 @Field("unitId") String unitId);

    /**
     * 快速检查
     */
    @FormUrlEncoded
    @POST("api/PH_Patrol_Random/Get_UnitListByunitType")
    Observable<TaskUnitListBean> addTask(@Field("token") String token,
                                         @Field("sid") String sid,
                                         @Field("allUnitNum") int allUnitNum,
                                         @Field("unitTypes") String unitTypes);

    /**
     * 发布任务
     */
    @FormUrlEncoded
    @POST("api/PH_Patrol_Random/Set_UnitListTask")
    Observable<BaseBean> issueTask(@Field("token") String token,
                                   @Field("sid") String sid,
                                   @Field("unitIds") String unitIds,
                                   @Field("time") String time);

    /**
     * 获取抽查单位列表
     */
    @FormUrlEncoded
    @POST("api/PH_Patrol_InspDetail/Get_JX_RandomUnitList")
    Observable<ChedkedInspectBean> getRandomUnitList(@Field("token") String token,
                                                     @Field("sid") String sid,
                                                     @Field("unitId") String unitId);

    /**
     * 上传抽查记录
     */
    @Multipart
    @POST("api/PH_Patrol_InspDetail/InspectionDetail_JX_Handle")
    Observable<BaseBean> uploadInspectRecord(@Part("token") RequestBody token,
                                             @Part("sid") RequestBody sid,
                                             @Part("unitId") RequestBody unitId,
                                             @Part List<MultipartBody.Part> parts,
                                             @Part("comment") RequestBody comment,
                                             @Part("grade") RequestBody grade,
                                             @Part("inspectState") RequestBody inspectState);

    /**
     * 安全预警
     */
    @FormUrlEncoded
    @POST("api/PH_Alerts_Records/GetRecordInfoShowByPointTypeID")
    Observable<HistoryDanngerBean> GetRecordInfoShowByPointTypeID(@Field("token") String token,
                                                                  @Field("sid") String sid,
                                                                  @Field("unitId") String unitId,
                                                                  @Field("status") String status,
                                                                  @Field("unitType") String unitType,
                                                                  @Field("pointTypeId") String pointTypeId,
                                                                  @Field("pageIndex") String pageIndex,
                                                                  @Field("pageSize") String pageSize);


    /**
     * 获取任务数量
     */
    @FormUrlEncoded
    @POST("api/PH_Patrol_Tasks/SelectPatrolTaskInfoCount")
    Observable<SupervisionStatisticsFragmentBean> SelectPatrolTaskInfoCount(@Field("token") String token,
                                                                            @Field("sid") String sid,
                                                                            @Field("UnitID") String UnitID);

    /**
     * 任务列表
     */
    @FormUrlEncoded
    @POST("api/PH_Patrol_Tasks/GetTaskList")
    Observable<TaskBean> getTasks(@Field("token") String token,
                                  @Field("sid") String sid,
                                  @Field("type") String type,
                                  @Field("page") int page);

    /**
     * The return type is the raw BaseHttpBean with no type argument. Any payload read from it is
     * unchecked, unlike the BaseHttpBean<List<...>> methods further down. startTime and endTime
     * are plain Strings, so the caller fixes their format; this interface does no date formatting
     * or validation.
     */
    @FormUrlEncoded
    @POST("api/PH_Patrol_Tasks/EditJoin")
    Observable<BaseHttpBean> addPatrolTask(@Field("token") String token,
                                           @Field("sid") String sid,
                                           @Field("taskId") String taskId,
                                           @Field("startTime") String startTime,
                                           @Field("endTime") String endTime,
                                           @Field("taskName") String taskName,
                                           @Field("patrolObjectId") String patrolObjectId,
                                           @Field("templateId") String templateId,
                                           @Field("typeId") String typeId);

    /**
     * 保存巡查结果
     */
    @FormUrlEncoded
    @POST("api/Patrol_Result/AddObj")
    Observable<PatrolResultBean> savePatrolResult(@Field("token") String token,
                                                  @Field("sid") String sid,
                                                  @Field("childTaskId") String childTaskId,
                                                  @Field("templateId") String templateId,
                                                  @Field("type") int type,
                                                  @Field("checkResult") String checkResult);

    @Headers("urlname:NoticeSend")
    @Multipart
    @POST
    Observable<BaseBean> submitMsg(@Url String url,
                                   @Part("token") RequestBody token,
                                   @Part("sid") RequestBody sid,
                                   @Part("title") RequestBody title,
                                   @Part("content") RequestBody content,
                                   @Part("date") RequestBody date,
                                   @Part("dept") RequestBody dept,
                                   @Part("userId") RequestBody userId,
                                   @Part("ctype") RequestBody ctype,
                                   @Part("status") RequestBody status,
                                   @Part List<MultipartBody.Part> parts);


    /**
     * 获取通知
     */
    @Headers("urlname:NoticeSend")
    @FormUrlEncoded
    @POST
    Observable<NoticeSendBean> getNoticeSend(@Url String url,
                                             @Field("token") String token,
                                             @Field("sid") String sid,
                                             @Field("page") int page);

    /**
     * 获取未读通知数量
     */
    @Headers("urlname:NoticeSend")
    @FormUrlEncoded
    @POST
    Observable<UnreadNoticenNumBean> getUnreadNoticenNum(@Url String url,
                                                         @Field("token") String token,
                                                         @Field("sid") String sid);

    /**
     * 改变已读状态
     */
    @Headers("urlname:NoticeSend")
    @FormUrlEncoded
    @POST
    Observable<BaseBean> changeReadState(@Url String url,
                                         @Field("token") String token,
                                         @Field("sid") String sid,
                                         @Field("id") String id);

    /**
     * 获取通知详情
     */
    @Headers("urlname:NoticeSend")
    @FormUrlEncoded
    @POST
    Observable<NoticeDetailBean> getNoticeByNoticeID(@Url String url,
                                                     @Field("token") String token,
                                                     @Field("sid") String sid,
                                                     @Field("id") String id);

    /**
     * 获取通知
     */
    @Headers("urlname:NoticeSend")
    @FormUrlEncoded
    @POST
    Observable<NoticeSendBean> getNoticeReceive(@Url String url,
                                                @Field("token") String token,
                                                @Field("sid") String sid,
                                                @Field("page") int page);

    /**
     * The form keys "Key" and "UKey" are capitalised, unlike the lower-case "key" and "uKey" used
     * elsewhere in this interface. Keys are sent exactly as annotated. type is a primitive int and
     * is always included in the body.
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/GetProblemInfoByKeyAndUKey")
    Observable<GetProblemInfoByKeyAndUKeyBean> GetProblemInfoByKeyAndUKey(@Field("token") String token,
                                                                          @Field("sid") String sid,
                                                                          @Field("Key") String Key,
                                                                          @Field("UKey") String UKey,
                                                                          @Field("type") int type);


    /**
     * This has the same five-field shape as GetProblemInfoByKeyAndUKey, Key and UKey capitalised
     * plus an int type, but targets the teaching-content action and parses into
     * GetTeachInfoByKeyAndUKeyBean. The two calls are interchangeable at the call site apart from
     * the bean each returns.
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/GetTeachInfoByKeyAndUKey")
    Observable<GetTeachInfoByKeyAndUKeyBean> GetTeachInfoByKeyAndUKey(@Field("token") String token,
                                                                      @Field("sid") String sid,
                                                                      @Field("Key") String Key,
                                                                      @Field("UKey") String UKey,
                                                                      @Field("type") int type);

    /**
     * 政府学员考试
     */
    @FormUrlEncoded
    @POST("api/Study/SelectStudyInfo")
    Observable<StudyListBean> getStudyList(@Field("token") String token,
                                           @Field("sid") String sid,
                                           @Field("UnitId") String UnitId,
                                           @Field("page") String page,
                                           @Field("pagesize") String pagesize,
                                           @Field("typeID") String typeID,
                                           @Field("Name") String Name);

    /**
     * The unit key is spelled "UnitId" here, matching getStudyList, while most unit calls in this
     * interface send "unitId". Each method must keep its own spelling, because the body carries
     * exactly the annotated key.
     */
    @FormUrlEncoded
    @POST("api/Study/SelectStudyTypeList")
    Observable<StudyAllTypeListBean> getStudyAllList(@Field("token") String token,
                                                     @Field("sid") String sid,
                                                     @Field("UnitId") String UnitId);

    /**
     * page and pagesize are Strings under the lower-case key "pagesize", which differs from the
     * "pageSize" key used by getHistoryDannger and getDeviceList. A caller converts numbers
     * itself, for example page "1" and pagesize "20". Name and typeID drop out of the body when
     * null.
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/GetUnitStandardInfoList")
    Observable<TradeStandardListBean> getTradeStandardList(@Field("token") String token,
                                                           @Field("sid") String sid,
                                                           @Field("unitId") String unitId,
                                                           @Field("Name") String Name,
                                                           @Field("typeID") String typeID,
                                                           @Field("page") String page,
                                                           @Field("pagesize") String pagesize);
    @GET("api/PH_Unit_BaseInfo/GetUnitStandardType")
    Observable<UnitTradeTypeListBean> getUnitTradeTypeList(@Query("token") String token,
                                                           @Query("sid") String sid,
                                                           @Query("unitId") String unitId);


    /**
     * This takes only unitId besides the session fields and returns PlanBean. Its sibling calls
     * below identify a single plan under the key "PlanID" and act on that one plan.
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_Emergencyplan/GetListMapByUnitID")
    Observable<PlanBean> getPlans(@Field("token") String token,
                                  @Field("sid") String sid,
                                  @Field("unitId") String unitId);

    /**
     * The plan is identified under the form key "PlanID", the same spelling subYanlian and
     * setDefaultPlan use. deletePlan spells it "planId", so an id is not necessarily posted under
     * one key across these calls.
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_Emergencyplan/GetEmergencyplanByplanID")
    Observable<PlanInfoBean> getPlanInfo(@Field("token") String token,
                                         @Field("sid") String sid,
                                         @Field("PlanID") String PlanID);

    /**
     * This sends only the plan id under "PlanID" and reads the reply as BaseBean. There is no
     * timestamp or operator field; any such detail comes from what the server derives from the
     * session values.
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_Emergencyplan/SetRehearse")
    Observable<BaseBean> subYanlian(@Field("token") String token,
                                    @Field("sid") String sid,
                                    @Field("PlanID") String PlanID);

    /**
     * IsDefault is a String, not a boolean, so the caller decides the exact text sent, such as "1"
     * or "true". Retrofit does no conversion for String fields and passes that text through as
     * written.
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_Emergencyplan/SetIsDefault")
    Observable<BaseBean> setDefaultPlan(@Field("token") String token,
                                        @Field("sid") String sid,
                                        @Field("PlanID") String PlanID,
                                        @Field("IsDefault") String IsDefault);

    @Multipart
    @POST("api/PH_Unit_Emergencyplan/AddPlanInfo")
    Observable<AddPlanInfoBean> addPlan(@Part("token") RequestBody token,
                                        @Part("sid") RequestBody sid,
                                        @Part("unitId") RequestBody unitId,
                                        @Part("planName") RequestBody planName,
                                        @Part MultipartBody.Part file);

    /**
     * This sends the plan id under the lower-case key "planId", unlike the "PlanID" key used by
     * getPlanInfo, subYanlian and setDefaultPlan. It parses the reply into Bean rather than
     * BaseBean.
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_Emergencyplan/DeletePlanByID")
    Observable<Bean> deletePlan(@Field("token") String token,
                                @Field("sid") String sid,
                                @Field("planId") String planId);


    @GET
    Call<ResponseBody> retrofitDownload(@Url String url);

    /**
     * 获取分轨数据
     */
    @FormUrlEncoded
    @POST("api/Build_MDKK/GetMDLine")
    Observable<MdLineBean> mdLine(@Field("token") String token,
                                  @Field("sid") String sid,
                                  @Field("deviceId") String deviceId);

    /**
     * 获取分轨数据
     */
    @FormUrlEncoded
    @POST("api/Build_MDKK/GetMDLineTimeData")
    Observable<MdLineDetailBean> mdLineDetail(@Field("token") String token,
                                              @Field("sid") String sid,
                                              @Field("deviceId") String deviceId,
                                              @Field("nno") String nno);

    /**
     * 获取限值
     */
    @FormUrlEncoded
    @POST("api/Build_MDKK/GetMDLineLimitValue")
    Observable<MdLineLimitBean> MDLineLimitValue(@Field("token") String token,
                                                 @Field("sid") String sid,
                                                 @Field("lineId") String lineId,
                                                 @Field("type") String type);

    /**
     * 获取线路时段数据
     */
    @FormUrlEncoded
    @POST("api/Build_MDKK/GetMDLineData")
    Observable<MdLineChartBean> MDLineData(@Field("token") String token,
                                           @Field("sid") String sid,
                                           @Field("lineId") String lineId,
                                           @Field("startTime") String startTime,
                                           @Field("endTime") String endTime);

    /**
     * 下发线路指令
     */
    @FormUrlEncoded
    @POST("api/Build_MDKK/MDKKIssue")
    Observable<BaseBean> MDKKIssue(@Field("token") String token,
                                   @Field("sid") String sid,
                                   @Field("deviceId") String deviceId,
                                   @Field("lineId") String lineId,
                                   @Field("type") String type);

    /**
     * 下发线路指令（带上下限值）
     */
    @FormUrlEncoded
    @POST("api/Build_MDKK/MDKKIssue")
    Observable<BaseBean> MDKKIssuec7(@Field("token") String token,
                                     @Field("sid") String sid,
                                     @Field("deviceId") String deviceId,
                                     @Field("lineId") String lineId,
                                     @Field("type") String type,
                                     @Field("topValue") String topValue,
                                     @Field("loweValue") String loweValue);

    //---------------------------------------------条件巡检------------------------------------------------
    @FormUrlEncoded
    @POST("api/PH_Patrol_Templates/GetList")
    Observable<BaseHttpBean<List<SelectTemplateBean>>> getSelectTemplate(@Field("token") String token,
                                                                         @Field("sid") String sid,
                                                                         @Field("page") int page);

    //---------------------------------------------标准分类------------------------------------------------
    @FormUrlEncoded
    @POST("api/PH_Patrol_Types/GetList")
    Observable<BaseHttpBean<List<SelectClassifyBean>>> getClassifyList(@Field("token") String token,
                                                                         @Field("sid") String sid,
                                                                         @Field("page") int page);

    //---------------------------------------------重点单位巡查------------------------------------------------
    /**
     * 重点单位巡查列表（任务）
     */
    @FormUrlEncoded
    @POST("api/PH_Patrol_Tasks/GetTaskList")
    Observable<BaseHttpBean<List<PatrolTaskBean>>> getPatrolTaskList(@Field("token") String token,
                                                                 @Field("sid") String sid,
                                                                 @Field("type") int type,
                                                                 @Field("page") int page);

    /**
     * 重点单位巡查
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/GetChildUnitListByUnitIDAndCategoryID")
    Observable<BaseHttpBean<List<PatrolObjectBean>>> GetChildUnitListByUnitIDAndCategoryID(@Field("token") String token,
                                                                                            @Field("sid") String sid,
                                                                                            @Field("unitid") String key,
                                                                                            @Field("categoryID") String type);
    /**
     * 获取巡查对象列表
     */
    @FormUrlEncoded
    @POST("api/PH_Patrol_EmphasisOrganizations/GetListJoin")
    Observable<BaseHttpBean<List<PatrolObjectBean>>> getPatrolObjectList(@Field("token") String token,
                                                                         @Field("sid") String sid,
                                                                         @Field("page") int page);

    /**
     * 获取随手拍各种模板
     */
    @FormUrlEncoded
    @POST("api/PH_Patrol_Templates/GetListByTemplateId")
    Observable<PatrolTemplateBean> getTemplatesInfo(@Field("token") String token,
                                                    @Field("sid") String sid,
                                                    @Field("childTaskId") String childTaskId,
                                                    @Field("templateId") String templateId);

    /**
     * 保存巡查记录
     */
    @FormUrlEncoded
    @POST("api/PH_Patrol_Tasks/SaveNoticeOfRectification")
    Observable<BaseBean> saveAdviceNote(@Field("token") String token,
                                        @Field("sid") String sid,
                                        @Field("childTaskId") String childTaskId,
                                        @Field("typeId") String typeId,
                                        @Field("content") String content);

    /**
     * 巡查完成退出
     */
    @FormUrlEncoded
    @POST("api/PH_Patrol_Tasks/OverTask")
    Observable<BaseBean> endTask(@Field("token") String token,
                                 @Field("sid") String sid,
                                 @Field("taskId") String taskId);

    /**
     * 巡查任务详细内容
     */
    @FormUrlEncoded
    @POST("api/PH_Patrol_Tasks/GetDetaials")
    Observable<KeyInspectionBean> getKeyInspection(@Field("token") String token,
                                                   @Field("sid") String sid,
                                                   @Field("taskId") String taskId);

    /**
     * 获取巡检对象通知书
     */
    @FormUrlEncoded
    @POST("api/PH_Patrol_Tasks/GetNoticeOfRectificationUrl")
    Observable<Bean> detailAdviceNote(@Field("token") String token,
                                      @Field("sid") String sid,
                                      @Field("TypeID") int TypeId,
                                      @Field("childTaskId") String childTaskId);

    //---------------------------------------------通知------------------------------------------------

    @FormUrlEncoded
    @POST("api/PH_Patrol_Tasks/GetPatrolRectification")
    Observable<BaseBean> detailNotice(@Field("token") String token,
                                      @Field("sid") String sid,
                                      @Field("childTaskId") String childTaskId);

    /**
     * This posts to the same path as detailNotice with the same three fields but parses the reply
     * into Bean instead of BaseBean. A caller chooses between the two purely by which view of the
     * response it needs; the request bytes are identical.
     */
    @FormUrlEncoded
    @POST("api/PH_Patrol_Tasks/GetPatrolRectification")
    Observable<Bean> getNotice(@Field("token") String token,
                               @Field("sid") String sid,
                               @Field("childTaskId") String childTaskId);

    /**
     * 提交巡检结果
     */
    @Multipart
    @POST("api/PH_Inspection_Detail/InspectionDetail_JX_Handle")
    Observable<BaseBean> uploadRecord(@Part("token") RequestBody token,
                                      @Part("sid") RequestBody sid,
                                      @Part("inspectTypeList") RequestBody inspectTypeList,
                                      @Part List<MultipartBody.Part> parts);

    /**
     * 检测报告
     */
    @Multipart
    @POST("api/PH_Unit_BaseInfo/AddUnitDataPicInfo")
    Observable<BaseBean> addQualityProve(@Part("token") RequestBody token,
                                         @Part("sid") RequestBody sid,
                                         @Part("UnitID") RequestBody unitID,
                                         @Part("Type") RequestBody type,
                                         @Part MultipartBody.Part file);

    /**
     * The listing sends "unitId" and "type" as lower-case form keys. addQualityProve posts
     * "UnitID" and "Type" as multipart text parts instead. type is a String here, so the caller
     * must send the same textual value it used when uploading if it wants the matching records
     * back.
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/GetUnitDataPicInfoList")
    Observable<QualityProveListBean> getQualityProveList(@Field("token") String token,
                                                         @Field("sid") String sid,
                                                         @Field("unitId") String unitId,
                                                         @Field("type") String type);

    /**
     * 上传工单附件
     */
    @Multipart
    @POST("ch-file/attachment/upload")
    Observable<GongdanImageBean> addGongdanImage(@Part("bizId") RequestBody bizId,
                                                 @Part("bizType") RequestBody bizType,
                                                 @Part MultipartBody.Part file);

    /**
     * This looks up certificates by the unitId and eid pair. The reply is parsed into
     * CertificateInfoBean. Either String field is omitted when null, which widens or changes the
     * query in a way decided by the server.
     */
    @FormUrlEncoded
    @POST("api/PH_Sys_Employee/GetListByUnitIDAndEID")
    Observable<CertificateInfoBean> getCertificateInfo(@Field("token") String token,
                                                       @Field("sid") String sid,
                                                       @Field("unitId") String unitId,
                                                       @Field("eid") String eid);

    /**
     * The nine named text parts are written in declaration order, followed by every element of
     * parts. A null RequestBody part is skipped rather than sent empty, so certificateId can be
     * left out by passing null. Each element of parts must already carry its own form-data name
     * and filename.
     */
    @Multipart
    @POST("api/PH_Sys_Employee/AddCertificateInfo")
    Observable<BaseBean> addCertificateInfo(@Part("token") RequestBody token,
                                            @Part("sid") RequestBody sid,
                                            @Part("unitId") RequestBody unitId,
                                            @Part("eid") RequestBody eid,
                                            @Part("certificateId") RequestBody certificateId,
                                            @Part("certificateNum") RequestBody certificateNum,
                                            @Part("certificateTypeId") RequestBody certificateTypeId,
                                            @Part("certificateRank") RequestBody certificateRank,
                                            @Part("certificateTem") RequestBody certificateTem,
                                            @Part List<MultipartBody.Part> parts);

    @FormUrlEncoded
    @POST("api/PH_Sys_Employee/GetListInfo")
    Observable<CertificateTypeBean> getCertificateTypes(@Field("token") String token,
                                                        @Field("sid") String sid);

    /**
     * 删除证书详细
     */
    @FormUrlEncoded
    @POST("api/PH_Sys_Employee/RemoveByFID")
    Observable<BaseBean> deleteCertificatePic(@Field("token") String token,
                                              @Field("sid") String sid,
                                              @Field("imlId") String key);

    /**
     * 删除证书
     */
    @FormUrlEncoded
    @POST("api/PH_Sys_Employee/RemoveByKey")
    Observable<BaseBean> deleteCertificate(@Field("token") String token,
                                           @Field("sid") String sid,
                                           @Field("certificateId") String key);

    /**
     * 获取单位NFC人员信息
     */
    @FormUrlEncoded
    @POST("api/PH_Right/GetAllNFCUserInfoByUnit")
    Observable<GetAllNFCUserInfoByUnitBean> GetAllNFCUserInfoByUnit(@Field("token") String token,
                                                                    @Field("sid") String sid,
                                                                    @Field("UnitID") String unitID);

    /**
     * 修改人员NFC权限
     */
    @FormUrlEncoded
    @POST("api/PH_Right/UpdateNFCRole")
    Observable<BaseBean> UpdateNFCRole(@Field("token") String token,
                                       @Field("sid") String sid,
                                       @Field("EIds") String eIds,
                                       @Field("NFCStates") String NFCStates);

    /**
     * 校验当前用户是否拥有权限表达式
     */
    @FormUrlEncoded
    @POST("api/PH_Right/GetRightByActionKey")
    Observable<GetRightByActionKeyBean> GetRightByActionKey(@Field("token") String token,
                                                            @Field("sid") String sid,
                                                            @Field("ActionKey") String actionKey);

    /**
     * 获取值班日历
     */
    @FormUrlEncoded
    @POST("api/DutyPlan/GetDutyPlanCalendarByUnitID")
    Observable<DutyListBean> getCalendarList(@Field("token") String token,
                                             @Field("sid") String sid,
                                             @Field("UnitID") String unitID,
                                             @Field("year") int year,
                                             @Field("month") int month);

    /**
     * 获取车辆列表
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/GetVehicleInfoList")
    Observable<CarsListBean> getCarList(@Field("token") String token,
                                        @Field("sid") String sid,
                                        @Field("UnitID") String unitID,
                                        @Field("Name") String name,
                                        @Field("TypeID") String typeID,
                                        @Field("page") String page,
                                        @Field("pagesize") String pagesize);

    /**
     * 获取应急物资列表
     */
    @FormUrlEncoded
    @POST("api/EmergencySupplies/EmergencySuppliesList")
    Observable<EmergencySuppliesBean> getEmergencySupplies(@Field("token") String token,
                                                           @Field("sid") String sid,
                                                           @Field("UnitID") String unitID,
                                                           @Field("page") int page,
                                                           @Field("Name") String name);

    /**
     * 添加或修改应急物资
     */
    @FormUrlEncoded
    @POST("api/EmergencySupplies/AddOrUpdateEmergencySupplies")
    Observable<Bean> addEmergencySupplies(@Field("token") String token,
                                          @Field("sid") String sid,
                                          @Field("Name") String name,
                                          @Field("Number") String number,
                                          @Field("ProcurementTime") String procurementTime,
                                          @Field("ExpirationTime") String expirationTime,
                                          @Field("EId") String eId,
                                          @Field("EName") String eName,
                                          @Field("UnitID") String unitID);

    /**
     * 删除应急物资
     */
    @FormUrlEncoded
    @POST("api/EmergencySupplies/DeleteEmergencySupplies")
    Observable<Bean> deleteEmergencySupplies(@Field("token") String token,
                                             @Field("sid") String sid,
                                             @Field("GoodsID") String goodsID);

    /**
     * 添加消防演练、培训
     */
    @Multipart
    @POST("api/PH_Unit_BaseInfo/AddFireTrainInfo")
    Observable<BaseBean> addFireDrill(@Part("token") RequestBody token,
                                      @Part("sid") RequestBody sid,
                                      @Part("unitId") RequestBody unitId,
                                      @Part("content") RequestBody content,
                                      @Part List<MultipartBody.Part> parts,
                                      @Part("type") RequestBody type,
                                      @Part("Title") RequestBody title);

    /**
     * 添加安全会议
     */
    @Multipart
    @POST("api/PH_Unit_BaseInfo/AddFireTrainInfo")
    Observable<BaseBean> addSafeMeeting(@Part("token") RequestBody token,
                                        @Part("sid") RequestBody sid,
                                        @Part("unitId") RequestBody unitId,
                                        @Part("content") RequestBody content,
                                        @Part List<MultipartBody.Part> parts,
                                        @Part("type") RequestBody type,
                                        @Part("Title") RequestBody title,
                                        @Part("fireTrainTime") RequestBody fireTrainTime,
                                        @Part("fireTrainAddr") RequestBody fireTrainAddr,
                                        @Part("fireTrainAgents") RequestBody fireTrainAgents,
                                        @Part("fileIDs") RequestBody fileIDs);

    /**
     * 上传安全会议附件
     */
    @Multipart
    @POST("api/PH_Unit_BaseInfo/UploadFireTrainFile")
    Observable<Bean> addSafeMeetingFiles(@Part("token") RequestBody token,
                                         @Part("sid") RequestBody sid,
                                         @Part MultipartBody.Part file);

    /**
     * type is a primitive int and always encoded, so 0 is sent as "type=0". addFireDrill and
     * addSafeMeeting carry their type as a multipart text part, which means the caller formats it
     * as text there, while this listing takes a number.
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/GetFireTrainInfoList")
    Observable<FireDrillBean> getFireDrills(@Field("token") String token,
                                            @Field("sid") String sid,
                                            @Field("unitId") String unitId,
                                            @Field("type") int type);

    /**
     * This fetches one record by trainId and parses it into FireDrillInfoBean. reportMeeting below
     * refers to a record under the different key "FireTrainId", so the same id travels under two
     * spellings across these calls.
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/GetFireTrainDetail")
    Observable<FireDrillInfoBean> getFireDrillInfo(@Field("token") String token,
                                                   @Field("sid") String sid,
                                                   @Field("trainId") String trainId);

    /**
     * This sends both unitId and the record id, "FireTrainId". The reply is only a BaseBean
     * carrying the server's status, and no updated record is returned.
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/ReportUnitFireTrain")
    Observable<BaseBean> reportMeeting(@Field("token") String token,
                                       @Field("sid") String sid,
                                       @Field("unitId") String unitId,
                                       @Field("FireTrainId") String fireTrainId);

    /**
     * 添加或修改危险源
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/AddOrUpdateHazardSource")
    Observable<BaseBean> addFireSource(@Field("token") String token,
                                       @Field("sid") String sid,
                                       @Field("UnitID") String unitID,
                                       @Field("Name") String name,
                                       @Field("TypeID") String typeID,
                                       @Field("EID") String eid,
                                       @Field("StartTime") String startTime,
                                       @Field("EndTime") String endTime,
                                       @Field("Content") String content);

    /**
     * page and pagesize are Strings under the lower-case "pagesize" key, as in
     * getTradeStandardList. A caller passes something like "1" and "10". A null page omits the key
     * instead of defaulting it.
     */
    @FormUrlEncoded
    @POST("api/PH_Unit_BaseInfo/GetUnitHazardSourceInfoList")
    Observable<FireSourceListBean> getFireSourceList(@Field("token") String token,
                                                     @Field("sid") String sid,
                                                     @Field("unitId") String unitId,
                                                     @Field("page") String page,
                                                     @Field("pagesize") String pagesize);

    /**
     * This is a GET, so token, sid and unitId go into the URL's query string rather than a body.
     * The listing above is a form POST, so the two hazard-source calls encode their shared fields
     * differently, and a null unitId here is dropped from the URL.
     */
    @GET("api/PH_Unit_BaseInfo/GetUnitHazardSourceType")
    Observable<FireSourceTypeListBean> getFireSourceTypeList(@Query("token") String token,
                                                             @Query("sid") String sid,
                                                             @Query("unitId") String unitId);

    /**
     * 获取维保记录
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Main/MaintenanceList")
    Observable<WeibaoRecordBean> getWeibaoList(@Field("token") String token,
                                               @Field("sid") String sid,
                                               @Field("unitId") String unitId,
                                               @Field("Time") String time,
                                               @Field("UserId") String userId,
                                               @Field("page") int page,
                                               @Field("pageSize") int pageSize);

    /**
     * 添加或修改维保记录
     */
    @Multipart
    @POST("api/PH_Build_Main/AddOrUpdateMaintenance")
    Observable<Bean> subWeibao(@Part("token") RequestBody token,
                               @Part("sid") RequestBody sid,
                               @Part("UnitId") RequestBody unitId,
                               @Part("Type") RequestBody type,
                               @Part("DeviceNum") RequestBody deviceNum,
                               @Part("DeviceName") RequestBody deviceName,
                               @Part("BuildName") RequestBody buildName,
                               @Part("Address") RequestBody address,
                               @Part("MainTime") RequestBody mainTime,
                               @Part("MainContent") RequestBody mainContent,
                               @Part("BreakdownContent") RequestBody breakdownContent,
                               @Part("ProcessingResult") RequestBody processingResult,
                               @Part("Opinions") RequestBody opinions,
                               @Part("MainUserId") RequestBody mainUserId,
                               @Part("MainUserName") RequestBody mainUserName,
                               @Part MultipartBody.Part firstFile,
                               @Part MultipartBody.Part secondFile);

    /**
     * 删除维保记录
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Main/DeleteMaintenance")
    Observable<Bean> deleteWeibao(@Field("token") String token,
                                  @Field("sid") String sid,
                                  @Field("MainId") String mainId);

    /**
     * 获取考试列表
     */
    @FormUrlEncoded
    @POST("list1")
    Observable<ExamListBean> getExamJoinList(@Field("token") String token,
                                         @Field("sid") String sid,
                                         @Field("UserId") String userId,
                                         @Field("page") String page,
                                         @Field("size") String size);

    /**
     * 获取考试列表
     */
    @FormUrlEncoded
    @POST("list2")
    Observable<ExamListBean> getExamUnjoinList(@Field("token") String token,
                                             @Field("sid") String sid,
                                             @Field("UnitId") String unitId,
                                             @Field("UserId") String userId,
                                             @Field("page") String page,
                                             @Field("size") String size,
                                               @Field("fromHomePage") String fromHomePage);
    /**
     * 获取已考试试卷内容
     */
    @FormUrlEncoded
    @POST("list1Detail")
    Observable<ExamQuestionListBean> getExamJoinedDetail(@Field("token") String token,
                                                   @Field("sid") String sid,
                                                   @Field("UnitId") String unitId,
                                                   @Field("UserId") String userId,
                                                   @Field("SubmitId") String submitId);

    /**
     * 获取未考试试卷内容
     */
    @FormUrlEncoded
    @POST("list2Detail")
    Observable<ExamQuestionListBean> getExamQuestionList(@Field("token") String token,
                                                   @Field("sid") String sid,
                                                   @Field("UnitId") String unitId,
                                                   @Field("UserId") String userId,
                                                   @Field("PaperId") String paperId);

    /**
     * 获取过期未参加考试试卷内容
     */
    @FormUrlEncoded
    @POST("list2DetailLost")
    Observable<ExamQuestionListBean> getExamQuestionOverdueList(@Field("token") String token,
                                                         @Field("sid") String sid,
                                                         @Field("UnitId") String unitId,
                                                         @Field("UserId") String userId,
                                                         @Field("PaperId") String paperId);

    /**
     * 提交考试答案
     */
    @FormUrlEncoded
    @POST("list2DetailSubmit")
    Observable<SubExamResultBean> submitExam(@Field("token") String token,
                                             @Field("sid") String sid,
                                             @Field("UnitId") String unitId,
                                             @Field("UnitName") String unitName,
                                             @Field("UserId") String userId,
                                             @Field("UserName") String userName,
                                             @Field("CreateTime") String createTime,
                                             @Field("PaperId") String paperId,
                                             @Field("data") String data);

    /**
     * 获取考试证书
     */
    @GET("api/PH_Employee/TrainingCertificateImage")
    Observable<Bean> getExamZhengshu(@Query("token") String token,
                                     @Query("sid") String sid,
                                     @Query("SubmitId") String submitId);
    /**
     * 获取文件
     */
    @FormUrlEncoded
    @POST("api/PH_Build_Main/getFileData")
    Observable<FileInfoBean> getFileUrl(@Field("token") String token,
                                        @Field("sid") String sid,
                                        @Field("fileId") String fileId);

    /**
     * 获取新闻列表
     */
    @FormUrlEncoded
    @POST("api/News/GetNewsInfo")
    Observable<NewsBean> getNews(@Field("token") String token,
                                 @Field("sid") String sid,
                                 @Field("type") int type);

    /**
     * 获取新闻详情
     */
    @FormUrlEncoded
    @POST("api/News/GetNewsInfoByID")
    Observable<NewsInfoBean> getNewInfo(@Field("token") String token,
                                        @Field("sid") String sid,
                                        @Field("NewsID") String newsID);


}

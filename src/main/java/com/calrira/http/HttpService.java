/*
 * Declares a Retrofit interface whose methods each POST form-encoded fields to a relative path and
 * return an RxJava Observable of the parsed bean. The relative paths only become full requests
 * once joined to the base URL the Retrofit instance is built with. The string constants hold
 * absolute endpoints on other hosts for calls made outside these methods. Three of the four calls
 * send token and sid fields, which TokenInterceptor replaces with the stored values when it
 * resends an expired request.
 */
package com.calrira.http;

import com.calrira.bean.BaseBean;
import com.calrira.bean.PickFirstLinkmanBean;
import com.calrira.bean.PickLinkmanBean;
import com.calrira.bean.UrlBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/*
 * 接口信息，所有接口写在这里
 * 不同域名的url尽量写全
 *
 * */
public interface HttpService {

    /**
     * Fixed host and port written into the code; it is not looked up at runtime.
     */
    String BASE_URL = "https://192.168.1.123:53679/";

    //拿默认的url
    String DEFAULT_URL = "http://auth.service.example/api/V_ServerUrlInfo/SelectServerUrlByServerCodeList";
    //拿服务码
    String DEFAULT_CODE = "https://auth.service.example/api/V_ServerUrlInfo/GetServerUrlByUserInfoListByLogin";
    //获取验证码
    String GET_CODE = "http://auth.service.example/api/V_ServerUrlInfo/GetShortMessage";
    //验证验证码
    String VERIFY_CODE = "https://auth.service.example/api/V_ServerUrlInfo/VerificationShortMessage";
    //修改密码
    String UPDATE_PWD = "https://auth.service.example/api/V_ServerUrlInfo/UpdatePws";
    /**
     * Unlike the other constants, this is a web page address with a '#/' route rather than an API
     * endpoint.
     */
    String MONTH_REPORT_URL = "http://report.service.example/xf-security/#/";
    /**
     * Ends with a slash, as Retrofit requires of any base URL.
     */
    String BASE_HEADER = "http://test.com/";

    //    获取BaseUrl
    @FormUrlEncoded
    @POST("api/V_ServerUrlInfo/GetServerUrlByUserInfoList")
    Observable<UrlBean> getBaseUrl(
            @Field("LoginName") String userName,
            @Field("LoginPwd") String pwd
    );

    // 人员选择--拿负责人
    @FormUrlEncoded
    @POST("api/Dept/PickLinkmanFirst")
    Observable<PickFirstLinkmanBean> getPickFirstLinkman(
            @Field("token") String token,
            @Field("sid") String sid
    );

    // 人员选择--拿联系人
    @FormUrlEncoded
    @POST("api/Dept/GetDeptInfoEmployeeListByDeptID")
    Observable<PickLinkmanBean> getPickLinkman(
            @Field("token") String token,
            @Field("sid") String sid,
            @Field("deptid") String deptid
    );

    //  来访登记
    @FormUrlEncoded
    @POST("api/Visit_Manage/VisitRegister")
    Observable<BaseBean> visitRegister(
            @Field("token") String token,
            @Field("sid") String sid,
            @Field("dept_name") String dept_name,
            @Field("dept_phone") String dept_phone
    );
}

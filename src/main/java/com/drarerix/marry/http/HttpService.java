/*
 * Declares the app's backend gateway calls as a Retrofit interface, and Retrofit builds its
 * implementation. Each method's annotations and arguments supply the HTTP verb, the path, path
 * segments, a query map or a request body. Every method except downloadApk returns an RxJava
 * Observable, so nothing is sent until it is subscribed. downloadApk returns a Call, which has to
 * be executed or enqueued. Replies are declared as BaseEntity for single results or BaseListEntity
 * for paged lists, with the payload type as the generic argument. The two download methods take a
 * full URL through @Url and are marked @Streaming, so the raw ResponseBody is handed over without
 * first being read into memory.
 */
package com.drarerix.marry.http;

import com.drarerix.marry.bean.AreaBean;
import com.drarerix.marry.bean.AreaModel;
import com.drarerix.marry.bean.CheckUser;
import com.drarerix.marry.bean.LikeConfig;
import com.drarerix.marry.bean.LoginBean;
import com.drarerix.marry.bean.MessageModel;
import com.drarerix.marry.bean.MyLikeModel;
import com.drarerix.marry.bean.OssConfig;
import com.drarerix.marry.bean.RecommendBean;
import com.drarerix.marry.bean.RegisterStatus;
import com.drarerix.marry.bean.ServiceConfigBean;
import com.drarerix.marry.bean.SettingConfig;
import com.drarerix.marry.bean.SmsCode;
import com.drarerix.marry.bean.SystemConfig;
import com.drarerix.marry.bean.UpdateVersionModel;
import com.drarerix.marry.bean.UsersBean;
import com.drarerix.marry.http.bean.BaseEntity;
import com.drarerix.marry.http.bean.BaseListEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Paths that start with a slash are resolved against the host of the Retrofit base URL, so any
 * path part of that base URL is dropped. Several methods share a route: updateInfo and guideEdit
 * both post to my/profile/update, getRecommendListHistory and getRecommendHistory both post to
 * my/recommend/history, and getCityConfig reads my/prefer/city while updateCity posts to it.
 * logout and delete send their arguments as query parameters rather than as a body. Methods typed
 * with a raw BaseEntity give callers no typed payload.
 */
public interface HttpService {

    /**
     * 配置更新（取出字典数据组的数据）
     */
    @GET("/gateway/api/v1/config/getAllDictDataGroup")
    Observable<BaseEntity> getCommandMap(@QueryMap Map<String, String> map);

    /**
     * 系统配置更新
     */
    @GET("/gateway/api/v1/config/settings")
    Observable<BaseEntity<SettingConfig>> getSettingConfig(@QueryMap Map<String, String> map);

    /**
     * 获取注册状态
     */
    @GET("/gateway/api/v1/my/profile/status")
    Observable<BaseEntity<RegisterStatus>> getRegisterStatus(@QueryMap Map<String, String> map);

    /**
     * 登录
     */
    @POST("/gateway/api/v1/auth/token")
    Observable<BaseEntity<LoginBean>> login(@Body RequestBody body);

    /**
     * 校验用户信息
     */
    @GET("/gateway/api/v1/user/info/{encUserId}")
    Observable<BaseEntity<CheckUser>> checkUserStatus(@Path("encUserId") String encUserId);

    /**
     * 获取短信验证码
     */
    @POST("/gateway/api/v1/auth/token/sms")
    Observable<BaseEntity<SmsCode>> getSmsCode(@Body RequestBody body);

    /**
     * 退出登录
     */
    @DELETE("/gateway/api/v1/auth/token/delete")
    Observable<BaseEntity> logout(@QueryMap Map<String, String> map);

    /**
     * 清除未读消息数
     */
    @POST("/gateway/api/v1/message/clearUnread")
    Observable<BaseEntity> clearSystemMessageCount(@Body RequestBody body);

    /**
     * 删除用户
     */
    @POST("/gateway/api/v1/my/account/delete")
    Observable<BaseEntity> delete(@QueryMap Map<String, String> map);

    /**
     * 检查版本
     */
    @GET("/gateway/api/v1/config/checkVersion")
    Observable<BaseEntity<UpdateVersionModel>> checkVersion(@QueryMap Map<String, String> map);

    /**
     * 获取所有地市信息
     */
    @GET("/gateway/api/v1/my/prefer/city")
    Observable<BaseEntity<List<AreaModel>>> getCityConfig(@QueryMap Map<String, String> map);

    /**
     * 意见反馈
     */
    @POST("/gateway/api/v1/feedback/submit")
    Observable<BaseEntity> submitFeedback(@Body RequestBody body);

    /**
     * 个人信息修改
     */
    @POST("/gateway/api/v1/my/profile/update")
    Observable<BaseEntity> updateInfo(@Body RequestBody body);

    /**
     * 绑定手机号
     */
    @POST("/gateway/api/v1/my/bind/mobile")
    Observable<BaseEntity> updateBindPhone(@Body RequestBody body);

    /**
     * 更新PushId
     */
    @POST("/gateway/api/v1/profile/updatePushId")
    Observable<BaseEntity> updatePushId(@Body RequestBody body);

    /**
     * 可匹配城市列表
     */
    @POST("/gateway/api/v1/location/province/city")
    Observable<BaseEntity<List<AreaBean>>> getCityIfo(@Body RequestBody body);

    /**
     * 初始化信息
     */
    @POST("/gateway/api/v1/my/profile/initial")
    Observable<BaseEntity> finishRegister(@Body RequestBody body);

    /**
     * 更新我的地市
     */
    @POST("/gateway/api/v1/my/prefer/city")
    Observable<BaseEntity> updateCity(@Body RequestBody body);

    /**
     * 获取用户信息
     */
    @GET("/gateway/api/v1/my/approvedProfile")
    Observable<BaseEntity<UsersBean>> getUserInfo(@QueryMap Map<String, String> map);

    /**
     * 获取审核中的用户信息
     */
    @GET("/gateway/api/v1/my/inAuditFirstProfile")
    Observable<BaseEntity<UsersBean>> getUnderReviewUserInfo(@QueryMap Map<String, String> map);

    /**
     * 获取system配置
     */
    @GET("/gateway/api/v1/config/common")
    Observable<BaseEntity<SystemConfig>> getUrlConfig(@QueryMap Map<String, String> map);

    /**
     * 获取阿里云Sts
     */
    @POST("/gateway/api/v1/config/aliyun/sts")
    Observable<BaseEntity<OssConfig>> getALiYunConfig(@Body RequestBody body);

    /**
     * 图片删除
     */
    @POST("/gateway/api/v1/my/photo/{photoId}")
    Observable<BaseEntity> postDeletePhoto(@Path("photoId") Integer photoId);

    /**
     * 获取配置
     */
    @POST("/gateway/api/v1/config/list")
    Observable<BaseEntity> getProductConfig(@Body RequestBody body);

    /**
     * 获取绑定手机号短信验证码
     */
    @POST("/gateway/api/v1/my/bind/sms")
    Observable<BaseEntity<SmsCode>> getBindSmsCode(@Body RequestBody body);

    /**
     * 获取我的相亲信息
     */
    @GET("/gateway/api/v1/my/match/count")
    Observable<BaseEntity<LikeConfig>> getLikeCount(@QueryMap Map<String, String> map);

    /**
     * 获取与对方的匹配类型
     */
    @GET("/gateway/api/v1/my/match/user/{encUserId}")
    Observable<BaseEntity<Integer>> getWithOtherMatchType(@Path("encUserId") String encUserId);

    /**
     * 变更（喜欢或者不喜欢）
     */
    @POST("/gateway/api/v1/my/match/change/matchType")
    Observable<BaseEntity<String>> updateLikeOrDislike(@Body RequestBody body);

    /**
     * 获取我喜欢的相亲列表
     */
    @POST("/gateway/api/v1/my/match/like/page")
    Observable<BaseListEntity<MyLikeModel>> getLikeList(@Body RequestBody body);

    /**
     * 系统消息列表
     */
    @POST("/gateway/api/v1/message/page")
    Observable<BaseListEntity<MessageModel>> getSystemMessage(@Body RequestBody body);

    /**
     * 首页推荐
     */
    @POST("/gateway/api/v1/my/recommend/list")
    Observable<BaseEntity<RecommendBean>> getRecommendList(@Body RequestBody body);

    /**
     * 首页推荐（历史）
     */
    @POST("/gateway/api/v1/my/recommend/history")
    Observable<BaseEntity<RecommendBean>> getRecommendListHistory(@Body RequestBody body);

    /**
     * 首页推荐（历史）
     */
    @POST("/gateway/api/v1/my/recommend/history")
    Observable<BaseEntity<RecommendBean>> getRecommendHistory(@Body RequestBody body);

    /**
     * 首页推荐（未登录）
     */
    @POST("/gateway/api/v1/visitor/recommend/list")
    Observable<BaseEntity<RecommendBean>> getRecommendListNoLogin(@Body RequestBody body);

    /**
     * 消息数量
     */
    @POST("/gateway/api/v1/message/countUnread")
    Observable<BaseEntity<Integer>> getSystemMessageCount(@Body RequestBody body);

    /**
     * 点击喜欢
     */
    @POST("/gateway/api/v1/my/recommend/checked")
    Observable<BaseEntity<String>> likeOrDislike(@Body RequestBody body);

    /**
     * 开启聊天
     */
    @POST("/gateway/api/v1/im/msg/firstChat/send")
    Observable<BaseEntity> firstChat(@Body RequestBody body);

    /**
     * 举报用户
     */
    @POST("/gateway/api/v1/user/report")
    Observable<BaseEntity> report(@Body RequestBody body);

    /**
     * 获取他人资料
     */
    @GET("/gateway/api/v1/user/{encUserId}")
    Observable<BaseEntity<UsersBean>> getOtherPersonalInfo(@Path("encUserId") String encUserId);

    /**
     * 引导更新信息
     */
    @POST("/gateway/api/v1/my/profile/update")
    Observable<BaseEntity> guideEdit(@Body RequestBody body);

    /**
     * 红娘计数
     */
    @POST("/gateway/api/v1/user/count/matchmaker")
    Observable<BaseEntity> matchmakerCount(@Body RequestBody body);

    /**
     * 下载文件
     */
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * 下载APK
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadApk(@Url String url);

    /**
     * 获取用户协议|隐私政策
     */
    @GET("/gateway/api/v1/config/getProtocolByBundleId/{type}")
    Observable<BaseEntity<ServiceConfigBean>> getUserProtocol(@Path("type") String type);
}

/*
 * Declares the backend endpoints as a Retrofit interface. RequestManager turns it into a working
 * service, and the helpers in this package call its methods. Every endpoint except downloadFile is
 * a POST that takes a single prebuilt RequestBody and returns an RxJava Observable of Retrofit's
 * Response wrapper, so callers can read the HTTP status and a body that may be null. downloadFile
 * instead takes a full URL through @Url and, because it is marked @Streaming, hands back the raw
 * ResponseBody without buffering it in memory first.
 */
package com.welvavio.social.http;

import com.welvavio.social.bean.GetUserInfoResponse;
import com.welvavio.social.bean.SysConfigsResponse;
import com.welvavio.social.home.model.LookPicResult;
import com.welvavio.social.home.model.MilkDetailResult;
import com.welvavio.social.home.model.RecordChatNumResult;
import com.welvavio.social.home.model.TalkInfoResponse;
import com.welvavio.social.login.model.PolicyCallbackResponse;
import com.welvavio.social.model.BaseResponse;
import com.welvavio.social.model.BooleanResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Paths start with a slash, so Retrofit resolves them against the host of the base URL and drops
 * any path segment that URL carries. Nothing is sent until an Observable returned here is
 * subscribed.
 */
public interface ApiService {

    /**
    * 退出登录
    * */
    @POST("/social-gateway/V1.0/login/loginOut.json ")
    Observable<Response<BaseResponse>> loginOut(@Body RequestBody body);

    /**
     * 推送弹窗
     * */
    @POST("/social-gateway/V1.0/popup/showPushPopup.json  ")    Observable<Response<BooleanResponse>> showPushPopup(@Body RequestBody body);

    /**
     * 通知后台相册状态已经改变
     * */
    @POST("/social-gateway/V1.0/user/album/changeAlbumStatus.json  ")
    Observable<Response<BaseResponse>> changeAlbumStatus(@Body RequestBody body);

    /**
     * 获取用户信息
     * */
    @POST("/social-gateway/V1.0/user/getUserInfo.json")
    Observable<Response<GetUserInfoResponse>> getUserInfo(@Body RequestBody body);

    /**
     * 系统参数获取
     */
    @POST("/social-gateway/V1.0/common/getSysConfigs.json ")
    Observable<Response<SysConfigsResponse>> getSysConfigs(@Body RequestBody body);


    /**
     * 记录日志
     * */
    @POST("/social-gateway/V1.0/common/recordBatchActionLog.json")
    Observable<Response<BaseResponse>> recordBatchActionLog(@Body RequestBody body);

    /**
     * 文件下载
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
    /**
     * oss上传成功后的回调
     */
    @POST("/social-gateway/V1.0/oss/callback.json ")
    Observable<Response<PolicyCallbackResponse>> callback(@Body RequestBody body);

    /**
     * 查询约会详情
     */
    @POST("/social-gateway/V1.0/datingEvent/queryDatingEventDetails.json")
    Observable<Response<MilkDetailResult>> queryDatingEventDetails(@Body RequestBody body);

    /**
     * 记录聊天次数
     */
    @POST("/social-gateway/V1.0/datingEvent/recordChatNumber.json")
    Observable<Response<RecordChatNumResult>> recordChatNumber(@Body RequestBody body);

    /**
     * 看一看
     */
    @POST("/social-gateway/V1.0/datingEvent/watchPicture.json")
    Observable<Response<LookPicResult>> watchPicture(@Body RequestBody body);

    /**
     * 发邀请函
     */
    @POST("/social-gateway/V1.0/datingEvent/invitationUser.json")
    Observable<Response<BaseResponse>> invitationUser(@Body RequestBody body);
    /**
     * 对话详情
     */
    @POST("/social-gateway/V1.0/talk/getTalkInfo.json")
    Observable<Response<TalkInfoResponse>> getTalkInfo(@Body RequestBody body);
}

package com.welvavio.social.utils;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareUtils {

    /**
     * Shares a web page to WeChat: flag 0 to a chat, 1 to Moments. thumb is the JPEG thumbnail
     * (may be null). Without WeChat installed only a toast is shown.
     */
    public static void share(Activity activity, String title, String content, String webpageUrl, byte[] thumb, int flag) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Constant.WEIXIN_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastMaker.show("请安装微信客户端");
            return;
        }
        api.registerApp(Constant.WEIXIN_APP_ID);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        msg.thumbData = thumb;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}

/*
 * Fills the poster's views from a JSON share request and shows the dialog; saving renders the
 * poster layout to a bitmap and hands it, with the SaveListener from the constructor, to
 * ScreenShoot. Each showDialog call parses again and sets the click handlers afresh, and the
 * static field helper turns every missing value into null.
 */
package com.welvavio.social.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.drarerix.marry.util.StringUtils;
import com.welvavio.social.R;
import com.welvavio.social.utils.BitmapUtils;
import com.welvavio.social.utils.QrCodeUtil;
import com.welvavio.social.utils.ScreenShoot;

/**
 * The goods poster of a page's share: its picture, title, description and a QR code of its link.
 * "保存图片" saves the poster to the gallery and tells the SaveListener; "取消" just closes.
 */
public class GoodsShareDialog extends Dialog {

    private final Context context;
    private final ScreenShoot.SaveListener listener;

    public GoodsShareDialog(Context context, ScreenShoot.SaveListener listener) {
        super(context, R.style.NormalDialog);
        this.context = context;
        this.listener = listener;
        setContentView(R.layout.dialog_goods_share);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * @param jsonParams the page's share params; their "data" holds title, desc, url and
     *                   goodsPic (or thumbImage), URL-encoded as the page sends them
     */
    public void showDialog(String jsonParams) {
        // A missing "data" object leaves data null, so field returns null for each name and no
        // picture loads; text whose top level is not a JSON object makes getAsJsonObject throw.
        JsonObject data = new JsonParser().parse(jsonParams).getAsJsonObject().getAsJsonObject("data");
        String title = field(data, "title");
        String url = field(data, "url");
        // goodsPic wins whenever the key is present, even with a JSON null value, in which case
        // field gives null and thumbImage is not tried.
        String pic = data != null && data.has("goodsPic") ? field(data, "goodsPic") : field(data, "thumbImage");
        ((TextView) findViewById(R.id.tv_goods_title)).setText(title);
        ((TextView) findViewById(R.id.tv_goods_desc)).setText(field(data, "desc"));
        ((ImageView) findViewById(R.id.iv_goods_qr)).setImageBitmap(QrCodeUtil.createQRCode(url, 240));
        if (pic != null) {
            Glide.with(context).load(pic).into((ImageView) findViewById(R.id.iv_goods_pic));
        }
        findViewById(R.id.tv_goods_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The poster is captured before dismiss, while it is still laid out in the showing
                // dialog.
                ScreenShoot.saveImageToGallery(context,
                        BitmapUtils.convertViewToBitmap(findViewById(R.id.ll_goods_poster)), listener);
                dismiss();
            }
        });
        findViewById(R.id.tv_goods_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        show();
    }

    /**
     * Null for no data, an absent key or a JSON null; any other value is read with getAsString and
     * URL-decoded.
     */
    private static String field(JsonObject data, String name) {
        if (data == null || !data.has(name) || data.get(name).isJsonNull()) {
            return null;
        }
        return StringUtils.urlDecode(data.get(name).getAsString());
    }
}

/*
 * Drives a grid of AlbumVO photos with one extra trailing cell that serves as an add slot until
 * the list reaches limit. The constructor used picks the row layout and the display type. Types 1
 * and 2 use 80dp images instead of 100dp. Type 2 hides delete icons, caps the grid at eight cells,
 * marks videos and unapproved photos, and overlays a count of hidden photos. getItemCount, getItem
 * and fillData share one rule: a position equal to the data size is the add slot.
 */
package com.drarerix.marry.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.attachment.JLog;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarerix.marry.R;
import com.drarerix.marry.util.GlideUtils;
import com.welvavio.social.bean.AlbumVO;

public class PhotoPublishAdapter extends BGARecyclerViewAdapter<AlbumVO> {
    /**
     * When the data size equals limit the add slot is dropped, so at most limit cells show.
     */
    private int limit;
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    private PhotoOnClickListener listener;

    private int type;
    private int size_initial;

    public int getSize_initial() {
        return size_initial;
    }

    public void setSize_initial(int size_initial) {
        this.size_initial = size_initial;
    }

    public PhotoPublishAdapter(RecyclerView recyclerView, int limit, Context context) {
        super(recyclerView, R.layout.send_dynamic_item);
        this.limit = limit;
        mContext = context;
    }

    /**
     * This constructor uses the feed_back_item layout; the other one leaves type at 0.
     */
    public PhotoPublishAdapter(RecyclerView recyclerView, int limit, Context context, int type) {
        super(recyclerView, R.layout.feed_back_item);
        this.limit = limit;
        mContext = context;
        this.type = type;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, final int position, AlbumVO item) {
        ImageView mImage = helper.getImageView(R.id.iv_photo);
        ImageView mDelete = helper.getImageView(R.id.iv_delete);
        LinearLayout mTextLast = (LinearLayout) helper.getView(R.id.ll_last);
        //提示 未通过与否
        TextView mNoPass = helper.getTextView(R.id.tv_no_pass);
        TextView mNum = helper.getTextView(R.id.tv_num);
        ImageView mTop = helper.getImageView(R.id.iv_top);

        //设置 Item 的 Layout Param
        FrameLayout.LayoutParams params;
        // New params are built on each bind. Width fills the cell, and height is 80dp for types 1
        // and 2 and 100dp otherwise, converted to pixels.
        if (type == 1 || type == 2) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(80));
        } else {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(100));
        }
        mImage.setLayoutParams(params);
        JLog.d("发布活动 ---- "+position);
        JLog.d("发布活动 ---- "+mData.size());
        // This is the add slot; getItem hands in an empty AlbumVO here, so no photo is loaded.
        if (position == mData.size()) {  //加号的位置

            if (position > limit) {
                mTextLast.setVisibility(View.GONE);
            } else {
                mTextLast.setVisibility(View.VISIBLE);
                mImage.setVisibility(View.INVISIBLE);
            }
            //最后一条不显示删除
            mDelete.setVisibility(View.GONE);
        } else {
            GlideUtils.getInstance().loadRoundImage(mContext, mImage, item.getAlbumUrl(), ScreenUtil.dip2px(4));
            mTextLast.setVisibility(View.GONE);
            mDelete.setVisibility(View.VISIBLE);
            mImage.setVisibility(View.VISIBLE);
            // With more than eight photos, type 2 has only eight cells, so the last visible cell
            // (index 7) carries a "+N" overlay for the rest: 11 photos show "3+".
            if (position == 7 && type == 2 && mData.size() > 8) {
                mTop.setVisibility(View.VISIBLE);
                mNum.setVisibility(View.VISIBLE);
                mNum.setText((mData.size() - 8) + "+");
                mTop.setImageResource(R.drawable.bg_user_photo);
            } else if(type == 2) {
                mTop.setVisibility(View.GONE);
                mNum.setVisibility(View.GONE);
            }
            if(type == 2){
                mDelete.setVisibility(View.GONE);
                ImageView mIcon  = helper.getView(R.id.icon_play);
                if(item.getAlbumType()==2){
                    mIcon.setVisibility(View.VISIBLE);
                }else{
                    mIcon.setVisibility(View.GONE);
                }
            }
            // In type 2, album status 0 shows the not-passed label; other types leave it
            // untouched.
            if(type == 2 && item.getAlbumStatus()==0){
                mNoPass.setVisibility(View.VISIBLE);
            }else if(type == 2){
                mNoPass.setVisibility(View.GONE);
            }
        }
        // Listeners are attached on every bind, the add slot included, and report the position
        // captured at bind time.
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Analytics hooks wrap the click; the delete callback fires only when a listener
                // is set.
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    listener.delete(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (null != mItemClickListener) {
                    mItemClickListener.onItemClick(v, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setListener(PhotoOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {

        // For example, limit 9 with 9 photos gives 9 cells and no add slot; type 2 with 12 photos
        // gives 8; type 2 with 5 photos gives 6, the photos plus the add slot; other types with 3
        // photos give 4.
        if (mData.size() == limit) {
            return limit;
        } else {
            if(type == 2){
                if(mData.size()>8){

                    return 8;

                }else{
                    return mData.size() + 1;
                }
            }else{
                return mData.size() + 1;
            }
        }
    }

    @Override
    public AlbumVO getItem(int position) {
        AlbumVO albumVO;
        // Only the trailing add slot lies outside the data, so it gets a new empty AlbumVO instead
        // of an out-of-range lookup.
        if (position != mData.size()) {
            albumVO = super.getItem(position);
        } else {
            albumVO = new AlbumVO();
        }
        return albumVO;
    }

    /**
     * Receives the position bound to the tapped delete icon.
     */
    public interface PhotoOnClickListener {
        void delete(int position);
    }

    /**
     * 条目点击事件回调
     */
    public interface OnItemClickListener {
        /**
         * 条目点击
         */
        void onItemClick(View view, int position);
    }
}

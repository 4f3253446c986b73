/*
 * Binds a user card for each liked profile: avatar, nickname, age, sex icon, city, height, zodiac,
 * job label and a combined school and education line. City, job and education labels are looked up
 * by code through AreaUtil. The whole bind sits in one try block, so any failure is printed and
 * the row is left filled only as far as it got.
 */
package com.drarerix.marry.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.attachment.JLog;
import com.drarerix.marry.R;
import com.drarerix.marry.bean.MyLikeModel;
import com.drarerix.marry.http.URLConfig;
import com.drarerix.marry.util.AreaUtil;
import com.drarerix.marry.util.GlideUtils;
import com.drarerix.marry.view.RoundedImageView;

public class MyLikeAdapter extends BaseQuickAdapter<MyLikeModel, BaseViewHolder> {

    private Context mContext;
    private int type;

    public MyLikeAdapter(Context context,int type) {
        super(R.layout.like_adapter_item);
        this.type = type;
        mContext = context;
        JLog.d("当前类型 --- "+type);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLikeModel item) {
        try {
            RoundedImageView mIvHead = (RoundedImageView) helper.getView(R.id.iv_head);
            // The photo path is appended to URLConfig.getImgPath(), and user_edit_bg is passed as
            // the default drawable.
            GlideUtils.getInstance().loadImage(mContext, mIvHead, URLConfig.getImgPath() + item.getPhoto(),R.drawable.user_edit_bg);
            helper.setText(R.id.tv_nick_name, item.getNickname());
            helper.setText(R.id.tv_age, String.valueOf(item.getAge())+"岁");
            ImageView mIvSex = helper.getView(R.id.iv_sex);
            // Sex code 1 gets the male icon; every other value, 0 included, gets the female icon.
            if(item.getSex()==1){
                mIvSex.setImageResource(R.drawable.icon_man_12);
            }else{
                mIvSex.setImageResource(R.drawable.icon_woman_12);
            }
            helper.setText(R.id.tv_city,AreaUtil.getCityName(item.getProvinceCode(),item.getCityCode()));
            // A height of 0 hides the field, but its text is still set below, for example to
            // "0cm".
            if(item.getHeight()==0){
                helper.getView(R.id.tv_height).setVisibility(View.GONE);
            }else{
                helper.getView(R.id.tv_height).setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.tv_height,item.getHeight()+"cm");
            helper.setText(R.id.tv_star,item.getZodiac());
            TextView mTvJob = helper.getView(R.id.tv_job);
            // The job code is resolved under the "job" key; an empty label hides the field, so an
            // unknown code shows nothing.
            if(TextUtils.isEmpty(AreaUtil.getLabelById("job",String.valueOf(item.getJob())))){
                mTvJob.setVisibility(View.GONE);
            }else{
                mTvJob.setVisibility(View.VISIBLE);
                mTvJob.setText(AreaUtil.getLabelById("job",String.valueOf(item.getJob())));
            }
            // This view holds school and education. With no school, education 0 hides it and any
            // other code shows only the education label. With a school, it shows the school's
            // first four characters, followed by " 丨 " and the education label when education is
            // non-zero. For example, school "ABCDEFG" with education 3 reads "ABCD 丨 " plus the
            // label for code 3.
            TextView mTvYearMoney = helper.getView(R.id.tv_year_money);
            if(TextUtils.isEmpty(item.getSchool())){
                if(item.getEducation()==0){
                    mTvYearMoney.setVisibility(View.GONE);
                }else{
                    mTvYearMoney.setText(AreaUtil.getLabelById("education", String.valueOf(item.getEducation())));
                    mTvYearMoney.setVisibility(View.VISIBLE);
                }
            }else{
                if(item.getEducation()==0){
                    if(item.getSchool().length()>4){
                        mTvYearMoney.setText(item.getSchool().substring(0,4));
                    }else{
                        mTvYearMoney.setText(item.getSchool());
                    }
                }else{
                    if(item.getSchool().length()>4){
                        mTvYearMoney.setText(item.getSchool().substring(0,4)+" 丨 "+AreaUtil.getLabelById("education", String.valueOf(item.getEducation())));
                    }else{
                        mTvYearMoney.setText(item.getSchool()+" 丨 "+AreaUtil.getLabelById("education", String.valueOf(item.getEducation())));
                    }
                }
                mTvYearMoney.setVisibility(View.VISIBLE);
            }
            TextView mTvEdu = helper.getView(R.id.tv_edu);
            if(TextUtils.isEmpty(AreaUtil.getLabelById("education",String.valueOf(item.getEducation())))){
                mTvEdu.setVisibility(View.GONE);
            }else{
                mTvEdu.setVisibility(View.GONE);
                mTvEdu.setText(item.getSchool()+" 丨 "+AreaUtil.getLabelById("education",String.valueOf(item.getEducation())));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

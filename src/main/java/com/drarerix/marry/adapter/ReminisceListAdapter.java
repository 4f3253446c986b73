/*
 * Shows a RecyclerView list of user entries in which each entry is either a title row or a profile
 * card. getItemViewType picks the row kind from the entry's isTitle flag, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder then fills a TitleHolder directly, or fills a
 * ContentHolder through initBanner and then initData. The constructor keeps the given list as is
 * rather than copying it, so changes to that list only appear once the adapter is notified. On a
 * profile card, tapping the card or any banner photo opens the user's personal page, and the more
 * icon opens a report dialog.
 */
package com.drarerix.marry.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.drarerix.marry.R;
import com.drarerix.marry.constant.Constant;
import com.drarerix.marry.activity.PersonalCenterActivity;
import com.drarerix.marry.bean.UsersBean;
import com.drarerix.marry.dialog.ReportDialog;
import com.drarerix.marry.http.URLConfig;
import com.drarerix.marry.util.AreaUtil;
import com.drarerix.marry.util.GlideUtils;
import com.drarerix.marry.util.StringUtils;
import com.drarerix.marry.view.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ReminisceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for colors, dialogs, image loading and starting activities, so it must be able to start
     * an activity.
     */
    private Context mContext;
    private static final int VIEW_TYPE_ITEM_TIME = 0;
    private static final int VIEW_TYPE_ITEM_CONTENT = 1;
    /**
     * May be null, which getItemCount treats as empty. getItemViewType and onBindViewHolder index
     * it directly, so they are only reached when it has entries.
     */
    private List<UsersBean> mDataList;


    public ReminisceListAdapter(List<UsersBean> dataList, Context context) {
        this.mDataList = dataList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than 0 produces a content card.
        if (viewType == VIEW_TYPE_ITEM_TIME) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linear_title, parent, false));
        } else {
            return new ContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linear_content, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The entry is read before the type check because both row kinds draw from the same
        // UsersBean.
        final UsersBean mRecommendUsersBean = mDataList.get(position);
        // The cast below holds only because onCreateViewHolder built the holder from this same
        // view type.
        if (getItemViewType(position) == VIEW_TYPE_ITEM_TIME) {
            TitleHolder titleHolder = (TitleHolder) holder;
            // A title row shows the formatted getTitle value and three counts. A count of 0 shows
            // as "0".
            titleHolder.mTextTitle.setText(StringUtils.getFormatTime(mRecommendUsersBean.getTitle()));
            titleHolder.tvLook.setText(String.valueOf(mRecommendUsersBean.getLook()));
            titleHolder.tvLike.setText(String.valueOf(mRecommendUsersBean.getLike()));
            titleHolder.tvNoLike.setText(String.valueOf(mRecommendUsersBean.getDisLike()));
        } else {
            ContentHolder mImageHolder = (ContentHolder) holder;
            // The banner is set up outside initData's try block, so an exception thrown there is
            // not caught by it.
            initBanner(mImageHolder.bannerLayout, mRecommendUsersBean);
            initData(mImageHolder, mRecommendUsersBean);
        }

    }

    private void initData(ContentHolder holder, final UsersBean mRecommendUsersBean) {
        // A null entry returns early, so the recycled holder keeps whatever the previous entry
        // drew.
        if (mRecommendUsersBean == null) return;
        // An exception prints a stack trace and skips the remaining steps, so the later views keep
        // their earlier contents.
        try {
            // The badge shows only when the review status is exactly 1.
            holder.mIvReal.setVisibility(mRecommendUsersBean.getIdCardReviewStatus() == 1 ? View.VISIBLE : View.GONE);
            holder.mTvNickName.setText(mRecommendUsersBean.getNickname());
            // Sex 1 gets icon_man_12, and every other value, including 0, gets icon_woman_12.
            if (mRecommendUsersBean.getSex() == 1) {
                holder.mIvSex.setImageResource(R.drawable.icon_man_12);
            } else {
                holder.mIvSex.setImageResource(R.drawable.icon_woman_12);
            }
            // Only match types 10 and 99 show layout_like. For any other value it is hidden.
            if (mRecommendUsersBean.getMatchType() == Constant.LikeType.LIKE) {//喜欢
                holder.layout_like.setVisibility(View.VISIBLE);
                holder.iv_liked.setImageResource(R.drawable.look_list_see);
                holder.tv_liked.setText("已喜欢");
                holder.tv_liked.setTextColor(mContext.getResources().getColor(R.color.help_color));
            } else if (mRecommendUsersBean.getMatchType() == Constant.LikeType.UN_LIKE) {//无感
                holder.layout_like.setVisibility(View.VISIBLE);
                holder.iv_liked.setImageResource(R.drawable.no_like_see);
                holder.tv_liked.setText("无感");
                holder.tv_liked.setTextColor(mContext.getResources().getColor(R.color.six_one_black));
            } else {
                holder.layout_like.setVisibility(View.GONE);
            }

            String cityStr = AreaUtil.getCityName(mRecommendUsersBean.getProvinceCode(), mRecommendUsersBean.getCityCode());
            holder.mTvCity.setText(cityStr);

            // Zero hides the field. For example, age 28 shows "28岁" and height 170 shows "170cm".
            // Both branches set visibility, so a recycled view hidden for an earlier entry
            // reappears.
            if (mRecommendUsersBean.getAge() == 0) {
                holder.mTvAge.setVisibility(View.GONE);
            } else {
                holder.mTvAge.setVisibility(View.VISIBLE);
                holder.mTvAge.setText(mRecommendUsersBean.getAge() + "岁");
            }
            if (mRecommendUsersBean.getHeight() == 0) {
                holder.mTvHeight.setVisibility(View.GONE);
            } else {
                holder.mTvHeight.setVisibility(View.VISIBLE);
                holder.mTvHeight.setText(mRecommendUsersBean.getHeight() + "cm");
            }

            // The zodiac is set without a check, so empty text still leaves the view visible.
            holder.mTvStar.setText(mRecommendUsersBean.getZodiac());

            // Job, income and marriage ids are turned into labels by AreaUtil.getLabelById, using
            // a category key and the id as a string. For example, job 3 shows "职业：" followed by
            // the label for "3".
            if (mRecommendUsersBean.getJob() == 0) {
                holder.mTvJob.setVisibility(View.GONE);
            } else {
                holder.mTvJob.setVisibility(View.VISIBLE);
                holder.mTvJob.setText("职业：" + AreaUtil.getLabelById("job", String.valueOf(mRecommendUsersBean.getJob())));
            }
            if (mRecommendUsersBean.getIncome() == 0) {
                holder.mTvYearMoney.setVisibility(View.GONE);
            } else {
                holder.mTvYearMoney.setVisibility(View.VISIBLE);
                holder.mTvYearMoney.setText("年薪：" + AreaUtil.getLabelById("income", String.valueOf(mRecommendUsersBean.getIncome())));
            }

            // The school name is cut to its first 4 characters. For example, with education 0,
            // "Stanford" shows as "Stan". With a nonzero education label L, it shows as
            // "Stan···丨L", while "MIT" shows as "MIT丨L". A null school is treated as empty.
            String school = mRecommendUsersBean.getSchool() == null ? "" : mRecommendUsersBean.getSchool();
            if (mRecommendUsersBean.getEducation() == 0) {
                // Unlike the other fields, the education view is never hidden. With education 0
                // and no school, it shows empty text.
                holder.mTvEdu.setVisibility(View.VISIBLE);
                holder.mTvEdu.setText(school.length() > 4 ? school.substring(0, 4) : school);
            } else {
                holder.mTvEdu.setVisibility(View.VISIBLE);
                holder.mTvEdu.setText(school.length() > 4 ? school.substring(0, 4) + "···丨" +AreaUtil.getLabelById("education", String.valueOf(mRecommendUsersBean.getEducation())) : school + "丨" + AreaUtil.getLabelById("education", String.valueOf(mRecommendUsersBean.getEducation())));
            }

            if (mRecommendUsersBean.getMarriage() == 0) {
                holder.mTvMarry.setVisibility(View.GONE);
            } else {
                holder.mTvMarry.setVisibility(View.VISIBLE);
                holder.mTvMarry.setText("婚姻：" + AreaUtil.getLabelById("marriage", String.valueOf(mRecommendUsersBean.getMarriage())));
            }

            // The listener is replaced on every bind, so it uses this entry's user id and not the
            // one a recycled holder showed before.
            holder.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ReportDialog(mContext, mRecommendUsersBean.getEncUserId(), 1).show();
                }
            });


            // Opens PersonalCenterActivity with the user's encUserId under the extra key
            // "encUserId". The banner delegate uses the same key.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PersonalCenterActivity.class);
                    intent.putExtra("encUserId", mRecommendUsersBean.getEncUserId());
                    mContext.startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no other method is called on it.
        return mDataList == null ? 0 : mDataList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // This flag alone decides the row kind, and onBindViewHolder calls this method again to
        // choose its cast.
        if (mDataList.get(position).isTitle()) {
            return VIEW_TYPE_ITEM_TIME;
        } else {
            return VIEW_TYPE_ITEM_CONTENT;
        }
    }

    /**
     * Looks up its four TextViews once by id in the constructor, without ButterKnife.
     */
    static class TitleHolder extends RecyclerView.ViewHolder {

        TextView mTextTitle, tvLook, tvLike, tvNoLike;

        TitleHolder(View itemView) {
            super(itemView);
            mTextTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvLook = (TextView) itemView.findViewById(R.id.tv_look);
            tvLike = (TextView) itemView.findViewById(R.id.tv_like);
            tvNoLike = (TextView) itemView.findViewById(R.id.tv_dislike);
        }

    }

    /**
     * The annotated fields are filled by the generated ContentHolder binding when the constructor
     * calls ButterKnife.bind.
     */
    static class ContentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_real)
        ImageView mIvReal;
        @BindView(R.id.tv_nick_name)
        TextView mTvNickName;
        @BindView(R.id.iv_sex)
        ImageView mIvSex;
        @BindView(R.id.tv_ageTag)
        RelativeLayout mLayoutSex;
        @BindView(R.id.tv_city)
        TextView mTvCity;
        @BindView(R.id.layout_city)
        RelativeLayout mLayoutCity;
        @BindView(R.id.tv_age)
        TextView mTvAge;
        @BindView(R.id.tv_height)
        TextView mTvHeight;
        @BindView(R.id.tv_star)
        TextView mTvStar;
        @BindView(R.id.tv_job)
        TextView mTvJob;
        @BindView(R.id.tv_year_money)
        TextView mTvYearMoney;
        @BindView(R.id.tv_edu)
        TextView mTvEdu;
        @BindView(R.id.layout_like)
        LinearLayout layout_like;
        @BindView(R.id.iv_more)
        ImageView iv_more;
        @BindView(R.id.tv_marry)
        TextView mTvMarry;
        BGABanner bannerLayout;

        @BindView(R.id.iv_liked)
        ImageView iv_liked;
        @BindView(R.id.tv_liked)
        TextView tv_liked;

        ContentHolder(View itemView) {
            super(itemView);
            // The banner has no @BindView, so it is looked up by hand. ButterKnife.bind then fills
            // the annotated fields and fails if any of their ids is missing.
            bannerLayout = itemView.findViewById(R.id.banner_layout);
            ButterKnife.bind(this, itemView);
        }
    }


    private void initBannerItemView(View view, UsersBean.PhotosBean photoBean) {
        RoundedImageView viewById = view.findViewById(R.id.img_live);
        // A default photo loads the local index_default drawable. Any other photo loads from a URL
        // formed by appending the photo path to URLConfig.getImgPath().
        if (photoBean.isDefault()) {
            GlideUtils.getInstance().loadLocalImage(mContext, viewById, R.drawable.index_default);
        } else {
            GlideUtils.getInstance().loadImage(mContext, viewById, URLConfig.getImgPath() + photoBean.getPhoto());
        }
    }


    private void initBanner(final BGABanner bannerLayout, final UsersBean personalData) {
        List<UsersBean.PhotosBean> photoBeanList = new ArrayList<>();
        BGABanner.Adapter<View, UsersBean.PhotosBean> adapter = (banner, itemView, model, position) -> {
            if (model != null) {
                initBannerItemView(itemView, model);
            }
        };
        photoBeanList.clear();
        // getPhotos must return a non-null list, since addAll throws on null.
        photoBeanList.addAll(personalData.getPhotos());
        // Setting the adapter before setData lets each page view the banner creates be filled
        // through initBannerItemView.
        bannerLayout.setAdapter(adapter);
        if (!photoBeanList.isEmpty()) {
            bannerLayout.setVisibility(View.VISIBLE);
            bannerLayout.setData(R.layout.banner_liverecommend_item, photoBeanList, null);
            // Zero or one photo turns autoplay off, and two or more turn it on. Both branches set
            // it because a recycled banner may have been cycling for another user.
            if (photoBeanList.size() <= 1) {
                bannerLayout.setAutoPlayAble(false);
            } else {
                bannerLayout.setAutoPlayAble(true);
            }

            // Tapping a photo opens the same personal page as tapping the card. A page without a
            // model does nothing.
            bannerLayout.setDelegate((BGABanner.Delegate<View, UsersBean.PhotosBean>) (banner, itemView, model, position) -> {
                if (model == null) return;
                Intent intent = new Intent(mContext, PersonalCenterActivity.class);

                intent.putExtra("encUserId", personalData.getEncUserId());
                mContext.startActivity(intent);

            });
        } else {
            // With no photos the banner is hidden, and setData is not called, so no photo list is
            // set for this user.
            bannerLayout.setVisibility(View.GONE);

        }
    }

}

/*
 * Carries one user's profile as plain fields with getters and setters: personal details, review
 * statuses, the look, like and disLike counters, a match state, a title flag and a list of photos.
 * It can also be flattened into an Android Parcel and rebuilt from one. writeToParcel writes the
 * scalar and string fields in a fixed sequence, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in that same sequence, so the two must always change together.
 * The photos list and the nested PhotosBean type are outside that sequence, so a copy rebuilt from
 * a parcel has photos set to null. No setter validates or converts its value.
 */
package com.drarerix.marry.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UsersBean implements Parcelable {
    /**
     * Set only through setPhotos and left out of the parcel, so getPhotos returns null on a fresh
     * instance and on any copy made by CREATOR.
     */
    private List<PhotosBean> photos;
    private boolean isTitle;

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    /**
     * 0:正常匹配 喜欢 不喜欢
     * 10:喜欢
     * 20:喜欢的 互相喜欢
     */
    private int matchType;

    /**
     * 浏览量
     */
    private int look;

    /**
     * 喜欢
     */
    private int like;

    /**
     * look, like and disLike are plain ints with no range check, so the setters accept negative
     * values as given.
     */
    private int disLike;

    public int getLook() {
        return look;
    }

    public int getLike() {
        return like;
    }

    public int getDisLike() {
        return disLike;
    }

    public void setLook(int look) {
        this.look = look;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setDisLike(int disLike) {
        this.disLike = disLike;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setIsTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Declared after its accessors; the position of a field in the class does not affect
     * parceling, only the order of the read and write calls does.
     */
    private String title;

    /**
     * Until set, ints stay 0 and strings stay null. Coded ints such as education, income,
     * industry, job, marriage, sex and the two review statuses are stored as given, with no
     * mapping to text in this class.
     */
    private int age;
    private String birthday;
    private int certificateReviewStatus;
    private String checkedTime;
    private String cityCode;
    private int education;
    private String encUserId;
    private int height;
    private String hobby;
    private int idCardReviewStatus;
    private String idealLover;
    private int income;
    private int industry;
    private String introduction;
    private int job;
    private String loverView;
    private int marriage;
    private String messagePushNo;
    private String mobile;
    private String nickname;
    private String photo;
    private String provinceCode;
    private int recommendDailyId;
    private String school;
    private int sex;
    private String singleChatNo;
    private String userNo;
    private int weight;
    private String yxImToken;
    private String zodiac;

    /**
     * Leaves every field at its Java default (0, false or null), so an instance built this way has
     * to be filled through the setters.
     */
    public UsersBean() {

    }

    /**
     * Each readInt, readString or readByte takes the next value in the stream, so this must follow
     * writeToParcel step for step. Adding, removing or reordering a field on only one side puts
     * every later value into the wrong field.
     */
    protected UsersBean(Parcel in) {
        age = in.readInt();
        birthday = in.readString();
        certificateReviewStatus = in.readInt();
        checkedTime = in.readString();
        cityCode = in.readString();
        education = in.readInt();
        encUserId = in.readString();
        height = in.readInt();
        hobby = in.readString();
        idCardReviewStatus = in.readInt();
        idealLover = in.readString();
        income = in.readInt();
        industry = in.readInt();
        introduction = in.readString();
        job = in.readInt();
        loverView = in.readString();
        marriage = in.readInt();
        messagePushNo = in.readString();
        mobile = in.readString();
        nickname = in.readString();
        photo = in.readString();
        provinceCode = in.readString();
        recommendDailyId = in.readInt();
        school = in.readString();
        sex = in.readInt();
        singleChatNo = in.readString();
        userNo = in.readString();
        weight = in.readInt();
        yxImToken = in.readString();
        zodiac = in.readString();
        // Any nonzero byte reads back as true, so the 1 that writeToParcel writes for true
        // round-trips, and 0 gives false.
        isTitle = in.readByte() != 0;
        title = in.readString();
        look = in.readInt();
        like = in.readInt();
        disLike = in.readInt();
        matchType = in.readInt();
    }


    /**
     * Android looks up this public static field by its name to rebuild a UsersBean from a Parcel;
     * createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<UsersBean> CREATOR = new Creator<UsersBean>() {
        @Override
        public UsersBean createFromParcel(Parcel in) {
            return new UsersBean(in);
        }

        @Override
        public UsersBean[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new UsersBean[size];
        }
    };

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getCertificateReviewStatus() {
        return certificateReviewStatus;
    }

    public void setCertificateReviewStatus(int certificateReviewStatus) {
        this.certificateReviewStatus = certificateReviewStatus;
    }

    public String getCheckedTime() {
        return checkedTime;
    }

    public void setCheckedTime(String checkedTime) {
        this.checkedTime = checkedTime;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public String getEncUserId() {
        return encUserId;
    }

    public void setEncUserId(String encUserId) {
        this.encUserId = encUserId;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public int getIdCardReviewStatus() {
        return idCardReviewStatus;
    }

    public void setIdCardReviewStatus(int idCardReviewStatus) {
        this.idCardReviewStatus = idCardReviewStatus;
    }

    public String getIdealLover() {
        return idealLover;
    }

    public void setIdealLover(String idealLover) {
        this.idealLover = idealLover;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getIndustry() {
        return industry;
    }

    public void setIndustry(int industry) {
        this.industry = industry;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getJob() {
        return job;
    }

    public void setJob(int job) {
        this.job = job;
    }

    public String getLoverView() {
        return loverView;
    }

    public void setLoverView(String loverView) {
        this.loverView = loverView;
    }

    public int getMarriage() {
        return marriage;
    }

    public void setMarriage(int marriage) {
        this.marriage = marriage;
    }

    public String getMessagePushNo() {
        return messagePushNo;
    }

    public void setMessagePushNo(String messagePushNo) {
        this.messagePushNo = messagePushNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public int getRecommendDailyId() {
        return recommendDailyId;
    }

    public void setRecommendDailyId(int recommendDailyId) {
        this.recommendDailyId = recommendDailyId;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSingleChatNo() {
        return singleChatNo;
    }

    public void setSingleChatNo(String singleChatNo) {
        this.singleChatNo = singleChatNo;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getYxImToken() {
        return yxImToken;
    }

    public void setYxImToken(String yxImToken) {
        this.yxImToken = yxImToken;
    }

    public String getZodiac() {
        return zodiac;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it also change this
     * bean's photos.
     */
    public List<PhotosBean> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotosBean> photos) {
        this.photos = photos;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors; every value
        // written below is an int, a String or a byte.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 36 values in a fixed order that the Parcel constructor reads back in the same
        // order; photos is not among them.
        dest.writeInt(age);
        dest.writeString(birthday);
        dest.writeInt(certificateReviewStatus);
        dest.writeString(checkedTime);
        dest.writeString(cityCode);
        dest.writeInt(education);
        dest.writeString(encUserId);
        dest.writeInt(height);
        dest.writeString(hobby);
        dest.writeInt(idCardReviewStatus);
        dest.writeString(idealLover);
        dest.writeInt(income);
        dest.writeInt(industry);
        dest.writeString(introduction);
        dest.writeInt(job);
        dest.writeString(loverView);
        dest.writeInt(marriage);
        dest.writeString(messagePushNo);
        dest.writeString(mobile);
        dest.writeString(nickname);
        dest.writeString(photo);
        dest.writeString(provinceCode);
        dest.writeInt(recommendDailyId);
        dest.writeString(school);
        dest.writeInt(sex);
        dest.writeString(singleChatNo);
        dest.writeString(userNo);
        dest.writeInt(weight);
        dest.writeString(yxImToken);
        dest.writeString(zodiac);
        // isTitle goes out as byte 1 for true and 0 for false, matching the readByte() != 0 test
        // in the constructor.
        dest.writeByte((byte) (isTitle ? 1 : 0));
        dest.writeString(title);
        dest.writeInt(look);
        dest.writeInt(like);
        dest.writeInt(disLike);
        dest.writeInt(matchType);
    }

    /**
     * A single photo entry held in UsersBean's photos list. It is static, so it needs no UsersBean
     * instance, and it does not implement Parcelable.
     */
    public static class PhotosBean {
        private String createTime;
        private int id;
        private boolean isDefault;
        private String photo;
        private int photoTypeId;
        private int reviewStatus;

        public boolean isDefault() {
            return isDefault;
        }

        /**
         * Writes the isDefault field; the parameter is named aDefault because default is a
         * reserved word in Java.
         */
        public void setDefault(boolean aDefault) {
            isDefault = aDefault;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getPhotoTypeId() {
            return photoTypeId;
        }

        public void setPhotoTypeId(int photoTypeId) {
            this.photoTypeId = photoTypeId;
        }

        public int getReviewStatus() {
            return reviewStatus;
        }

        public void setReviewStatus(int reviewStatus) {
            this.reviewStatus = reviewStatus;
        }
    }
}

/*
 * Keeps the current user's session and profile in one process-wide instance reached through
 * getInstance(). setUsersBean copies the profile into simple fields and saves two chat values to
 * preferences. The token is set on its own and alone decides isLogin. clearUser resets the session
 * fields and writes an empty token and a zero red-dot count to preferences.
 */
package com.drarerix.marry.bean;

import android.text.TextUtils;

import com.drarerix.marry.base.MarryApplication;
import com.drarerix.marry.util.PreferenceUtils;

import java.util.List;

public class User {
    private String userToken = "";
    private String userId = "";
    private String headImg = "";
    private String nickName = "";
    private int age = 0;
    private int sex = 0;
    private String phone = "";

    private static User user;
    private UsersBean usersBean;

    private User() {
    }

    public static User getInstance() {
        // The first check skips the lock on later calls; the second, inside the lock, stops two
        // threads that both saw null from each creating an instance.
        if (user == null) {
            synchronized (User.class) {
                if (user == null) {
                    user = new User();
                }
            }
        }
        return user;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeadImg() {
        // setUsersBean must have run first, because the stored UsersBean is dereferenced here.
        List<UsersBean.PhotosBean> photoUrls = getInstance().getUsersBean().getPhotos();
        if (photoUrls != null && !photoUrls.isEmpty()) {
            // The first photo with type id 1 wins and is cached in headImg; for example, types [2
            // "a", 1 "b", 1 "c"] give "b". With no match or no photos, the last stored headImg is
            // returned.
            for (UsersBean.PhotosBean photoData : photoUrls) {
                //photoTypeId 1 为头像
                if (photoData.getPhotoTypeId() == 1) {
                    headImg = photoData.getPhoto();
                    break;
                }
            }
        }
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserToken(String token) {
        this.userToken = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isLogin() {
        // TextUtils.isEmpty treats null and "" alike, so a null token also reads as logged out.
        return !TextUtils.isEmpty(userToken);
    }

    public void setUsersBean(UsersBean usersBean) {
        this.usersBean = usersBean;
        // headImg starts from getPhoto() here, and getHeadImg can later replace it with a type-1
        // photo; userToken is left alone, so login state does not change.
        headImg = usersBean.getPhoto();
        userId = usersBean.getEncUserId();
        nickName = usersBean.getNickname();
        phone = usersBean.getMobile();
        sex = usersBean.getSex();
        age = usersBean.getAge();
        PreferenceUtils.putString(MarryApplication.getContext(), "single_chat_account", usersBean.getSingleChatNo());
        PreferenceUtils.putString(MarryApplication.getContext(), "single_chat_token", usersBean.getYxImToken());
    }

    public UsersBean getUsersBean() {
        return usersBean;
    }

    public void clearUser() {
        // phone and the stored UsersBean keep their values here; only the fields below are reset.
        userId = "";
        userToken = "";
        nickName = "";
        sex = 0;
        age = 0;
        headImg = "";
        PreferenceUtils.putString(MarryApplication.getContext(), "token", "");
        //清空我的红点显示
        PreferenceUtils.putInt(MarryApplication.getContext(), "mine_red_dot", 0);
    }
}

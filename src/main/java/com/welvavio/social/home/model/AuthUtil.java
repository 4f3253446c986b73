/*
 * Static holder for the current AuthBean and UserBenefitVO, plus constants naming the permission
 * strings that may appear in AuthBean's list. Callers store beans through the two setAuthBean
 * overloads and then query permissions and account flags. Each boolean check returns false until
 * an AuthBean has been stored.
 */
package com.welvavio.social.home.model;

import com.welvavio.social.bean.UserBenefitVO;

public class AuthUtil {

    /**
     * Values are matched by exact string equality in hasAuth through List.contains, so case and
     * spelling must match the server's list.
     */
    public interface AuthType {
        String SEND_DYNAMIC = "SEND_DYNAMIC";//发动态
        String COMMENT_DYNAMIC = "COMMENT_DYNAMIC";//评论、回复
        String AUTO_SALUTATION = "AUTO_SALUTATION";//设置自动打招呼
        String WITHDRAW = "WITHDRAW";//提现
        String LOOK_PIC_VIDEO = "LOOK_PIC_VIDEO";//查看私密相册/视频

        String LOOK_WECHAT = "LOOK_WECHAT";//看微信

        String SET_PIC_VIDEO = "SET_PIC_VIDEO";//设置付费相册/视频

        String LAUNCH_EVENT = "LAUNCH_EVENT";//发起聚会

        String JOIN_EVENT = "JOIN_EVENT";//参与聚会

        String MILK_TEA_SPEED = "MILK_TEA_SPEED";//付费喝奶茶提速发布

        String ATTENTION = "ATTENTION";//关注聚会

        String GODDESS_AUTH = "GODDESS_AUTH";//权限设置 设置女神认证信息

        String SALUTATION = "SALUTATION";//招呼列表
    }

    /**
     * Static, so one value is shared by every caller in the process and stays until replaced.
     */
    private static AuthBean authBean;

    private static UserBenefitVO benefitVO;

    /**
     * When nothing is stored, returns a new empty AuthBean on each call without storing it, so
     * changes made to the returned object are lost.
     */
    public static AuthBean getAuthBean() {
        return authBean == null ? new AuthBean() : authBean;
    }

    public static UserBenefitVO getBenefitVO() {
        return benefitVO == null ? new UserBenefitVO() : benefitVO;
    }


    public static void setAuthBean(AuthBean authBean) {
        AuthUtil.authBean = authBean;
    }

    /**
     * Despite the shared name, this overload stores the benefit object, not the AuthBean; the
     * argument type alone decides which field is set.
     */
    public static void setAuthBean(UserBenefitVO userBenefitVO) {
        AuthUtil.benefitVO = userBenefitVO;
    }

    public static boolean hasAuth(String authType) {
        // getAuthEnums() substitutes an empty list for null, so the empty check is what returns
        // false when no permissions were set.
        if (authBean == null || authBean.getAuthEnums() == null || authBean.getAuthEnums().isEmpty()) {
            return false;
        } else {
            // Example: with the list ["SEND_DYNAMIC"], hasAuth(AuthType.SEND_DYNAMIC) is true and
            // hasAuth(AuthType.WITHDRAW) is false.
            return authBean.getAuthEnums().contains(authType);
        }
    }

    public static boolean isFinishInfo() {
        if (authBean == null) {
            return false;
        } else {
            return authBean.isCompleteInformation();
        }
    }

    public static boolean isGoddess() {
        if (authBean == null) {
            return false;
        } else {
            return authBean.getGoddess();
        }
    }

    public static boolean isBindPhone() {
        if (authBean == null) {
            return false;
        } else {
            return authBean.getBindPhone();
        }
    }
}

// Stand-in for MobSDK PrivacyPolicy (not served): the policy text or url MobSDK hands back.
package com.mob;

public class PrivacyPolicy {
    public static final int POLICY_TYPE_URL = 1;
    public static final int POLICY_TYPE_TXT = 2;

    private final String content;

    PrivacyPolicy(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public interface OnPolicyListener {
        void onComplete(PrivacyPolicy data);

        void onFailure(Throwable t);
    }
}

// Stand-in for MobSDK (not served): no Mob policy is served here, so the policy comes back empty and a grant result is accepted.
package com.mob;

import com.mob.commons.dialog.entity.MobPolicyUi;

public class MobSDK {
    public static void getPrivacyPolicyAsync(int type, PrivacyPolicy.OnPolicyListener listener) {
        if (listener != null) listener.onComplete(new PrivacyPolicy(""));
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) callback.onComplete(null);
    }

    public static void setPolicyUi(MobPolicyUi policyUi) {
    }
}

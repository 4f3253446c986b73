// Stand-in for MobSDK MobPolicyUi (not served): colours of MobSDK's own policy dialog, which is not shown here.
package com.mob.commons.dialog.entity;

public class MobPolicyUi {
    private MobPolicyUi() {
    }

    public static class Builder {
        public Builder setBackgroundColorStr(String color) {
            return this;
        }

        public Builder setPositiveBtnColorStr(String color) {
            return this;
        }

        public Builder setNegativeBtnColorStr(String color) {
            return this;
        }

        public MobPolicyUi build() {
            return new MobPolicyUi();
        }
    }
}

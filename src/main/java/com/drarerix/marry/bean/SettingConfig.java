/*
 * Bundles four settings: two ServiceConfigBean entries, one for service and one for privacy, a
 * client version as an UpdateVersionModel, and an upgrade flag, all with plain accessors.
 */
package com.drarerix.marry.bean;

public class SettingConfig {

    private ServiceConfigBean serviceConfig;
    /**
     * serviceConfig and privacyConfig share a type but are independent references; either one may
     * be null until set.
     */
    private ServiceConfigBean privacyConfig;
    private UpdateVersionModel clientVersion;
    /**
     * upgradeFlag is read through isUpgradeFlag() and starts false.
     */
    private boolean upgradeFlag;

    public ServiceConfigBean getServiceConfig() {
        return serviceConfig;
    }

    public void setServiceConfig(ServiceConfigBean serviceConfig) {
        this.serviceConfig = serviceConfig;
    }

    public ServiceConfigBean getPrivacyConfig() {
        return privacyConfig;
    }

    public void setPrivacyConfig(ServiceConfigBean privacyConfig) {
        this.privacyConfig = privacyConfig;
    }

    public UpdateVersionModel getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(UpdateVersionModel clientVersion) {
        this.clientVersion = clientVersion;
    }

    public boolean isUpgradeFlag() {
        return upgradeFlag;
    }

    public void setUpgradeFlag(boolean upgradeFlag) {
        this.upgradeFlag = upgradeFlag;
    }

}

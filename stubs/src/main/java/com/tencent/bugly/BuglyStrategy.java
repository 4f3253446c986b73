// Stand-in for Bugly's BuglyStrategy (crash reporting; the served SDK reaches Tencent's servers at
// its start): it keeps the settings the app gives and nothing reads them here.
package com.tencent.bugly;

public class BuglyStrategy {
    private String appChannel;
    private String appPackageName;
    private boolean uploadProcess = true;

    public BuglyStrategy setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }

    public BuglyStrategy setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
        return this;
    }

    public BuglyStrategy setUploadProcess(boolean uploadProcess) {
        this.uploadProcess = uploadProcess;
        return this;
    }
}

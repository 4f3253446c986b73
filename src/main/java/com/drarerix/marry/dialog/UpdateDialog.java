/*
 * Shows a centered dialog announcing an app update from an UpdateVersionModel: title, version, and
 * the update notes split into one line per row. The update button first asks for file permission,
 * then downloads the APK through UploadUtil to StorageUtils' path, then starts the package
 * installer. When getIsSupported is 1, the close icon is hidden and the back key is swallowed,
 * leaving installation as the dialog's only way to close. The download callbacks set
 * isDownLoading, which blocks the close icon during a download, and they switch the view between
 * the button row and the progress row.
 */
package com.drarerix.marry.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.common.ToastHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarerix.marry.R;
import com.drarerix.marry.bean.UpdateVersionModel;
import com.drarerix.marry.impl.DownLoadListener;
import com.drarerix.marry.util.DoubleClickUtils;
import com.drarerix.marry.util.StorageUtils;
import com.drarerix.marry.util.UploadUtil;
import com.welvavio.social.im.commom.util.JLog;
import com.welvavio.social.utils.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UpdateDialog {
    private View mView;
    private Dialog dialog;
    /**
     * Typed as Activity so the download callbacks can use runOnUiThread and startActivity. onClick
     * also casts it to FragmentActivity for the permission request.
     */
    private Activity mContext;
    private UpdateVersionModel model;
    /**
     * Assigned only when a download finishes; toInstall reads it, so toInstall depends on
     * onFinishDownload having run first.
     */
    private File mApkFile;
    private OnClickClickListener mClickListener;
    /**
     * True from onStartDownload until onFinishDownload or onFail. While it is true, the close icon
     * does nothing.
     */
    private boolean isDownLoading;

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_update)
    TextView mTvUpdate;
    @BindView(R.id.layout_update)
    LinearLayout mLayoutUpdate;
    @BindView(R.id.update_progress_bar)
    ProgressBar mUpdateProgressBar;
    @BindView(R.id.update_process)
    TextView mUpdateProcess;
    @BindView(R.id.layout_progress)
    LinearLayout mLayoutProgress;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    public UpdateDialog(Activity context, UpdateVersionModel model) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        dialog = new Dialog(context, R.style.DialogStyleBottom);
        this.model = model;
        dialog.setContentView(mView);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // Fills the @BindView fields through UpdateDialog_ViewBinding; this must happen before
        // mIvClose, mTvTitle and the others are used below.
        ButterKnife.bind(this, mView);
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A getIsSupported value of 1 marks a forced update: the close icon is removed and the key
        // listener below consumes back presses.
        if (model.getIsSupported() == 1) {
            mIvClose.setVisibility(View.GONE);
        } else {
            mIvClose.setVisibility(View.VISIBLE);
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Returning true consumes the back key, so the dialog stays. Any other key, or
                // back on a non-forced update, falls through to the default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && model.getIsSupported() == 1) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
        mTvTitle.setText(model.getTitle());
        initData();
    }

    private List<String> contentList;

    /**
     * getUpgrade must run first, because it creates contentList and the adapter is given that
     * list.
     */
    private void initData() {
        getUpgrade(model.getUpdateContent());
        UploadAdapter adapter = new UploadAdapter(contentList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // For example, a client version of 2.3.1 is shown as v2.3.1.
        mTvVersion.setText("v"+model.getClientVersion());
    }

    /**
     * A fast double tap is tracked and ignored. The early returns call trackViewOnClick themselves
     * because they skip the call at the end.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.tv_update, R.id.iv_close})
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (DoubleClickUtils.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_update:
                // The download starts only after the permission is granted. A refusal only shows a
                // toast and leaves the dialog as it was.
                PermissionUtils.getFilePermission((FragmentActivity) mContext, new PermissionUtils.PermissionListener() {
                    @Override
                    public void onSuccess() {
                        downloadApk();
                    }

                    @Override
                    public void onFailed() {
                        ToastHelper.showToast(mContext, "用户取消了权限");
                    }
                });
                break;
            case R.id.iv_close:
                if (isDownLoading) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                } else {
                    dialog.dismiss();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SuppressLint("SetTextI18n")
    private void downloadApk() {
        String path = StorageUtils.getApkPath(mContext);
        // The URL must be non-empty and end in "apk". For example, ".../app.apk" passes but
        // ".../app.apk?v=2" is rejected before any download.
        if (TextUtils.isEmpty(model.getFileUrl()) || !model.getFileUrl().endsWith("apk")) {
            ToastHelper.showToast(mContext, "文件下载链接异常");
            return;
        }
        UploadUtil.getInstance().downLoadApk(model.getFileUrl(), new DownLoadListener() {
            @Override
            public void onStartDownload() {
                // Swaps the button row for the progress row and marks the download as running,
                // which locks the close icon.
                mLayoutUpdate.setVisibility(View.GONE);
                mLayoutProgress.setVisibility(View.VISIBLE);
                JLog.d("更新apk进度 ----- 开始下载");
                isDownLoading = true;
            }

            @Override
            public void onProgress(int progress) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JLog.d("更新apk进度 ----- " + progress);
                        // A negative value brings back the button row. Otherwise the progress row
                        // is shown; for example, 42 sets the bar to 42 and the text to
                        // 更新中...(42%).
                        if (progress < 0) {
                            mLayoutUpdate.setVisibility(View.VISIBLE);
                            mLayoutProgress.setVisibility(View.GONE);
                        } else {
                            mLayoutUpdate.setVisibility(View.GONE);
                            mLayoutProgress.setVisibility(View.VISIBLE);
                            mUpdateProgressBar.setProgress(progress);
                            mUpdateProcess.setText("更新中...(" + progress + "%)");
                        }
                    }
                });
            }

            @Override
            public void onFinishDownload() {
                JLog.d("更新apk进度 ----- 完成下载");
                // The file is taken from the same path that was passed to downLoadApk, not from
                // anything this callback returns.
                mApkFile = new File(path);
                isDownLoading = false;
                // A missing or empty file ends here without installing. isDownLoading is already
                // cleared, so the close icon works again while the progress row stays visible.
                if (!mApkFile.exists() || mApkFile.length() == 0) {
                    JLog.d("file=" + mApkFile.length());
                    return;
                }
                JLog.d("path=" + path);
                toInstall();

            }

            @Override
            public void onFail(String error) {
                JLog.d("更新apk进度 ----- 下载失败 " + error);
                isDownLoading = false;
                // Restores the update button so the user can retry. Like onProgress, the UI
                // changes are posted to the UI thread.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLayoutUpdate.setVisibility(View.VISIBLE);
                        mLayoutProgress.setVisibility(View.GONE);
                        ToastHelper.showToast(mContext, "下载失败，请重试");
                    }
                });
            }
        }, path);
    }

    /**
     * 下载完毕 开始安装
     */
    private void toInstall() {
        if (mContext == null) {
            return;
        }
        // android 7.0 适配
        Intent intent = new Intent();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".FileProvider", mApkFile);
            // 执行动作
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // 添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 执行的数据类型
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(mApkFile), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
        // Dismissal happens only after the installer activity is started. This is the only place
        // where a forced-update dialog gets closed.
        dialog.dismiss();
    }


    public void show() {
        if (dialog != null) {
            dialog.show();
            VdsAgent.showDialog(dialog);
        }
    }

    public boolean isShowing() {
        // dialog is created in the constructor and never reassigned, so it is never null here.
        return dialog.isShowing();
    }

    /**
     * Shows one update note per row; tv_index is set to "" on every row.
     */
    class UploadAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public UploadAdapter(@Nullable List<String> data) {
            super(R.layout.upload_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_item, item);
            helper.setText(R.id.tv_index, "");
        }
    }


    public interface OnClickClickListener {
        void show();
    }

    public void setClickListener(OnClickClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    /**
     * Splits on "\n": "Fix A\nFix B" gives two rows, and text without a newline gives one row
     * holding the whole string. An empty string gives one empty row. upgradeContent must not be
     * null.
     */
    private void getUpgrade(String upgradeContent) {
        contentList = new ArrayList<>();
        String[] sectionList = upgradeContent.split("\n");
        if (sectionList.length < 2) {
            contentList.add(sectionList[0]);
        } else {
            contentList.addAll(Arrays.asList(sectionList));
        }

    }
}

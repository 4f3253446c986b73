/*
 * Connects a Tencent X5 WebView to its host Activity. It drives a ProgressBar from page-load
 * progress and answers a page's file-input requests with an image picker or the camera. On Android
 * 5.0 and later, requests arrive through onShowFileChooser and store a multi-URI callback. The
 * openFileChooser overloads store a single-URI callback instead. Every picker or camera intent is
 * started on the Activity with request code 10003. onActivityResult hands the chosen URI, or null,
 * to the stored callback and then clears it. The camera output path is kept in cameraImagePath,
 * because a capture result may come back with no Intent.
 */
package com.welvavio.social.html;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.drarerix.marry.view.H5ChooseImageDialog;
import com.welvavio.social.utils.Constant;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pub.devrel.easypermissions.EasyPermissions;

public class PaxWebChromeClient extends WebChromeClient {

    /**
     * Starts the picker and camera intents and checks permissions. Results have to come back
     * through this class's onActivityResult.
     */
    private Activity mActivity;

    /**
     * Progress indicator driven by onProgressChanged. It is used without a null check.
     */
    private ProgressBar bar;


    //Android 5.0以上
    private ValueCallback<Uri[]> uploadMessageArray;

    //Android 5.0以下
    private ValueCallback<Uri> uploadMessage;


    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;

    /**
     * Built lazily by showImageChooser and reused for later requests.
     */
    private H5ChooseImageDialog chooseImageDialog;
    /**
     * "file:"-prefixed path of the latest camera output file. onActivityResult uses it when a
     * result arrives with no Intent.
     */
    private String cameraImagePath;

    public PaxWebChromeClient(@NonNull Activity activity, ProgressBar bar) {
        mActivity = activity;
        this.bar = bar;
    }

    /**
     * At 100 the bar is set to GONE. Any other value makes it visible only if it was INVISIBLE, so
     * a bar already GONE stays hidden while its progress value still updates. The VdsAgent start
     * and end calls wrap the rest of the callback.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        VdsAgent.onProgressChangedStart(view, newProgress);
        if (newProgress == 100) {
            bar.setVisibility(View.GONE);
        } else {
            if (View.INVISIBLE == bar.getVisibility()) {
                bar.setVisibility(View.VISIBLE);
            }
            bar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
        VdsAgent.onProgressChangedEnd(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    /**
     * The three openFileChooser overloads ignore acceptType and capture. Each one stores the
     * single-URI callback, replacing any earlier one, and opens the gallery chooser.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        uploadMessage = uploadMsg;
        openFileChooseProcess();
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        uploadMessage = uploadMsg;
        openFileChooseProcess();
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        uploadMessage = uploadMsg;
        openFileChooseProcess();
    }

    @SuppressLint("SimpleDateFormat")
    private File createImageFile() throws IOException {
        // 创建图片文件名
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The name is "img_" plus a yyyyMMdd_HHmmss timestamp plus "_". createTempFile then adds a
        // unique number and ".jpg", so two shots in the same second still get separate files.
        String imageFileName = "img_" + timeStamp + "_";

        // With no Activity there is nowhere to store the file, so null is returned and the camera
        // path treats the request as failed.
        if (mActivity == null) {
            return null;
        }
        // getExternalFilesDir can return null when shared storage is unavailable. createTempFile
        // then falls back to the default temp directory.
        File storageDir = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * 主动调起文件选择器，用于选择web请求当中的<input type="file" />
     */
    @Override
    public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A request still pending is answered with null first, which releases the page's earlier
        // input before the new callback replaces it.
        if (uploadMessageArray != null) {
            uploadMessageArray.onReceiveValue(null);
        }
        uploadMessageArray = filePathCallback;
        // Without the permissions, showImageChooser() is not called here; the permission result arrives under
        // request code 10002.
        if (EasyPermissions.hasPermissions(mActivity, Constant.PERMISSIONS)) {
            showImageChooser();
        } else {
            EasyPermissions.requestPermissions(mActivity, "需要获取您的相机才能继续下面的操作，是否允许？", 10002, Constant.PERMISSIONS);
        }
        // Returning true tells the WebView that this client now owns the request and will call
        // filePathCallback.
        return true;
    }

    /**
     * Shows the chooser dialog. Its listener either picks from the gallery, takes a camera shot or
     * cancels, and every branch ends in a result for the stored callback.
     */
    public void showImageChooser() {
        if (chooseImageDialog == null) {
            if (mActivity != null) {
                chooseImageDialog = new H5ChooseImageDialog(mActivity, new H5ChooseImageDialog.SaveListener() {
                    @Override
                    public void checkPhoto() {
                        // Gallery pick: any openable image under request code 10003.
                        // onActivityResult reads the chosen URI from the returned Intent's data
                        // string.
                        Intent localIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        localIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        localIntent.setType("image/*");
                        mActivity.startActivityForResult(localIntent, 10003);
                    }

                    @Override
                    public void checkVideo() {
                        // Camera capture: the photo goes to a temp file passed as EXTRA_OUTPUT. If
                        // no camera app resolves or the file cannot be made, the request is
                        // answered as a failure.
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Ensure that there's a camera activity to handle the intent
                        if (takePictureIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                            // Create the File where the photo should go
                            File photoFile = null;
                            try {
                                photoFile = createImageFile();
                                takePictureIntent.putExtra("PhotoPath", cameraImagePath);
                            } catch (IOException ex) {
                                // Error occurred while creating the File
                            }
                            // Continue only if the File was successfully created
                            if (photoFile != null) {
                                // The path is saved with a "file:" prefix so that Uri.parse in
                                // onActivityResult gives a usable file URI when the camera returns
                                // no Intent.
                                cameraImagePath = "file:" + photoFile.getAbsolutePath();
                                Uri fileUri = Uri.fromFile(photoFile);
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                            } else {
                                takePictureIntent = null;
                            }
                        }
                        // Falls back to onActivityResult(0, 0, null). Result code 0 is not
                        // RESULT_OK, so on 5.0 and later the pending callback receives null and is
                        // cleared. Below 5.0, request code 0 matches no branch.
                        if (takePictureIntent != null && takePictureIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                            mActivity.startActivityForResult(takePictureIntent, 10003);
                        } else {
                            onActivityResult(0, 0, null);
                        }
                    }

                    @Override
                    public void cancel() {
                        // Dismissing the dialog answers the page the same way as a failed capture,
                        // so the input element does not stay waiting.
                        onActivityResult(0, 0, null);
                    }
                });
            }
        }
        chooseImageDialog.showDialog();
    }

    /**
     * Shared by the openFileChooser overloads. It wraps the gallery intent in a system chooser
     * titled with a prompt and reuses request code 10003.
     */
    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        mActivity.startActivityForResult(Intent.createChooser(i, "请选择图片"), 10003);
    }

    /**
     * 该方法须在Activity中进行调用
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param intent 附件的URI
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The branch is chosen by SDK level alone. On 5.0 and later only uploadMessageArray is
        // answered; below that only uploadMessage is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以后的回调
            Uri[] results = null;
            // Only a RESULT_OK result for code 10003 produces a URI. Any other code or result
            // leaves results null, and the callback is still answered and cleared.
            if (resultCode == Activity.RESULT_OK && requestCode == 10003) {
                if (uploadMessageArray == null) {
                    return;
                }
                // No Intent means a camera shot, so the saved path becomes a one-element array.
                // For example, "file:/x/img_a.jpg" yields one file URI.
                if (intent == null) {
                    if (cameraImagePath != null) {
                        results = new Uri[]{Uri.parse(cameraImagePath)};
                    }
                } else { // 由文件管理器 选择的照片
                    // A gallery pick carries its URI as the Intent's data string. A null data
                    // string leaves results null.
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            if (uploadMessageArray != null) {
                uploadMessageArray.onReceiveValue(results);
            }
            // Cleared so that a later result cannot answer the same page request twice.
            uploadMessageArray = null;
        } else if (requestCode == 10003) {
            //5.0以前的回调
            Uri uri = null;
            if (uploadMessage == null) {
                return;
            }
            // With no Intent, the saved camera path is returned whatever the resultCode. With an
            // Intent, only RESULT_OK passes its data URI on.
            if (intent == null) {
                if (cameraImagePath != null)
                    uri = Uri.parse(cameraImagePath);
            } else { // 由文件管理器 选择的照片
                if (null != intent && resultCode == Activity.RESULT_OK) {
                    uri = (intent.getData());
                }
            }
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(uri);
            }
            // Cleared after answering so the next request starts fresh.
            uploadMessage = null;
        }

    }

}

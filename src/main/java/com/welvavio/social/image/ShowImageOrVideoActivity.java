/*
 * Shows one picked image or video full screen and lets the user either choose again or use it. The
 * intent supplies the type (1 image, 2 video), the path, an optional staticPath that falls back to
 * path, a cover image, and a preview flag that hides the bottom bar. For a video, the cover fades
 * out on first play, a play/pause button toggles playback, and a three-second timer hides that
 * button. onPause and onResume pause the player and reset it to a paused state. Confirming posts a
 * SelectImageOrVideoEvent with type, path and staticPath, then closes the screen.
 */
package com.welvavio.social.image;

import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarerix.marry.base.BaseActivity;
import com.welvavio.social.R;
import com.welvavio.social.event.SelectImageOrVideoEvent;
import com.welvavio.social.utils.GlideManage;
import com.welvavio.social.utils.dialog.CountDownTimerUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片视频预览页面
 */
public class ShowImageOrVideoActivity extends BaseActivity {
    @BindView(R.id.iv_image)
    ImageView videoImage;
    @BindView(R.id.uVideoView)
    VideoView uVideoView;
    @BindView(R.id.iv_play)
    ImageView playImage;
    @BindView(R.id.rv_bottom)
    RelativeLayout rvBottom;
    @BindView(R.id.tv_use_photo)
    TextView usePhotoTV;

    /**
     * isPlay tracks whether play() last started playback; isFirst makes the cover fade run only on
     * the first start after the screen opens or resumes.
     */
    private boolean isPlay;
    private boolean isFirst = true;
    private String cover;
    private String path;
    private String staticPath;
    private boolean isPreview;

    // 1 图片, 2 视频
    private int type;

    /**
     * Counts down 3000 ms in 1000 ms ticks. Only onFinish does anything: it hides the play button,
     * so the button disappears three seconds after a tap shows it during playback. The null check
     * covers a finish that lands after the view field was cleared.
     */
    CountDownTimerUtil<ShowImageOrVideoActivity> timer = new CountDownTimerUtil<>(3 * 1000, 1000, this, new CountDownTimerUtil.OnTickListener() {
        @Override
        public void onFinish() {
            if (playImage != null) {
                playImage.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTick(long l) {

        }
    });

    @Override
    protected void initView() {
        setTitleShow(false);
        type = getIntent().getIntExtra("type", 0);
        path = getIntent().getStringExtra("path");
        staticPath = getIntent().getStringExtra("staticPath");
        // An empty or missing staticPath falls back to path, so the image loader and the confirm
        // event get a path.
        if(TextUtils.isEmpty(staticPath)) {
            staticPath = path;
        }
        cover = getIntent().getStringExtra("cover");
        isPreview = getIntent().getBooleanExtra("preview", false);
        // Without a path there is nothing to show, so the screen closes before init touches any
        // view.
        if(TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        init();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_show_image_or_video;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void init() {
        if (isPreview) {
            //预览 隐藏底部工具栏
            rvBottom.setVisibility(View.GONE);
        }

        // Type 1 shows the still image and hides the play button. Type 2 loads the cover over the
        // video and starts it. Any other type runs neither branch, and only the listeners below
        // are attached.
        if (type == 1) {
            usePhotoTV.setText(getString(R.string.use_photo));
            videoImage.setVisibility(View.VISIBLE);
            playImage.setVisibility(View.GONE);
            GlideManage.load(videoImage, staticPath);
        } else if (type == 2) {
            usePhotoTV.setText(getString(R.string.next));
            videoImage.setVisibility(View.VISIBLE);
            GlideManage.load(videoImage, cover);
            MediaController mediaController = new MediaController(this);
            // The controller is attached but kept invisible, so the play button is the only
            // visible control.
            mediaController.setVisibility(View.INVISIBLE);
            uVideoView.setMediaController(mediaController);
            uVideoView.setVideoPath(path);
            uVideoView.start();
            // Once the media is prepared, play() runs from the paused state: it fades the cover
            // and sets the pause icon. Looping keeps the video repeating.
            uVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    play();
                    mp.setLooping(true);
                }
            });
        }
        // When playback ends, this stops the hide timer and leaves the play button showing with
        // the play icon.
        uVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                timer.cancel();
                playImage.setBackground(getResources().getDrawable(R.drawable.icon_play));
                playImage.setVisibility(View.VISIBLE);
            }
        });
        playImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                play();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        videoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            @SensorsDataInstrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // For images, a tap on the picture only reports the click.
                if (type == 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // While paused, the play button stays visible and the timer is stopped so it is
                // not hidden.
                if (!isPlay) {
                    //暂停
                    timer.cancel();
                    playImage.setVisibility(View.VISIBLE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // While playing, a tap toggles the button: showing it starts the three-second hide
                // timer, and hiding it cancels the timer.
                if (playImage.getVisibility() == View.GONE) {
                    playImage.setVisibility(View.VISIBLE);
                    timer.start();
                } else {
                    playImage.setVisibility(View.GONE);
                    timer.cancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void play() {
        // Pausing cancels the hide timer and shows the play icon. Starting fades the cover, hides
        // the button and shows the pause icon. Either way the state flag is flipped at the end.
        if (isPlay) {
            if (uVideoView.canPause()) {
                timer.cancel();
                uVideoView.pause();
                playImage.setBackground(getResources().getDrawable(R.drawable.icon_play));
            }
        } else {
            hideCover();
            playImage.setVisibility(View.GONE);
            timer.cancel();
            uVideoView.start();
            playImage.setBackground(getResources().getDrawable(R.drawable.icon_pause));
        }
        isPlay = !isPlay;
    }

    private void hideCover() {
        // The 500 ms fade from alpha 1 to 0 runs once. onResume sets isFirst back to true and
        // alpha back to 1, so the cover reappears and fades again on the next start.
        if (isFirst) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(videoImage, "alpha", 1, 0);
            objectAnimator.setDuration(500);
            objectAnimator.start();
        }
        isFirst = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uVideoView != null) {
            uVideoView.stopPlayback();
            timer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only videos have a player to pause.
        if (type == 2) {
            uVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (type == 2) {
            // Restores the paused state: cover opaque, isPlay false, play button visible with the
            // play icon. The next call to play() starts playback again and fades the cover.
            uVideoView.resume();
            videoImage.setAlpha(1);
            isPlay = false;
            playImage.setVisibility(View.VISIBLE);
            isFirst = true;
            playImage.setBackground(getResources().getDrawable(R.drawable.icon_play));
        }
    }

    @OnClick({R.id.button_before, R.id.tv_reply, R.id.ll_confirm})
    @Instrumented
    void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.button_before:
            case R.id.tv_reply:
                //重新选择
                finish();
                break;
            case R.id.ll_confirm:
                //使用
                EventBus.getDefault().post(new SelectImageOrVideoEvent(type, path, staticPath));
                finish();
                break;

        }
    }

}

/*
 * Reads the AlbumVO from the intent and closes at once when it or its URL is missing. Otherwise it
 * shows either the video view or the image view. The back button and onDestroy close the screen,
 * and onDestroy releases any player.
 */
package com.welvavio.social.image;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.welvavio.social.R;
import com.welvavio.social.bean.AlbumVO;

/**
 * Shows one album item full screen: a video (albumType 2), played in a loop, or a picture.
 * Extra "album": the AlbumVO.
 */
public class ImageOrVideoActivity extends AppCompatActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_or_video);
        findViewById(R.id.button_before).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra, or an album without a URL, closes the screen before anything is shown.
        AlbumVO album = (AlbumVO) getIntent().getSerializableExtra("album");
        if (album == null || album.getAlbumUrl() == null) {
            finish();
            return;
        }
        // Only albumType 2 counts as video. Every other value, including 0, is loaded as a
        // picture.
        if (album.getAlbumType() == 2) {
            videoView = findViewById(R.id.uVideoView);
            videoView.setVisibility(View.VISIBLE);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Looping is set here because the MediaPlayer only exists once the video is
                    // prepared.
                    mp.setLooping(true);
                }
            });
            videoView.setVideoPath(album.getAlbumUrl());
            // Called before preparation ends; VideoView holds the start until the video is ready.
            videoView.start();
        } else {
            Glide.with(this).load(album.getAlbumUrl()).error(R.drawable.mis_default_error)
                    .into((ImageView) findViewById(R.id.iv_image));
        }
    }

    @Override
    protected void onDestroy() {
        // videoView stays null for pictures, so only the video case has playback to stop and
        // release.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}

/*
 * onCreate reads the builder's extras, sets the title and the done button, and marks the result as
 * cancelled. It then either attaches the grid fragment or asks for the media read permission
 * first. Grid clicks come back through the Callback methods: onSelectionChanged updates the done
 * button, and onPicked sets RESULT_OK with the items and finishes. If permission is denied, the
 * picker finishes with the cancelled result.
 */
package com.welvavio.social.image;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welvavio.social.R;
import com.welvavio.social.image.bean.Image;
import com.welvavio.social.utils.ToastMaker;

import java.util.ArrayList;

/**
 * The gallery picker that MultiImageSelector starts. It asks for the permission to read the
 * device's media, then shows MultiImageSelectorFragment; the done button (multi mode) or a pick
 * returns the items under MultiImageSelector.EXTRA_RESULT.
 */
public class MultiImageSelectorActivity extends AppCompatActivity implements MultiImageSelectorFragment.Callback {

    /**
     * Request code used to match this activity's own permission answer in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_READ_MEDIA = 110;

    private Button commitButton;
    private int maxCount;
    private MultiImageSelectorFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_activity_default);
        // Cancelled is the default result, so back, the back arrow or a denied permission all
        // return RESULT_CANCELED. onPicked replaces it.
        setResult(RESULT_CANCELED);
        Intent intent = getIntent();
        // These defaults (9 items, multi mode) match the builder's defaults.
        maxCount = intent.getIntExtra(MultiImageSelector.EXTRA_SELECT_COUNT, 9);
        boolean multi = intent.getIntExtra(MultiImageSelector.EXTRA_SELECT_MODE, MultiImageSelector.MODE_MULTI)
                == MultiImageSelector.MODE_MULTI;
        // Only type 2 selects videos, which affects the title here and the permission asked for
        // below.
        boolean video = intent.getIntExtra(MultiImageSelector.EXTRA_TYPE, 0) == MultiImageSelector.TYPE_VIDEO;
        ((TextView) findViewById(R.id.mis_title)).setText(video ? R.string.mis_title_video : R.string.mis_title_image);
        findViewById(R.id.mis_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commitButton = findViewById(R.id.mis_commit);
        // Single mode has no done button, because a tap there picks straight away.
        commitButton.setVisibility(multi ? View.VISIBLE : View.GONE);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the grid exists, for example while permission is pending, the button does
                // nothing.
                if (fragment != null) {
                    onPicked(fragment.getSelected());
                }
            }
        });
        // Sets the initial label, for example "done 0/9" with maxCount 9, and disables the button.
        onSelectionChanged(0);

        // After re-creation the fragment manager restores the grid itself. A new one is added, and
        // permission checked, only when none is present.
        fragment = (MultiImageSelectorFragment) getSupportFragmentManager().findFragmentById(R.id.mis_image_grid);
        if (fragment == null) {
            String permission = readPermission(video);
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                showGrid();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_READ_MEDIA);
            }
        }
    }

    /**
     * On API 33 and later, pictures and videos have separate read permissions. Earlier versions
     * use the external storage read permission for both.
     */
    private static String readPermission(boolean video) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return video ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_MEDIA_IMAGES;
        }
        return Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    private void showGrid() {
        fragment = new MultiImageSelectorFragment();
        // The fragment receives a copy of the launch extras as its arguments, or an empty Bundle
        // when there were none, so its defaults apply.
        fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras()));
        getSupportFragmentManager().beginTransaction().add(R.id.mis_image_grid, fragment).commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_READ_MEDIA) {
            return;
        }
        // grantResults can be empty when the request is interrupted, which is treated as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showGrid();
        } else {
            // A denial shows a toast and finishes with the RESULT_CANCELED set in onCreate.
            ToastMaker.show(getString(R.string.mis_msg_no_permission));
            finish();
        }
    }

    @Override
    public void onSelectionChanged(int count) {
        // The button is enabled only while at least one item is ticked.
        commitButton.setEnabled(count > 0);
        commitButton.setText(getString(R.string.mis_action_button_string, getString(R.string.mis_action_done), count, maxCount));
    }

    @Override
    public void onPicked(ArrayList<Image> images) {
        // An empty list leaves the picker open and the result still cancelled.
        if (images.isEmpty()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(MultiImageSelector.EXTRA_RESULT, images);
        setResult(RESULT_OK, data);
        finish();
    }
}

/*
 * Loads the device's media on a worker thread into images and refreshes ImageAdapter on the main
 * thread. Taps go to openCamera or toggle. toggle edits the selected list and reports through the
 * host's Callback. Preview and camera results come back in onActivityResult, which passes the
 * final list to Callback.onPicked. The camera path asks for the camera permission first and, once
 * it is granted, retries itself.
 */
package com.welvavio.social.image;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.welvavio.social.R;
import com.welvavio.social.image.bean.Image;
import com.welvavio.social.utils.ToastMaker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker's grid: the device's pictures (or videos) from MediaStore, newest first, with a
 * camera cell first when asked for. In single mode a tap picks; in multi mode taps tick up to
 * the count, and the preview button shows the ticked items in PreviewActivity. The host activity
 * implements Callback.
 */
public class MultiImageSelectorFragment extends Fragment {

    /**
     * Implemented by the host activity, which onAttach casts to this interface.
     */
    public interface Callback {
        /** The number of ticked items changed. */
        void onSelectionChanged(int count);

        /** The user is done: these are the picked items. */
        void onPicked(ArrayList<Image> images);
    }

    /**
     * Distinct request codes keep the preview result, the camera result and the camera permission
     * answer apart.
     */
    private static final int REQUEST_PREVIEW = 100;
    private static final int REQUEST_CAMERA = 101;
    private static final int REQUEST_CAMERA_PERMISSION = 102;

    /**
     * May be null. updatePreview skips its work while it is unset.
     */
    TextView previewTv;

    /**
     * The loaded media, replaced only on the main thread when a load finishes.
     */
    private final ArrayList<Image> images = new ArrayList<>();
    /**
     * Ticked items in tick order. contains and remove match items through Image.equals.
     */
    private final ArrayList<Image> selected = new ArrayList<>();
    /**
     * Posts the worker thread's results back to the UI thread, where the list and adapter may be
     * touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GridView grid;
    private ImageAdapter adapter;
    private Unbinder unbinder;
    private Callback callback;
    /**
     * The file the last camera request was told to write into, checked when the camera returns.
     */
    private File cameraFile;

    private boolean showCamera;
    private int maxCount;
    private int mode;
    private int type;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement Callback.
        callback = (Callback) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mis_fragment_multi_image, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Throws if no arguments were set. The defaults below match the builder's, for a Bundle
        // that lacks a key.
        Bundle args = requireArguments();
        showCamera = args.getBoolean(MultiImageSelector.EXTRA_SHOW_CAMERA, true);
        maxCount = args.getInt(MultiImageSelector.EXTRA_SELECT_COUNT, 9);
        mode = args.getInt(MultiImageSelector.EXTRA_SELECT_MODE, MultiImageSelector.MODE_MULTI);
        type = args.getInt(MultiImageSelector.EXTRA_TYPE, 0);
        boolean showPreview = args.getBoolean(MultiImageSelector.EXTRA_SHOW_PREVIEW, false);
        // The preview footer shows only in multi mode and only when preview was asked for.
        view.findViewById(R.id.mis_footer).setVisibility(
                mode == MultiImageSelector.MODE_MULTI && showPreview ? View.VISIBLE : View.GONE);
        updatePreview();

        grid = view.findViewById(R.id.mis_grid);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // With the camera cell shown, position 0 opens the camera. Every other position
                // maps to a media item through the adapter.
                if (showCamera && position == 0) {
                    openCamera();
                } else {
                    toggle((Image) adapter.getItem(position));
                }
            }
        });
        // Runs on each view creation, so a new view reloads the list.
        loadImages();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Reads MediaStore off the main thread and shows the result.
     */
    private void loadImages() {
        // The resolver is fetched here on the main thread, before the worker starts, so the worker
        // never calls requireContext.
        final ContentResolver resolver = requireContext().getContentResolver();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Image> found = queryMedia(resolver, type == MultiImageSelector.TYPE_VIDEO);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        images.clear();
                        images.addAll(found);
                        // The results are stored even when there is no adapter, and the grid
                        // refreshes only when one exists.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Cursor columns are read by index in projection order: 0 path, 1 name, 2 date added in
     * seconds, 3 duration for videos only. Rows with SIZE 0 are excluded and the newest come
     * first. For example, a video row becomes Image(path, path, name, dateAdded, duration).
     * Pictures get duration 0, and the path also serves as the cover.
     */
    static List<Image> queryMedia(ContentResolver resolver, boolean video) {
        List<Image> list = new ArrayList<>();
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_ADDED};
        try (Cursor cursor = resolver.query(uri, projection, MediaStore.MediaColumns.SIZE + ">0", null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // A null cursor yields an empty list.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a file path are skipped, since the path is what gets loaded and
                // returned.
                if (path == null) {
                    continue;
                }
                list.add(new Image(path, path, cursor.getString(1), cursor.getLong(2),
                        video ? cursor.getLong(3) : 0));
            }
        } catch (RuntimeException e) {
            // A query failure, for example a missing permission, shows its message and returns the
            // rows read so far.
            ToastMaker.show(e.getMessage());
        }
        return list;
    }

    private void toggle(Image image) {
        // Single mode returns the tapped item at once and keeps no ticked state.
        if (mode == MultiImageSelector.MODE_SINGLE) {
            ArrayList<Image> one = new ArrayList<>();
            one.add(image);
            callback.onPicked(one);
            return;
        }
        // A second tap on a ticked item unticks it, which frees a slot.
        if (selected.contains(image)) {
            selected.remove(image);
        } else if (selected.size() >= maxCount) {
            ToastMaker.show(getString(R.string.mis_msg_amount_limit, maxCount));
            return;
        } else {
            selected.add(image);
        }
        // The grid, the preview label and the host's done button are all refreshed from the new
        // count.
        adapter.notifyDataSetChanged();
        updatePreview();
        callback.onSelectionChanged(selected.size());
    }

    private void updatePreview() {
        if (previewTv == null) {
            return;
        }
        previewTv.setEnabled(!selected.isEmpty());
        previewTv.setText(selected.isEmpty() ? getString(R.string.mis_preview)
                : getString(R.string.mis_preview_count, selected.size()));
    }

    /**
     * The ticked items, in the order they were ticked.
     */
    public ArrayList<Image> getSelected() {
        // Returns a copy, so callers cannot change the fragment's selection.
        return new ArrayList<>(selected);
    }

    void clickView(View view) {
        // With nothing ticked there is nothing to preview.
        if (selected.isEmpty()) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Image image : selected) {
            paths.add(image.path);
        }
        Intent intent = new Intent(getActivity(), PreviewActivity.class);
        // Paths are passed in tick order under the key "images".
        intent.putStringArrayListExtra("images", paths);
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    private void openCamera() {
        Context context = requireContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult, which calls this method again once
            // the permission is granted.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can take a photo, the tap does nothing.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return;
        }
        // Stored in the app's own Pictures folder, with a unique name taken from the current time
        // in milliseconds.
        cameraFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus ".FileProvider" and must match the app's provider
        // declaration, or getUriForFile throws.
        Uri output = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", cameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Lets the camera app write into the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial is ignored, and the grid stays open.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled preview or camera leaves the current selection and the picker as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PREVIEW) {
            // Confirming in the preview returns the fragment's own current selection. Nothing is
            // read from the returned data.
            callback.onPicked(getSelected());
        } else if (requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.exists()) {
            ArrayList<Image> shot = new ArrayList<>();
            String path = cameraFile.getAbsolutePath();
            // lastModified is divided by 1000 to give seconds, the same unit as MediaStore's date
            // added. For example, 1700000000123 ms becomes 1700000000.
            shot.add(new Image(path, path, cameraFile.getName(), cameraFile.lastModified() / 1000, 0));
            callback.onPicked(shot);
        }
    }

    /**
     * Maps grid positions to items, with the camera cell shifting every media item by one.
     */
    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // For example, 5 items with the camera shown give 6 cells.
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // With the camera shown, position 0 returns null and position 3 returns images.get(2).
            // Without the camera, positions map directly.
            return showCamera ? (position == 0 ? null : images.get(position - 1)) : images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.mis_list_item_image, parent, false);
            // Cells are made square, as tall as a column is wide. Before layout the width is 0, so
            // the recycled view keeps its old size.
            int size = grid.getColumnWidth();
            if (size > 0) {
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            }
            Image image = (Image) getItem(position);
            ImageView imageView = view.findViewById(R.id.mis_image);
            CheckBox check = view.findViewById(R.id.mis_check);
            // A null item is the camera cell, which shows only the camera icon.
            view.findViewById(R.id.mis_camera).setVisibility(image == null ? View.VISIBLE : View.GONE);
            boolean ticked = image != null && selected.contains(image);
            view.findViewById(R.id.mis_mask).setVisibility(ticked ? View.VISIBLE : View.GONE);
            // Checkboxes appear only in multi mode, because single mode picks on the first tap.
            check.setVisibility(image != null && mode == MultiImageSelector.MODE_MULTI ? View.VISIBLE : View.GONE);
            check.setChecked(ticked);
            // The camera cell loads no picture. Media cells load their cover, or show the error
            // image if it fails.
            if (image != null) {
                Glide.with(MultiImageSelectorFragment.this).load(new File(image.cover))
                        .error(R.drawable.mis_default_error).centerCrop().into(imageView);
            }
            return view;
        }
    }
}

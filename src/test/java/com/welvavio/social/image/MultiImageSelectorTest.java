package com.welvavio.social.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;

import com.welvavio.social.R;
import com.welvavio.social.image.bean.Image;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MultiImageSelectorTest {

    /** MediaStore with three pictures, newest first. */
    public static class FakeMedia extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 3; i >= 1; i--) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    String column = projection[c];
                    row[c] = MediaStore.MediaColumns.DATA.equals(column) ? "/sdcard/DCIM/p" + i + ".jpg"
                            : MediaStore.MediaColumns.DISPLAY_NAME.equals(column) ? "p" + i + ".jpg" : (Object) (1000L + i);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Activity caller;

    @Before
    public void setUp() {
        Robolectric.buildContentProvider(FakeMedia.class).create(MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private MultiImageSelectorActivity open(MultiImageSelector selector) {
        selector.start(caller, 10001);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
        GridView grid = picker.findViewById(R.id.mis_grid);
        for (int i = 0; i < 50 && grid.getCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
        assertEquals(3, grid.getCount());
        return picker;
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<Image> result(Activity picker) {
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        return (ArrayList<Image>) shadowOf(picker).getResultIntent().getSerializableExtra(MultiImageSelector.EXTRA_RESULT);
    }

    @Test
    public void multiModeStopsAtTheCountAndReturnsTheTickedPaths() {
        MultiImageSelectorActivity picker = open(MultiImageSelector.create(caller).showCamera(false).count(2).multi().type(0));
        GridView grid = picker.findViewById(R.id.mis_grid);
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        assertEquals("最多只能选择2张", ShadowToast.getTextOfLatestToast());
        Button done = picker.findViewById(R.id.mis_commit);
        assertEquals("完成(2/2)", done.getText().toString());
        done.performClick();
        ArrayList<Image> images = result(picker);
        assertEquals(2, images.size());
        assertEquals("/sdcard/DCIM/p3.jpg", images.get(0).path);
        assertEquals("/sdcard/DCIM/p2.jpg", images.get(1).path);
    }

    @Test
    public void untickingFreesAPlace() {
        MultiImageSelectorActivity picker = open(MultiImageSelector.create(caller).showCamera(false).count(1).multi());
        GridView grid = picker.findViewById(R.id.mis_grid);
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 2, 2);
        picker.findViewById(R.id.mis_commit).performClick();
        assertEquals("/sdcard/DCIM/p1.jpg", result(picker).get(0).path);
    }

    @Test
    public void singleModeReturnsTheTappedPicture() {
        MultiImageSelectorActivity picker = open(MultiImageSelector.create(caller).showCamera(false).single().type(0));
        ((GridView) picker.findViewById(R.id.mis_grid)).performItemClick(null, 1, 1);
        ArrayList<Image> images = result(picker);
        assertEquals(1, images.size());
        assertEquals("/sdcard/DCIM/p2.jpg", images.get(0).path);
        assertEquals(1002L, images.get(0).time);
    }
}

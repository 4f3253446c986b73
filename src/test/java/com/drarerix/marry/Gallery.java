/*
 * Replaces MediaStore's image provider in Robolectric tests: install registers this provider under
 * MediaStore.AUTHORITY, add writes files into the app's cache directory and prepends them to the
 * shared static list, and query answers any image query with one row per listed file in that
 * order. pick then works the app's picker grid, whose positions follow the same newest-first
 * order.
 */
package com.drarerix.marry;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.drarerix.marry.util.DoubleClickUtils;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.host.Host;

/** The device's gallery (MediaStore's images), holding the files put into it, newest first. */
public class Gallery extends ContentProvider {
    /**
     * Static, so it outlives one test; install clears it, and it must run before add.
     */
    static final List<File> files = new ArrayList<>();

    /** Sets up the gallery and the permissions a user has given the app; the device starts with no pictures. */
    public static void install(Host host) {
        files.clear();
        DoubleClickUtils.resetLastClickTime();
        // From here on, content resolver queries to the MediaStore authority reach query below.
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** Puts a picture file whose content is its name into the gallery, newest. */
    public static File add(Host host, String name) {
        File f = new File(host.app().getCacheDir(), name);
        try (OutputStream o = new FileOutputStream(f)) {
            // The bytes are the name in UTF-8, so an upload of picked.jpg can be compared with
            // them.
            o.write(name.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Index 0 is the newest file, the one the picker's position 0 stands for.
        files.add(0, f);
        return f;
    }

    /** In the open picker, ticks these grid positions (newest first) and, with more than one, taps done. */
    public static void pick(Host host, int... positions) {
        GridView grid = host.top().findViewById(R.id.mis_grid);
        // Waits up to 10 s until the grid lists every gallery file, failing with the host's
        // description.
        assertTrue(host.describe(), host.until(() -> grid.getCount() == files.size(), 10000));
        for (int p : positions) {
            grid.performItemClick(null, p, p);
        }
        if (positions.length > 1) {
            host.click(R.id.mis_commit);
        }
        host.pump(300);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Ignores uri, selection and sortOrder: DATA columns get the path, DISPLAY_NAME the name,
        // and every other requested column the file's last-modified time.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File f : files) {
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                row[c] = MediaStore.MediaColumns.DATA.equals(projection[c]) ? f.getPath()
                        : MediaStore.MediaColumns.DISPLAY_NAME.equals(projection[c]) ? f.getName() : (Object) f.lastModified();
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

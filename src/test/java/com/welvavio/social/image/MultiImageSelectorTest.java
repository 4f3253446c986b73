/*
 * Puts three pictures in the device gallery before each test. Each test starts the selector from a
 * bare caller activity and builds the picker from the intent the caller asked to start. It waits
 * for the grid to show all three pictures, taps grid positions, and reads the list of Image
 * results from the finishing picker. Grid positions map straight to pictures because the camera
 * cell is turned off.
 */
package com.welvavio.social.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;

import com.drarerix.marry.Gallery;
import com.welvavio.social.R;
import com.welvavio.social.image.bean.Image;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class MultiImageSelectorTest {

    /**
     * The activity the selector is started from; its shadow keeps the requested intent.
     */
    private Activity caller;
    private File p1;
    private File p2;
    private File p3;

    @Before
    public void setUp() {
        Host host = new Host();
        Gallery.install(host);
        p1 = Gallery.add(host, "p1.jpg");
        p2 = Gallery.add(host, "p2.jpg");
        p3 = Gallery.add(host, "p3.jpg");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Starting for a result only records the intent on the caller, so the picker is built from
     * that intent by hand.
     */
    private MultiImageSelectorActivity open(MultiImageSelector selector) {
        selector.start(caller, 10001);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
        GridView grid = picker.findViewById(R.id.mis_grid);
        // The grid fills after setup returns, so each round idles the main looper by 20 ms and
        // sleeps 10 ms of real time, for at most 50 rounds, until all three pictures are in.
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
        // A result is read only once the picker has answered OK and is finishing.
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
        // The third tap goes past the count of 2, so it is refused with the toast and the button
        // stays at 2/2.
        grid.performItemClick(null, 2, 2);
        assertEquals("最多只能选择2张", ShadowToast.getTextOfLatestToast());
        Button done = picker.findViewById(R.id.mis_commit);
        assertEquals("完成(2/2)", done.getText().toString());
        done.performClick();
        ArrayList<Image> images = result(picker);
        assertEquals(2, images.size());
        // Positions 0 and 1 come back as p3 then p2: the grid lists the pictures opposite to the
        // order they were added, and the result keeps the tap order.
        assertEquals(p3.getPath(), images.get(0).path);
        assertEquals(p2.getPath(), images.get(1).path);
    }

    @Test
    public void untickingFreesAPlace() {
        MultiImageSelectorActivity picker = open(MultiImageSelector.create(caller).showCamera(false).count(1).multi());
        GridView grid = picker.findViewById(R.id.mis_grid);
        grid.performItemClick(null, 0, 0);
        // The second tap on position 0 unticks it, so with a count of 1 the tap on position 2 (p1)
        // is accepted.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 2, 2);
        picker.findViewById(R.id.mis_commit).performClick();
        assertEquals(p1.getPath(), result(picker).get(0).path);
    }

    @Test
    public void singleModeReturnsTheTappedPicture() {
        MultiImageSelectorActivity picker = open(MultiImageSelector.create(caller).showCamera(false).single().type(0));
        ((GridView) picker.findViewById(R.id.mis_grid)).performItemClick(null, 1, 1);
        // In single mode one tap returns the result at once, with no commit button.
        ArrayList<Image> images = result(picker);
        assertEquals(1, images.size());
        assertEquals(p2.getPath(), images.get(0).path);
        // time holds the picture file's last-modified time.
        assertEquals(p2.lastModified(), images.get(0).time);
    }
}

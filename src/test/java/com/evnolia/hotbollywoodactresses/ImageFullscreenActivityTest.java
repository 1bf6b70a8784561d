/*
 * Opens ImageFullscreenActivity on the "image_url" of a row read straight from the server;
 * openPicture waits for the loading dialog to close before each test. touch and pinch build
 * two-finger gestures with rising event times to drive the scale detector, and scale reads the
 * resulting matrix. Other tests press the share, download and wallpaper buttons, use an address
 * the server lacks, destroy the activity during loading, and simulate a lost network.
 */
package com.evnolia.hotbollywoodactresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.evnolia.util.ScaleImageView;
import com.evnolia.util.data;
import com.parse.ParseQuery;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The full-screen picture, started as the image tabs start it, on a picture that the server serves. */
public class ImageFullscreenActivityTest extends AppTest {
    ImageFullscreenActivity activity;
    String imageUrl;

    private static ActivityController<ImageFullscreenActivity> open(String url) {
        // setup runs create, start and resume; visible lays the views out so the picture has a
        // size to fit.
        return Robolectric.buildActivity(ImageFullscreenActivity.class,
                new Intent().putExtra("image_url", url)).setup().visible();
    }

    @Before
    public void openPicture() throws Exception {
        // A blocking query, possible only because this test's Application has initialised Parse.
        imageUrl = ParseQuery.getQuery("poonam_pandey").getFirst().getString("image_url");
        activity = open(imageUrl).get();
        final Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog closes once the picture has loaded.
        waitFor(() -> !loading.isShowing());
    }

    private float scale(ScaleImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // Both the fit and the pinches scale x and y equally, so MSCALE_X is the whole scale.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Shared by all events in a test and raised by 20 ms per event, so the detector sees time
     * moving forward.
     */
    long time;

    /**
     * One pointer per x, with ids 0, 1 and so on, all at y 200, so the spans are horizontal
     * distances.
     */
    private MotionEvent touch(int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 200;
        }
        time += 20;
        return MotionEvent.obtain(0, time, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** Two fingers about the middle, moving from one span to the other. */
    private void pinch(ScaleImageView view, float fromSpan, float toSpan) {
        float middle = view.getWidth() / 2f;
        // Putting pointer index 1 in the action's index bits marks the second finger going down or
        // up.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int secondUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, middle - fromSpan / 2));
        view.dispatchTouchEvent(touch(secondDown, middle - fromSpan / 2, middle + fromSpan / 2));
        for (int step = 1; step <= 20; step++) {
            // Twenty even steps; from 50 to 300, the first step gives 50 + 250 × 1/20 = 62.5 and
            // the last gives 300.
            float span = fromSpan + (toSpan - fromSpan) * step / 20;
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, middle - span / 2, middle + span / 2));
        }
        view.dispatchTouchEvent(touch(secondUp, middle - toSpan / 2, middle + toSpan / 2));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, middle - toSpan / 2));
    }

    @Test
    public void showsThePictureAndZoomsUpTo4x() {
        ScaleImageView picture = (ScaleImageView) activity.findViewById(R.id.fullimage_niv_fullimage);
        assertEquals(120, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        float fitted = scale(picture);
        // ScaleToFit.CENTER uses the smaller ratio, so this expects the picture's 160-pixel height
        // to set the fit.
        assertEquals(picture.getHeight() / 160f, fitted, 0.01f);

        // Each pinch asks for six times the span, so four of them reach the upper clamp, which
        // this expects at four times the fit.
        for (int i = 0; i < 4; i++) {
            pinch(picture, 50, 300);
        }
        assertEquals(4 * fitted, scale(picture), 0.01f);
        // Shrinking pinches stop at the lower clamp, zoom 1, which is the fitted scale.
        for (int i = 0; i < 4; i++) {
            pinch(picture, 300, 50);
        }
        assertEquals(fitted, scale(picture), 0.01f);
    }

    @Test
    public void shareOffersAChooser() {
        activity.findViewById(R.id.image_ib_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.evnolia.hotbollywoodactresses"));
    }

    @Test
    public void downloadSavesThePictureInTheImageFolder() throws Exception {
        activity.findViewById(R.id.image_ib_download).performClick();
        // The first toast after the click is taken as the end of the download.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Image download completed", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(data.image_folder).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("Hot Bollywood Actresses_"));
        assertEquals(323, saved[0].length());
    }

    @Test
    public void setAsWallpaperHandsTheWallpaperManagerThePicture() throws Exception {
        activity.findViewById(R.id.image_btn_setwallpaper).performClick();
        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
        // Polls until the shadow holds a system wallpaper, then checks that it has the picture's
        // height.
        waitFor(() -> shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertEquals(160, shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM).getHeight());
    }

    @Test
    public void aPictureThatCannotBeFetchedIsReportedAndNotSet() throws Exception {
        // An address the server does not serve; both buttons must report failure with a toast and
        // set no wallpaper.
        activity = open(imageUrl + "-gone").get();
        activity.findViewById(R.id.image_ib_download).performClick();
        // Waits on the text, since other toasts may come first.
        waitFor(() -> "Image download failed".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.image_btn_setwallpaper).performClick();
        waitFor(() -> "Problem in setting the wallpaper".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void closingWhileThePictureLoadsClosesTheDialog() {
        ActivityController<ImageFullscreenActivity> controller = Robolectric.buildActivity(
                ImageFullscreenActivity.class, new Intent().putExtra("image_url", imageUrl)).create();
        // The activity is only created, so the loading dialog is still up, and destroying the
        // activity must dismiss it.
        Dialog loading = ShadowDialog.getLatestDialog();
        controller.destroy();
        assertFalse(loading.isShowing());
    }

    @Test
    public void tellsTheUserWhenTheConnectionDrops() {
        // The default shadow network is connected, so this broadcast shows no toast.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(null, ShadowToast.getLatestToast());

        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // With no active network, the receiver shows the no-internet text.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }
}

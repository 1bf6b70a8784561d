/*
 * Drives DetailsActivity the way the home screen starts it, so the Parse class name is stored
 * first. It then brings up one tab at a time and waits for the running server's rows to appear.
 * openCelebrity sets the shared details field that tab and the tests read, so it must run first.
 * The Facebook test uses resolved intents in place of installed apps to check the app-or-web
 * fallback.
 */
package com.evnolia.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.evnolia.hotbollywoodactresses.AppTest;
import com.evnolia.hotbollywoodactresses.Constants;
import com.evnolia.hotbollywoodactresses.HomeActivity;
import com.evnolia.hotbollywoodactresses.ImageFullscreenActivity;
import com.evnolia.hotbollywoodactresses.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The four tabs of a celebrity, reached as a user does: a tap on the home screen. */
public class DetailsActivityTest extends AppTest {
    DetailsActivity details;

    private void openCelebrity(int position) {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // onItemClick uses only the position, so null parent and view are enough; the started
        // intent is recorded, not run.
        home.onItemClick(null, null, position, position);
        // The recorded intent carries the position extra; visible() attaches the window so the
        // pager lays out its views.
        details = Robolectric.buildActivity(DetailsActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().visible().get();
    }

    private View tab(int position) {
        ((ViewPager) details.findViewById(R.id.pager)).setCurrentItem(position);
        // Idling runs the pager's pending fragment transaction, so the selected page's fragment
        // exists afterwards.
        shadowOf(details.getMainLooper()).idle();
        // This is the tag FragmentPagerAdapter gave the page; the lookup returns null for a page
        // that was never created.
        return details.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    private static String url(LinearLayout column, int index) {
        return ((NetworkImageView) column.getChildAt(index)).getImageURL();
    }

    // sunny_leone's oldest row holds only a video: the other tabs pass over its missing fields.
    @Test
    public void imagesShowsTheClassPicturesNewestFirstInTwoColumns() throws Exception {
        openCelebrity(0);
        View images = tab(0);
        final LinearLayout left = (LinearLayout) images.findViewById(R.id.ll_parent_dynamic_left);
        final LinearLayout right = (LinearLayout) images.findViewById(R.id.ll_parent_dynamic_right);
        // Newest first, alternating from the left column: picture3 on the left, picture2 on the
        // right, then picture1 on the left again.
        waitFor(() -> left.getChildCount() + right.getChildCount() == 3);
        assertTrue(url(left, 0).endsWith("_picture3.png"));
        assertTrue(url(right, 0).endsWith("_picture2.png"));
        assertTrue(url(left, 1).endsWith("_picture1.png"));
        assertEquals(View.INVISIBLE, images.findViewById(R.id.tvloading).getVisibility());

        // A tap on a picture starts the full-screen activity with that picture's address as
        // "image_url".
        right.getChildAt(0).performClick();
        Intent started = shadowOf(details).getNextStartedActivity();
        assertEquals(ImageFullscreenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url(right, 0), started.getStringExtra("image_url"));
    }

    @Test
    public void wallpapersShowsTheClassWallpapers() throws Exception {
        openCelebrity(0);
        View wallpapers = tab(1);
        final LinearLayout left = (LinearLayout) wallpapers.findViewById(R.id.ll_parent_dynamic_left);
        final LinearLayout right = (LinearLayout) wallpapers.findViewById(R.id.ll_parent_dynamic_right);
        // Same alternation: picture5 on the left, picture4 on the right.
        waitFor(() -> left.getChildCount() + right.getChildCount() == 2);
        assertTrue(url(left, 0).endsWith("_picture5.png"));
        assertTrue(url(right, 0).endsWith("_picture4.png"));
    }

    @Test
    public void rowsWithoutAPictureLeaveTheLoadingText() throws Exception {
        // bipasha_basu's one row has a wallpaper but no image. The tabs' tasks run one after the
        // other, so once the wallpaper is shown the images tab has had its answer too.
        openCelebrity(2);
        View images = tab(0);
        // Brings up the wallpapers tab after the images tab, so its answer arrives last.
        final LinearLayout wallpaperColumn = (LinearLayout) tab(1).findViewById(R.id.ll_parent_dynamic_left);
        waitFor(() -> wallpaperColumn.getChildCount() == 1);
        assertEquals(View.VISIBLE, images.findViewById(R.id.tvloading).getVisibility());
        assertEquals(0, ((LinearLayout) images.findViewById(R.id.ll_parent_dynamic_left)).getChildCount());
    }

    @Test
    public void videosListsTheTitlesAndATapPlaysTheVideo() throws Exception {
        openCelebrity(0);
        final ListView list = (ListView) tab(2).findViewById(R.id.list);
        // The oldest row has a video but no title: it keeps its own place, with no title.
        waitFor(() -> list.getChildCount() == 3);
        // Newest first, so the second video comes first.
        assertEquals("Second sample video", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("First sample video", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals("", ((TextView) list.getChildAt(2)).getText().toString());

        // The row's click opens the watch address built from its video id.
        list.getChildAt(0).performClick();
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://www.youtube.com/watch?v=sample-video-2", play.getDataString());
    }

    @Test
    public void informationShowsTheInfoText() throws Exception {
        openCelebrity(0);
        final TextView label = (TextView) tab(3).findViewById(R.id.txtLabel);
        // The text stays empty until the information row arrives.
        waitFor(() -> label.getText().length() > 0);
        assertEquals("Sample information, served by the local Parse server.", label.getText().toString());
    }

    /**
     * Makes the package manager resolve ACTION_VIEW on this link; the package and activity names
     * simply reuse the link.
     */
    private static void installAppFor(String link) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = link;
        app.activityInfo.name = link;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), app);
    }

    @Test
    public void facebookOpensTheAppOrElseTheWebPage() {
        openCelebrity(1);
        installAppFor(Constants.facebookUrl[1]);
        // With this set, starting an intent that nothing resolves throws
        // ActivityNotFoundException, which openProfile's fallback needs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(details).clickMenuItem(R.id.menu_facebook);
        // Only the web address resolves, so the app link throws and the web page opens.
        assertEquals(Constants.facebookUrl[1], shadowOf(details).getNextStartedActivity().getDataString());

        installAppFor(Constants.facebookID[1]);
        shadowOf(details).clickMenuItem(R.id.menu_facebook);
        // Once the app link also resolves, it is the one started.
        assertEquals(Constants.facebookID[1], shadowOf(details).getNextStartedActivity().getDataString());
    }
}

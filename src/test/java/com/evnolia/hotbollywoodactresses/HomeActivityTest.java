/*
 * Checks the home grid's contents, and that a tap stores the class name and starts the details
 * screen for that position.
 */
package com.evnolia.hotbollywoodactresses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.evnolia.details.DetailsActivity;
import com.evnolia.util.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeActivityTest extends AppTest {

    @Test
    public void listsTheCelebrities() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        GridView grid = (GridView) home.findViewById(R.id.gv_home);
        // One cell per entry of Constants.celebrityNames.
        assertEquals(18, grid.getAdapter().getCount());
        TextView name = (TextView) grid.getChildAt(1).findViewById(R.id.home_tv_name);
        assertEquals("Poonam Pandey", name.getText().toString());
    }

    @Test
    public void aTapStoresTheClassAndOpensItsFourTabs() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        GridView grid = (GridView) home.findViewById(R.id.gv_home);
        // Goes through the grid's click listener, so onItemClick receives position 2.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        // readString works here because HomeActivity has already made a SharedPref.
        assertEquals("bipasha_basu", SharedPref.readString("PARSE_CLASS_NAME"));

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), started.getComponent().getClassName());
        // Built from the recorded intent, so position 2 sets the title, and the four tab titles
        // come from tab_titles.
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, started).setup().get();
        assertEquals("Bipasha Basu", details.getTitle().toString());
        ViewPager pager = (ViewPager) details.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Index 3, the last tab, is the information tab.
        assertEquals("Information", pager.getAdapter().getPageTitle(3).toString());
    }
}

/*
 * Boots the app under Robolectric and prints the name of each entry the home screen's grid shows.
 */
package com.evnolia.hotbollywoodactresses;

import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The app's start here, with Robolectric as its host: it makes the app's Application, starts the
 * launcher activity and prints what the home screen lists. The README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // setupActivity runs create, start and resume, so the grid's adapter is filled before it
        // is read here.
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        GridView grid = (GridView) home.findViewById(R.id.gv_home);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each adapter item must be a Map, or the cast fails the test; its "name" value is
            // printed.
            System.out.println(((Map<?, ?>) grid.getAdapter().getItem(i)).get("name"));
        }
    }
}

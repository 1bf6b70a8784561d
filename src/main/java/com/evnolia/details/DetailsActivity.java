/*
 * Shows one celebrity picked by the "position" extra, which indexes every array of Constants.
 * onCreate reads it, then runs the StartUpInterface steps in order: tab titles, the pager and its
 * adapter, no listeners, and the title. The adapter counts its pages from tabTitles, so setClasses
 * must run before setScreenComponents. The options menu passes the same position's Facebook or
 * Twitter links to openProfile.
 */
package com.evnolia.details;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.evnolia.details.tabfragments.ImagesFragment;
import com.evnolia.details.tabfragments.InformationFragment;
import com.evnolia.details.tabfragments.VideosFragment;
import com.evnolia.details.tabfragments.WallpaperFragment;
import com.evnolia.hotbollywoodactresses.Constants;
import com.evnolia.hotbollywoodactresses.R;
import com.evnolia.hotbollywoodactresses.StartUpInterface;

/**
 * One celebrity, the "position" extra into the arrays of Constants: the four tabs of her Parse
 * class, and her Facebook and Twitter pages.
 */
public class DetailsActivity extends FragmentActivity implements StartUpInterface {
	int position;
	ViewPager pager;
	String[] tabTitles;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details);
		// A missing extra gives 0, the first celebrity.
		position = getIntent().getIntExtra("position", 0);
		setClasses();
		setScreenComponents();
		setListenrs();
		setupActionbar();
	}
	@Override
	public void setClasses() {
		tabTitles = getResources().getStringArray(R.array.tab_titles);
	}
	@Override
	public void setScreenComponents() {
		pager = (ViewPager) findViewById(R.id.pager);
		// FragmentPagerAdapter tags each fragment it adds as "android:switcher:<pager
		// id>:<index>", which is the tag the tests use to find fragments.
		pager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
	}
	@Override
	public void setListenrs() {
	}
	@Override
	public void setupActionbar() {
		setTitle(Constants.celebrityNames[position]);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.details, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_facebook: openProfile(Constants.facebookID[position], Constants.facebookUrl[position]);
								return true;
		case R.id.menu_twitter: openProfile(Constants.twitterID[position], Constants.twitterUrl[position]);
								return true;
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Opens the deep link in the app; where no app takes it, the web page.
	 */
	private void openProfile(String appLink, String webUrl) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLink)));
		} catch (ActivityNotFoundException e) {
			// If nothing handles the web address either, the exception from this second start
			// reaches the caller.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
		}
	}
	/**
	 * Maps page indexes to tab fragments in a fixed order: 0 images, 1 wallpapers, 2 videos, and
	 * any higher index information.
	 */
	private class TabsAdapter extends FragmentPagerAdapter {
		TabsAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int i) {
			switch (i) {
			case 0: return new ImagesFragment();
			case 1: return new WallpaperFragment();
			case 2: return new VideosFragment();
			default: return new InformationFragment();
			}
		}
		@Override
		public int getCount() {
			// The page count comes from the tab_titles resource; with more than four titles, every
			// extra page would be another InformationFragment.
			return tabTitles.length;
		}
		@Override
		public CharSequence getPageTitle(int i) {
			return tabTitles[i];
		}
	}
}

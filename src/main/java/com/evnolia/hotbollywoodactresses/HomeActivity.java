/*
 * Builds the home grid from the parallel arrays of Constants and handles taps. onCreate runs the
 * StartUpInterface steps in order; setClasses comes first because the click handler writes through
 * sp. A cell's grid position is the same index into Constants, so the stored class name and the
 * details screen refer to the same celebrity. A connectivity receiver is registered in onResume
 * and unregistered in onPause, so it runs only while this screen is in front.
 */
package com.evnolia.hotbollywoodactresses;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.evnolia.details.DetailsActivity;
import com.evnolia.util.SharedPref;
import com.evnolia.util.internet.BroadcastReceiverInternet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The launcher: lists the celebrities of Constants. A tap stores that celebrity's Parse class under
 * "PARSE_CLASS_NAME" and opens its details screen.
 */
public class HomeActivity extends Activity implements StartUpInterface, AdapterView.OnItemClickListener {
	/**
	 * Creating it also opens the static preferences that SharedPref.readString reads elsewhere.
	 */
	SharedPref sp;
	GridView gvHome;
	BroadcastReceiverInternet mConnReceiver;
	/**
	 * Keeps onPause from unregistering a receiver that is not registered.
	 */
	Boolean isRegistered=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_home);
		setClasses();
		setScreenComponents();
		setListenrs();
		setupActionbar();
	}
	@Override
	public void setClasses() {
		sp=new SharedPref(this);
	}
	@Override
	public void setScreenComponents() {
		gvHome=(GridView)findViewById(R.id.gv_home);
		List<Map<String, Object>> celebrities = new ArrayList<Map<String, Object>>();
		// Row i uses index i of both celebrityNames and celebrityImages, so celebrityImages must
		// be at least as long.
		for(int i=0;i<=Constants.celebrityNames.length-1;i++){
			Map<String, Object> celebrity = new HashMap<String, Object>();
			celebrity.put("image", Constants.celebrityImages[i]);
			celebrity.put("name", Constants.celebrityNames[i]);
			celebrities.add(celebrity);
		}
		// SimpleAdapter binds each key to the view at the same index of the two arrays: image to
		// home_iv_image, and name to home_tv_name.
		gvHome.setAdapter(new SimpleAdapter(this, celebrities, R.layout.home_item,
				new String[]{"image", "name"}, new int[]{R.id.home_iv_image, R.id.home_tv_name}));
	}
	@Override
	public void setListenrs() {
		gvHome.setOnItemClickListener(this);
	}
	@Override
	public void setupActionbar() {
		setTitle(R.string.app_name);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Written before the details screen starts, and commit is synchronous, so that screen's
		// tabs can read the class name at once.
		sp.writeString("PARSE_CLASS_NAME", Constants.parseClassNames[position]);
		startActivity(new Intent(this, DetailsActivity.class).putExtra("position", position));
	}
	@Override
	protected void onResume() {
	    super.onResume();
	    // A new receiver is made each time the screen comes to the front.
	    mConnReceiver = new BroadcastReceiverInternet(this);
	    registerReceiver(mConnReceiver,new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	    isRegistered=true;
	}
	@Override
	protected void onPause() {
	    super.onPause();
	    if(isRegistered){
	    	unregisterReceiver(mConnReceiver);
	    	isRegistered=false;
	    }
	}
}

/*
 * Shows a two-column grid of wallpaper images taken from a Parse class whose name comes from
 * SharedPref, newest rows first, and loads a banner ad. onCreateView must run before
 * onActivityCreated. onActivityCreated looks up the loading text and both columns. It then either
 * rebuilds the grid from URLs already in imgUrls or starts RemoteDataTask, which fills imgUrls and
 * builds the same grid on the UI thread. Tapping a tile opens ImageFullscreenActivity with that
 * tile's URL. A connectivity receiver is registered only between onResume and onPause.
 */
package com.evnolia.details.tabfragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.parse.ParseAnalytics;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.evnolia.hotbollywoodactresses.AppController;
import com.evnolia.hotbollywoodactresses.ImageFullscreenActivity;
import com.evnolia.hotbollywoodactresses.R;
import com.evnolia.util.SharedPref;
import com.evnolia.util.internet.BroadcastReceiverInternet;

import java.util.ArrayList;
import java.util.List;

public class WallpaperFragment extends Fragment {
	private  EasyTracker easyTracker = null;
	LinearLayout llDynamicDataLeft,llDynamicDataRight;
	
	SharedPref sp;
	TextView tvLoading;
	ProgressDialog mProgressDialog;
	List<ParseObject> parseObjects;
	Boolean isRegistered=false;
	BroadcastReceiverInternet mConnReceiver;
	ArrayList<NetworkImageView> all_Network_img_view = new ArrayList<NetworkImageView>();
	/**
	 * URL list the tiles index into, since a tile's view id is its position here. It belongs to
	 * the fragment instance, so a view recreated while the instance survives reuses the list
	 * instead of querying again.
	 */
	List<String> imgUrls = new ArrayList<String>();
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	View rootView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 // Reports an app open to Parse analytics with the hosting activity's launch intent, once
		 // each time the view is created.
		 ParseAnalytics.trackAppOpened(getActivity().getIntent());
		sp = new SharedPref(getActivity());
		rootView = inflater.inflate(R.layout.fragment_images, container, false);
	 	AdView adView = (AdView) rootView.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    // Start loading the ad in the background.
	    adView.loadAd(adRequest);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Must come first, because tvLoading and both columns stay null until these lookups
		// against rootView run.
		setScreenComponents();
		// A non-empty list means an earlier fetch for this instance already succeeded, so the grid
		// is rebuilt locally with no new query.
		if(imgUrls.size()>0){
			tvLoading.setVisibility(View.INVISIBLE);	
			for(int i=0;i<=imgUrls.size()-1;i++){
				NetworkImageView mImageView  = new NetworkImageView(getActivity());
				LinearLayout.LayoutParams nivLayoutParams = new LinearLayout.LayoutParams(
		                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				nivLayoutParams.setMargins(2, 2, 2, 2);
				mImageView.setLayoutParams(nivLayoutParams);
			    // The id equals the index i, and the click handler reads it back to pick the URL,
			    // so ids and list order must stay in step.
			    mImageView.setId(i);
			    mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			    mImageView.setImageUrl(imgUrls.get(i), imageLoader);
			    all_Network_img_view.add(mImageView);
			    // Even indices go left and odd ones go right. With five URLs, 0, 2 and 4 fill the
			    // left column and 1 and 3 the right, so each column reads top down in list order.
			    if (i % 2 == 0) {
			    	llDynamicDataLeft.addView(mImageView);
		        } else {
		        	llDynamicDataRight.addView(mImageView);
		        }
			    mImageView.setOnClickListener(new View.OnClickListener() {
  		        	@Override
  		        	public void onClick(View v) {
  		                	// Looks the URL up by the tapped view's id when the tap happens, so it
  		                	// sees imgUrls as it is then, not as it was when the tile was built.
  		                	startActivity(new Intent(getActivity(),ImageFullscreenActivity.class).
  		                			putExtra("image_url", imgUrls.get(v.getId())));
  		            }
  		        });
		}
		}else{
		tvLoading.setVisibility(View.VISIBLE);
		// With an empty list the loading text stays visible until onPostExecute hides it, and that
		// happens only when at least one URL is found.
		new RemoteDataTask().execute();
		}
	}
	private void setScreenComponents() {
		tvLoading=(TextView)rootView.findViewById(R.id.tvloading);
		// Reads the loader again in case the field initializer got null from AppController when
		// the fragment was constructed.
		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();
		llDynamicDataLeft=(LinearLayout)rootView.findViewById(R.id.ll_parent_dynamic_left);
		llDynamicDataRight=(LinearLayout)rootView.findViewById(R.id.ll_parent_dynamic_right);
	}
	@Override
	public void onResume() {
	    super.onResume();
	    // Creates a new receiver on each resume. isRegistered lets onPause unregister only a
	    // receiver that was actually registered.
	    mConnReceiver = new BroadcastReceiverInternet(getActivity());
	    getActivity().registerReceiver(mConnReceiver,new IntentFilter(
	           "android.net.conn.CONNECTIVITY_CHANGE"));
	    isRegistered=true;
	}
	@Override
	public void onPause() {
	    super.onPause();
	    if(isRegistered){
	    	getActivity().unregisterReceiver(mConnReceiver);
	    	isRegistered=false;
	    }
	}
@Override
	public void onStart() {
		super.onStart();
	    // Paired with activityStop in onStop, so the tracker sees the host activity start and stop
	    // along with this fragment.
	    EasyTracker.getInstance(getActivity()).activityStart(getActivity());
	}

	@Override
	public void onStop() {
		super.onStop();
	    EasyTracker.getInstance(getActivity()).activityStop(getActivity());
	}
	/**
	 * Runs the Parse query off the UI thread and builds the grid on it. It is started only when
	 * imgUrls is empty.
	 */
	private class RemoteDataTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
	        
	    }
	    @Override
	    protected Void doInBackground(Void... params) {
	    	ParseQuery<ParseObject> query = new ParseQuery<ParseObject>
	    		(SharedPref.readString("PARSE_CLASS_NAME"));
	    		// Descending creation time puts the newest rows first, so the top of the left
	    		// column shows the newest usable wallpaper.
	    		query.orderByDescending("_created_at");
	         try {
	          // On ParseException, parseObjects keeps its previous value, which is null before
	          // any successful fetch. onPostExecute then fails inside its try and draws nothing.
	          parseObjects = query.find();
	         } catch (ParseException e) {
	        	 Log.e("Error", e.getMessage());
	             e.printStackTrace();
	         }
	         return null;
	    }
	    @Override
	    protected void onPostExecute(Void result){
			try{
				// Cleared so that a refetch replaces the list instead of appending to it. Rows
				// whose wallpaper_url is missing or equals "" are skipped.
				imgUrls.clear();
		         for (ParseObject celibrityData : parseObjects) {
		        	if(celibrityData.has("wallpaper_url") && !celibrityData.get("wallpaper_url").equals("")){
		         	imgUrls.add((String) celibrityData.get("wallpaper_url"));
		        	}
		         }
		         // The loading text shows again when the query returns rows but none of them has a
		         // usable wallpaper_url.
		         if(imgUrls.size()>0){
		        	tvLoading.setVisibility(View.INVISIBLE);	
		         }else{
		        	 tvLoading.setVisibility(View.VISIBLE);	 
		         }
					// Builds views the same way as onActivityCreated, so ids, column choice and
					// click lookup follow the same index rule. The columns are emptied first, since
					// a view recreated while this task ran may have started a second one.
					llDynamicDataLeft.removeAllViews();
					llDynamicDataRight.removeAllViews();
					for(int i=0;i<=imgUrls.size()-1;i++){
						NetworkImageView mImageView  = new NetworkImageView(getActivity());
						LinearLayout.LayoutParams nivLayoutParams = new LinearLayout.LayoutParams(
				                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						nivLayoutParams.setMargins(2, 2, 2, 2);
						mImageView.setLayoutParams(nivLayoutParams);
					    mImageView.setId(i);
					    mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					    mImageView.setImageUrl(imgUrls.get(i), imageLoader);
					    
					    all_Network_img_view.add(mImageView);
					    if (i % 2 == 0) {
					    	llDynamicDataLeft.addView(mImageView);
				        } else {
				        	llDynamicDataRight.addView(mImageView);
				        }
					    mImageView.setOnClickListener(new View.OnClickListener() {
				        	@Override
				        	public void onClick(View v) {
				                	startActivity(new Intent(getActivity(),ImageFullscreenActivity.class).
				                			putExtra("image_url", imgUrls.get(v.getId())));
				            }
				        });
				}
				}catch(Exception e){
					e.printStackTrace();
				}
	    }
	}
}

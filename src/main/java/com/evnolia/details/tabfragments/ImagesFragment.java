/*
 * Shows images fetched from Parse in two alternating columns, with a banner ad and a loading
 * label. onCreateView inflates the layout and starts the ad. onActivityCreated then looks up the
 * views and either rebuilds the image views from URLs this fragment already holds or starts
 * RemoteDataTask to fetch them. The task queries on a worker thread, then fills imgUrls and lays
 * out the same views on the UI thread. Each image view's id is its index in imgUrls, and a tap
 * opens the full-screen activity with that URL; a connectivity receiver lives from onResume to
 * onPause, and analytics from onStart to onStop.
 */
package com.evnolia.details.tabfragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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

public class ImagesFragment extends Fragment {

    private EasyTracker easyTracker = null;
    /**
     * True only while mConnReceiver is registered, so onPause unregisters it at most once;
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    Boolean isRegistered = false;
    SharedPref sp;
    View rootView;
    LinearLayout llDynamicDataLeft, llDynamicDataRight;
    ArrayList<NetworkImageView> all_Network_img_view = new ArrayList<>();
    /**
     * Survives a rebuilt view on the same fragment instance, which lets onActivityCreated skip the
     * query; the click handlers also index into it by view id.
     */
    List<String> imgUrls = new ArrayList<>();
    ProgressDialog mProgressDialog;
    TextView tvLoading;
    List<ParseObject> parseObjects;
    BroadcastReceiverInternet mConnReceiver;

    /**
     * Taken from the app-wide controller when the fragment is constructed; setScreenComponents
     * fetches it again if this came back null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ParseAnalytics.trackAppOpened(getActivity().getIntent());
        sp = new SharedPref(getActivity());
        rootView = inflater.inflate(R.layout.fragment_images, container, false);

        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run before any view is touched below, since tvLoading and the two columns are only
        // looked up there.
        setScreenComponents();

        // A non-empty list means an earlier task already filled it, so the views are rebuilt from
        // it with no network call.
        if (imgUrls.size() > 0) {
            tvLoading.setVisibility(View.INVISIBLE);
            for (int i = 0; i <= imgUrls.size() - 1; i++) {
                // Instantiating the NetworkImageView class
                NetworkImageView networkImageView = new NetworkImageView(getActivity());
                LinearLayout.LayoutParams nivLayoutParams = new LinearLayout.LayoutParams(
                        ListView.LayoutParams.MATCH_PARENT,
                        ListView.LayoutParams.WRAP_CONTENT);
                nivLayoutParams.setMargins(2, 2, 2, 2);
                networkImageView.setLayoutParams(nivLayoutParams);
                // The id is the index into imgUrls, which the click listener below reads back to
                // find the URL to open.
                networkImageView.setId(i);
                networkImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                networkImageView.setImageUrl(imgUrls.get(i), imageLoader);
                all_Network_img_view.add(networkImageView);
                // Even indexes go left and odd ones right, so 5 URLs give 3 images on the left (0,
                // 2, 4) and 2 on the right (1, 3).
                if (i % 2 == 0) {
                    llDynamicDataLeft.addView(networkImageView);
                } else {
                    llDynamicDataRight.addView(networkImageView);
                }

                networkImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), ImageFullscreenActivity.class).putExtra("image_url", imgUrls.get(v.getId())));
                    }
                });
            }
        } else {
            // The label stays visible until the task's onPostExecute finds at least one URL.
            tvLoading.setVisibility(View.VISIBLE);
            // Create an AsyncTask to load the data from Parse
            new RemoteDataTask().execute();
        }
    }

    private void setScreenComponents() {

        // Looks up views inside rootView, so this needs onCreateView to have run first.
        tvLoading = (TextView) rootView.findViewById(R.id.tvloading);
        if (imageLoader == null) {

            imageLoader = AppController.getInstance().getImageLoader();
        }

        llDynamicDataLeft = (LinearLayout) rootView.findViewById(R.id.ll_parent_dynamic_left);
        llDynamicDataRight = (LinearLayout) rootView.findViewById(R.id.ll_parent_dynamic_right);

    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh receiver on each resume, dropped again in onPause, so the two calls must stay
        // paired.
        mConnReceiver = new BroadcastReceiverInternet(getActivity());
        getActivity().registerReceiver(mConnReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        isRegistered = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isRegistered) {
            getActivity().unregisterReceiver(mConnReceiver);
            isRegistered = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with activityStop in onStop so the tracker sees this screen start and stop.
        EasyTracker.getInstance(getActivity()).activityStart(getActivity());

    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(getActivity()).activityStop(getActivity());
    }


    // RemoteDataTask AsyncTask
    private class RemoteDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on the worker thread; the Parse class to query is read from shared preferences
            // under PARSE_CLASS_NAME, and find() blocks until the answer arrives or fails.
            ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(sp.readString("PARSE_CLASS_NAME"));
            query.orderByDescending("_created_at");
            try {
                // On a ParseException the field keeps its earlier value, which is null on a first
                // load.
                parseObjects = query.find();
            } catch (ParseException e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread after doInBackground, so views may be touched here. If
            // parseObjects is still null the loop throws, and the catch below only prints it,
            // leaving tvLoading as it was.
            try {

                // Cleared so a repeated run replaces rather than appends URLs, keeping each view
                // id equal to its list position.
                imgUrls.clear();
                for (ParseObject celibrityData : parseObjects) {
                    // Rows with an empty or missing image_url are skipped, so positions in imgUrls
                    // need not match positions in parseObjects.
                    if (celibrityData.has("image_url") && !celibrityData.get("image_url").equals("")) {
                        imgUrls.add((String) celibrityData.get("image_url"));
                    }
                }

                if (imgUrls.size() > 0) {
                    tvLoading.setVisibility(View.INVISIBLE);
                } else {
                    tvLoading.setVisibility(View.VISIBLE);
                }

                // Builds the same two-column layout as onActivityCreated. The columns are emptied
                // first, since a view recreated while this task ran may have started a second one.
                llDynamicDataLeft.removeAllViews();
                llDynamicDataRight.removeAllViews();
                for (int i = 0; i <= imgUrls.size() - 1; i++) {
                    // Instantiating the NetworkImageView class
                    NetworkImageView networkImageView = new NetworkImageView(getActivity());
                    LinearLayout.LayoutParams nivLayoutParams = new LinearLayout.LayoutParams(
                            ListView.LayoutParams.MATCH_PARENT,
                            ListView.LayoutParams.WRAP_CONTENT);
                    nivLayoutParams.setMargins(2, 2, 2, 2);
                    networkImageView.setLayoutParams(nivLayoutParams);
                    networkImageView.setId(i);
                    networkImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    networkImageView.setImageUrl(imgUrls.get(i), imageLoader);
                    all_Network_img_view.add(networkImageView);
                    if (i % 2 == 0) {
                        llDynamicDataLeft.addView(networkImageView);
                    } else {
                        llDynamicDataRight.addView(networkImageView);
                    }

                    networkImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), ImageFullscreenActivity.class).putExtra("image_url", imgUrls.get(v.getId())));
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

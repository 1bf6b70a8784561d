/*
 * Lists videos read from Parse rows in a ListView, with a banner ad and a loading label.
 * setScreenComponents binds a PostCustomAdapter to CustomListViewValuesArr, so the adapter shows
 * whatever that list holds; later code only changes the same list in place and notifies the
 * adapter. onActivityCreated rebuilds the list from ids and titles already held, or calls update.
 * update starts RemoteDataTask, which queries on a worker thread and fills videoIds, videoTitle
 * and the list on the UI thread. The connectivity receiver lives from onResume to onPause and
 * analytics from onStart to onStop.
 */
package com.evnolia.details.tabfragments;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.evnolia.hotbollywoodactresses.R;
import com.evnolia.util.SharedPref;
import com.evnolia.util.internet.BroadcastReceiverInternet;
import com.youtube.videos.ListModelPost;
import com.youtube.videos.PostCustomAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideosFragment extends Fragment {

    private EasyTracker easyTracker = null;
    /**
     * True only between the register in onResume and the unregister in onPause, so the receiver is
     * never unregistered twice.
     */
    Boolean isRegistered = false;
    SharedPref sp;
    View rootView;

    ArrayList<NetworkImageView> all_Network_img_view = new ArrayList<>();
    /**
     * videoIds and videoTitle are parallel lists: entry i of each comes from the same row, and
     * onPostExecute fills both together.
     */
    List<String> videoIds = new ArrayList<>();
    List<String> videoTitle = new ArrayList<>();

    /**
     * The adapter's backing list; it must be cleared and refilled in place, not replaced, or the
     * adapter keeps showing the old object.
     */
    public ArrayList<ListModelPost> CustomListViewValuesArr = new ArrayList<>();
    ProgressDialog mProgressDialog;
    TextView tvLoading;

    List<ParseObject> parseObjects;

    /**
     * Taken from the app controller at construction; setScreenComponents fetches it again if this
     * is null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    NetworkImageView networkImageView;
    ListView lvVideoList;
    PostCustomAdapter adapter;
    BroadcastReceiverInternet mConnReceiver;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ParseAnalytics.trackAppOpened(getActivity().getIntent());
        sp = new SharedPref(getActivity());
        rootView = inflater.inflate(R.layout.fragment_videos, container, false);

        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setScreenComponents();
        // Ids held from an earlier load on this instance rebuild the rows without a query.
        if (videoIds.size() > 0) {
            CustomListViewValuesArr.clear();

            tvLoading.setVisibility(View.INVISIBLE);
            for (int i = 0; i <= videoIds.size() - 1; i++) {
                ListModelPost lm = new ListModelPost();
                lm.setVideoId(videoIds.get(i));
                lm.setVideoTitle(videoTitle.get(i));
                CustomListViewValuesArr.add(lm);
            }

        } else {
            tvLoading.setVisibility(View.VISIBLE);
            // Create an AsyncTask to load the data from Parse
            update();
        }
    }

    /**
     * Public entry point for a reload: it empties the shown rows before the task starts, so the
     * list falls back to its empty view until results arrive.
     */
    public void update() {
        CustomListViewValuesArr.clear();
        new RemoteDataTask().execute();
    }

    private void setScreenComponents() {
        tvLoading = (TextView) rootView.findViewById(R.id.tvloading);
        if (imageLoader == null) {

            imageLoader = AppController.getInstance().getImageLoader();
        }
        lvVideoList = (ListView) rootView.findViewById(R.id.list);
        // The loading label doubles as the list's empty view, so the ListView itself shows it
        // while the adapter is empty and hides it otherwise.
        lvVideoList.setEmptyView(rootView.findViewById(R.id.tvloading));
        // Built over CustomListViewValuesArr itself, which is why that list is only changed in
        // place.
        adapter = new PostCustomAdapter(getActivity(), CustomListViewValuesArr);
        lvVideoList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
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

            // Runs on the worker thread: the class name comes from shared preferences under
            // PARSE_CLASS_NAME, and find() blocks until the answer or a ParseException.
            ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(sp.readString("PARSE_CLASS_NAME"));
            query.orderByDescending("_created_at");
            try {
                parseObjects = query.find();
            } catch (ParseException e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread; a null parseObjects after a failed first query throws into
            // the catch below, which only prints it.
            try {
                // All three lists are cleared together, so a rerun replaces the rows and keeps ids
                // and titles aligned from index 0.
                CustomListViewValuesArr.clear();
                videoIds.clear();
                videoTitle.clear();
                for (ParseObject celibrityData : parseObjects) {
                    // A row's title is kept with its id, even when empty, so the two stay paired
                    // by index; rows without a video id are skipped.
                    if (celibrityData.has("video_id") && !celibrityData.get("video_id").equals("")) {
                        videoIds.add((String) celibrityData.get("video_id"));
                        videoTitle.add((String) celibrityData.get("video_title"));
                    }
                }
                if (videoIds.size() > 0) {
                    tvLoading.setVisibility(View.INVISIBLE);
                } else {
                    tvLoading.setVisibility(View.VISIBLE);
                }

                for (int i = 0; i <= videoIds.size() - 1; i++) {
                    ListModelPost lm = new ListModelPost();
                    lm.setVideoId(videoIds.get(i));
                    lm.setVideoTitle(videoTitle.get(i));

                    CustomListViewValuesArr.add(lm);
                }
                // Needed because the list was changed in place; without it the ListView would not
                // redraw with the new rows.
                adapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

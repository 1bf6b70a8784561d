/*
 * Shows a text label filled from the info field of rows fetched from Parse, with a banner ad and a
 * loading label. onActivityCreated looks up the two text views and either shows text this fragment
 * already holds in info or starts RemoteDataTask. The task queries on a worker thread and fills
 * info on the UI thread. The connectivity receiver is registered in onResume and dropped in
 * onPause, and analytics tracking runs from onStart to onStop.
 */
package com.evnolia.details.tabfragments;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.parse.ParseAnalytics;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.evnolia.hotbollywoodactresses.R;
import com.evnolia.util.SharedPref;
import com.evnolia.util.internet.BroadcastReceiverInternet;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends Fragment {

    private EasyTracker easyTracker = null;
    /**
     * Guards onPause so the receiver is unregistered only after onResume registered it.
     */
    Boolean isRegistered = false;
    SharedPref sp;
    View rootView;
    List<ParseObject> parseObjects;
    /**
     * Kept across view rebuilds of the same fragment instance, so a non-empty list skips the
     * query.
     */
    List<String> info = new ArrayList<>();
    TextView tvLabel, tvLoading;
    BroadcastReceiverInternet mConnReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ParseAnalytics.trackAppOpened(getActivity().getIntent());
        sp = new SharedPref(getActivity());
        rootView = inflater.inflate(R.layout.fragment_information, container, false);

        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setScreenComponents();
        if (info.size() > 0) {
            tvLoading.setVisibility(View.INVISIBLE);
            // Each pass overwrites the label's text, so only the last entry stays shown; with the
            // query's newest-first order, that is the oldest row that has info.
            for (int i = 0; i <= info.size() - 1; i++) {
                tvLabel.setText(info.get(i));
            }
        } else {
            tvLoading.setVisibility(View.VISIBLE);
            // Create an AsyncTask to load the data from Parse
            new RemoteDataTask().execute();
        }
    }

    private void setScreenComponents() {
        // Both views come from rootView, so this must run after onCreateView.
        tvLoading = (TextView) rootView.findViewById(R.id.tvloading);
        tvLabel = (TextView) rootView.findViewById(R.id.txtLabel);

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
            // Runs on the worker thread: the class name comes from shared preferences, and find()
            // blocks for the answer.
            ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(sp.readString("PARSE_CLASS_NAME"));
            query.orderByDescending("_created_at");
            try {
                // Left unchanged on failure, so it is null if no query has succeeded yet.
                parseObjects = query.find();
            } catch (ParseException e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread; a null parseObjects makes the loop throw into the catch
            // below, which prints the trace and leaves the loading label visible.
            try {
                // Cleared so a second run replaces rather than adds to the entries.
                info.clear();

                for (ParseObject celibrityData : parseObjects) {
                    // Rows whose info is missing or an empty string are skipped.
                    if (celibrityData.has("info") && !celibrityData.get("info").equals("")) {
                        info.add((String) celibrityData.get("info"));
                    }
                }
                if (info.size() > 0) {
                    tvLoading.setVisibility(View.INVISIBLE);
                } else {
                    tvLoading.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i <= info.size() - 1; i++) {
                    tvLabel.setText(info.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

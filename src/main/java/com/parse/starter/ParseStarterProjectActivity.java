/*
 * Opens a screen with the home layout and runs a blocking Parse query for a fixed class name on a
 * worker thread while a progress dialog shows. onPreExecute shows the dialog on the UI thread
 * before the query starts, and onPostExecute closes it afterwards; onDestroy also closes it. The
 * fetched rows are stored in parseObjects.
 */
package com.parse.starter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.parse.ParseAnalytics;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.evnolia.hotbollywoodactresses.R;

import java.util.List;

public class ParseStarterProjectActivity extends Activity {
    ProgressDialog mProgressDialog;
    List<ParseObject> parseObjects;

    /**
     * Called when the activity is first created.
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_home);
        ParseAnalytics.trackAppOpened(getIntent());

        // execute() runs onPreExecute at once on this thread, so mProgressDialog is set before
        // onCreate returns and before onDestroy can run.
        new RemoteDataTask().execute();

    }
    // RemoteDataTask AsyncTask
    private class RemoteDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Create a progressdialog
            mProgressDialog = new ProgressDialog(ParseStarterProjectActivity.this);
            // Set progressdialog title
            mProgressDialog.setTitle("Parse.com Simple ListView Tutorial");
            // Set progressdialog message
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("sunny_leone");
            query.orderByDescending("_created_at");
            try {
                // On a ParseException the field stays null, and onPostExecute still closes the
                // dialog because the exception is caught here.
                parseObjects = query.find();
            } catch (ParseException e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Close the progressdialog
            mProgressDialog.dismiss();
        }
    }

    /** Closes the dialog with its window, when the activity goes before the query's answer. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mProgressDialog.dismiss();
    }
}

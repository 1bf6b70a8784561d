/*
 * Shows a short no-internet toast through HandyFunctions whenever a connectivity broadcast arrives
 * while no network is connected.
 */
package com.evnolia.util.internet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evnolia.hotbollywoodactresses.R;
import com.evnolia.util.HandyFunctions;

/**
 * Registered by each screen for connectivity changes; tells the user when no network is connected.
 */
public class BroadcastReceiverInternet extends BroadcastReceiver {
    HandyFunctions hf;

    public BroadcastReceiverInternet(Context context) {
        hf = new HandyFunctions(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A null result means no network is active; nothing is shown when the connection returns.
        // CONNECTIVITY_ACTION is sticky, so registering while offline shows the toast at once.
        if (networkInfo == null || !networkInfo.isConnected()) {
            hf.showToast(R.string.tm_no_internet);
        }
    }
}

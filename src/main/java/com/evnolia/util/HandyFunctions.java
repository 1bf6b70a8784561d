/*
 * Small helpers bound to the Context given at construction: a short toast from a string resource,
 * and a share chooser for the app's store page.
 */
package com.evnolia.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.evnolia.hotbollywoodactresses.R;

public class HandyFunctions {
    /**
     * The chooser is started from this context without FLAG_ACTIVITY_NEW_TASK, so it needs to be
     * an Activity.
     */
    Context _context;

    public HandyFunctions(Context context) {
        _context = context;
    }

    public void showToast(int resId) {
        Toast.makeText(_context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Offers the app's name and store page to whichever app the user picks.
     */
    public void shareImageOrWallpaper() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The text is the app name, a space, and the store address ending in "id=" followed by
        // this package.
        share.putExtra(Intent.EXTRA_TEXT, _context.getString(R.string.app_name)
                + " https://play.google.com/store/apps/details?id=" + _context.getPackageName());
        _context.startActivity(Intent.createChooser(share, _context.getString(R.string.share)));
    }
}

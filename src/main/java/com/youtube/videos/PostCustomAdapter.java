/*
 * Turns the caller's list of ListModelPost into rows. getView inflates or reuses a video_row,
 * shows the title and sets a click that opens the video's watch address.
 */
package com.youtube.videos;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnolia.hotbollywoodactresses.R;

import java.util.ArrayList;

/**
 * Shows one row a video with its title; a tap plays the video in the YouTube app or the browser.
 * It keeps the caller's list, so the caller changes it in place and calls notifyDataSetChanged.
 */
public class PostCustomAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<ListModelPost> data;

    public PostCustomAdapter(Activity activity, ArrayList<ListModelPost> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(activity).inflate(R.layout.video_row, parent, false);
        }
        // A null title shows as empty text, as it does for a row without a title.
        final ListModelPost post = data.get(position);
        ((TextView) row.findViewById(R.id.tvVideoTitle)).setText(post.getVideoTitle());
        // Set on every bind, because a reused row would otherwise open the video from its earlier
        // position.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/watch?v=" + post.getVideoId())));
            }
        });
        return row;
    }
}

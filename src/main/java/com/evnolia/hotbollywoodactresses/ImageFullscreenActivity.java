/*
 * Shows one remote image full screen with zoom, plus share, download and set-as-wallpaper buttons.
 * onCreate reads the image_url extra and then runs the StartUpInterface steps in order.
 * setScreenComponents starts retriveAndLoadFromUrl, which downloads and decodes the image behind a
 * spinner. setWallpaper writes the picture to wallpaper.jpg in data.image_folder and gives the
 * decoded file to WallpaperManager. downloadImageToSdCard saves a timestamped copy there behind
 * the percent dialog built by onCreateDialog. All three tasks read the shared image_url field
 * rather than their parameters.
 */
package com.evnolia.hotbollywoodactresses;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.android.volley.toolbox.ImageLoader;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evnolia.util.HandyFunctions;
import com.evnolia.util.ScaleImageView;
import com.evnolia.util.data;
import com.evnolia.util.internet.BroadcastReceiverInternet;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressWarnings("deprecation")
public class ImageFullscreenActivity extends Activity implements StartUpInterface,
															View.OnClickListener,MediaScannerConnection.MediaScannerConnectionClient {
	ProgressDialog progressDialogImg;
	private MediaScannerConnection conn;
	 private String SCAN_PATH;
	 private static final String FILE_TYPE = "image/*";
	HandyFunctions hf;
	ScaleImageView siv_fullimage;
	BroadcastReceiverInternet mConnReceiver;
	ProgressDialog progressDialog;
	Button btnSetWallpaper;
	ImageButton ibshare,ibDownload;
	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog to build the download progress
	 * dialog.
	 */
	public static final int  progress_bar_type = 0;
	/**
	 * Set once in getIntentData before any task starts, and read by all three tasks on their
	 * worker threads.
	 */
	String image_url;
	Context _context;
	private	ProgressDialog pDialog;
	Boolean isRegistered=false;
	private EasyTracker easyTracker = null;
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	public String[] allFiles;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_fullscreen);
		_context=this;
		// Must come before setScreenComponents, which starts the load task that reads image_url.
		getIntentData();
		setClasses();
		setScreenComponents();
		// Needs the buttons that setScreenComponents looks up, so it cannot move above that call.
		setListenrs();
		setupActionbar();
		AdView adView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    // Start loading the ad in the background.
	    adView.loadAd(adRequest);
	}
	private void getIntentData() {
		// Expects an extras bundle holding an image_url string, as WallpaperFragment supplies. If
		// the activity is started without extras, getExtras() returns null and onCreate fails
		// here.
		image_url = getIntent().getExtras().getString("image_url");
	}
	@Override
	public void setClasses() {
		hf=new HandyFunctions(_context);
	}
	@Override
	public void setScreenComponents() {
		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();
		siv_fullimage=(ScaleImageView)findViewById(R.id.fullimage_niv_fullimage);
		siv_fullimage.setMaxZoom(4f);
		// onPreExecute runs at once on this thread, so progressDialogImg exists by the end of
		// onCreate, and onDestroy relies on that.
		new retriveAndLoadFromUrl().execute();
		ibshare=(ImageButton)findViewById(R.id.image_ib_share);
		ibDownload=(ImageButton)findViewById(R.id.image_ib_download);
		btnSetWallpaper=(Button)findViewById(R.id.image_btn_setwallpaper);
	}
	@Override
	public void setListenrs() {
		ibshare.setOnClickListener(this);
		ibDownload.setOnClickListener(this);
		btnSetWallpaper.setOnClickListener(this);
	}
	@Override
	public void setupActionbar() {
		getActionBar().hide();
	}
	@Override
	public void onClick(View v) {
		// Each tap on download or set-wallpaper creates a new task instance, because an AsyncTask
		// can be executed only once.
		switch (v.getId()) {
		case R.id.image_ib_share: hf.shareImageOrWallpaper();
									break;
		case R.id.image_btn_setwallpaper: new setWallpaper().execute();
										break;
		case R.id.image_ib_download:new downloadImageToSdCard().execute();
		break;
		}
	}
	private class retriveAndLoadFromUrl extends AsyncTask<String, Void, Bitmap> {
	    @Override
	    protected Bitmap doInBackground(String... urls) {
	        // Stays null when the URL cannot be opened, and is null when BitmapFactory cannot
	        // decode the stream. In either case onPostExecute passes null to the view.
	        Bitmap bitmap = null;
	        try {
	          InputStream in = new URL(image_url).openStream();
	          bitmap = BitmapFactory.decodeStream(in);
	          in.close();
	        } catch (Exception e) {
	            Log.e("Error", e.getMessage());
	            e.printStackTrace();
	        }
	        return bitmap;
	    }
	    @Override
	    protected void onPreExecute() {
	    	progressDialogImg=new ProgressDialog(ImageFullscreenActivity.this);
	    	progressDialogImg.setMessage("Loading...");
	    	progressDialogImg.setIndeterminate(true);
	    	progressDialogImg.setCancelable(true);
	    	progressDialogImg.show();
	    }
	    @Override
	    protected void onPostExecute(Bitmap result) {
	    	progressDialogImg.dismiss();
	        siv_fullimage.setImageBitmap(result);
	    }
	}
	@SuppressWarnings("resource")
	private class setWallpaper extends AsyncTask<Object, Object, Object> {
		@Override
		protected Object doInBackground(Object... arg0) {
			 try {
			        URL url = new URL(image_url);
			        HttpURLConnection urlConnection = (HttpURLConnection) url
			                .openConnection();
			        urlConnection.setRequestMethod("GET");
			        urlConnection.setDoInput(true);
			        urlConnection.connect();
			        // Every run writes to the same wallpaper.jpg, replacing the previous file. The
			        // file is opened before the response stream is fetched.
			        FileOutputStream fileOutput = new FileOutputStream(data.image_folder + "/" + "wallpaper.jpg");
			        InputStream inputStream = urlConnection.getInputStream();
			        byte[] buffer = new byte[1024];
			        int bufferLength = 0;
			        // Copies up to 1024 bytes per read until read reports the end of the stream
			        // with -1.
			        while ( (bufferLength = inputStream.read(buffer)) > 0 ) {
			          fileOutput.write(buffer, 0, bufferLength);
			        }
			        fileOutput.close();
			    }
			     catch (Exception e) { return e; }
			return null;
		}
		/** result is the fetch's exception, or null once wallpaper.jpg holds the picture. */
		@Override
		protected void onPostExecute(Object result) {
			  WallpaperManager m = WallpaperManager.getInstance(_context);
		        	try {
		        		// Turns a fetch failure into an IOException, so the one catch below shows
		        		// the same toast for download errors and for setBitmap errors.
		        		if (result != null) throw new IOException((Exception) result);
		            	   m.setBitmap(BitmapFactory.decodeFile(data.image_folder + "/" + "wallpaper.jpg"));
		               } catch (IOException e) {
		            	   hf.showToast(R.string.tm_problem_in_settingwallpaper);
		           }
		       // Reached on success and on either failure path caught above.
		       progressDialog.dismiss();
		}
		@Override
		protected void onPreExecute() {
			progressDialog=new ProgressDialog(_context);
			progressDialog.setMessage("Setting image as wallpaper...");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			progressDialog.show();
		}
	}
	
	 @Override
	    protected Dialog onCreateDialog(int id) {
	        switch (id) {
	        case progress_bar_type: // we set this to 0

	            pDialog = new ProgressDialog(this);

	            pDialog.setMessage("Downloading...");

	            pDialog.setIndeterminate(false);

	            // A maximum of 100 matches the 0 to 100 percent that the download task publishes.
	            pDialog.setMax(100);

	            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

	            pDialog.setCancelable(true);

	            pDialog.show();

	            return pDialog;

	        default:

	            return null;

	        }
	    }
	@SuppressWarnings("resource")
	private class downloadImageToSdCard extends AsyncTask<String, String, String> {
	    @Override
	    protected String doInBackground(String...uri){
	        try {
	            URL url = new URL(image_url);
	            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
	            urlConnection.setRequestMethod("GET");
	            urlConnection.setDoInput(true);
	            urlConnection.connect();
	            // The millisecond timestamp in the name gives each download its own file, so
	            // earlier copies are kept.
	            FileOutputStream fileOutput = new FileOutputStream(data.image_folder + "/" + getResources().getString(R.string.app_name)+ "_" + System.currentTimeMillis()+".jpg");
	            InputStream inputStream = urlConnection.getInputStream();
	            // Percent is total*100/length. For example, 512 of 2048 bytes gives 25. total is a
	            // long, so total*100 does not overflow int for large files. With no length (-1)
	            // there is no percent to show.
	            int lenghtOfFile = urlConnection.getContentLength();
	            long total = 0;
	            byte[] buffer = new byte[1024];
	            int bufferLength = 0;
	            while ( (bufferLength = inputStream.read(buffer)) > 0 ) {
	                total += bufferLength;
	                if (lenghtOfFile > 0) publishProgress("" + (int)((total*100)/lenghtOfFile));
	                fileOutput.write(buffer, 0, bufferLength);
	            }
	            fileOutput.close();
	        } catch (Exception e) { return e.toString(); }
	        return null;
	    }
	    @Override
	    protected void onPostExecute(String result) {
	        // result is null after a whole download, else the error that stopped it.
	        pDialog.dismiss();
	    	hf.showToast(result == null ? R.string.tm_image_download_completed : R.string.tm_image_download_failed);
	    }
		@Override
		protected void onPreExecute() {
			 // On the first download this builds pDialog through onCreateDialog, before
			 // doInBackground starts publishing progress into it.
			 showDialog(progress_bar_type);
		}

	    @Override

	    protected void onProgressUpdate(String... progress) {
	           // setting progress percentage
	           pDialog.setProgress(Integer.parseInt(progress[0]));
	    }
	}        
	@Override
	public void onMediaScannerConnected() {
		conn.scanFile(SCAN_PATH, FILE_TYPE);
		
	}
	/** Closes the dialogs with their window, when the activity goes before their task ends. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		progressDialogImg.dismiss();
		if (progressDialog != null) progressDialog.dismiss();
	}
	@Override
	public void onScanCompleted(String path, Uri uri) {
		try{
		        Log.d("onScanCompleted",uri + "success" + conn);
		        System.out.println("URI "+uri);
		        if (uri != null) {
		            Intent intent = new Intent(Intent.ACTION_VIEW);
		            intent.setData(uri);
		            intent.setType(FILE_TYPE);
		            intent.setAction(Intent.ACTION_GET_CONTENT);
		            intent.addCategory(Intent.CATEGORY_OPENABLE);
		            startActivity(intent);
		        }
		    } finally {
		            conn.disconnect();
		            conn = null;                    
		    }
		
	}
	@Override
	protected void onResume() {
	    super.onResume();
	    // Creates a new receiver on each resume. isRegistered lets onPause unregister only a
	    // receiver that was registered.
	    mConnReceiver = new BroadcastReceiverInternet(this);
	    registerReceiver(mConnReceiver,new IntentFilter(
	           "android.net.conn.CONNECTIVITY_CHANGE"));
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
  @Override
	public void onStart() {
		super.onStart();
	    // Reports this activity's start to the analytics tracker, paired with activityStop in
	    // onStop.
	    EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}
}

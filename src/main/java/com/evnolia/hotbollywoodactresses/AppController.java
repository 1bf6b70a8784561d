/*
 * Sets the app up once per process, before any screen. onCreate records the instance, sets the
 * shared picture folder and initialises Parse with the server address read from the manifest
 * meta-data. Screens then reach the shared image loader through getInstance().getImageLoader().
 */
package com.evnolia.hotbollywoodactresses;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.parse.Parse;
import com.evnolia.util.data;

/**
 * The Application: initialises Parse from the manifest's meta-data, makes data.image_folder and
 * holds the one Volley queue and image loader that the screens share.
 */
public class AppController extends Application {
	/**
	 * Set in onCreate; getInstance returns null before the Application has been created.
	 */
	private static AppController mInstance;
	private ImageLoader mImageLoader;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		// getExternalFilesDir makes the folder when it is missing.
		data.image_folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
		// Parse reads the application id and client key from the manifest itself, but not the server.
		String server = null;
		// If the lookup fails or the key is absent, server stays null and is passed to the builder
		// as it is.
		try {
			server = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
					.metaData.getString("com.parse.SERVER_URL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Parse.initialize(new Parse.Configuration.Builder(this).server(server).build());
	}

	public static synchronized AppController getInstance() {
		return mInstance;
	}

	public ImageLoader getImageLoader() {
		// Built on the first call and reused after that, so every caller shares one request queue
		// and one bitmap cache.
		if (mImageLoader == null) {
			RequestQueue requestQueue = Volley.newRequestQueue(this);
			mImageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
				// LruCache's default sizeOf counts entries, so at most 20 bitmaps are kept and the
				// least recently used is dropped first.
				private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

				@Override
				public Bitmap getBitmap(String url) {
					return cache.get(url);
				}

				@Override
				public void putBitmap(String url, Bitmap bitmap) {
					cache.put(url, bitmap);
				}
			});
		}
		return mImageLoader;
	}
}

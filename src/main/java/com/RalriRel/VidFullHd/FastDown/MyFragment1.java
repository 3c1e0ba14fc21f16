/*
 * Shows a search page in a WebView and, when the button is pressed on a numeric video page,
 * downloads that video. The click takes the id from the page URL. getLinkVideo() then fetches the
 * player config on a background thread, feeds it to the shared JsonVimeoParser and builds
 * resolution items. onPostExecute() passes the first item's link to downloadVideo(), which queues
 * it with DownloadManager into a DownloadMp4 folder. An interstitial ad is loaded in onCreate()
 * and shown or re-requested after every button press.
 */
package com.RalriRel.VidFullHd.FastDown;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class MyFragment1 extends Fragment{
	Context context;
	/**
	 * Static, so it points at the WebView of the most recently created view of this fragment.
	 */
	public static WebView mywebView;
	private MainActivity mContext;
	FloatingActionButton fab;
	private String idVideo,urlConfig, configJson;
	private JSONObject jsonObject;
	private JsonVimeoParser jsonVimeoParser;	
	private static ArrayList<HashMap<String, String>> arrayList;
	private String mFilePath;
	public static String querySearch="";
	/**
	 * Built once when the class loads, while querySearch is still empty; assigning querySearch
	 * later does not change it.
	 */
	public static String URL_search= "http://www.vimeo.com/search/page:1/sort:relevance?q="+querySearch;
	ArrayList<MyItemResolution> arrResolution;
	InterstitialAd mInterstitialAd;
	
	private void requestNewInterstitial() {
	    // Request a new ad if one isn't already loading or loaded.
	    if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
	        AdRequest adRequest = new AdRequest.Builder().build();
	        mInterstitialAd.loadAd(adRequest);
	    }
	} 

	private void showInterstitial() {
	    // Show the ad if it's ready. Otherwise request one.
	    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
	        mInterstitialAd.show();
	    } else {

	       requestNewInterstitial();
	    }
	} 
	
	@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Uses the context stored in onAttach(), which the framework calls before onCreate().
			mInterstitialAd = new InterstitialAd(context);
			mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
	       	//request a new Interstitial after the first
	        mInterstitialAd.setAdListener(new AdListener() {
	            @Override
	            public void onAdClosed() {
	                requestNewInterstitial();
	            }
	        });
	        requestNewInterstitial();
		}
	
	@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			context = activity;
		}

	@SuppressLint({ "SetJavaScriptEnabled", "InflateParams" })
	@Override
		public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
				final Bundle savedInstanceState) {
		mContext = (MainActivity) getActivity();
		// Fixed start page; the search term is part of the literal, not taken from querySearch.
		final String URL= "http://www.vimeo.com/search/page:1/sort:relevance?q=essaouira";		 
		 View v = inflater.inflate(R.layout.fragment_one, container, false);
		 mywebView = v.findViewById(R.id.webView);		 
		 mywebView.getSettings().setJavaScriptEnabled(true);
		 mywebView.loadUrl(URL);
		 // Setting a client keeps navigation inside the WebView, and a toast shows each time a
		 // page starts loading; the other two overrides only call through.
		 mywebView.setWebViewClient(new WebViewClient(){
			 
			 @Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				 Toast.makeText(mContext.getApplicationContext(),
							"Loading data. Please wait for a while. Thanks!", Toast.LENGTH_SHORT).show();
				 super.onPageStarted(view, url, favicon);
			}
			 
			 @Override
			public void onLoadResource(WebView view, String url) {
				 super.onLoadResource(view, url);
			}
			 
			 @Override
			public void onPageFinished(WebView view, String url) {
				 super.onPageFinished(view, url);
			}
		 });
			
		 
			fab = v.findViewById(R.id.fab);
			fab.setOnClickListener(new View.OnClickListener() {				
						
				@Override
				public void onClick(View v) {
					String urlPage = mywebView.getUrl();
					if (urlPage != null && urlPage.matches("https://vimeo.com/([0-9]+)")) {
						int pos = urlPage.lastIndexOf("/");
						idVideo = urlPage.substring(pos + 1);		
						Toast.makeText(mContext.getApplicationContext(),
								"Please wait for a moment! The Video is downloading",
								Toast.LENGTH_LONG).show();
						getLinkVideo(idVideo);
					} else {
						Toast.makeText(mContext.getApplicationContext(),
								"Please choose a video first.", Toast.LENGTH_SHORT)
								.show();	
					}
					// Runs whether or not a download was started.
					showInterstitial();
				}


			});

			return v;
		}
	
	
	// Fetches the player config for the video and downloads the first available file.
	public void getLinkVideo(final String idVideo) {
		// Network and parsing run in doInBackground(); onPostExecute() runs on the main thread,
		// where the toasts and the download request are made.
		new AsyncTask<Void, Void, ArrayList<MyItemResolution>>() {
			@Override
			protected ArrayList<MyItemResolution> doInBackground(Void... params) {
				// Reset first, so a failed fetch returns null instead of the previous video's
				// items.
				arrResolution = null;
				urlConfig = "http://player.vimeo.com/video/"+idVideo+"/config";
				MyTaskLoadData taskLoadData = new MyTaskLoadData();
				configJson = taskLoadData.makeServiceCall(urlConfig, 1);

				if (configJson != null) {
					try {
						jsonObject = new JSONObject(configJson);

						// prepare() replaces the shared parser. If the JSON lacks a request
						// object, getInstance() throws IllegalAccessError, which is caught below
						// together with the JSON errors.
						JsonVimeoParser.prepare(jsonObject);

						jsonVimeoParser = JsonVimeoParser.getInstance();
						arrayList = jsonVimeoParser.getAllVideo();
						arrResolution = new ArrayList<MyItemResolution>();
						// When getAllVideo() gives null the list stays empty, and onPostExecute()
						// reports that as a failure.
						for (int i = 0; arrayList != null && i < arrayList.size(); i++) {
							String width = arrayList.get(i).get("width");
							String height = arrayList.get(i).get("height");
							// The label puts height first: width 640 and height 360 give 360x640.
							String resolution = height + "x" + width;
							String url = arrayList.get(i).get("url");
							arrResolution.add(new MyItemResolution(resolution, url, idVideo));
						}

					} catch (JSONException | IllegalAccessError e) {
						e.printStackTrace();
					}
				}
				
				return arrResolution;
			}
			@Override
			protected void onPostExecute(ArrayList<MyItemResolution> result) {
				// Only the first progressive entry is downloaded, in whatever order the config
				// lists them.
				if (result != null && !result.isEmpty()) {
					downloadVideo(result.get(0).getLink(), result
							.get(0).getIdVideo());
				} else {
					Toast.makeText(mContext.getApplicationContext(),
							"The video could not be downloaded.", Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}

		}.execute(null, null, null);

	}
	
	public void downloadVideo(String vid_url,String vid_id){

		 try{
		  
		 	 // The path ends with a separator, so the file path built below has a double slash, as
		 	 // in .../DownloadMp4//123456.mp4.
		 	 String mBaseFolderPath = android.os.Environment
		                .getExternalStorageDirectory()
		                + File.separator
		                + "DownloadMp4"
		                + File.separator;
		 if (!new File(mBaseFolderPath).exists()) {
	     new File(mBaseFolderPath).mkdir();
		 }
		 // When the URL contains none of these extensions, mFilePath stays null and the request
		 // below fails.
		 mFilePath = null;
		 // The checks run in this order on the whole URL, so a URL containing both .mp4 and .3gp
		 // is saved as .mp4; the video id becomes the file name.
		 if(vid_url.contains(".mp4")){
			 mFilePath = "file://" + mBaseFolderPath + "/"+vid_id+".mp4";

		 }else if(vid_url.contains(".3gp")){
			 mFilePath = "file://" + mBaseFolderPath + "/"+vid_id+".3gp";
		 }else if(vid_url.contains(".avi")){
			 mFilePath = "file://" + mBaseFolderPath + "/"+vid_id+".avi";
		 }	
		 
		 Uri downloadUri = Uri.parse(vid_url);
		 DownloadManager.Request req = new DownloadManager.Request(downloadUri);	 
		
		  req.setDestinationUri(Uri.parse(mFilePath));
		  // The notification shows during the download and stays after it completes.
		  req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		  DownloadManager dm =  (DownloadManager)
		  getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
		  // Any exception thrown while building or queuing the request lands in the catch and
		  // shows the failure toast.
		  dm.enqueue(req);
		  
		 }catch(Exception e){
		  e.printStackTrace();
		  Toast.makeText(mContext.getApplicationContext(),
				  "The video could not be downloaded.", Toast.LENGTH_SHORT).show();
		 }
		}
	}

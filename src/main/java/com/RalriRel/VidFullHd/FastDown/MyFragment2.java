/*
 * Lists the files in the DownloadMp4 folder on external storage, each with a thumbnail, and plays
 * a file when its row is tapped. onCreateView() builds the list once. click_refresh() wires the
 * button to clear the list and rebuild it the same way. ListListener() opens the tapped file with
 * an ACTION_VIEW intent. Both setup methods read fields found in onCreateView(), so they are
 * called from there. An interstitial ad is loaded in onCreate() and shown or re-requested after
 * each refresh.
 */
package com.RalriRel.VidFullHd.FastDown;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

public class MyFragment2 extends Fragment{
	Context context;
	private MainActivity mContext;
	FloatingActionButton fab1;
	ListView listView;
	TextView txt_novideo;
	ArrayList <LocalVideo> arrayList ;
	InterstitialAd mInterstitialAd;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context comes from onAttach(), which runs before onCreate().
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
	public  void click_refresh(){
	fab1.setOnClickListener(new View.OnClickListener() {
		@TargetApi(Build.VERSION_CODES.KITKAT)
		@Override
		public void onClick(View v) {
			// A fresh list on each press, so deleted files drop out and no file is listed twice.
			arrayList = new ArrayList<LocalVideo>();
			// Looked up through the activity rather than through the fragment's own view.
			listView = mContext.findViewById(R.id.listView);	
			// Clearing the adapter first leaves the list empty when the folder is missing or holds
			// no files.
			listView.setAdapter(null);
			
			String[] fileNames = new String[0];
			File folder = new File(android.os.Environment.getExternalStorageDirectory() + File.separator + "DownloadMp4" + File.separator);
			// list() returns null on an I/O error even for a directory; the check below then lists
			// nothing.
			if (folder.isDirectory()) {
				  fileNames = folder.list();
				}
			// An absent folder keeps the empty array, so nothing is listed.
			if (fileNames != null && fileNames.length != 0) {
				for (int i=0;i<fileNames.length;i++){
					String folderPath = android.os.Environment.getExternalStorageDirectory() + File.separator + "DownloadMp4" + File.separator;
					BitmapFactory.decodeResource(mContext.getResources(), R.id.list_image);
					// createVideoThumbnail() returns null for a file it cannot decode, and that
					// row then shows no image.
					Bitmap thumbimage = ThumbnailUtils.createVideoThumbnail(folderPath+fileNames[i], MediaStore.Video.Thumbnails.MINI_KIND);				
					LocalVideo localVideo = new LocalVideo(folderPath+fileNames[i], thumbimage, fileNames[i]);
					Log.e("Video:"+i+" File name", fileNames[i]);
					arrayList.add(localVideo);	
					// The adapter is rebuilt and set on every pass, so after the loop it holds all
					// files in list() order.
					MyListAdapter adapter= new MyListAdapter(mContext, R.layout.list_row, arrayList);				
					listView.setAdapter(adapter);
					
				}				
			}
			
			// The empty-state text shows only when no file was found.
			txt_novideo.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.INVISIBLE);			
			listView.setVisibility(View.VISIBLE);
			showInterstitial();
		}

	});
	}

	/**
	 * Needs listView set, so it must run after onCreateView() has found it.
	 */
	public void ListListener() {
	
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {		
				LocalVideo video = (LocalVideo) parent.getItemAtPosition(position);
				Intent i = new Intent(Intent.ACTION_VIEW);		
				// Every file is offered to players as video/mp4, whatever its extension.
				i.setDataAndType(Uri.parse(video.getUrl()), "video/mp4");			
				try {
					// If no app handles the intent, startActivity() throws, and a toast is shown
					// instead of a crash.
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(mContext.getApplicationContext(),
							"No app can play this video.", Toast.LENGTH_SHORT).show();
				}
				
				
			}
		});
	}
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@SuppressLint("InflateParams") @Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
	
		View v = inflater.inflate(R.layout.fragment_two, container, false);
		fab1 = v.findViewById(R.id.fab1);	
		mContext=(MainActivity) getActivity();
		arrayList = new ArrayList<LocalVideo>();
		listView = v.findViewById(R.id.listView);
		txt_novideo =v.findViewById(R.id.textView2);
		// Visible until at least one file is found below.
		txt_novideo.setVisibility(View.VISIBLE);		 
		
		String[] fileNames = new String[0];
		File folder = new File(android.os.Environment.getExternalStorageDirectory() + File.separator + "DownloadMp4" + File.separator);
		if (folder.isDirectory()) {
			  fileNames = folder.list();
			}
		if (fileNames != null && fileNames.length != 0) {
			for (int i=0;i<fileNames.length;i++){
				String folderPath = android.os.Environment.getExternalStorageDirectory() + File.separator + "DownloadMp4" + File.separator;
				BitmapFactory.decodeResource(mContext.getResources(), R.id.list_image);
				Bitmap thumbimage = ThumbnailUtils.createVideoThumbnail(folderPath+fileNames[i], MediaStore.Video.Thumbnails.MINI_KIND);				
				LocalVideo localVideo = new LocalVideo(folderPath+fileNames[i], thumbimage, fileNames[i]);
				Log.e("Video:"+i+" File name", fileNames[i]);
				arrayList.add(localVideo);
				MyListAdapter adapter= new MyListAdapter(mContext, R.layout.list_row, arrayList);
				listView.setAdapter(adapter);				
			}
		// Reached only when the folder had files.
		txt_novideo.setVisibility(View.INVISIBLE);
		}
		
		listView.setVisibility(View.VISIBLE);	
		// Both listeners are attached only after listView, fab1 and txt_novideo are set, since the
		// listeners read them when invoked.
		ListListener();
		click_refresh();
		return v;		
		 
	}
	    
}

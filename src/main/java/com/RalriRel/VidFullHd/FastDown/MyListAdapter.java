/*
 * Binds MyFragment2's list of LocalVideo items to rows built from list_row.
 */
package com.RalriRel.VidFullHd.FastDown;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each LocalVideo's thumbnail and name, reusing row views the list recycles.
 */
public class MyListAdapter extends ArrayAdapter<LocalVideo> {
	Context context;
	int resource;
	ArrayList<LocalVideo> localvideos = null;
	public MyListAdapter(Context context, int resource,
			ArrayList<LocalVideo> localvideos) {
		super(context, resource, localvideos);	
		this.context = context;
		this.localvideos = localvideos;
		this.resource = resource;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is. Only a new row is inflated, and always from list_row,
		// whatever resource was passed in.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			// With a null parent, the layout parameters of the XML root are not applied.
			convertView = inflater.inflate(R.layout.list_row, null, true);
		}
		
		LocalVideo video = getItem(position);
		
		ImageView imageView = convertView.findViewById(R.id.list_image);
		// Both fields are set on every call, so a reused row never keeps the previous item's image
		// or name; a null thumbnail clears the image.
		imageView.setImageBitmap(video.getImage());
		TextView txtVideo = convertView.findViewById(R.id.title);
		txtVideo.setText(video.getVideoname());
		  
		return convertView;
	}

}

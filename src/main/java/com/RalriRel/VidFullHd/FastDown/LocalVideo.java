/*
 * Holds one downloaded video for the list: its file path, its thumbnail bitmap (null when no
 * thumbnail could be made) and its file name, all changeable through setters.
 */
package com.RalriRel.VidFullHd.FastDown;

import android.graphics.Bitmap;

public class LocalVideo {
	private String url;
	private Bitmap image;
	private String videoname;
	
	public LocalVideo(String url, Bitmap image, String videoname) {
		this.url = url;
		this.image = image;
		this.videoname = videoname;
	}

	public Bitmap getImage() {
		return image;
	}

	public String getUrl() {
		return url;
	}

	public String getVideoname() {
		return videoname;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVideoname(String videoname) {
		this.videoname = videoname;
	}
}

/*
 * Pairs a download link with either a resolution label and a video id, or a video name.
 */
package com.RalriRel.VidFullHd.FastDown;

public class MyItemResolution {
	private String resolution;
    private String link;
    private String idVideo;
    private String nameVideo;
    
    /**
     * Used for config entries; nameVideo stays null.
     */
    public MyItemResolution(String resolution, String link, String idVideo){
		this.resolution = resolution;
		this.link = link;
		this.idVideo = idVideo;
    }
    /**
     * resolution and idVideo stay null with this constructor, so getIdVideo() returns null for
     * such items.
     */
    public MyItemResolution(String link, String nameVideo){
		this.link = link;
		this.nameVideo = nameVideo;
    }

	public String getResolution() {
		return resolution;
	}
	public void setResolution(String resolution) {
		this.resolution = resolution;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getLink() {
		return link;
	}
	public String getIdVideo() {
		return idVideo;
	}
	public void setIdVideo(String idVideo) {
		this.idVideo = idVideo;
	}
	public void setNameVideo(String nameVideo) {
		this.nameVideo = nameVideo;
	}
	public String getNameVideo() {
		return nameVideo;
	}
	
}

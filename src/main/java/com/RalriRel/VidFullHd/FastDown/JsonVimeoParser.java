/*
 * Reads video file entries out of a player config JSON. prepare() builds one shared parser from
 * the JSON and caches its request object, and getInstance() hands out that parser. Callers must
 * call prepare() first, and each later prepare() replaces the parser for every caller. Each getter
 * walks from the cached request down through files, returns url, width and height as strings, and
 * gives null when the expected structure is missing.
 */
package com.RalriRel.VidFullHd.FastDown;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonVimeoParser {
	/**
	 * Shared by every caller and set only by prepare().
	 */
	private static JsonVimeoParser INSTANCE;
	private JSONObject mjsonObject, mRequest;
	private JsonVimeoParser(JSONObject jsonObject) throws JSONException{
		this.mjsonObject = jsonObject;
		// Throws JSONException when there is no request object, which prepare() turns into a null
		// instance.
		this.mRequest = mjsonObject.getJSONObject(JsonVimeoKey.REQUESTKEY);
	}
	
	/**
	 * If the JSON has no "request" object, the exception is printed and the previous instance is
	 * dropped, so getInstance() throws.
	 */
	public static void prepare(JSONObject jsonObject){
		try {
			INSTANCE = new JsonVimeoParser(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
			INSTANCE = null;
		}
	}
	/**
	 * Throws unless the last prepare() call's JSON contained a "request" object.
	 */
	public static JsonVimeoParser getInstance(){
		if(INSTANCE == null)
			throw new IllegalAccessError("JsonPaser has null data. Must call prepare() first");
		return INSTANCE;
	}
	
	/**
	 * Returns one map per progressive entry, in array order, each keyed url, width and height. An
	 * empty progressive array gives an empty list. Any missing key or value turns the whole result
	 * into null rather than returning the entries read so far.
	 */
	public ArrayList<HashMap<String, String>> getAllVideo(){
		ArrayList<HashMap<String, String>> arr = new ArrayList<HashMap<String,String>>();
		try {
			JSONObject mFiles = mRequest.getJSONObject(JsonVimeoKey.Request.FILEKEY);
			JSONArray mProgressive = mFiles.getJSONArray(JsonVimeoKey.Request.Files.PROGRESSIVE);
			for (int i=0; i<mProgressive.length(); i++){
				HashMap<String, String> map = new HashMap<String, String>();
				JSONObject object = mProgressive.getJSONObject(i);
				String url = object.getString(JsonVimeoKey.Request.Files.Progressive.URL);
				String width = object.getString(JsonVimeoKey.Request.Files.Progressive.WIDTH);
				String height = object.getString(JsonVimeoKey.Request.Files.Progressive.HEIGHT);
				
				map.put(JsonVimeoKey.Request.Files.Progressive.URL, url);
				map.put(JsonVimeoKey.Request.Files.Progressive.WIDTH, width);
				map.put(JsonVimeoKey.Request.Files.Progressive.HEIGHT, height);
				
				arr.add(map);
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
			arr = null;
		}
		
		return arr;
	}
	
	/**
	 * Returns the h264 mobile entry under the progressive key names, so callers can read it like a
	 * getAllVideo() element. Gives null when mobile is absent or when files or h264 is missing.
	 */
	public HashMap<String, String> getVideoMobile(){
		HashMap<String, String> map = new HashMap<String, String>();
		try {	
			JSONObject mFiles = mRequest.getJSONObject(JsonVimeoKey.Request.FILEKEY);
			JSONObject mH264 = mFiles.getJSONObject(JsonVimeoKey.Request.Files.H264KEY);
			if (mH264.has(JsonVimeoKey.Request.Files.H264.MOBILEKEY)){
				JSONObject mMobile = mH264.getJSONObject(JsonVimeoKey.Request.Files.H264.MOBILEKEY);
				// Each pass reads and writes the same three fields, so the map ends with three
				// entries. An empty mobile object skips the loop and returns an empty map.
				for (int i=0; i<mMobile.length(); i++){
					String url = mMobile.getString(JsonVimeoKey.Request.Files.H264.Mobile.URLKEY);
					String height = mMobile.getString(JsonVimeoKey.Request.Files.H264.Mobile.HEIGHTKEY);
					String width = mMobile.getString(JsonVimeoKey.Request.Files.H264.Mobile.WIDTHKEY);
					
					map.put(JsonVimeoKey.Request.Files.Progressive.URL, url);
					map.put(JsonVimeoKey.Request.Files.Progressive.HEIGHT, height);
					map.put(JsonVimeoKey.Request.Files.Progressive.WIDTH, width);
				}
				return map;
			}
			else {
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same walk as getVideoMobile(), but for the h264 sd entry, with the same null and empty-map
	 * outcomes.
	 */
	public HashMap<String, String> getVideoSd(){
		HashMap<String, String> map = new HashMap<String, String>();
		try {	
			JSONObject mFiles = mRequest.getJSONObject(JsonVimeoKey.Request.FILEKEY);
			JSONObject mH264 = mFiles.getJSONObject(JsonVimeoKey.Request.Files.H264KEY);
			if (mH264.has(JsonVimeoKey.Request.Files.H264.SDKEY)){
				JSONObject mSd = mH264.getJSONObject(JsonVimeoKey.Request.Files.H264.SDKEY);
				for (int i=0; i<mSd.length(); i++){
					String url = mSd.getString(JsonVimeoKey.Request.Files.H264.Sd.URLKEY);
					String height = mSd.getString(JsonVimeoKey.Request.Files.H264.Sd.HEIGHTKEY);
					String width = mSd.getString(JsonVimeoKey.Request.Files.H264.Sd.WIDTHKEY);
					
					map.put(JsonVimeoKey.Request.Files.Progressive.URL, url);
					map.put(JsonVimeoKey.Request.Files.Progressive.HEIGHT, height);
					map.put(JsonVimeoKey.Request.Files.Progressive.WIDTH, width);
				}
				return map;
			}
			else {
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
}

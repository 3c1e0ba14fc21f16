/*
 * Holds the key names used to walk the player config JSON, nested in the same order as the JSON
 * itself: request, then files, then either the progressive array or the h264 object with its
 * mobile, hd and sd entries, each ending in url, width and height.
 */
package com.RalriRel.VidFullHd.FastDown;

public class JsonVimeoKey {
	
	public static final String REQUESTKEY = "request";
	/**
	 * The inner classes only group string constants, so no instance is needed to read them.
	 */
	public class Request{
		public static final String FILEKEY = "files";
		
		public class Files{
			public static final String H264KEY = "h264";
			public static final String PROGRESSIVE = "progressive";
			
			public class Progressive{
				public static final String URL="url";
				public static final String WIDTH="width";
				public static final String HEIGHT="height";
			}
			
			public class H264{
				public static final String MOBILEKEY="mobile";
				public static final String HDKEY="hd";
				public static final String SDKEY="sd";
				
				public class Sd{
					public static final String URLKEY="url";
					public static final String WIDTHKEY="width";
					public static final String HEIGHTKEY="height";
				}
				
				public class Hd{
					public static final String URLKEY="url";
					public static final String WIDTHKEY="width";
					public static final String HEIGHTKEY="height";
				}
				
				public class Mobile{
					public static final String URLKEY="url";
					public static final String WIDTHKEY="width";
					public static final String HEIGHTKEY="height";
				}
			}
		}
	}
}

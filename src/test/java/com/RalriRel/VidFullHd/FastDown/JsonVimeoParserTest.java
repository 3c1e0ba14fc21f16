/*
 * Checks JsonVimeoParser's two steps, prepare with a player config object and then getInstance.
 * getInstance is expected to throw IllegalAccessError until a usable config is prepared, and again
 * after one without "request". Each rendition comes back as a map of strings for url, width and
 * height, and a getter gives null when its data is incomplete or absent.
 */
package com.RalriRel.VidFullHd.FastDown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

public class JsonVimeoParserTest {
	@Test
	public void readsRenditionsAndReturnsNullWhereAKeyIsMissing() throws Exception {
		// Nothing usable has been prepared yet, so getInstance must fail.
		assertThrows(IllegalAccessError.class, JsonVimeoParser::getInstance);

		JsonVimeoParser.prepare(new JSONObject("{'request':{'files':{"
				+ "'progressive':[{'url':'u1','width':1280,'height':720},{'url':'u2','width':640,'height':360}],"
				+ "'h264':{'mobile':{'url':'m','width':480,'height':270},'sd':{'url':'s','width':640,'height':360}}}}}"));
		JsonVimeoParser parser = JsonVimeoParser.getInstance();
		// JSON numbers come back as text: width 1280 becomes "1280".
		assertEquals(List.of(Map.of("url", "u1", "width", "1280", "height", "720"),
				Map.of("url", "u2", "width", "640", "height", "360")), parser.getAllVideo());
		assertEquals(Map.of("url", "m", "width", "480", "height", "270"), parser.getVideoMobile());
		assertEquals(Map.of("url", "s", "width", "640", "height", "360"), parser.getVideoSd());

		// A later prepare with an unusable object replaces the earlier good one instead of keeping
		// it.
		JsonVimeoParser.prepare(new JSONObject("{}"));
		assertThrows(IllegalAccessError.class, JsonVimeoParser::getInstance);

		JsonVimeoParser.prepare(new JSONObject("{'request':{'files':{"
				+ "'progressive':[{'url':'u1','width':1280}],'h264':{'mobile':{'url':'m'}}}}}"));
		parser = JsonVimeoParser.getInstance();
		// One progressive entry lacking height nulls the whole list, not just that entry. mobile
		// lacks width and height, and sd is absent, so both are null too.
		assertNull(parser.getAllVideo());
		assertNull(parser.getVideoMobile());
		assertNull(parser.getVideoSd());
	}
}

/*
 * Runs page 0's download button against PlayerConfigServer on the loopback address. setUp starts
 * the server over a temporary folder and makes it the JVM's HTTP proxy, so plain-http requests to
 * Vimeo hosts reach it; tearDown undoes both. Tests put empty rendition files in the folder, load
 * a page into the web view and tap fab. They then read the requests recorded by the shadowed
 * DownloadManager and the latest toast.
 */
package com.RalriRel.VidFullHd.FastDown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import vimeo.PlayerConfigServer;

/** Page 0: the video on screen is downloaded through the stand-in for Vimeo's player server. */
@RunWith(RobolectricTestRunner.class)
public class MyFragment1Test {
	/**
	 * A new folder is made before each test and deleted after it; its root is where the server
	 * looks for renditions.
	 */
	@Rule
	public TemporaryFolder videos = new TemporaryFolder();
	private HttpServer server;
	private MainActivity activity;
	private ShadowDownloadManager downloads;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port; the real one is read back from the server's
		// address for the proxy setting.
		server = PlayerConfigServer.start(0, videos.getRoot());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The shadow records each request given to the activity's DownloadManager without
		// downloading, so tests can count and inspect them.
		downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
	}

	@After
	public void tearDown() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	/** Taps fab on the page, then waits for the background fetch and its onPostExecute. */
	private void download(String page) throws Exception {
		MyFragment1.mywebView.loadUrl(page);
		activity.findViewById(R.id.fab).performClick();
		CountDownLatch fetched = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs its tasks one at a time in the order given, so this countdown runs
		// only after every task queued on it earlier has finished.
		AsyncTask.SERIAL_EXECUTOR.execute(fetched::countDown);
		// The test fails if that background work takes longer than 20 seconds.
		assertTrue(fetched.await(20, TimeUnit.SECONDS));
		// Idling the main looper runs the work posted back to the main thread, including
		// onPostExecute.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void downloadsTheFirstRenditionOfTheVideoOnScreen() throws Exception {
		// Two files give id 76979871 two renditions. The server sorts names, so 1280x720 comes
		// before 640x360, since '1' sorts before '6'.
		new File(videos.getRoot(), "76979871-1280x720.mp4").createNewFile();
		new File(videos.getRoot(), "76979871-640x360.mp4").createNewFile();
		// The expected URL is read from the same config the app fetches, so the check does not
		// depend on the server's port.
		String config = new MyTaskLoadData().makeServiceCall("http://player.vimeo.com/video/76979871/config", 1);
		String first = new JSONObject(config).getJSONObject("request").getJSONObject("files")
				.getJSONArray("progressive").getJSONObject(0).getString("url");

		download("https://vimeo.com/76979871");
		assertEquals(1, downloads.getRequestCount());
		ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
		assertEquals(first, request.getUri().toString());
		// The file is named after the id plus .mp4, under DownloadMp4.
		assertTrue(request.getDestination().toString().endsWith("DownloadMp4//76979871.mp4"));
		// Id 404 has no files, so the server answers 404 and the request count stays at one.
		download("https://vimeo.com/404");
		assertEquals(1, downloads.getRequestCount());
	}

	@Test
	public void downloadsNothingOffAVideoPageOrForAnUnknownVideo() throws Exception {
		// A channel page is not a video page, so the app asks for a video instead of downloading.
		download("https://vimeo.com/channels/staffpicks");
		assertEquals("Please choose a video first.", ShadowToast.getTextOfLatestToast());
		download("https://vimeo.com/404");
		assertEquals("The video could not be downloaded.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, downloads.getRequestCount());
		// The fab must answer this URL with the same toast rather than throw.
		MyFragment1.mywebView = new WebView(activity); // no page yet: getUrl() is null
		activity.findViewById(R.id.fab).performClick();
		assertEquals("Please choose a video first.", ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Starts MainActivity and checks that page 0's web view, reached through the static
 * MyFragment1.mywebView, first loaded the Vimeo search for essaouira. It also checks that the view
 * belongs to this activity and that page 1's list is in the activity's views.
 */
package com.RalriRel.VidFullHd.FastDown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startsWithVimeoSearchAndDownloadedVideosPages() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("http://www.vimeo.com/search/page:1/sort:relevance?q=essaouira",
				shadowOf(MyFragment1.mywebView).getLastLoadedUrl());
		// Comparing the context shows the static field was set by this activity's fragment.
		assertEquals(activity, MyFragment1.mywebView.getContext());
		assertNotNull(activity.findViewById(R.id.listView));
	}
}

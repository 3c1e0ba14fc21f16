/*
 * Tests page 1's list of files in DownloadMp4 under external storage. write creates empty files
 * there, and titles reads each row's title through the adapter. Files written before an activity
 * starts are listed at once. Those added later appear once fab1 is pressed. Tapping a row is
 * expected to start a view intent, or to show a toast when no app can take it.
 */
package com.RalriRel.VidFullHd.FastDown;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Page 1: the files in DownloadMp4, listed, refreshed and played. */
@RunWith(RobolectricTestRunner.class)
public class MyFragment2Test {
	private static File write(String name) throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "DownloadMp4");
		// mkdirs creates the folder and any missing parents, and does nothing once it exists.
		folder.mkdirs();
		File file = new File(folder, name);
		// createNewFile leaves an existing file untouched, so writing the same name twice still
		// gives one file.
		file.createNewFile();
		return file;
	}

	private static Set<String> titles(ListView listView) {
		// A set ignores row order, which a folder listing does not fix.
		Set<String> titles = new HashSet<String>();
		ListAdapter adapter = listView.getAdapter();
		// No adapter counts as no rows.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++)
			titles.add(((TextView) adapter.getView(i, null, listView).findViewById(R.id.title)).getText().toString());
		return titles;
	}

	@Test
	public void listsEachFileAndShowsNoVideoTextWhenThereIsNone() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(new HashSet<String>(), titles(activity.findViewById(R.id.listView)));
		// With an empty folder, the no-video text shows.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.textView2).getVisibility());

		write("1.mp4");
		write("2.3gp");
		// A new activity is built because the first one has already read the folder.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(Set.of("1.mp4", "2.3gp"), titles(activity.findViewById(R.id.listView)));
		// The text is made INVISIBLE, not GONE, once files exist.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.textView2).getVisibility());
	}

	@Test
	public void refreshListsAFileAddedAfterTheStartAndNoneOnceAllAreDeleted() throws Exception {
		File first = write("1.mp4");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Written after the activity started, so it appears only once fab1 re-reads the folder.
		File second = write("2.mp4");
		activity.findViewById(R.id.fab1).performClick();
		assertEquals(Set.of("1.mp4", "2.mp4"), titles(activity.findViewById(R.id.listView)));
		first.delete();
		second.delete();
		activity.findViewById(R.id.fab1).performClick();
		assertEquals(Set.of(), titles(activity.findViewById(R.id.listView)));
		// Refreshing after every file is deleted empties the list and shows the text again.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.textView2).getVisibility());
	}

	@Test
	public void tapOnARowPlaysThatFileOrSaysNoAppCan() throws Exception {
		write("1.mp4");
		File file = write("2.avi");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView listView = activity.findViewById(R.id.listView);
		// Rows come in no fixed order, so the position of 2.avi is worked out from the first item.
		int position = ((LocalVideo) listView.getItemAtPosition(0)).getVideoname().equals("2.avi") ? 0 : 1;
		listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The data is the plain file path parsed as a Uri, and the type is video/mp4 even for the
		// .avi file.
		assertEquals(Uri.parse(file.getPath()), intent.getData());
		assertEquals("video/mp4", intent.getType());

		// From here startActivity throws when no activity can handle the intent, and the page is
		// expected to answer with a toast.
		shadowOf(activity.getApplication()).checkActivities(true); // no player installed
		listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
		assertEquals("No app can play this video.", ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Starts MainActivity under Robolectric, prints the URL shown on page 0 and the rows or empty-text
 * of page 1, then draws each page into a PNG. start finds both pages through views in the activity
 * and the static MyFragment1.mywebView, and hands each page's parent view to save.
 */
package com.RalriRel.VidFullHd.FastDown;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the app's start on Robolectric, its host here. Run with
 * mvn test -Dtest=FastDownLauncher. Prints what each page shows and saves it as target/page0.png
 * and target/page1.png.
 */
@RunWith(RobolectricTestRunner.class)
public class FastDownLauncher {
	@Test
	public void start() throws Exception {
		// setup() takes the activity through create, start and resume, so the pager's pages are in
		// place before their views are looked up by id.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("Page 0, Vimeo: " + MyFragment1.mywebView.getUrl());
		ListView listView = activity.findViewById(R.id.listView);
		TextView noVideo = activity.findViewById(R.id.textView2);
		// The empty-list text is printed only while it is visible; otherwise the header stands
		// alone and only the rows follow.
		System.out.println("Page 1, downloaded videos:"
				+ (noVideo.getVisibility() == View.VISIBLE ? " " + noVideo.getText() : ""));
		// The null check ends the loop at once when page 1 has no adapter, so nothing is printed
		// for it.
		for (int i = 0; listView.getAdapter() != null && i < listView.getAdapter().getCount(); i++)
			System.out.println("  " + ((LocalVideo) listView.getAdapter().getItem(i)).getVideoname());
		save((View) MyFragment1.mywebView.getParent(), "target/page0.png");
		save((View) listView.getParent(), "target/page1.png");
	}

	private static void save(View page, String path) throws Exception {
		// The bitmap takes the view's laid-out size; createBitmap throws if either side is zero.
		Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
		// Painting white first makes transparent parts of the page come out white in the file.
		bitmap.eraseColor(0xFFFFFFFF);
		page.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + path);
	}
}

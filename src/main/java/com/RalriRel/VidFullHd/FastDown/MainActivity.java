package com.RalriRel.VidFullHd.FastDown;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * The app's start: a pager with the Vimeo browser (page 0) and the downloaded videos (page 1).
 * The pager keeps both pages created, so both views are in the activity.
 */
public class MainActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ViewPager pager = findViewById(R.id.pager);
		// FragmentPagerAdapter calls getItem() only when no fragment exists yet for a position.
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Any position other than 0 gives MyFragment2, so raising getCount() would repeat
				// that page.
				return position == 0 ? new MyFragment1() : new MyFragment2();
			}

			@Override
			public int getCount() {
				return 2;
			}
		});
	}
}

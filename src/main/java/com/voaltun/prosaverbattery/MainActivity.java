/*
 * Sets up the main screen as a ViewPager whose page count and tab titles come from the page_titles
 * string array. Its pages are built by position: Home, Stats, System, then process for every later
 * position.
 */
package com.voaltun.prosaverbattery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import fragment.Home;
import fragment.Stats;
import fragment.process;

/**
 * The start: a ViewPager with a tab strip over the four screens Home, Stats, System and process.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final String[] titles = getResources().getStringArray(R.array.page_titles);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
        // and the tests use that tag to find the pages.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new Home();
                    case 1:
                        return new Stats();
                    case 2:
                        // The name is qualified because a bare System would mean java.lang.System.
                        return new fragment.System();
                    // Any position from 3 up gets a process page, so extra titles in the array
                    // would add more process pages.
                    default:
                        return new process();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}

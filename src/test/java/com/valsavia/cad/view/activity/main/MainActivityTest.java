/*
 * Robolectric tests of MainActivity's three bottom tabs and its back key. Selecting tab i must
 * leave exactly one visible fragment of the matching type in R.id.container and put only tab i's
 * label in the selected state. A first back press only shows a toast and a second finishes the
 * activity. visibleFragment scans the support fragment manager for the shown fragment.
 */
package com.valsavia.cad.view.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.valsavia.cad.R;
import com.valsavia.cad.TestSupport;
import com.valsavia.cad.view.fragment.AboutFragment;
import com.valsavia.cad.view.fragment.ZooFragment;
import com.valsavia.cad.view.fragment.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        TestSupport.keepStandInConfig();
    }

    @Test
    public void threeTabsSwitchFragmentsAndMarkTheSelectedTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        int[] labels = {R.string.home, R.string.find, R.string.mine};
        Class<?>[] shown = {HomeFragment.class, ZooFragment.class, AboutFragment.class};
        for (int i = 0; i < 3; i++) {
            tabs.getTabAt(i).select();
            TestSupport.idle();
            assertTrue(shown[i].isInstance(visibleFragment(activity)));
            for (int j = 0; j < 3; j++) {
                TextView name = tabs.getTabAt(j).getCustomView().findViewById(R.id.name);
                assertEquals(activity.getString(labels[j]), name.getText().toString());
                // For i = 1, tabs 0 and 2 must report not selected and tab 1 selected, and every
                // label keeps its own text whichever tab is chosen.
                assertEquals(i == j, name.isSelected());
            }
        }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backToastsFirstAndExitsOnASecondPressWithinTwoSeconds() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The second press comes straight after the first, well inside the two-second window.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns the one non-hidden fragment in R.id.container, or null when there is none. A second
     * visible one fails the assertEquals(null) inside the loop, so this also catches two fragments
     * shown at once.
     */
    static Fragment visibleFragment(MainActivity activity) {
        Fragment visible = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.container && !f.isHidden()) {
                assertEquals(null, visible);
                visible = f;
            }
        }
        return visible;
    }
}

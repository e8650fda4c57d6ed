/*
 * Robolectric test of the second tab, the zoo grid. TestSupport.fakeMedia collects each media
 * player into a list. The test checks that the grid uses four columns with one tile per
 * R.array.zoo entry, then taps the first tile. It checks the sound that plays and that the tile
 * dims, then recovers after a second of main-looper time.
 */
package com.valsavia.cad.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsavia.cad.R;
import com.valsavia.cad.TestSupport;
import com.valsavia.cad.view.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZooFragmentTest {

    @Test
    public void zooTabShowsEachAnimalInFourColumnsAndATapPlaysItsSoundDimmingTheTile() throws Exception {
        TestSupport.freshApp();
        TestSupport.keepStandInConfig();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        TestSupport.fakeMedia(players);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        TestSupport.idle();

        RecyclerView rv = activity.findViewById(R.id.rv);
        String[] zoo = activity.getResources().getStringArray(R.array.zoo);
        assertEquals(4, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        // Every entry is laid out as a child view at once, so the child count equals the array
        // length.
        assertEquals(zoo.length, rv.getChildCount());
        View tile = rv.getChildAt(0);
        // Each zoo entry is split on "#": part 0 is the shown title and part 2 is the sound file
        // name under zooVoice.
        String[] first = zoo[0].split("#");
        assertEquals(first[0], ((TextView) tile.findViewById(R.id.tv_title)).getText().toString());
        // Waits for the tile's image to load before tapping, so the tap runs on a fully bound
        // tile.
        TestSupport.waitFor(() -> ((ImageView) tile.findViewById(R.id.iv)).getDrawable() != null);

        tile.performClick();
        // The latest player in the list is the one the tap created, and its data source must be
        // that asset.
        assertEquals(TestSupport.asset("zooVoice/" + first[2]), players.get(players.size() - 1).getDataSource());
        // Right after the tap the tile sits at alpha 0.5. Advancing the main looper by one second
        // restores 1.
        assertEquals(0.5f, tile.getAlpha(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, tile.getAlpha(), 0f);
    }
}

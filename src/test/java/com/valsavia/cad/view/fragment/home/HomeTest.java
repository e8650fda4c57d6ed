/*
 * Robolectric tests of the home tab of MainActivity: the banner, the human and pet record areas,
 * the phrase grid, and the switch between cat and dog language. setUp resets the app, collects
 * each faked media player into players and builds the activity. press sends a real MotionEvent at
 * a view's centre through the activity window, so the hold-to-record buttons receive separate down
 * and up events. Recording and phrase playback are tried with VIP set through OrderBeanV2.setViP,
 * and without VIP both open a login tip dialog.
 */
package com.valsavia.cad.view.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.evtatro.sdk.payment.vo.OrderBeanV2;
import com.valsavia.cad.R;
import com.valsavia.cad.TestSupport;
import com.valsavia.cad.utils.record.RecorderHelper;
import com.valsavia.cad.view.activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Grows as media players are created, so its last entry is the latest player and its size
     * counts plays.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        TestSupport.keepStandInConfig();
        TestSupport.fakeMedia(players);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** A finger pressing or lifting at the centre of the view on screen, through the activity's window. */
    private void press(int id, int action) {
        // Each press first advances the main looper 50 ms, so posted work runs first; it then
        // requires the view to be shown on screen.
        idleFor(50);
        View button = view(id);
        assertTrue(button.isShown());
        int[] at = new int[2];
        // The touch point is the view's screen position plus half its size: a view at (100, 400)
        // that is 200 by 80 is pressed at (200, 440).
        button.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f, 0));
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String[] array(int id) {
        return activity.getResources().getStringArray(id);
    }

    /**
     * Reads tv_desc from each laid-out child of the bottom grid, in child order, so the list can
     * be compared with a whole string array.
     */
    private List<String> tileTexts() {
        RecyclerView grid = view(R.id.bottom_recycler_view);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            texts.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_desc)).getText().toString());
        }
        return texts;
    }

    /**
     * Sets VIP and grants both the microphone and storage permissions that recording uses.
     */
    private void vipWithRecordPermissions() {
        OrderBeanV2.setViP(true);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void homeListShowsBannerRecordAreaAndOnePhraseTilePerCatPhrase() throws Exception {
        ConvenientBanner<?> banner = view(R.id.convenientBanner);
        // The banner holds two pages with only one visible. After 5000 ms of looper time the
        // second shows and the first is gone.
        assertEquals(2, banner.getChildCount());
        assertTrue(banner.isTurning());
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
        idleFor(5000);
        assertEquals(View.VISIBLE, banner.getChildAt(1).getVisibility());
        assertEquals(View.GONE, banner.getChildAt(0).getVisibility());
        TestSupport.waitFor(() -> ((ImageView) banner.getChildAt(1)).getDrawable() != null);
        banner.getChildAt(1).performClick();
        // A click on page 1 must log "banner=1" under tag "cad".
        assertTrue(ShadowLog.getLogsForTag("cad").stream().anyMatch(l -> l.msg.equals("banner=1")));

        assertEquals(View.VISIBLE, view(R.id.ll_record).getVisibility());
        // At start the ll_record area shows and re_pet_container is hidden; the small record
        // button reverses this.
        assertEquals(View.GONE, view(R.id.re_pet_container).getVisibility());
        assertEquals(Arrays.asList(array(R.array.cat_voice)), tileTexts());
    }

    @Test
    public void smallRecordButtonShowsTheRecordArea() {
        view(R.id.re_record_pet_small).performClick();
        assertEquals(View.VISIBLE, view(R.id.re_pet_container).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_record).getVisibility());
        RecyclerView list = view(R.id.recyclerview);
        assertEquals(0, ((android.support.v7.widget.GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void recordingAPersonPlaysACatSoundThenRestoresTheLabel() throws Exception {
        vipWithRecordPermissions();
        view(R.id.re_record_human_small).performClick();
        press(R.id.re_record_human, MotionEvent.ACTION_DOWN);
        assertEquals("正在录音...", text(R.id.tv_record_human));
        // Reads the private mRecorder field of the RecorderHelper singleton to see that recording
        // started and writes under the app's files dir.
        MediaRecorder recorder = ReflectionHelpers.getField(RecorderHelper.getInstance(), "mRecorder");
        ShadowMediaRecorder shadowRecorder = shadowOf(recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowRecorder.getState());
        assertTrue(shadowRecorder.getOutputPath().startsWith(activity.getFilesDir().getPath()));

        // The hold is made longer than R.integer.record_min_millis by 50 ms with a real sleep, not
        // looper time.
        Thread.sleep(activity.getResources().getInteger(R.integer.record_min_millis) + 50);
        press(R.id.re_record_human, MotionEvent.ACTION_UP);
        assertEquals("正在播放...", text(R.id.tv_record_human));
        // While the sound plays, the language label takes colour color_FF597D.
        assertEquals(activity.getColor(R.color.color_FF597D), ((TextView) view(R.id.tv_record_language)).getCurrentTextColor());
        ShadowMediaPlayer player = players.get(players.size() - 1);
        List<Object> cats = new ArrayList<>();
        for (int i = 1; i <= 11; i++) cats.add(TestSupport.asset("cats/" + i + ".mp3"));
        // The sound must be one of cats/1.mp3 to cats/11.mp3, picked from the eleven assets built
        // above.
        assertTrue(cats.contains(player.getDataSource()));
        idleFor(1000);
        // One second of looper time later the label returns to its idle text.
        assertEquals("长按录人话", text(R.id.tv_record_human));
    }

    @Test
    public void withTheMicrophoneDeniedAPressDoesNotRecord() {
        OrderBeanV2.setViP(true);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        view(R.id.re_record_human_small).performClick();
        press(R.id.re_record_human, MotionEvent.ACTION_DOWN);
        // The test answers the RxPermissions fragment's request itself with DENIED, using request
        // code 42. Later presses then leave the label at its idle text.
        activity.getSupportFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        press(R.id.re_record_human, MotionEvent.ACTION_UP);
        press(R.id.re_record_human, MotionEvent.ACTION_DOWN);
        assertEquals("长按录人话", text(R.id.tv_record_human));
    }

    @Test
    public void aShortPressIsTooShortToRecognise() {
        vipWithRecordPermissions();
        view(R.id.re_record_human_small).performClick();
        press(R.id.re_record_human, MotionEvent.ACTION_DOWN);
        // Down and up are only press's 50 ms of looper time apart, under the minimum length, so
        // the label reports that the recording was too short.
        press(R.id.re_record_human, MotionEvent.ACTION_UP);
        assertEquals("录音时间太短,无法识别", text(R.id.tv_record_human));
    }

    @Test
    public void recordingAPetShowsACatSentence() throws Exception {
        vipWithRecordPermissions();
        view(R.id.re_record_pet_small).performClick();
        press(R.id.re_record_pet, MotionEvent.ACTION_DOWN);
        assertEquals("正在聆听...", text(R.id.tv_record_pet));
        Thread.sleep(activity.getResources().getInteger(R.integer.record_min_millis) + 50);
        press(R.id.re_record_pet, MotionEvent.ACTION_UP);
        // The pet result is one sentence drawn from R.array.show_cat_words.
        assertTrue(Arrays.asList(array(R.array.show_cat_words)).contains(text(R.id.tv_record_pet)));
    }

    @Test
    public void languageLabelSwitchesTextsAndGridToDogs() {
        view(R.id.tv_record_language).performClick();
        TestSupport.idle();
        assertEquals("切换喵语", text(R.id.tv_record_language));
        assertEquals("长按录汪语", text(R.id.tv_record_pet));
        assertEquals("录汪语", text(R.id.tv_record_pet_small));
        assertEquals("人狗翻译器：", text(R.id.tv_tag_1));
        assertEquals("吸狗神器：", text(R.id.tv_tag_2));
        // The dog grid keeps the cat grid's tile count, padding the dog phrases with empty
        // strings: if cat_voice had 12 entries and dog_voice 9, the last 3 tiles would show "".
        List<String> dogs = new ArrayList<>(Arrays.asList(array(R.array.dog_voice)));
        while (dogs.size() < array(R.array.cat_voice).length) dogs.add("");
        assertEquals(dogs, tileTexts());
    }

    @Test
    public void aPhrasePlaysItsSoundAndStaysHighlightedUntilDone() throws Exception {
        OrderBeanV2.setViP(true);
        RecyclerView grid = view(R.id.bottom_recycler_view);
        View play = grid.getChildAt(0).findViewById(R.id.ll_play);
        play.performClick();
        String phrase = array(R.array.cat_voice)[0];
        // The sound path is catVoice/ plus the phrase's pinyin from HomePetItem.getPy plus ".mp3".
        assertEquals(TestSupport.asset("catVoice/" + com.valsavia.cad.entity.HomePetItem.getPy(phrase) + ".mp3"),
                players.get(players.size() - 1).getDataSource());
        // While playing, the tile background is 0xFFFF8A65. One second later it is back to
        // 0xFFFFC2D0.
        assertEquals(0xFFFF8A65, ((GradientDrawable) play.getBackground()).getColor().getDefaultColor());
        idleFor(1000);
        assertEquals(0xFFFFC2D0, ((GradientDrawable) play.getBackground()).getColor().getDefaultColor());

        view(R.id.tv_record_language).performClick();
        TestSupport.idle();
        int before = players.size();
        // After the switch to dogs, the last tile holds an empty padding phrase, and clicking it
        // creates no player.
        grid.getChildAt(array(R.array.cat_voice).length - 1).findViewById(R.id.ll_play).performClick();
        assertEquals("an empty dog phrase plays nothing", before, players.size());
    }

    @Test
    public void withoutVipBothGatesOpenTheLoginTip() {
        RecyclerView grid = view(R.id.bottom_recycler_view);
        grid.getChildAt(0).findViewById(R.id.ll_play).performClick();
        TestSupport.idle();
        SweetAlertDialog tip = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(TestSupport.findText(tip.getWindow().getDecorView(), activity.getString(R.string.xuser_mine_no_login_tip_title)));
        tip.dismiss();
        view(R.id.re_record_human_small).performClick();
        press(R.id.re_record_human, MotionEvent.ACTION_DOWN);
        TestSupport.idle();
        // The record press must open a new, showing dialog rather than the dismissed tip, and
        // neither gate may have created a player.
        assertTrue(ShadowDialog.getLatestDialog() != tip && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, players.size());
    }

    @Test
    public void errorViewReloadShowsEachRowOnce() {
        RecyclerView list = view(R.id.recyclerview);
        // The list holds two rows before the reload and still two after it, so the reload does not
        // append duplicates.
        assertEquals(2, list.getAdapter().getItemCount());
        com.kennyc.view.MultiStateView states = view(R.id.multiStateView);
        // getView(1) is the MultiStateView's error state view, which holds the reload button.
        states.getView(1).findViewById(R.id.btn_error_reload).performClick();
        TestSupport.idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList(array(R.array.cat_voice)), tileTexts());
    }
}

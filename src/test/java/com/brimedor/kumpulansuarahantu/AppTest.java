/*
 * Drives every screen under Robolectric to check navigation, click feedback, clip playback and
 * ads. The @Before hook makes each media source a playable 600 ms item, records each source in
 * played and each new player in players, and names asset descriptors by their offset so the click
 * sound can be matched. The tests then click buttons and inspect the next started intent, the
 * shadow vibrator, shadow player states and the InterstitialAd log tag.
 */
package com.brimedor.kumpulansuarahantu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Parallel to CLIPS: SCREENS[i] must play CLIPS[i], so both arrays must keep the same order.
	 */
	private static final Class<?>[] SCREENS = {Gambar1Activity.class, Gambar2Activity.class,
			Gambar3Activity.class, Gambar4Activity.class, Gambar5Activity.class,
			Gambar6Activity.class, Gambar7Activity.class, Gambar8Activity.class};
	private static final int[] CLIPS = {R.raw.gambar1, R.raw.gambar2, R.raw.gambar3, R.raw.gambar4,
			R.raw.house_hantu, R.raw.hi_hi, R.raw.hantu_kegelapan, R.raw.hantu_nggak_serem};

	/**
	 * Holds one entry for each data source the shadow player looked up, in order; klik's asset
	 * source appears here.
	 */
	private final List<DataSource> played = new ArrayList<>();
	/**
	 * Holds every MediaPlayer created in a test, in creation order. After a single click on a
	 * screen with no clip, index 0 is klik's player.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void knowEverySource() {
		// The host's part: every clip and asset is a playable 600 ms sound. Asset descriptors are
		// named by their offset in the package.
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			// A duration of 600 ms with zero preparation delay, so idling one second lets a
			// started sound reach completion.
			return new ShadowMediaPlayer.MediaInfo(600, 0);
		});
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	private static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.setupActivity(screen);
	}

	private static void assertOpened(Activity from, Class<?> to) {
		// Consumes the next started intent, so each call checks one navigation. isFinishing holds
		// because every handler calls finish().
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), next.getComponent().getClassName());
		assertTrue(from.isFinishing());
	}

	private static void assertClicked() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
	}

	private static Button button(Activity screen, int id) {
		return (Button) screen.findViewById(id);
	}

	private static ArrayList<View> withText(Activity screen, String text) {
		ArrayList<View> found = new ArrayList<>();
		// Matching ignores case and accepts text that merely contains the search string, so
		// callers take the first hit with get(0).
		screen.findViewById(android.R.id.content).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found;
	}

	@Test
	public void launcherStartsMenuWithBannerAndEveryButton() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		LinearLayout iklan = (LinearLayout) menu.findViewById(R.id.iklan);
		assertTrue(iklan.getChildAt(0) instanceof AdView);
		for (int i = 1; i <= 8; i++) {
			View gambar = withText(menu, "Gambar " + i).get(0);
			gambar.requestRectangleOnScreen(new Rect(0, 0, gambar.getWidth(), gambar.getHeight()), true);
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue("Gambar " + i + " within reach", gambar.getGlobalVisibleRect(new Rect()));
		}
	}

	@Test
	public void menuButtonsOpenTheirSoundScreensWithClickFeedback() throws Exception {
		for (int i = 1; i <= 8; i++) {
			MainActivity menu = start(MainActivity.class);
			withText(menu, "Gambar " + i).get(0).performClick();
			assertOpened(menu, SCREENS[i - 1]);
			assertClicked();
		}
	}

	@Test
	public void clickFeedbackPlaysTheButtonSound() throws Exception {
		// This is the start offset of the click sound in the package. With the @Before transform
		// it gives the exact source string that klik's player reports.
		long offset = RuntimeEnvironment.getApplication().getAssets()
				.openFd("sound/button-on.mp3").getStartOffset();
		button(start(Gambar7Activity.class), R.id.btnAbout).performClick();
		assertTrue(played.contains(DataSource.toDataSource("asset@" + offset)));
		// One second passes the 600 ms duration, so klik's completion listener releases its player
		// and its state becomes END.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(END, shadowOf(players.get(0)).getState());
	}

	@Test
	public void clickFeedbackVibratesEvenWhenTheSoundFails() throws Exception {
		// A null media info makes loading the click sound fail, which drives klik into its catch
		// block, and that block releases the player.
		ShadowMediaPlayer.setMediaInfoProvider(source -> null);
		button(start(Gambar6Activity.class), R.id.btnHome).performClick();
		assertClicked();
		// Index 0 is klik's player, since Home on a screen that has played nothing creates no clip
		// player.
		assertEquals(END, shadowOf(players.get(0)).getState());
	}

	@Test
	public void playPlaysEachScreensOwnClipAndStopsThePreviousOne() throws Exception {
		String base = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/";
		for (int i = 0; i < 8; i++) {
			Activity screen = start((Class<? extends Activity>) SCREENS[i]);
			button(screen, R.id.btnPlay).performClick();
			MediaPlayer first = player(screen);
			assertEquals(DataSource.toDataSource(base + CLIPS[i]), shadowOf(first).getDataSource());
			assertTrue(first.isPlaying());

			// A second tap must release the first player and leave a new one playing.
			button(screen, R.id.btnPlay).performClick();
			assertEquals(END, shadowOf(first).getState());
			assertTrue(player(screen).isPlaying());
		}
	}

	private static MediaPlayer player(Activity screen) throws Exception {
		// Uses reflection because SCREENS holds plain classes. The package-private field can be
		// read from this package without setAccessible.
		return (MediaPlayer) screen.getClass().getDeclaredField("mPlayer").get(screen);
	}

	@Test
	public void homeStopsTheClipAndOpensTheMenu() throws Exception {
		Gambar1Activity screen = start(Gambar1Activity.class);
		button(screen, R.id.btnPlay).performClick();
		MediaPlayer clip = screen.mPlayer;
		button(screen, R.id.btnHome).performClick();
		assertEquals(END, shadowOf(clip).getState());
		assertOpened(screen, MainActivity.class);
		assertClicked();

		Gambar8Activity unplayed = start(Gambar8Activity.class);
		// No clip was played here, so stop meets a null mPlayer and Home must still go ahead.
		button(unplayed, R.id.btnHome).performClick();
		assertOpened(unplayed, MainActivity.class);

		ActivityController<Gambar2Activity> left = Robolectric.buildActivity(Gambar2Activity.class).setup();
		button(left.get(), R.id.btnPlay).performClick();
		clip = left.get().mPlayer;
		// Tearing down through the lifecycle, with no button tap, checks that onDestroy releases
		// the clip.
		left.pause().stop().destroy();
		assertEquals(END, shadowOf(clip).getState());
	}

	@Test
	public void aboutOpensFromMenuAndScreensAndGoesHome() throws Exception {
		MainActivity menu = start(MainActivity.class);
		button(menu, R.id.btnAbout).performClick();
		assertOpened(menu, AboutActivity.class);

		Gambar5Activity screen = start(Gambar5Activity.class);
		button(screen, R.id.btnPlay).performClick();
		MediaPlayer clip = screen.mPlayer;
		button(screen, R.id.btnAbout).performClick();
		assertEquals(END, shadowOf(clip).getState());
		assertOpened(screen, AboutActivity.class);

		AboutActivity about = start(AboutActivity.class);
		assertEquals(1, withText(about, "Kumpulan Suara Hantu").size());
		button(about, R.id.btnHome).performClick();
		assertOpened(about, MainActivity.class);
		assertClicked();
	}

	@Test
	public void screensShowBannerAndInterstitialOnlyOnceLoaded() throws Exception {
		// Pausing the main looper holds back the posted load result, so the interstitial is not
		// loaded yet and the first call must log nothing.
		shadowOf(Looper.getMainLooper()).pause();
		Gambar3Activity screen = Robolectric.buildActivity(Gambar3Activity.class).create().get();
		screen.displayInterstitial();
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

		shadowOf(Looper.getMainLooper()).idle();
		// After idling, onAdLoaded may already have shown the ad on its 1-in-4 roll. So the count
		// is taken first, and one more call must add exactly one log.
		int shown = ShadowLog.getLogsForTag("InterstitialAd").size();
		screen.displayInterstitial();
		assertEquals(shown + 1, ShadowLog.getLogsForTag("InterstitialAd").size());
		assertTrue(((LinearLayout) screen.findViewById(R.id.iklan)).getChildAt(0) instanceof AdView);

		Gambar4Activity visible = start(Gambar4Activity.class);
		shadowOf(Looper.getMainLooper()).idle();
		float density = visible.getResources().getDisplayMetrics().density;
		// The banner measures 50 dp, so at density 2.0 iklan must wrap to exactly 100 px.
		assertEquals(Math.round(50 * density), visible.findViewById(R.id.iklan).getHeight());
		assertTrue(button(visible, R.id.btnAbout).getGlobalVisibleRect(new Rect()));
	}
}

/*
 * Robolectric tests of how the app starts and what the home screen's buttons do. The launch helper
 * resolves the package's launcher intent, checks that it names SplashScreen, and runs that screen
 * through its lifecycle. The tests then advance the main looper by hand to time the splash delay.
 * The home tests click a button, then use QuestionScreensTest's started and open to run the screen
 * it started and read its list.
 */
package com.zaltedex.improvegk.activity;

import static com.zaltedex.improvegk.activity.QuestionScreensTest.open;
import static com.zaltedex.improvegk.activity.QuestionScreensTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltedex.improvegk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	private static ActivityController<SplashScreen> launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zaltedex.improvegk");
		// This fails before any timing check if the launcher entry points anywhere but
		// SplashScreen.
		assertEquals(SplashScreen.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(SplashScreen.class, launcher).setup();
	}

	@Test
	public void launcherShowsSplashThenHomeAfterFourSeconds() {
		SplashScreen splash = launch().get();
		assertTrue(splash.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		ViewGroup content = (ViewGroup) splash.findViewById(android.R.id.content);
		assertEquals("Improve GK", ((TextView) content.getChildAt(0)).getText().toString());

		// 3900 ms is just short of the delay, so nothing may have started yet; 100 ms more reaches
		// 4000 ms, when IndexActivity must start and the splash must be finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(IndexActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashDestroyedEarlyStartsNothing() {
		ActivityController<SplashScreen> controller = launch();
		// The splash is destroyed before its delay runs out, so idling five seconds afterwards
		// must still start no screen.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void homeOpensSubcategories() {
		Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
		home.findViewById(R.id.button1).performClick();
		ListView names = (ListView) open(started(home)).findViewById(R.id.listView1);
		assertEquals("Geography", names.getAdapter().getItem(0));
	}

	@Test
	public void homeOpensWalkAtFirstQuestion() {
		Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
		home.findViewById(R.id.button2).performClick();
		ListView walk = (ListView) open(started(home)).findViewById(R.id.listView1);
		// A walk row gives the question number and text, then the answer on a second line, each
		// under the app's own label.
		assertEquals("प्रश्न- 1 What is the capital of France?\n उत्तर- Paris",
				walk.getAdapter().getItem(0));
	}

	@Test
	public void homeSharesStoreLink() {
		Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
		home.findViewById(R.id.button3).performClick();
		Intent chooser = started(home);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the send intent as its EXTRA_INTENT, so the shared text is checked
		// there.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
				"https://play.google.com/store/apps/details?id=com.zaltedex.improvegk2"));
	}

}

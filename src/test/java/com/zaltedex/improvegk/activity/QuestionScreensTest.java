/*
 * Robolectric tests that drive the question screens as a user would: they tap a list row or click
 * a button, then run whatever screen that started and read its views. The "actg" extra picks a
 * subcategory, with 0 walking through all of them, and "page" picks a page of the list or a single
 * question. The tests fix the page size of 20, where the previous and next buttons hide, the
 * numbering shown, the shared text, and that the database copied from the assets is made once and
 * then reused.
 */
package com.zaltedex.improvegk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltedex.improvegk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class QuestionScreensTest {

	/** Runs the screen that an intent names, as the system would. */
	static Activity open(Intent intent) {
		try {
			// The intent must name an explicit component; its class is loaded by name and must be
			// an Activity, or asSubclass throws.
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			// A missing class becomes a test failure rather than a checked exception that callers
			// would have to declare.
			throw new AssertionError(e);
		}
	}

	static Intent started(Activity activity) {
		// Each call takes the next intent the activity started, so one click pairs with one call.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static Activity click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return open(started(activity));
	}

	private static Object row(Activity activity, int position) {
		return ((ListView) activity.findViewById(R.id.listView1)).getAdapter().getItem(position);
	}

	private static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static Activity tap(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		// With a null view and the position also passed as the id, this runs the list's click
		// listener directly, as a tap would, with position as pos.
		list.performItemClick(null, position, position);
		return open(started(activity));
	}

	@Test
	public void subcategoryOpensItsQuestionList() {
		Activity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
		Activity list = tap(categories, 1);
		// Tapping position 1 gives actg 2, and that subcategory's list starts at its own question
		// 1.
		assertEquals(2, list.getIntent().getIntExtra("actg", 0));
		assertEquals("1. Who was the first Prime Minister of India?", row(list, 0));
	}

	@Test
	public void questionListPagesTwentyAndOpensQuestions() {
		// No page extra: the first page.
		Intent intent = new Intent().putExtra("actg", 1);
		Activity page1 = Robolectric.buildActivity(PrequestionActivity.class, intent).setup().get();
		assertEquals("1. What is the capital of France?", row(page1, 0));
		assertEquals(20, ((ListView) page1.findViewById(R.id.listView1)).getCount());
		// button5 steps back and is hidden on the first page; button6 steps forward.
		assertFalse(shown(page1, R.id.button5));

		// 40 questions: page 2 is the last.
		Activity page2 = click(page1, R.id.button6);
		assertEquals("21. What is the capital of Portugal?", row(page2, 0));
		assertFalse(shown(page2, R.id.button6));
		assertEquals("1. What is the capital of France?", row(click(page2, R.id.button5), 0));

		// Row 4 on page 2 is question 20 + 4 + 1 = 25 of the subcategory.
		Activity question = tap(page2, 4);
		assertEquals("Qu. 25", text(question, R.id.textView21));
		assertEquals("What is the capital of Peru?", text(question, R.id.textView10));
		assertEquals(CategoryActivity.class.getName(),
				click(page2, R.id.textView2).getComponentName().getClassName());
	}

	@Test
	public void questionStepsThroughItsSubcategoryAndShares() {
		Intent intent = new Intent().putExtra("actg", 2).putExtra("page", 1);
		Activity first = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
		assertEquals("Qu. 1", text(first, R.id.textView21));
		assertEquals("Who was the first Prime Minister of India?", text(first, R.id.textView10));
		assertEquals("Jawaharlal Nehru", text(first, R.id.textView11));
		// Here page is a question number within subcategory 2, so page 1 has no previous question.
		assertFalse(shown(first, R.id.button5));

		Activity second = click(first, R.id.button6);
		assertEquals("In which year did India become independent?", text(second, R.id.textView10));
		assertEquals("Qu. 1", text(click(second, R.id.button5), R.id.textView21));

		// button8 shares the question and answer, followed by the store link.
		first.findViewById(R.id.button8).performClick();
		Intent send = started(first).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(
				"Qu. Who was the first Prime Minister of India?\nAns : Jawaharlal Nehru\n Find at - \n "
						+ "https://play.google.com/store/apps/details?id=com.zaltedex.improvegk2"));

		Activity list = click(first, R.id.button7);
		assertEquals("1. Who was the first Prime Minister of India?", row(list, 0));

		// Page 6 is this subcategory's last question, so button6 must be hidden there.
		Activity last = open(new Intent(first, QuestionActivity.class).putExtra("actg", 2)
				.putExtra("page", 6));
		assertEquals("Who built the Taj Mahal?", text(last, R.id.textView10));
		assertFalse(shown(last, R.id.button6));
	}

	@Test
	public void walkStepsThroughAllQuestionsOneAtATime() {
		Intent intent = new Intent().putExtra("actg", 0);
		Activity first = Robolectric.buildActivity(oneqActivity.class, intent).setup().get();
		// The walk hides both text views and, on its first question, the previous button.
		assertFalse(shown(first, R.id.textView1));
		assertFalse(shown(first, R.id.textView2));
		assertFalse(shown(first, R.id.button5));

		Activity second = click(first, R.id.button6);
		assertEquals("प्रश्न- 2 What is the capital of Japan?\n उत्तर- Tokyo", row(second, 0));
		assertEquals("प्रश्न- 1 What is the capital of France?\n उत्तर- Paris",
				row(click(second, R.id.button5), 0));

		// The last question of the last subcategory ends the walk.
		Activity last = open(new Intent(first, oneqActivity.class).putExtra("actg", 0)
				.putExtra("page", 57));
		// Question 57 is the last of all subcategories, so the walk offers no next question.
		assertEquals("प्रश्न- 57 How many rings are there in the Olympic symbol?\n उत्तर- Five",
				row(last, 0));
		assertFalse(shown(last, R.id.button6));
	}

	@Test
	public void databaseIsCopiedOnFirstUseAndThenReused() {
		Context context = RuntimeEnvironment.getApplication();
		File copy = context.getDatabasePath("samiyagk.sqlite");
		// The copy must not exist before the first question screen opens the database.
		assertFalse(copy.exists());
		Intent intent = new Intent().putExtra("actg", 4);
		Robolectric.buildActivity(PrequestionActivity.class, intent).setup();
		assertTrue(copy.exists());

		SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		// This changes every question of subcategory 4 in the copy; if a later open copied the
		// assets again, the first row would not read "1. Changed".
		db.execSQL("UPDATE questions SET question = ? WHERE subcatid = 4", new Object[] {"Changed"});
		db.close();
		Activity list = Robolectric.buildActivity(PrequestionActivity.class, intent).setup().get();
		assertEquals("1. Changed", row(list, 0));
	}

}

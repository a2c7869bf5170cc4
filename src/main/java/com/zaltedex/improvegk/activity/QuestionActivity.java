/*
 * Shows one question, its answer and its number for a subcategory. Next and Previous step one
 * question at a time by starting a new instance with an adjacent "page", and a share action sends
 * the shown text. onCreate attaches a banner ad, opens the database and counts the subcategory's
 * questions to wire or hide the buttons. It then reads the single row at offset page - 1 into
 * three text views and into the qutext and anstext fields that sharenow reads later. onDestroy
 * releases the ad and closes the database.
 */
package com.zaltedex.improvegk.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltedex.improvegk.R;
import com.zaltedex.improvegk.dbhelper.ExternalDbOpenHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Shows one question and its answer from the subcategory in the "actg" extra. Because qcount is 1,
 * "page" is the question's number within that subcategory.
 */
public class QuestionActivity extends IndexActivity {

	private SQLiteDatabase database;
	private static final String DB_NAME = "samiyagk.sqlite";
	ListView listView;
	/**
	 * Kept as a field because gohome needs it after onCreate returns.
	 */
	int subcategoryId;

	private AdView adView;
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	int qno;

	/**
	 * With one question per page the row offset is page - 1, so the page number and the question
	 * number coincide.
	 */
	int qcount = 1;
	int page;

	/**
	 * Filled from the current row in onCreate and read later by sharenow.
	 */
	String qutext;
	String anstext;
	String fr;
	String title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question);

		// Create the adView.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		LinearLayout layout = (LinearLayout) findViewById(R.id.adva);

		// Add the adView to it.
		layout.addView(adView);

		// Initiate a generic request to load it with an ad.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("YOUR_TEST_DEVICE_ID").build();

		adView.loadAd(adRequest);

		Bundle extras = getIntent().getExtras();
		subcategoryId = extras.getInt("actg");

		page = extras.getInt("page");
		// An absent "page" extra reads as 0 and falls back to the first question.
		if (page == 0) {
			page = 1;
		}
		final int pageq = qcount * page - qcount;
		final int npage = page + 1;

		ExternalDbOpenHelper dbOpenHelper = new ExternalDbOpenHelper(this,
				DB_NAME);
		database = dbOpenHelper.openDataBase();

		listView = (ListView) findViewById(R.id.listView1);

		// for check if num of Q are greater that page * qcount
		String countQuery = "select count(*) from questions where subcatid =" + subcategoryId;
		Cursor mCount = database.rawQuery(countQuery, null);
		mCount.moveToFirst();
		int count = mCount.getInt(0);
		Log.i(getClass().toString(), "Total Questions : " + count);
		mCount.close();

		// With qcount 1 this is count > page: with 10 questions Next shows on questions 1 to 9 and
		// is hidden on 10, and with no questions it is hidden.
		if (count / qcount > page) {
			Log.i(getClass().toString(), "Pages should be : " + count / qcount);
			Button button = (Button) findViewById(R.id.button6);
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intentb = new Intent(getBaseContext(),
							QuestionActivity.class);
					intentb.putExtra("actg", subcategoryId);
					intentb.putExtra("page", npage);
					startActivity(intentb);
				}
			});
		}

		else {
			Button button = (Button) findViewById(R.id.button6);
			button.setVisibility(View.GONE);

		}

		// Previous is hidden on the first question.
		if (page > 1) {
			final int prepage = page - 1;
			Button buttonp = (Button) findViewById(R.id.button5);
			buttonp.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intentb = new Intent(getBaseContext(),
							QuestionActivity.class);
					intentb.putExtra("actg", subcategoryId);
					intentb.putExtra("page", prepage);
					startActivity(intentb);
				}
			});

		} else {
			Button buttonp = (Button) findViewById(R.id.button5);
			buttonp.setVisibility(View.GONE);
		}

		// LIMIT 1 OFFSET page - 1: question 25 is read from offset 24, matching the number the
		// list screen passes.
		Cursor questionCursor = database.rawQuery(
				"SELECT * FROM questions WHERE subcatid=" + String.valueOf(subcategoryId)
						+ "   LIMIT " + qcount + " OFFSET "
						+ String.valueOf(pageq), null);
		for (questionCursor.moveToFirst(); !questionCursor.isAfterLast(); questionCursor
				.moveToNext()) {
			// qno starts at 0, so the single row sets it to pageq + 1, which equals page.
			if (qno <= pageq) {
				qno = pageq + 1;
			}

			String qunotext = "Qu. " + qno;

			// Column 2 is the question text and column 3 the answer; the loop runs at most once
			// because of LIMIT 1.
			qutext = questionCursor.getString(2);
			anstext = questionCursor.getString(3);
			TextView qunoview = (TextView) findViewById(R.id.textView21);
			qunoview.setText(qunotext);

			TextView quview = (TextView) findViewById(R.id.textView10);
			quview.setText(qutext);

			TextView ansview = (TextView) findViewById(R.id.textView11);
			ansview.setText(anstext);

			qno++;
		}
		questionCursor.close();

	}

	@Override
	public void sharenow(View v) {
		
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// Asks that the launched activity open as its own document entry rather than inside this
		// task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		intent.putExtra(Intent.EXTRA_SUBJECT, "Improve GK ");
		intent.putExtra(Intent.EXTRA_TEXT, "Qu. " + qutext + "\nAns : "
				+ anstext + "\n Find at - \n "
				+ "https://play.google.com/store/apps/details?id=com.zaltedex.improvegk2");

		// Wraps the send intent in a chooser so the user picks the target app each time.
		startActivity(Intent.createChooser(intent, "How do you want to share?"));
	}

	public void gohome(View v) {
		// Only "actg" is passed, so the list screen reads page as 0 and shows its first page.
		Intent intent = new Intent(this, PrequestionActivity.class);
		intent.putExtra("actg", subcategoryId);
		startActivity(intent);
	}

	/** Called when leaving the activity */
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		// Closes the connection opened in onCreate, after the ad is destroyed.
		database.close();
		super.onDestroy();
	}

}

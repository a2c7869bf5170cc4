/*
 * Lists one page of up to 20 questions from the subcategory given by the "actg" intent extra,
 * numbers them across pages, and opens QuestionActivity for the tapped item. onCreate does all the
 * work in order. It attaches a banner ad and reads the page number. It then opens the database and
 * counts the subcategory's questions to decide which of the Next and Previous buttons to wire or
 * hide. Last, it loads the page's rows into the list. The database handle opened there is kept in
 * a field so onDestroy can close it.
 */
package com.zaltedex.improvegk.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zaltedex.improvegk.R;
import com.zaltedex.improvegk.dbhelper.ExternalDbOpenHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class PrequestionActivity extends IndexActivity {

	private SQLiteDatabase database;
	private static final String DB_NAME = "samiyagk.sqlite";
	ListView listView;

	private AdView adView;
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	/**
	 * Running display number for rows; it starts at 0 in each new instance and is moved to the
	 * page's first number on the first row.
	 */
	int qno;
	/**
	 * Page size, used for the row offset, the Next test and the LIMIT clause.
	 */
	int qcount = 20;
	private ArrayList<String> questions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questionlist);

		// Create the adView.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		LinearLayout layout = (LinearLayout) findViewById(R.id.adv);

		// Add the adView to it.
		layout.addView(adView);

		// Initiate a generic request to load it with an ad.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("YOUR_TEST_DEVICE_ID").build();

		adView.loadAd(adRequest);

		Bundle extras = getIntent().getExtras();
		final int subcategoryId = extras.getInt("actg");

		// An absent "page" extra reads as 0, so the first launch shows page 1.
		int page = extras.getInt("page");
		if (page == 0) {
			page = 1;
		}
		// Row offset of this page: page 3 gives 20 * 3 - 20 = 40, so rows 41 to 60 are shown.
		final int pageq = qcount * page - qcount;
		final int npage = page + 1;

		ExternalDbOpenHelper dbOpenHelper = new ExternalDbOpenHelper(this,
				DB_NAME);
		database = dbOpenHelper.openDataBase();

		listView = (ListView) findViewById(R.id.listView1);

		// for check if num of Q are greater that page * qcount
		String countQuery = "select count(*) from questions where subcatid ="
				+ subcategoryId;
		Cursor mCount = database.rawQuery(countQuery, null);
		mCount.moveToFirst();
		int count = mCount.getInt(0);
		Log.i(getClass().toString(), "Total Questions : " + count);
		mCount.close();

		// Next stays visible while questions remain after this page. For example, 45 questions
		// show Next on pages 1 and 2 and hide it on page 3; 40 questions hide it on page 2.
		if (count > qcount * page) {
			Log.i(getClass().toString(), "Pages should be : " + count / qcount);
			Button button = (Button) findViewById(R.id.button6);
			// Each press starts a new instance with the next page number instead of reloading this
			// one, so Back returns to the earlier page.
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intentb = new Intent(getBaseContext(),
							PrequestionActivity.class);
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

		// Previous is wired only past page 1; on page 1 the button is removed from the layout.
		if (page > 1) {
			final int prepage = page - 1;
			Button buttonp = (Button) findViewById(R.id.button5);
			buttonp.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intentb = new Intent(getBaseContext(),
							PrequestionActivity.class);
					intentb.putExtra("actg", subcategoryId);
					intentb.putExtra("page", prepage);
					startActivity(intentb);
				}
			});

		} else {
			Button buttonp = (Button) findViewById(R.id.button5);
			buttonp.setVisibility(View.GONE);
		}

		questions = new ArrayList<String>();

		// Rows come in the table's own order, so page boundaries depend on every query returning
		// that same order.
		Cursor questionCursor = database.rawQuery(
				"SELECT * FROM questions WHERE subcatid=" + String.valueOf(subcategoryId)
						+ "   LIMIT " + qcount + " OFFSET "
						+ String.valueOf(pageq), null);
		for (questionCursor.moveToFirst(); !questionCursor.isAfterLast(); questionCursor
				.moveToNext()) {
			// On the first row qno is still 0, which is at most pageq, so numbering begins at
			// pageq + 1; on page 2 the list reads 21, 22 and so on.
			if (qno <= pageq) {
				qno = pageq + 1;
			}

			// Column index 2 holds the question text, the same column QuestionActivity shows as
			// the question.
			String question = qno + ". " + questionCursor.getString(2);
			questions.add(question);
			qno++;
		}
		questionCursor.close();

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.gridone, R.id.text1, questions);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {

				Intent in = new Intent(PrequestionActivity.this,
						QuestionActivity.class);
				// question number across all pages, as shown in the list
				int questionNumber = pageq + pos + 1;
				// QuestionActivity shows one question per page, so this number used as its "page"
				// selects the same row: page 2, position 4 gives 25, which it reads at offset 24.
				in.putExtra("actg", subcategoryId);
				in.putExtra("page", questionNumber);
				startActivity(in);
			}
		});

	}

	/**
	 * Home button handler; opens the category screen without finishing this one.
	 */
	public void gohome(View v) {
		Intent intent = new Intent(this, CategoryActivity.class);
		startActivity(intent);
	}

	/** Called when leaving the activity */
	@Override
	public void onPause() {
		// The ad is paused before the superclass call and resumed after it, mirroring the
		// lifecycle order.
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
		// Closes the connection opened in onCreate; nothing reopens it in onResume, so it has to
		// stay open until destruction.
		database.close();
		super.onDestroy();
	}

}

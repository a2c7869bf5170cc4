/*
 * Shows one question with its answer per screen from the whole questions table. Next and Previous
 * step through it, each starting a new instance at an adjacent "page". onCreate attaches a banner
 * ad, hides two text views of the shared list layout and counts all questions to wire or hide the
 * buttons. It then loads the single row at offset page - 1 into a one-item list. The "actg" extra
 * is read and passed on to the next instance, but neither query filters on it. onDestroy releases
 * the ad and closes the database.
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
import android.widget.TextView;

import com.zaltedex.improvegk.R;
import com.zaltedex.improvegk.dbhelper.ExternalDbOpenHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class oneqActivity extends IndexActivity {

	private SQLiteDatabase database;
	private static final String DB_NAME = "samiyagk.sqlite";
	ListView listView;

	private AdView adView;
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	/**
	 * Display number; it is 0 in each new instance until the first row moves it to pageq + 1.
	 */
	int qno;
	/**
	 * One question per page, so the offset is page - 1 and page equals the question number.
	 */
	int qcount = 1;
	private ArrayList<String> questions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questionlist);

		// Create the adView.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		LinearLayout layout = (LinearLayout) findViewById(R.id.lone);

		// Add the adView to it.
		layout.addView(adView);

		// Initiate a generic request to load it with an ad.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("YOUR_TEST_DEVICE_ID").build();
		adView.loadAd(adRequest);

		// The two text views of the list layout are hidden on this screen.
		final TextView t1 = (TextView) findViewById(R.id.textView1);
		t1.setVisibility(View.GONE);
		final TextView t2 = (TextView) findViewById(R.id.textView2);
		t2.setVisibility(View.GONE);

		Bundle extras = getIntent().getExtras();
		final int subcategoryId = extras.getInt("actg");

		// A missing "page" extra reads as 0 and becomes 1.
		int page = extras.getInt("page");
		if (page == 0) {
			page = 1;
		}
		final int pageq = qcount * page - qcount;
		final int npage = page + 1;
		ExternalDbOpenHelper dbOpenHelper = new ExternalDbOpenHelper(this,
				DB_NAME);
		database = dbOpenHelper.openDataBase();

		listView = (ListView) findViewById(R.id.listView1);


		// Counts every row of the table, matching the unfiltered row query below.
		String countQuery = "select count(*) from questions";
		Cursor mCount = database.rawQuery(countQuery, null);
		mCount.moveToFirst();
		int count = mCount.getInt(0);
		Log.i(getClass().toString(), "Total Questions : " + count);
		mCount.close();

		// A strict comparison hides Next on the last question. For example, with 10 questions Next
		// appears on pages 1 to 9 only.
		if (count / qcount > page) {
			Log.i(getClass().toString(), "Pages should be : " + count / qcount);
			Button button = (Button) findViewById(R.id.button6);
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intentb = new Intent(getBaseContext(),
							oneqActivity.class);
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

		// Previous is wired only past the first question; otherwise it is removed from the layout.
		if (page > 1) {
			final int prepage = page - 1;
			Button buttonp = (Button) findViewById(R.id.button5);
			buttonp.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intentb = new Intent(getBaseContext(),
							oneqActivity.class);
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

		// With no WHERE clause, page 5 reads the fifth row of the whole table, at offset 4.
		Cursor questionCursor = database.rawQuery(
				"SELECT * FROM questions  LIMIT " + qcount + " OFFSET "
						+ String.valueOf(pageq), null);
		for (questionCursor.moveToFirst(); !questionCursor.isAfterLast(); questionCursor
				.moveToNext()) {
			// The first row sets qno to pageq + 1, so page 5 is numbered 5.
			if (qno <= pageq) {
				qno = pageq + 1;
			}

			// Joins the question (column 2) and the answer (column 3) into one list entry, each
			// after its label, with the answer on a new line.
			String question = "प्रश्न- " + qno + " " + questionCursor.getString(2)
					+ "\n उत्तर- " + questionCursor.getString(3);
			questions.add(question);
			qno++;
		}
		questionCursor.close();

		// Uses the platform's single-text-view row layout, so each entry shows as plain text.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, questions);
		listView.setAdapter(adapter);

	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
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
		// Closes the connection opened in onCreate.
		database.close();
		super.onDestroy();
	}

}

package com.zaltedex.improvegk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaltedex.improvegk.R;

/**
 * The home screen. The other screens extend it and set their own layout after its onCreate.
 */
public class IndexActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index);
	}

	/** Opens the list of subcategories. */
	public void gocategory(View v) {
		startActivity(new Intent(this, CategoryActivity.class));
	}

	/** Opens the walk through all questions at its first page; "actg" is 0, no subcategory. */
	public void goquestions(View v) {
		Intent intent = new Intent(this, oneqActivity.class);
		intent.putExtra("actg", 0);
		startActivity(intent);
	}

	/** Shares the app's store link as plain text through a chooser. */
	public void sharenow(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Improve GK ");
		intent.putExtra(Intent.EXTRA_TEXT, "Find at - \n "
				+ "https://play.google.com/store/apps/details?id=com.zaltedex.improvegk2");

		startActivity(Intent.createChooser(intent, "How do you want to share?"));
	}

}

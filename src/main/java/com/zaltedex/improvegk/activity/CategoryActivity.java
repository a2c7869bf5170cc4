/*
 * Shows the subcategory names in a list. When a name is tapped, it starts PrequestionActivity with
 * that subcategory's number in the "actg" extra.
 */
package com.zaltedex.improvegk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaltedex.improvegk.R;

/**
 * Lists the subcategories. The n-th name, from position 0, is subcategory n + 1, the subcatid of
 * its rows in the questions table.
 */
public class CategoryActivity extends IndexActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// IndexActivity's onCreate sets the home layout first; the next line replaces it with this
		// screen's layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category);

		ListView listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.gridone,
				R.id.text1, getResources().getStringArray(R.array.subcategory_names)));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				Intent in = new Intent(CategoryActivity.this,
						PrequestionActivity.class);
				// Positions count from 0, so tapping the second name, position 1, sends actg 2.
				in.putExtra("actg", pos + 1);
				startActivity(in);
			}
		});
	}

}

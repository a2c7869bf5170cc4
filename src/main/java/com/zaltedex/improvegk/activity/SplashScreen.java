package com.zaltedex.improvegk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.zaltedex.improvegk.R;

/**
 * Activity Displays Splash Screen.When onCreate is called the instance of the
 * activity will be created and a handler to transition the user to the next
 * activity of the application will be sent with some delay.
 */

public class SplashScreen extends Activity {

	/**
	 * Four seconds, in milliseconds.
	 */
	private static final long DELAY = 4000;

	private static final int MSG_CONTINUE = 1234;

	private final Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case MSG_CONTINUE:
				_continue();
				break;

			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle args) {
		super.onCreate(args);
		// Remove title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Set content view to the splash xml file
		setContentView(R.layout.activity_splash);

		mHandler.sendEmptyMessageDelayed(MSG_CONTINUE, DELAY);

	}

	@Override
	protected void onDestroy() {

		// Dropping the pending message stops a splash that is already closed from launching
		// IndexActivity later.
		mHandler.removeMessages(MSG_CONTINUE);
		super.onDestroy();

	}

	/*
	 * Start the next activity
	 */
	private void _continue() {

		startActivity(new Intent(this, IndexActivity.class));
		// Finishing here means Back from IndexActivity does not return to the splash.
		finish();

	}

}

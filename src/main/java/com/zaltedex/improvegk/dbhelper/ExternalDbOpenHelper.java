package com.zaltedex.improvegk.dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a database shipped in the app's assets. The first open copies it into the app's database
 * path; later opens use that copy.
 */
public class ExternalDbOpenHelper {

	private final Context context;
	private final String dbName;

	public ExternalDbOpenHelper(Context context, String dbName) {
		this.context = context;
		this.dbName = dbName;
	}

	/** Returns the copy opened read-write, copying it from the assets first if it is not there. */
	public SQLiteDatabase openDataBase() {
		File path = context.getDatabasePath(dbName);
		if (!path.exists()) {
			copyDataBase(path);
		}
		return SQLiteDatabase.openDatabase(path.getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	private void copyDataBase(File path) {
		path.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(dbName);
				OutputStream out = new FileOutputStream(path)) {
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		} catch (IOException e) {
			throw new RuntimeException("Could not copy database " + dbName, e);
		}
	}

}

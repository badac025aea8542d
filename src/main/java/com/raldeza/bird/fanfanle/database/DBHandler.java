package com.raldeza.bird.fanfanle.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raldeza.bird.fanfanle.Const;

/**
 * The app's SQLite database, Const.MYDATA. It is opened on first use after each close(), so
 * callers may close it after every statement.
 */
public class DBHandler {
	private Context context;
	private SQLiteDatabase db;

	public DBHandler(Context context) {
		this.context = context;
	}

	private SQLiteDatabase getDB() {
		if (db == null || !db.isOpen()) {
			db = context.openOrCreateDatabase(Const.MYDATA, Context.MODE_PRIVATE, null);
		}
		return db;
	}

	/** Runs an insert, update, delete or any other statement that returns no rows. */
	public void iud(String sql) {
		getDB().execSQL(sql);
	}

	public Cursor select(String sql, Context context) {
		return getDB().rawQuery(sql, null);
	}

	public void close() {
		if (db != null) {
			db.close();
		}
	}
}

/*
 * Stores Frame records in a local SQLite table and reads them back, with each access wrapped in a
 * transaction. openDatabase creates the helper on first use, takes a writable handle and begins a
 * transaction, and commitTransaction marks that transaction successful and ends it. Inserts
 * therefore belong between those two calls, while getFrames opens and commits on its own. The
 * helper creates the table on first open and drops and recreates it when the version changes.
 */
package app.calvenia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FrameDatabase {

	/**
	 * Shared handle that openDatabase sets and that insertFrame and commitTransaction use; it
	 * stays null until openDatabase succeeds.
	 */
	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;
	private Context context;
	
	/**
	 * File name passed to the helper, which opens it at version 1.
	 */
	private String databaseName = "AnimalPhotoFrameNew";
	
	public FrameDatabase(Context context) {
		this.context = context;
	}
	
	/**
	 * Each call should pair with one earlier openDatabase call, whose transaction it commits and
	 * closes.
	 */
	public void commitTransaction() {
		database.setTransactionSuccessful();
		database.endTransaction();
	}
	
	/**
	 * Each Frame field goes into the column of the same name. The result is the new row id, -1
	 * when SQLite's insert reports a failure, or 0 when the insert threw and the error was only
	 * logged.
	 */
	public long insertFrame(Frame frame) {
		long id = 0;
		ContentValues values = new ContentValues();
		values.put("id", frame.id);
		values.put("server", frame.server);
		values.put("bucket", frame.bucket);
		values.put("filename", frame.filename);
		values.put("name", frame.name);
		try {
			id = database.insert("KhungHinhDongVatFrame", null, values);
		} catch (Exception e) {
			Log.e(e.getMessage(), databaseName);
		}
		return id;

	}

	/**
	 * Returns this so calls can chain, e.g. new FrameDatabase(ctx).openDatabase().insertFrame(f).
	 * Errors are only logged, which can leave database null.
	 */
	public FrameDatabase openDatabase() {
		try {
			if (dbHelper == null) {
				dbHelper = new DatabaseHelper(context, databaseName, null, 1);
			}
			database = dbHelper.getWritableDatabase();
			database.beginTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("Error Open CSDL: ", "Here: " + e.getMessage());
		}

		return this;
	}
	
	public List<Frame> getFrames() {
		List<Frame> frames = new ArrayList<>();
		openDatabase();
		try {
			Cursor cur = database.query("KhungHinhDongVatFrame", new String[] { "id", "server", "bucket", "filename", "name" }, null, null,
					null, null, null);

			// An empty table gives a count of 0, so the loop is skipped and an empty list is
			// returned rather than null.
			if (cur.getCount() > 0) {
				cur.moveToFirst();
				do {
					frames.add(new Frame(
						cur.getString(cur.getColumnIndex("id")),
						cur.getString(cur.getColumnIndex("server")),
						cur.getString(cur.getColumnIndex("bucket")),
						cur.getString(cur.getColumnIndex("filename")),
						cur.getString(cur.getColumnIndex("name"))
					));	
				} while (cur.moveToNext());
			}
			cur.close();
		} catch (Exception e) {
			Log.e(e.getMessage(), databaseName);
		}
		// Closes the transaction this method began, and runs even when the query threw.
		commitTransaction();
		return frames;
	}

	/**
	 * Its constructor also opens a second database file at a fixed path and closes it straight
	 * away, logging any error.
	 */
	private class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
			try {
				String destPath = "/sdcard/KhungHinhDongVatFrame";
				SQLiteDatabase.openOrCreateDatabase(destPath, null).close();

			} catch (Exception e) {
				Log.i("Error Create CSDL: ", "Here: " + e.getMessage());
			}
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.i(
				"CREATE TABLE KhungHinhDongVatFrame(id TEXT, server TEXT, bucket TEXT, filename TEXT, name TEXT );",
				"CREATE TABLE KhungHinhDongVatFrame(id TEXT, server TEXT, bucket TEXT, filename TEXT, name TEXT );"
			);
			try {
				db.execSQL(
					"CREATE TABLE KhungHinhDongVatFrame(id TEXT, server TEXT, bucket TEXT, filename TEXT, name TEXT );"
				);
			} catch (Exception e) {
				Log.e(e.getMessage(), "CREATE TABLE KhungHinhDongVatFrame(id TEXT, server TEXT, bucket TEXT, filename TEXT, name TEXT );");
			}
		}
		/**
		 * Any version change discards all stored rows instead of migrating them.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS KhungHinhDongVatFrame");
			this.onCreate(db);
		}
	}
}

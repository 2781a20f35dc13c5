/*
 * Tests FrameDatabase under Robolectric. Rows inserted between openDatabase and commitTransaction
 * must come back with every column intact. Building the inner DatabaseHelper at a higher version
 * must leave the table empty.
 */
package app.calvenia;

import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrameDatabaseTest {

	@Test
	public void storedFramesAreListedWithEveryColumn() {
		FrameDatabase frameDatabase = new FrameDatabase(RuntimeEnvironment.getApplication());
		// Each test starts with a fresh database, so it holds no rows before the first insert.
		assertTrue(frameDatabase.getFrames().isEmpty());
		frameDatabase.openDatabase();
		frameDatabase.insertFrame(new Frame("1", "s1", "b1", "f1.png", "Cat"));
		frameDatabase.insertFrame(new Frame("2", "s2", "b2", "f2.png", "Dog"));
		frameDatabase.commitTransaction();
		List<Frame> frames = frameDatabase.getFrames();
		assertEquals(2, frames.size());
		// Index 1 is the second insert, so this test expects getFrames to return rows in insertion
		// order.
		Frame frame = frames.get(1);
		assertArrayEquals(new String[] { "2", "s2", "b2", "f2.png", "Dog" },
			new String[] { frame.id, frame.server, frame.bucket, frame.filename, frame.name });
	}

	@Test
	public void raisedSchemaVersionRecreatesTheTable() throws Exception {
		FrameDatabase frameDatabase = new FrameDatabase(RuntimeEnvironment.getApplication());
		frameDatabase.openDatabase();
		frameDatabase.insertFrame(new Frame("1", "s1", "b1", "f1.png", "Cat"));
		frameDatabase.commitTransaction();
		// The helper is reached by reflection, and setAccessible lets the test call its
		// constructor whatever its access level.
		Constructor helper = Class.forName("app.calvenia.FrameDatabase$DatabaseHelper").getDeclaredConstructors()[0];
		helper.setAccessible(true);
		// As an inner class, its constructor takes the enclosing FrameDatabase first. Version 2 is
		// above the stored version, so getWritableDatabase runs the upgrade path, and the "Cat"
		// row inserted above must be gone.
		SQLiteOpenHelper upgraded = (SQLiteOpenHelper) helper.newInstance(frameDatabase, RuntimeEnvironment.getApplication(), "AnimalPhotoFrameNew", null, 2);
		assertEquals(0, DatabaseUtils.queryNumEntries(upgraded.getWritableDatabase(), "KhungHinhDongVatFrame"));
	}
}

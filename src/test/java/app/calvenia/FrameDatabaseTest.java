package app.calvenia;

import static org.junit.Assert.*;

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
		assertTrue(frameDatabase.getFrames().isEmpty());
		frameDatabase.openDatabase();
		frameDatabase.insertFrame(new Frame("1", "s1", "b1", "f1.png", "Cat"));
		frameDatabase.insertFrame(new Frame("2", "s2", "b2", "f2.png", "Dog"));
		frameDatabase.commitTransaction();
		List frames = frameDatabase.getFrames();
		assertEquals(2, frames.size());
		Frame frame = (Frame) frames.get(1);
		assertArrayEquals(new String[] { "2", "s2", "b2", "f2.png", "Dog" },
			new String[] { frame.id, frame.server, frame.bucket, frame.filename, frame.name });
	}
}

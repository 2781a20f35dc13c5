/*
 * End-to-end test: it serves two files from a temporary folder through FrameServer, launches
 * MainActivity, and waits for the background thread to set the adapter. It then checks the names
 * shown and the rows stored.
 */
package app.calvenia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void showsAndStoresTheServedFrames() throws Exception {
		folder.newFile("cat.png");
		folder.newFile("dog.png");
		// main returns once the server starts, on the port frames_url points to.
		FrameServer.main(new String[] { folder.getRoot().getPath() });
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Polls for up to 200 × 50 ms = 10 s. Idling the main looper runs the runnable posted by
		// runOnUiThread.
		for (int i = 0; i < 200 && activity.getListAdapter() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		ListAdapter adapter = activity.getListAdapter();
		// Compared as sets because the folder listing's order is unspecified.
		assertEquals(new HashSet(Arrays.asList("cat.png", "dog.png")),
			new HashSet(Arrays.asList(adapter.getItem(0), adapter.getItem(1))));
		// Shows the fetched frames were stored, not just displayed.
		assertEquals(2, new FrameDatabase(activity).getFrames().size());
	}
}

/*
 * Lists the names of stored frames, filling the store from the frames URL when it is empty. All
 * reading, fetching and writing runs on one background thread, which then posts the finished name
 * list to the UI thread. Inserts must sit between openDatabase and commitTransaction.
 */
package app.calvenia;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

// The launcher: lists the stored frames' names, first fetching and storing the list when none are stored
public class MainActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android forbids network calls on the main thread, and database work would stall the UI.
		new Thread(() -> {
			FrameDatabase frameDatabase = new FrameDatabase(this);
			List<Frame> frames = frameDatabase.getFrames();
			if (frames.isEmpty()) {
				List<Frame> fetched = FrameUtils.parseFrames(FrameUtils.fetchUrl(getString(R.string.frames_url)));
				// Null when the fetch fails; the list then shows nothing and the next launch tries
				// again.
				if (fetched != null) {
					frameDatabase.openDatabase();
					for (Frame frame : fetched) {
						frameDatabase.insertFrame(frame);
					}
					frameDatabase.commitTransaction();
					// The list is re-read from the database, so it shows exactly what was stored.
					frames = frameDatabase.getFrames();
				}
			}
			List<String> names = new ArrayList<>();
			for (Frame frame : frames) {
				names.add(frame.name);
			}
			// setListAdapter touches views, so it must run on the UI thread.
			runOnUiThread(() -> setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names)));
		}).start();
	}
}

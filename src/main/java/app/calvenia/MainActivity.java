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
		new Thread(() -> {
			FrameDatabase frameDatabase = new FrameDatabase(this);
			List frames = frameDatabase.getFrames();
			if (frames.isEmpty()) {
				List fetched = FrameUtils.parseFrames(FrameUtils.fetchUrl(getString(R.string.frames_url)));
				if (fetched != null) {
					frameDatabase.openDatabase();
					for (Object frame : fetched) {
						frameDatabase.insertFrame((Frame) frame);
					}
					frameDatabase.commitTransaction();
					frames = frameDatabase.getFrames();
				}
			}
			List names = new ArrayList();
			for (Object frame : frames) {
				names.add(((Frame) frame).name);
			}
			runOnUiThread(() -> setListAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, names)));
		}).start();
	}
}

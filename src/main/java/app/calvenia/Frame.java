package app.calvenia;

// One animal frame picture, read from the JSON response or the local database
public class Frame {
	/**
	 * Field names match the table columns written by insertFrame and read by getFrames.
	 */
	public String id;
	public String server;
	public String bucket;
	public String filename;
	public String name;
	
	public Frame(String id, String server, String bucket, String filename, String name) {
		this.id = id;
		this.server = server;
		this.bucket = bucket;
		this.filename = filename;
		this.name = name;
	}
}

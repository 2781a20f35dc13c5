/*
 * Downloads response text over HTTP and turns a JSON response into a list of Frame objects. The
 * string fetchUrl returns is the kind of input parseFrames expects, and a null from a failed fetch
 * passes straight through as null. Both helpers are static and keep no state.
 */
package app.calvenia;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class FrameUtils {
	/**
	 * Expects a shape like {"result":{"images":[{...}]}}, where each image has string keys id,
	 * server, bucket, filename and original_filename, and the last of these becomes name. A
	 * missing key throws JSONException and stops the loop.
	 */
	public static ArrayList<Frame> parseFrames(String jsonData) {
		if(jsonData == null || jsonData.isEmpty()){
			return null;
		}
		ArrayList<Frame> frames = new ArrayList<>();
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			JSONArray images = jsonObject.getJSONObject("result").getJSONArray("images");
			for(int i = 0; i < images.length(); i++ ){
				JSONObject image = images.getJSONObject(i);
				frames.add(
					new Frame(image.getString("id"),image.getString("server"),
							image.getString("bucket"),image.getString("filename"),
							image.getString("original_filename"))
				);
			}
		} catch (JSONException e1) {
			// Parse errors are only logged; the frames read so far are returned
			Log.e(e1.getMessage(),jsonData);
		}
		
		return frames;
	}
	
	
	public static String fetchUrl(String url) {
		String results = null;
		HttpURLConnection urlConnection = null;
		try {
			urlConnection = (HttpURLConnection) new URL(url).openConnection();
			int responseCode = urlConnection.getResponseCode();
			// Only a 200 response is read; any other code leaves results null, as any exception
			// does.
			if(responseCode == HttpURLConnection.HTTP_OK){
				InputStream in = urlConnection.getInputStream();
				ByteArrayOutputStream bo = new ByteArrayOutputStream();
	            // Reads one byte at a time until read returns -1 at the end of the stream.
	            int i = in.read();
	            while(i != -1) {
	               bo.write(i);
	               i = in.read();
	            }
	            // Decodes the bytes with the platform's default charset.
	            results = new String(bo.toByteArray());
			}
		} catch (Exception e) {
		} finally {
			// Runs on success and on failure, releasing the connection whenever one was opened.
			if (urlConnection != null){
				   urlConnection.disconnect();
				}
		}
		return results;
		
	}
	
}

// A stand-in for the frame list server, not the real one. `java stubs/FrameServer.java FOLDER` serves on
// frames_url's port; GET /frames lists FOLDER's files, read at each request, in the JSON that
// FrameUtils.parseFrames reads; any other path answers 404.
package app.calvenia;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;

public class FrameServer {
	public static void main(String[] args) throws Exception {
		File folder = new File(args[0]);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
		server.createContext("/", exchange -> {
			if (!exchange.getRequestURI().getPath().equals("/frames")) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			StringBuilder images = new StringBuilder();
			String[] files = folder.list();
			for (int i = 0; i < files.length; i++) {
				String name = files[i].replace("\\", "\\\\").replace("\"", "\\\"");
				images.append(i == 0 ? "" : ",").append(String.format(
					"{\"id\":\"%d\",\"server\":\"%s\",\"bucket\":\"%s\",\"filename\":\"%s\",\"original_filename\":\"%s\"}",
					i, exchange.getRequestHeaders().getFirst("Host"), folder.getName(), name, name));
			}
			byte[] body = ("{\"result\":{\"images\":[" + images + "]}}").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}
}

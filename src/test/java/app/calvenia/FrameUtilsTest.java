/*
 * Tests FrameUtils in two parts: fetchUrl against a local HttpServer, and parseFrames on inline
 * JSON.
 */
package app.calvenia;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameUtilsTest {

	@Test
	public void fetchUrlGivesTheBodyOfA200AndNullOtherwise() throws Exception {
		// Port 0 lets the OS pick a free port, which is read back when the URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "frames".getBytes();
			// Both paths send the same body, and only the status differs (200 against 500). So the
			// null expected for /other must come from the status check, not from an empty body.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 500, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String url = "http://localhost:" + server.getAddress().getPort();
		try {
			assertEquals("frames", FrameUtils.fetchUrl(url + "/ok"));
			assertNull(FrameUtils.fetchUrl(url + "/other"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void parseFramesFillsEachFieldAndStopsAtAnImageLackingAKey() {
		// The second image lacks original_filename. Parsing stops there, so the third image is
		// dropped even though it has every key, and the count is 1, not 2.
		List<Frame> frames = FrameUtils.parseFrames("{\"result\":{\"images\":["
			+ "{\"id\":\"1\",\"server\":\"s\",\"bucket\":\"b\",\"filename\":\"f.png\",\"original_filename\":\"Cat\"},"
			+ "{\"id\":\"2\",\"server\":\"s\",\"bucket\":\"b\",\"filename\":\"g.png\"},"
			+ "{\"id\":\"3\",\"server\":\"s\",\"bucket\":\"b\",\"filename\":\"h.png\",\"original_filename\":\"Dog\"}]}}");
		assertEquals(1, frames.size());
		Frame frame = frames.get(0);
		assertArrayEquals(new String[] { "1", "s", "b", "f.png", "Cat" },
			new String[] { frame.id, frame.server, frame.bucket, frame.filename, frame.name });
		// Null input gives null, which MainActivity's null check relies on.
		assertNull(FrameUtils.parseFrames(null));
	}
}

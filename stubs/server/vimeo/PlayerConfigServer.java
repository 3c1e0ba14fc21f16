// Stands in for Vimeo's player config server, which can't be reached from here. It answers only
// what the app calls: GET /video/<id>/config with the renditions of that id found in its folder,
// named <id>-<width>x<height>.<ext>, and GET /files/<name> with such a file. An id with no files
// gets 404. Start: java stubs/server/vimeo/PlayerConfigServer.java <port> <folder>
package vimeo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlayerConfigServer {
	private static final Pattern CONFIG = Pattern.compile("/video/([0-9]+)/config");
	private static final Pattern RENDITION = Pattern.compile("([0-9]+)-([0-9]+)x([0-9]+)\\.\\w+");

	public static HttpServer start(int port, File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			Matcher config = CONFIG.matcher(path);
			if (config.matches()) {
				send(exchange, config(exchange, folder, config.group(1)));
			} else if (path.startsWith("/files/") && RENDITION.matcher(path.substring(7)).matches()) {
				File file = new File(folder, path.substring(7));
				send(exchange, file.isFile() ? Files.readAllBytes(file.toPath()) : null);
			} else {
				send(exchange, null);
			}
		});
		server.start();
		return server;
	}

	private static byte[] config(HttpExchange exchange, File folder, String id) {
		String[] names = folder.list();
		if (names == null)
			return null;
		Arrays.sort(names);
		String base = "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/files/";
		StringBuilder progressive = new StringBuilder();
		for (String name : names) {
			Matcher m = RENDITION.matcher(name);
			if (m.matches() && m.group(1).equals(id)) {
				progressive.append(progressive.length() == 0 ? "" : ",")
						.append("{\"url\":\"").append(base).append(name)
						.append("\",\"width\":").append(m.group(2))
						.append(",\"height\":").append(m.group(3)).append("}");
			}
		}
		if (progressive.length() == 0)
			return null;
		return ("{\"request\":{\"files\":{\"progressive\":[" + progressive + "]}}}")
				.getBytes(StandardCharsets.UTF_8);
	}

	/** Sends the body with 200, or 404 when it is null. */
	private static void send(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Vimeo player config stand-in on 127.0.0.1:" + args[0] + ", serving " + args[1]);
	}
}

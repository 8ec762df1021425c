// Stand-in server for the outside services the app talks to (the in-house app list and device-info
// post, the Cyleren ad server, the Cybeto backend, the crash-report service). JDK only.
// It serves the plain data files under stubs/server/data: a request for /a/b answers the file
// data/a/b (or data/a/b/<zoneid> when the query names an ad zone), with the headers listed in the file
// "<file>.headers" beside it; "{{server}}" in a text file stands for this server's own address.
// Every request is printed and kept; GET /posted lists them. A POST to a path without a file is
// accepted with "ok". Run: java stubs/server/standin/StandInServer.java [port]
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class StandInServer {
	private final HttpServer server;
	private final Path data;
	private final List<String> posted = new ArrayList<>();

	public StandInServer(int port, Path data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	public static void main(String[] args) throws IOException {
		StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8099,
				Paths.get(System.getProperty("data", "stubs/server/data")));
		s.start();
		System.out.println("stand-in server at " + s.base());
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** What was requested so far, one line each: method, path and query, body. */
	public synchronized List<String> posted() {
		return new ArrayList<>(posted);
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String query = ex.getRequestURI().getRawQuery();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String line = ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
		System.out.println("[server] " + line);
		if (path.equals("/posted")) {
			send(ex, 200, String.join("\n", posted()).getBytes(StandardCharsets.UTF_8));
			return;
		}
		synchronized (this) {
			posted.add(line);
		}
		Path file = data.resolve(path.substring(1)).normalize();
		String zone = param(query, "zoneid");
		if (zone != null) {
			file = file.resolve(zone);
		}
		if (!file.startsWith(data) || !Files.isRegularFile(file)) {
			if (ex.getRequestMethod().equals("POST")) {
				send(ex, 200, "ok".getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 404, new byte[0]);
			}
			return;
		}
		Path headers = file.resolveSibling(file.getFileName() + ".headers");
		if (Files.isRegularFile(headers)) {
			for (String h : Files.readAllLines(headers)) {
				int colon = h.indexOf(':');
				if (colon > 0) {
					ex.getResponseHeaders().add(h.substring(0, colon).trim(), h.substring(colon + 1).trim());
				}
			}
		}
		byte[] content = Files.readAllBytes(file);
		String name = file.getFileName().toString();
		if (name.endsWith(".png")) {
			ex.getResponseHeaders().set("Content-Type", "image/png");
		} else {
			content = new String(content, StandardCharsets.UTF_8).replace("{{server}}", base()).getBytes(StandardCharsets.UTF_8);
		}
		send(ex, 200, content);
	}

	private static String param(String query, String name) {
		if (query != null) {
			for (String pair : query.split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv[0].equals(name) && kv.length == 2) {
					return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
				}
			}
		}
		return null;
	}

	private static void send(HttpExchange ex, int status, byte[] content) throws IOException {
		ex.sendResponseHeaders(status, content.length == 0 ? -1 : content.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(content);
		}
	}
}

// Stand-in for the resource-version API: on 127.0.0.1, answers legacy/update.php?resource=<id> with the version given for that id.
package stubs;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class VersionApi {

	/** Arguments: the port, then <id>=<version> for each resource. */
	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
	}

	public static HttpServer start(int port, String... versions) throws IOException {
		Map<String, String> byResource = new HashMap<>();
		for(String version : versions)
			byResource.put("resource=" + version.substring(0, version.indexOf('=')), version.substring(version.indexOf('=') + 1));
		// Serves plain HTTP on the loopback address only, where the public API is reached over
		// HTTPS.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/legacy/update.php", exchange -> {
			String version = byResource.get(exchange.getRequestURI().getQuery());
			byte[] body = (version == null ? "Resource not found" : version).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(version == null ? 404 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}

// Replacement for the game's config and time servers (they can't be had here), on 127.0.0.1:80.
// GET /cfg/ answers 200; GET /cfg/?...getConfig...&configversion=N answers the newest eggivy_<v>.xml of
// the folder when its v differs from N ({"url": its download URL, "newconfig": v}), else url "" and N;
// GET /cfg/eggivy_<v>.xml serves that file; GET /showtime.php answers {"time": the clock's seconds},
// encoded by swapping character pairs as Util.xenTimeCode decodes them.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfigServer {
	private static final Pattern CONFIG_FILE = Pattern.compile("eggivy_(\\d+)\\.xml");
	private final HttpServer server;
	private final File folder;

	private ConfigServer(File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/cfg/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				config(exchange);
			}
		});
		server.createContext("/showtime.php", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String seconds = String.valueOf(System.currentTimeMillis() / 1000L);
				send(exchange, 200, ("{\"time\":\"" + swapPairs(seconds) + "\"}").getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
	}

	public static ConfigServer start(File folder) throws IOException {
		return new ConfigServer(folder);
	}

	public void stop() {
		server.stop(0);
	}

	/** Swaps each pair of characters while more than four remain, the inverse of Util.xenTimeCode. */
	static String swapPairs(String text) {
		StringBuilder out = new StringBuilder();
		int i = 0;
		for (; text.length() - i > 4; i += 2) {
			out.append(text.charAt(i + 1)).append(text.charAt(i));
		}
		return out.append(text.substring(i)).toString();
	}

	private void config(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/cfg/".length());
		String query = exchange.getRequestURI().getRawQuery();
		if (CONFIG_FILE.matcher(name).matches() && new File(folder, name).isFile()) {
			send(exchange, 200, Files.readAllBytes(new File(folder, name).toPath()));
		} else if (name.length() > 0) {
			send(exchange, 404, new byte[0]);
		} else if (query != null && query.contains("getConfig")) {
			Matcher asked = Pattern.compile("configversion=(\\d+)").matcher(query);
			String version = asked.find() ? asked.group(1) : "0";
			int newest = -1;
			String[] names = folder.list();
			for (String file : names == null ? new String[0] : names) {
				Matcher m = CONFIG_FILE.matcher(file);
				if (m.matches()) {
					newest = Math.max(newest, Integer.parseInt(m.group(1)));
				}
			}
			String url = "";
			if (newest >= 0 && newest != Integer.parseInt(version)) {
				url = "http://config.gamehost.example/cfg/eggivy_" + newest + ".xml";
				version = String.valueOf(newest);
			}
			send(exchange, 200, ("{\"url\":\"" + url + "\",\"newconfig\":\"" + version + "\"}")
					.getBytes(StandardCharsets.UTF_8));
		} else {
			send(exchange, 200, "ok".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}

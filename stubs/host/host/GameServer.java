// Stand-in for the game server (which cannot be had here): a plain HTTP server on loopback that
// answers the two requests the client makes, with its accounts in stubs/host/accounts.txt.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GameServer {
	static final String ZONES = "1,\u9752\u9f99\u533a`2,\u767d\u864e\u533a";
	final HttpServer server;
	final List<String[]> accounts = new ArrayList<String[]>();
	/** Session id to user id: sessions the server issued, and those it has seen from the channel. */
	final Map<String, Integer> sessions = new HashMap<String, Integer>();

	/** Starts the server on a free loopback port. */
	public GameServer() throws IOException {
		for (String line : Files.readAllLines(Paths.get("stubs/host/accounts.txt"), StandardCharsets.UTF_8)) {
			if (!line.startsWith("#") && line.contains("=")) {
				accounts.add(line.split("=", 2));
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/common/area/list.action", this::areaList);
		server.createContext("/common/user/sid.action", this::sessionId);
		server.start();
	}

	/** host:port, for ServerConfig.setServerAddress. */
	public String address() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	int userId(String name) {
		for (int i = 0; i < accounts.size(); i++) {
			if (accounts.get(i)[0].equals(name)) {
				return i + 1;
			}
		}
		return 0;
	}

	/** "0`userId`zones" for a known account or a session, "-1`message" otherwise. */
	synchronized void areaList(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange);
		String session = query.getOrDefault("session", "");
		int user = userId(query.get("username"));
		if (session.length() > 0) {
			if (!sessions.containsKey(session)) {
				sessions.put(session, 1000 + sessions.size());
			}
			user = sessions.get(session);
		} else if (user == 0 || !accounts.get(user - 1)[1].equals(query.get("password"))) {
			user = 0;
		}
		answer(exchange, user == 0 ? "-1`\u7528\u6237\u540d\u6216\u5bc6\u7801\u9519\u8bef" : "0`" + user + "`" + ZONES);
	}

	/** A new session id for a known game account, in the server's JSON answer. */
	synchronized void sessionId(HttpExchange exchange) throws IOException {
		int user = userId(query(exchange).get("username"));
		if (user == 0) {
			answer(exchange, "{\"state\":{\"code\":-1,\"msg\":\"unknown account\"}}");
			return;
		}
		String session = UUID.randomUUID().toString();
		sessions.put(session, user);
		answer(exchange, "{\"state\":{\"code\":0,\"msg\":\"ok\"},\"data\":\"" + session + "\"}");
	}

	static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] field = pair.split("=", 2);
			query.put(field[0], field.length > 1 ? URLDecoder.decode(field[1], StandardCharsets.UTF_8) : "");
		}
		return query;
	}

	static void answer(HttpExchange exchange, String text) throws IOException {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}

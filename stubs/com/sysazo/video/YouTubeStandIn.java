package com.sysazo.video;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for YouTube's servers (www.youtube.com and img.youtube.com), which these machines can't
 * reach. It hosts the videos of a folder: one folder per video id, holding the stream files named
 * by their itag ("18.mp4", "22.mp4", ...), title.txt and thumbnail.jpg. It answers
 * /watch?v=ID with the watch page in the form YTDownloadThread reads (the
 * "url_encoded_fmt_stream_map" line with the itag and URL of each stream file, and the title meta
 * tag), /videoplayback?v=ID&amp;itag=N with the stream file, and /vi/ID/1.jpg with the thumbnail
 * (YTThumbnailThread). The host points the YouTube host names at this machine; the tests do it
 * through the JVM's hosts file (src/test/resources/hosts).
 */
public class YouTubeStandIn implements HttpHandler {
	private final File folder;
	private final HttpServer server;

	public YouTubeStandIn(File folder, int port) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = "&" + exchange.getRequestURI().getQuery();
		String id = query.replaceFirst(".*&v=([^&]*).*", "$1");
		File video = new File(folder, path.startsWith("/vi/") ? path.split("/")[2] : id);
		byte[] body = null;
		String type = null;
		if (path.equals("/watch") && video.isDirectory()) {
			body = page(exchange.getRequestHeaders().getFirst("Host").split(":")[0], video).getBytes("UTF-8");
			type = "text/html; charset=utf-8";
		} else if (path.equals("/videoplayback")) {
			body = read(new File(video, query.replaceFirst(".*&itag=([0-9]*).*", "$1") + ".mp4"));
			type = "video/mp4";
		} else if (path.matches("/vi/[^/]+/1\\.jpg")) {
			body = read(new File(video, "thumbnail.jpg"));
			type = "image/jpeg";
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", type);
			// Always sends the whole file with status 200 and ignores a Range header, unlike
			// YouTube's videoplayback server, which serves byte ranges.
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
		}
		exchange.close();
	}

	/** The watch page: the stream map lists each stream file of the video, none when it has none. */
	private String page(String host, File video) throws IOException {
		StringBuilder map = new StringBuilder();
		String[] names = video.list();
		Arrays.sort(names);
		for (String name : names) {
			String itag = name.replaceFirst("\\.mp4$", "");
			if (itag.matches("[0-9]+")) {
				String url = "http://" + host + "/videoplayback?v=" + video.getName() + "&itag=" + itag;
				map.append(map.length() > 0 ? "," : "").append("itag=").append(itag)
						.append("\\u0026url=").append(URLEncoder.encode(url, "UTF-8"));
			}
		}
		byte[] title = read(new File(video, "title.txt"));
		StringBuilder page = new StringBuilder("<html><head>\n");
		if (title != null) {
			page.append("<metaname=\"title\"content=\"")
					.append(new String(title, "UTF-8").trim().replace("&", "&amp;")).append("\">\n");
		}
		page.append("</head><body>\n");
		if (map.length() > 0) {
			page.append("<script>var swfConfig = {\"args\": {\"url_encoded_fmt_stream_map\": \"").append(map)
					.append("\"}};</script>\n");
		}
		return page.append("</body></html>\n").toString();
	}

	private static byte[] read(File file) throws IOException {
		return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
	}
}

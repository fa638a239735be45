package com.sysazo.video;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * Worker thread that takes URLs from a queue, fetches each one, and collects video URLs keyed by
 * resolution in ascending order.
 */
public class YTDownloadThread extends Thread {

	private Handler handler = null;
	/**
	 * Guarded by its own monitor; setURL and close notify it to wake run().
	 */
	private LinkedList urlQueue = null;
	private boolean running = false;
    public YTDownloadThread(Handler handler) {

        this.handler = handler;
        urlQueue = new LinkedList();
        urlsByResolution = new TreeMap(); // a map of YouTube video URLs with their respective resolutions
        this.running = true;
    }

    /**
     * Clearing the flag and notifying lets run() leave its loop after the current wait.
     */
    public void close() {
        synchronized (urlQueue) {
            this.running = false;
            urlQueue.notify();
        }
    }

    boolean fetched;

	final String HTTP_PREFIX = "http://";
    final String URL_CHARS_PATTERN = "[a-zA-Z0-9%&=\\.]";

    String currentUrl = null;

    String title = null;
    String fallbackUrl = null;
    String videoUrl = null; // URL to a YouTube video
    String playbackUrl = null; // URL to a YouTube video

    String mediaInfo = null;
    boolean done = false;
    int requestCount = -1; // requests made for the current URL, -1 before the first one

    String contentType = null;
    BufferedReader pageReader = null;
    BufferedInputStream videoStream = null;

    HttpGet request = null;
    HttpClient httpClient = null;
    HttpHost secondaryHost = null;
    HttpHost targetHost = null;

    HttpContext httpContext = null;
    HttpResponse response = null;

    private TreeMap urlsByResolution = null;
    /**
     * Snapshot of urlsByResolution keys, taken after a stream map is parsed; null before that.
     */
    private Object[] resolutionKeys = null;


    boolean fetchUrl(String requestUrl) {

        // Counted before the empty check, so the first call for a URL is number 0 even when it
        // returns early.
        requestCount++;

        try {
            // run() can pass null after being woken with an empty queue; this check absorbs it.
            if (requestUrl.equals("")) { // do nothing if string is empty
                return false;
            }
        }
        catch (NullPointerException npe) { // return if function invoked with invalid argument (e.g. 'null')
            return false;
        }

        log("start.");

        try {
            // Create an instance of HttpClient.
            httpClient = new DefaultHttpClient();
            // in order to accept all cookies
            httpClient.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BEST_MATCH);

            request = new HttpGet(buildPath(requestUrl));

            // The port follows the scheme: 443 for https, otherwise 80.
            if (requestUrl.toLowerCase().startsWith("https")) targetHost = new HttpHost(extractHost(requestUrl), 443, "https");
            else targetHost = new HttpHost(extractHost(requestUrl), 80, "http");

        } catch (Exception e) {
            log(e.getMessage());
        }

        // Specify the HTTP request you want to execute.
        log("executing request: " + request.getRequestLine());
        log("uri: " + request.getURI());
        log("host: " + targetHost.getHostName());
        log("using proxy: " + getProxyHost());

        // execute the request
        try {
            response = httpClient.execute(targetHost, request, httpContext);
        } catch (ClientProtocolException e) {
            log(e.getMessage());
        } catch (UnknownHostException e) {
            log(e.getMessage());
        } catch (IOException e) {
            log(e.getMessage());
        } catch (IllegalStateException e) {
            log(e.getMessage());
        }

        boolean resultOK = false;
        try {
            // examine HTTP status code to decide if video is available
            log("HTTP response status line:" + response.getStatusLine());

            // The status line is matched as lowercased text, e.g. "HTTP/1.1 200 OK" matches the
            // 200 pattern.
            resultOK = Pattern.matches("^(http)(.*)200(.*)", response.getStatusLine().toString().toLowerCase());
            boolean noContent = Pattern.matches("^(http)(.*)204(.*)", response.getStatusLine().toString().toLowerCase());
            boolean redirect = Pattern.matches("^(http)(.*)302(.*)", response.getStatusLine().toString().toLowerCase());

            if (!resultOK && !noContent && !redirect) { // neither 200, 204 nor 302
                log(response.getStatusLine().toString() + " " + requestUrl);
                httpClient.getConnectionManager().shutdown();
                return false;
            }
            // On 204 the first stored URL, the lowest resolution, is fetched recursively.
            // requestCount is above 0 there, so that page is not parsed again.
            if (noContent) { // response code == 204: download the first stored video URL
                httpClient.getConnectionManager().shutdown();
                log("last response code==204 - download: ".concat((String) urlsByResolution.get(resolutionKeys[0])));
                return fetchUrl((String) urlsByResolution.get(resolutionKeys[0]));
            }
            if (redirect) { // response code == 302 (redirect)
                log("location from HTTP Header: " + response.getFirstHeader("Location").toString());
            }
        } catch (NullPointerException | ArrayIndexOutOfBoundsException npe) {
            // A missing response or Location header, or a 204 with no stored URL, lands here;
            // videoUrl is cleared and processing goes on.
            videoUrl = null;
        }

        // get HTTP response entity

        HttpEntity entity = null;
        try {
            entity = response.getEntity();
        } catch (NullPointerException npe) {
        }

        if (entity != null) {
            try {
                // HTML bodies are read as text for parsing; anything else is kept as a byte
                // stream.
                if (response.getFirstHeader("Content-Type").getValue().toLowerCase().matches("^text/html(.*)")) pageReader = new BufferedReader(new InputStreamReader(entity.getContent())); // text/html
                else videoStream = new BufferedInputStream(entity.getContent());
            } catch (IllegalStateException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (NullPointerException npe) { // no Content-Type header: the type check below fails too
            }

            // find YouTube video URL in HTML page
            try {
                contentType = response.getFirstHeader("Content-Type").getValue().toLowerCase();
                // HTML is parsed and video responses only read Content-Length; any other type
                // counts as failure.
                if (contentType.matches("^text/html(.*)")) parseHtmlPage();
                else if (contentType.matches("video/(.)*")) readContentLength();
                else {
                    resultOK = false;
                    videoUrl = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                try {
                    throw e;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        // When HttpClient instance is no longer needed, 
        // shut down the connection manager to ensure
        // immediate deallocation of all system resources
        httpClient.getConnectionManager().shutdown();

        log("done: " + requestUrl);

        if (resolutionKeys != null && resolutionKeys.length > 0) { // if found at least one download URL
            for (int i = 0; i < resolutionKeys.length; i++) {
                Integer key = (Integer) resolutionKeys[i];
                log(key + " : " + (String) urlsByResolution.get(key));
            }
        }
        
        if (handler != null){
        	// The handler is notified after every fetch that gets this far, whatever the result.
        	handler.sendEmptyMessage(7);
        }
        return resultOK;
    }
    
    // strips the scheme and the host, leaving the request path
    String buildPath(String requestUrl) {
        requestUrl = requestUrl.replaceFirst("^((H|h)(T|t)(T|t)(P|p)(S|s)?://)?[^/]*/", "");
        return "/" + requestUrl;
    }

    void parseHtmlPage() throws IOException {

        String sourceCodeLine = "";

        // BEGIN reading HTML document line by line
        while (sourceCodeLine != null) { // reading all buffered lines
            // At end of input readLine returns null. Pattern.matches then throws
            // NullPointerException, which is caught, and the loop condition ends reading.
            sourceCodeLine = pageReader.readLine();
            try {
                // Page content is parsed only on the first request for a URL.
                if (requestCount == 0 && Pattern.matches("(.*)generate_204(.*)", sourceCodeLine)) {
                    // pattern: img.src = '/generate_204?ip=xxx.xxx.xxx.xxx&gen_time=xxx';
                    sourceCodeLine = sourceCodeLine.replaceFirst("img.src = '?", "");
                    sourceCodeLine = sourceCodeLine.replaceFirst("';", "");
                    sourceCodeLine = sourceCodeLine.replaceFirst("\\\\u0026", "&");
                    sourceCodeLine = sourceCodeLine.replaceAll("\\\\", "");
                    sourceCodeLine = sourceCodeLine.replaceAll("\\s", "");
                    log("img.src URL: " + sourceCodeLine);
                    // The playback URL is the same URL with generate_204 replaced by
                    // videoplayback.
                    playbackUrl = sourceCodeLine.replaceFirst("generate_204", "videoplayback");
                    log("URL: " + sourceCodeLine);
                    videoUrl = sourceCodeLine;
                }
                if (requestCount == 0 && Pattern.matches("(.*)\"url_encoded_fmt_stream_map\":(.*)", sourceCodeLine)) {
                    // documenting all the video links on this page
                    HashMap urlsByItag = new HashMap();
                    String sourceCodeUrListTemp = sourceCodeLine;
                    // Takes the quoted value of url_encoded_fmt_stream_map and undoes its
                    // escaping, so entries can be split on commas.
                    sourceCodeUrListTemp = sourceCodeUrListTemp.replaceFirst(".*\"url_encoded_fmt_stream_map\": \"", "");
                    sourceCodeUrListTemp = sourceCodeUrListTemp.replaceFirst("\".*", "");
                    sourceCodeUrListTemp = sourceCodeUrListTemp.replace("%25", "%");
                    sourceCodeUrListTemp = sourceCodeUrListTemp.replace("\\u0026", "&");
                    sourceCodeUrListTemp = sourceCodeUrListTemp.replace("\\", "");
                    String[] streamEntries = sourceCodeUrListTemp.split(","); // video links are separated by ","

                    log("streamEntries.length: " + Integer.toString(streamEntries.length));
                    String foundVideoUrlsText = "found video URL for resolution: ";

                    for (String singleUrl : streamEntries) {
                        // split video URL into itag and redirect URL
                        String[] urlParts = singleUrl.split("&url=");
                        if (urlParts.length < 2) continue; // no "&url=": the other entries are still read
                        urlParts[0] = urlParts[0].replaceFirst("itag=", "");
                        // Only these specific escapes are decoded; other percent escapes are left
                        // as they are.
                        urlParts[1] = urlParts[1].replaceFirst("http%3A%2F%2F", "http://");
                        urlParts[1] = urlParts[1].replaceAll("%3F", "?");
                        urlParts[1] = urlParts[1].replaceAll("%2F", "/");
                        urlParts[1] = urlParts[1].replaceAll("%3D", "=");
                        urlParts[1] = urlParts[1].replaceAll("%26", "&");
                        urlParts[1] = urlParts[1].replaceAll("\\u0026", "&");
                        urlParts[1] = urlParts[1].replaceAll("%252C", "%2C");
                        urlParts[1] = urlParts[1].replaceAll("sig=", "signature=");
                        try {
                            urlsByItag.put(urlParts[0], urlParts[1]); // then add those urls to our dictionary
                            log(String.format("video url saved with key %s: %s", urlParts[1], urlsByItag.get(urlParts[1])));
                            foundVideoUrlsText += (urlParts[0].equals("18")) ? "360p mpg, " : (urlParts[0].equals("22")) ? "720p mpg, " : (urlParts[0].equals("37")) ? "1080p mpg, " : "unknown resolution! (" + urlParts[0] + ")";
                        } catch (ArrayIndexOutOfBoundsException aioobe) {
                        }
                    }

                    log(foundVideoUrlsText);
                    urlsByResolution.clear();
                    log("urlsByItag.size: " + Integer.toString(urlsByItag.size()));

                    // putting the urls in the order of their video resolution
                    // Only itags 37, 22 and 18 are kept, under keys 1080, 720 and 360; the TreeMap
                    // orders them ascending.
                    urlsByResolution.put(1080, urlsByItag.get("37"));
                    urlsByResolution.put(720, urlsByItag.get("22"));
                    urlsByResolution.put(360, urlsByItag.get("18"));

                    if (urlsByResolution.get(1080) == null && urlsByResolution.get(720) == null && urlsByResolution.get(480) == null && urlsByResolution.get(360) == null) {
                        log("could not find video url for selected resolution! trying lower res...");
                    }

                    // remove null values from the video links that are not available
                    Object[] resolutionKeysBeforeCompact = urlsByResolution.keySet().toArray();
                    // Absent itags were stored as null values and are removed, so every remaining
                    // key has a URL.
                    for (int i = 0; i < resolutionKeysBeforeCompact.length; i++) {
                        Integer key = (Integer) resolutionKeysBeforeCompact[i];
                        if (urlsByResolution.get(key) == null) urlsByResolution.remove(key);
                    }

                    resolutionKeys = null; // clear from the memory
                    resolutionKeys = urlsByResolution.keySet().toArray(); // resolutions in ascending order
                    // Takes the lowest resolution. With no key left, resolutionKeys[0] throws, and
                    // fetchUrl's RuntimeException handler catches it.
                    videoUrl = (String) urlsByResolution.get(resolutionKeys[0]);
                }
                if (requestCount == 0 && Pattern.matches("(.*)<metaname=\"title\"content=(.*)", sourceCodeLine)) {
                	// pattern: <meta name="title" content="..." />
        			sourceCodeLine = sourceCodeLine.substring(sourceCodeLine.indexOf("<metaname=\"title\"content="));
        	    	// Matches only tags written without spaces. Punctuation is stripped after
        	    	// unescaping &amp;, so "&#39;" becomes "&39" and is then turned into an
        	    	// apostrophe.
        	    	setTitle(sourceCodeLine.replaceFirst("<metaname=\"title\"content=", "").trim().replaceAll("&amp;","&").replaceAll("[!\"#$%'*+,/:;<=>\\?@\\[\\]\\^`\\{|\\}~\\.]", "").replaceAll("&39","'"));
                }
            } catch (NullPointerException npe) { }
        } // END reading HTML document line by line
    }
    
    String getProxyHost() {
    	return "";
    }
    
    String extractHost(String url) {
        String tempUrl = url.replaceFirst("^((H|h)(T|t)(T|t)(P|p)(S|s)?://)?[^/]*/", "");
        return url.substring(0, url.length() - tempUrl.length()).toLowerCase().replaceFirst("http[s]?://", "").replaceAll("/", ""); //redirector.googlevideo.com or www.youtube.com
    }

    String getTitle() {
    	return (title!=null)?title:"";
    }

    void setTitle(String t) {
    	title = t;
    }
		        
    // logging is disabled
    synchronized void log(String message) {
    }

    void readContentLength() {
        // The parsed value is discarded; a direct video response leaves no page URL.
        Long.parseLong(response.getFirstHeader("Content-Length").getValue()); // fails on a missing or malformed Content-Length header
        videoUrl = null;
    }

    public Bitmap getImageFromURL(String imageURL) {
        Bitmap bitmap = null;

        URLConnection conn;
        try {
            conn = new URL(imageURL).openConnection();

            conn.connect();

            int img_length = conn.getContentLength();
            // the length is -1 when the server does not send it
            BufferedInputStream bis = img_length > 0 ? new BufferedInputStream(conn.getInputStream(), img_length) : new BufferedInputStream(conn.getInputStream());
            // decodeStream yields null for data it cannot decode, and any exception also leaves
            // null.
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public TreeMap getUrl() {
    	return urlsByResolution;
    }

    @Override
    public void run() {
        while(running) {
            String vp = null;

            synchronized (urlQueue) {
                vp = (String) urlQueue.poll();
             
                // An empty queue blocks until setURL or close notifies. The loop then fetches
                // null, which returns at once.
                if (vp == null && running) {
                    try {
                        urlQueue.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }

            currentUrl = vp;
            if (vp != null) urlsByResolution.clear(); // a page with no stream map leaves it empty
            fetchUrl(currentUrl);
            // Reset so the next URL's first request counts as 0.
            requestCount = -1;
        }
    }

    public void setURL(String url) {
        synchronized (urlQueue) {
            urlQueue.addLast(url);
            urlQueue.notify();
        }
    }
	
}

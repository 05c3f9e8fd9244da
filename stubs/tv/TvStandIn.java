// Stand-in for the TV (a device, not rebuilt): a small server on this machine that answers what the app
// sends and logs every request it receives. It answers SSDP discovery, Sony's JSON REST calls (system,
// appControl, avContent), IRCC key requests, DLNA AVTransport SOAP actions and wake-on-LAN packets, from
// a small list of apps and inputs. It listens on a loopback address only (127.0.0.x, port 80 for HTTP,
// 1900 for SSDP, 9 for wake-on-LAN) and points the app's discovery and wake-on-LAN at itself through
// the system properties tv.ssdp.address and tv.wol.address.
package tv;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.Response;

public final class TvStandIn {

    public static final String NAME = "Living Room TV";
    public static final String MAC = "a0:b1:c2:d3:e4:f5";
    /** Apps and inputs the TV offers: title, uri. */
    public static final String[][] APPS = {
            {"YouTube", "com.sony.dtv.com.google.android.youtube.tv"},
            {"Netflix", "com.sony.dtv.com.netflix.ninja"},
            {"Music", "com.sony.dtv.music"}};
    public static final String[][] INPUTS = {
            {"HDMI 1", "extInput:hdmi?port=1"},
            {"HDMI 2", "extInput:hdmi?port=2"}};

    private static TvStandIn running;

    public final String host;
    private final List<String> log = new ArrayList<>();
    private final DatagramSocket ssdp;
    private final DatagramSocket wol;
    private final Map<String, String> powerStatus = new HashMap<>();
    /** While asleep the TV answers no search; a wake-on-LAN packet wakes it and it answers the searches it missed. */
    public volatile boolean asleep;
    private final List<Map.Entry<String, SocketAddress>> missedSearches = new ArrayList<>();

    private TvStandIn(String host) throws IOException {
        this.host = host;
        powerStatus.put("status", "active");
        NanoHTTPD http = new NanoHTTPD(host, 80) {
            @Override
            public Response serve(IHTTPSession session) {
                return TvStandIn.this.serve(session);
            }
        };
        http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        ssdp = new DatagramSocket(new InetSocketAddress(host, 1900));
        wol = new DatagramSocket(new InetSocketAddress(host, 9));
        listen(ssdp, true);
        listen(wol, false);
    }

    /**
     * Starts the TV once for this class loader (the address from system property tv.host, else a
     * free 127.0.0.x) and points discovery and wake-on-LAN at it.
     */
    public static synchronized TvStandIn start() {
        if (running == null) {
            String fixed = System.getProperty("tv.host");
            IOException last = null;
            for (int i = 0; i < 50 && running == null; i++) {
                String host = fixed != null ? fixed
                        : "127.0.0." + (2 + (int) ((ProcessHandle.current().pid() + i * 7L) % 250));
                try {
                    running = new TvStandIn(host);
                } catch (IOException e) {
                    last = e;
                    if (fixed != null) break;
                }
            }
            if (running == null) throw new IllegalStateException("TV stand-in cannot listen", last);
        }
        // Each Robolectric sandbox loads its own TV, so the last one started points discovery back
        // at this one.
        System.setProperty("tv.ssdp.address", running.host + ":1900");
        System.setProperty("tv.wol.address", running.host + ":9");
        return running;
    }

    /** What the TV received so far, one line a request. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    public synchronized void clearLog() {
        log.clear();
    }

    /** Waits up to timeoutMs for a log line containing fragment and returns it, or null. */
    public String waitFor(String fragment, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            for (String line : log()) {
                if (line.contains(fragment)) return line;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return null;
            }
        } while (System.currentTimeMillis() < end);
        return null;
    }

    private synchronized void record(String line) {
        log.add(line);
        notifyAll();
    }

    private void listen(DatagramSocket socket, boolean isSsdp) {
        Thread thread = new Thread(() -> {
            byte[] buf = new byte[2048];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket packet = new DatagramPacket(buf, buf.length);
                    socket.receive(packet);
                    if (isSsdp) answerSearch(packet);
                    else wake(magicPacketMac(packet));
                } catch (IOException e) {
                    return;
                }
            }
        }, isSsdp ? "tv-ssdp" : "tv-wol");
        thread.setDaemon(true);
        thread.start();
    }

    private void answerSearch(DatagramPacket packet) throws IOException {
        String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
        if (!text.startsWith("M-SEARCH")) return;
        Matcher m = Pattern.compile("(?im)^ST:\\s*(.+?)\\s*$").matcher(text);
        String st = m.find() ? m.group(1) : "";
        record("SSDP M-SEARCH " + st);
        synchronized (this) {
            if (asleep) {
                missedSearches.add(new AbstractMap.SimpleEntry<>(st, packet.getSocketAddress()));
                return;
            }
        }
        // The reply goes out at once, where a UPnP device waits a random time of up to the
        // search's MX seconds.
        reply(st, packet.getSocketAddress());
    }

    private synchronized void wake(String mac) throws IOException {
        record("WOL " + mac);
        asleep = false;
        for (Map.Entry<String, SocketAddress> search : missedSearches) reply(search.getKey(), search.getValue());
        missedSearches.clear();
    }

    private void reply(String st, SocketAddress to) throws IOException {
        String[] targets = {"upnp:rootdevice", "urn:schemas-sony-com:service:ScalarWebAPI:1",
                "urn:schemas-upnp-org:device:MediaRenderer:1"};
        for (String target : targets) {
            if (!st.equals("ssdp:all") && !st.equals(target)) continue;
            String reply = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\n"
                    + "LOCATION: http://" + host + ":80/dmr.xml\r\nSERVER: Linux/1.0 UPnP/1.0 TV/1.0\r\n"
                    + "ST: " + target + "\r\nUSN: uuid:tv-stand-in::" + target + "\r\n\r\n";
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            ssdp.send(new DatagramPacket(bytes, bytes.length, to));
        }
    }

    private static String magicPacketMac(DatagramPacket packet) {
        byte[] d = packet.getData();
        if (packet.getLength() < 12) return "?";
        StringBuilder mac = new StringBuilder();
        // The MAC is taken from bytes 6 to 11 only; a magic packet is six 0xFF bytes followed by
        // the MAC sixteen times, and neither part is checked here.
        for (int i = 6; i < 12; i++) {
            if (i > 6) mac.append(':');
            mac.append(String.format("%02x", d[packet.getOffset() + i] & 0xff));
        }
        return mac.toString();
    }

    private Response serve(NanoHTTPD.IHTTPSession session) {
        String path = session.getUri();
        String body = "";
        String length = session.getHeaders().get("content-length");
        if (length != null) {
            try {
                byte[] bytes = new byte[Integer.parseInt(length)];
                for (int n = 0; n < bytes.length; ) {
                    int r = session.getInputStream().read(bytes, n, bytes.length - n);
                    if (r < 0) break;
                    n += r;
                }
                body = new String(bytes, StandardCharsets.UTF_8);
            } catch (IOException e) {
                return NanoHTTPD.newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", e.toString());
            }
        }
        try {
            if (path.equals("/dmr.xml")) {
                record("GET /dmr.xml");
                return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "text/xml", description());
            }
            if (path.equalsIgnoreCase("/sony/IRCC")) {
                String code = tag(body, "IRCCCode");
                record("IRCC " + code);
                return soap("X_SendIRCC", "urn:schemas-sony-com:service:IRCC:1", "");
            }
            if (path.startsWith("/upnp/control/AVTransport")) {
                String action = String.valueOf(session.getHeaders().get("soapaction")).replace("\"", "");
                action = action.substring(action.indexOf('#') + 1);
                String uri = tag(body, "CurrentURI");
                record("AVTransport " + action + (uri.isEmpty() ? "" : " " + uri));
                return soap(action, "urn:schemas-upnp-org:service:AVTransport:1", "");
            }
            if (path.startsWith("/sony/")) {
                return rest(path.substring("/sony/".length()), new JSONObject(body));
            }
        } catch (Exception e) {
            record("ERROR " + path + " " + e);
            return NanoHTTPD.newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", e.toString());
        }
        record("HTTP " + session.getMethod() + " " + path);
        return NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
    }

    /** Sony's JSON-RPC services: a result array, or an error [code, message]. */
    private Response rest(String service, JSONObject call) throws Exception {
        String method = call.optString("method");
        JSONArray params = call.optJSONArray("params");
        JSONObject param = params != null && params.length() > 0 ? params.optJSONObject(0) : null;
        record("REST " + service + " " + method + " " + (params == null ? "[]" : params.toString()));
        JSONArray result = new JSONArray();
        switch (service + "/" + method) {
            case "system/getPowerStatus":
                result.put(new JSONObject(powerStatus));
                break;
            case "system/setPowerStatus":
                powerStatus.put("status", param != null && param.optBoolean("status") ? "active" : "standby");
                break;
            case "system/getSystemInformation":
                result.put(new JSONObject().put("product", "TV").put("name", NAME).put("macAddr", MAC));
                break;
            case "system/getSystemSupportedFunction":
                result.put(new JSONArray().put(new JSONObject().put("option", "WOL").put("value", MAC)));
                break;
            case "appControl/getApplicationList":
                result.put(list(APPS));
                break;
            case "avContent/getCurrentExternalInputsStatus":
                result.put(list(INPUTS));
                break;
            case "appControl/setActiveApp":
                if (!known(APPS, param == null ? "" : param.optString("uri"))) return error(call, 7, "Illegal Argument");
                break;
            case "avContent/setPlayContent":
                if (!known(INPUTS, param == null ? "" : param.optString("uri"))) return error(call, 7, "Illegal Argument");
                break;
            case "appControl/setTextForm":
                break;
            default:
                return error(call, 12, "No Such Method");
        }
        JSONObject answer = new JSONObject().put("result", result).put("id", call.optInt("id"));
        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/json", answer.toString());
    }

    private Response error(JSONObject call, int code, String message) throws Exception {
        JSONObject answer = new JSONObject().put("error", new JSONArray().put(code).put(message)).put("id", call.optInt("id"));
        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/json", answer.toString());
    }

    private static JSONArray list(String[][] rows) throws Exception {
        JSONArray array = new JSONArray();
        for (String[] row : rows) {
            array.put(new JSONObject().put("title", row[0]).put("uri", row[1]).put("icon", "")
                    .put("connection", true).put("label", row[0]));
        }
        return array;
    }

    private static boolean known(String[][] rows, String uri) {
        for (String[] row : rows) if (row[1].equals(uri)) return true;
        return false;
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + ">(.*?)</(?:\\w+:)?" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).trim() : "";
    }

    private Response soap(String action, String serviceType, String inner) {
        String xml = "<?xml version=\"1.0\"?>\n<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + action
                + "Response xmlns:u=\"" + serviceType + "\">" + inner + "</u:" + action + "Response></s:Body></s:Envelope>";
        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "text/xml; charset=\"utf-8\"", xml);
    }

    private String description() {
        return "<?xml version=\"1.0\"?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                + "<specVersion><major>1</major><minor>0</minor></specVersion><device>"
                + "<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>"
                + "<friendlyName>" + NAME + "</friendlyName><manufacturer>Sony Corporation</manufacturer>"
                + "<modelName>TV</modelName><UDN>uuid:tv-stand-in</UDN><serviceList>"
                + "<service><serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType>"
                + "<serviceId>urn:upnp-org:serviceId:AVTransport</serviceId>"
                + "<SCPDURL>/upnp/AVTransport.xml</SCPDURL><controlURL>/upnp/control/AVTransport</controlURL>"
                + "<eventSubURL>/upnp/event/AVTransport</eventSubURL></service>"
                + "<service><serviceType>urn:schemas-sony-com:service:IRCC:1</serviceType>"
                + "<serviceId>urn:schemas-sony-com:serviceId:IRCC</serviceId>"
                + "<SCPDURL>/sony/ircc/IRCC.xml</SCPDURL><controlURL>/sony/IRCC</controlURL>"
                + "<eventSubURL></eventSubURL></service>"
                + "</serviceList></device></root>";
    }

    /** Runs the TV alone until stopped, printing what it receives. */
    public static void main(String[] args) throws Exception {
        TvStandIn tv = start();
        System.out.println("TV stand-in at " + tv.host);
        int seen = 0;
        while (true) {
            List<String> lines = tv.log();
            for (; seen < lines.size(); seen++) System.out.println(lines.get(seen));
            Thread.sleep(200);
        }
    }
}

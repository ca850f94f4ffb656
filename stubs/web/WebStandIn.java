package web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the outside web sites that the programs read. It listens on 127.0.0.1, port 80 for
 * HTTP and 443 for HTTPS, and answers from the pages under its folder, ROOT/HOST/PATH: a page
 * named PATH?QUERY when one fits the query, else PATH, and index.html for a folder. It answers
 * GET, POST and HEAD, and sends Last-Modified from the page file's time. The programs reach it
 * through stubs/web/hosts, which maps every host they name to 127.0.0.1, and trust its
 * certificate through stubs/web/stand-in.p12.
 */
public class WebStandIn {
    public static final String PASSWORD = "stand-in";
    private static final DateTimeFormatter HTTP_DATE = DateTimeFormatter.RFC_1123_DATE_TIME.withZone(ZoneOffset.UTC);

    private final File root;
    /** Where each request is logged: the standard output of the time the stand-in started. */
    private final PrintStream log = System.out;

    private WebStandIn(File root) {
        this.root = root;
    }

    /** Starts both servers on daemon threads, answering from the pages under root. */
    public static void start(File root) throws Exception {
        WebStandIn site = new WebStandIn(root);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(new File(root, "stand-in.p12"))));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", site::answer);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "web stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
    }

    /** Starts the servers here unless something already listens on port 80. */
    public static void startIfNeeded(File root) throws Exception {
        try (Socket s = new Socket("127.0.0.1", 80)) {
            return;
        } catch (IOException e) {
            start(root);
        }
    }

    private static SSLContext sslContext(File store) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    private void answer(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
        String path = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        ex.getRequestBody().readAllBytes();
        File page = find(host, path, query);
        byte[] body;
        int status = 200;
        if (host.equals("finance.yahoo.com") && path.equals("/d/quotes.csv")) {
            body = quotes(new File(root, host + "/d/quotes-data.csv"), query).getBytes();
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else if (host.equals("www.sec.gov") && path.equals("/cgi-bin/browse-edgar")) {
            body = companyFilings(new File(root, host + "/cgi-bin/browse-edgar-filings.csv"), query).getBytes();
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        } else if (page == null) {
            status = 404;
            body = ("no page for " + host + path).getBytes();
        } else {
            body = Files.readAllBytes(page.toPath());
            ex.getResponseHeaders().set("Last-Modified", HTTP_DATE.format(Instant.ofEpochMilli(page.lastModified())));
            ex.getResponseHeaders().set("Content-Type", contentType(page.getName()));
        }
        log.println(ex.getRequestMethod() + " " + host + ex.getRequestURI() + " " + status);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    /**
     * EDGAR's company search, browse-edgar?CIK=SYMBOL: the filings that the data file lists for the
     * symbol asked, in a table of filing type, documents link, description and date; a page
     * without a table when it lists none.
     */
    static String companyFilings(File data, String query) throws IOException {
        Map<String, String> params = params(query);
        StringBuilder rows = new StringBuilder();
        String company = null;
        for (String line : Files.readAllLines(data.toPath())) {
            String[] cells = line.split(",");
            if (cells[0].equalsIgnoreCase(params.getOrDefault("CIK", ""))) {
                company = cells[1];
                rows.append("<tr><td>").append(cells[2]).append("</td><td><a href=\"").append(cells[3])
                        .append("\" id=\"documentsbutton\">Documents</a></td><td>").append(cells[5])
                        .append("</td><td>").append(cells[4]).append("</td></tr>\n");
            }
        }
        if (company == null) {
            return "<html><body><h1>No matching Ticker Symbol.</h1></body></html>";
        }
        return "<html><head><title>EDGAR Search Results</title></head><body><span class=\"companyName\">" + company
                + "</span>\n<table class=\"tableFile2\" summary=\"Results\">\n"
                + "<tr><th>Filings</th><th>Format</th><th>Description</th><th>Filing Date</th></tr>\n" + rows
                + "</table></body></html>";
    }

    private static Map<String, String> params(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String param : query == null ? new String[0] : query.split("&")) {
            String[] kv = param.split("=", 2);
            params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return params;
    }

    /**
     * Yahoo's quotes.csv: for each ticker of s=A+B, one line with the fields that f names (such as
     * f=snpr7r5y: symbol, name, previous close, P/E estimate, PEG, yield), from the data file's
     * columns of the same names; an unquoted N/A for a ticker or field that the data lacks.
     */
    static String quotes(File data, String query) throws IOException {
        Map<String, String> params = params(query);
        List<String> lines = Files.readAllLines(data.toPath());
        List<String> columns = Arrays.asList(lines.get(0).split(","));
        List<String> fields = new ArrayList<>();
        Matcher m = Pattern.compile("[a-z]\\d*").matcher(params.getOrDefault("f", ""));
        while (m.find()) {
            fields.add(m.group());
        }
        StringBuilder sb = new StringBuilder();
        for (String ticker : params.getOrDefault("s", "").split("[+ ]")) {
            String[] row = null;
            for (String line : lines.subList(1, lines.size())) {
                String[] cells = line.split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)");
                if (cells[0].equalsIgnoreCase(ticker)) {
                    row = cells;
                }
            }
            List<String> out = new ArrayList<>();
            for (String field : fields) {
                int column = columns.indexOf(field);
                String value = field.equals("s") ? ticker : row == null || column < 0 ? "N/A" : row[column];
                boolean text = (field.equals("s") || field.equals("n")) && !value.equals("N/A");
                out.add(text ? '"' + value.replace("\"", "") + '"' : value);
            }
            sb.append(String.join(",", out)).append("\r\n");
        }
        return sb.toString();
    }

    /** The page file for the request, or null when there is none. */
    private File find(String host, String path, String query) {
        File dir = new File(root, host);
        String name = path.endsWith("/") ? path + "index.html" : path;
        if (query != null) {
            File withQuery = new File(dir, name + "?" + query);
            if (withQuery.isFile()) {
                return withQuery;
            }
        }
        File page = new File(dir, name);
        if (page.isDirectory()) {
            page = new File(page, "index.html");
        }
        return page.isFile() && !path.contains("..") ? page : null;
    }

    private static String contentType(String name) {
        String n = name.replaceFirst("\\?.*", "");
        if (n.endsWith(".csv")) {
            return "application/octet-stream";
        }
        if (n.endsWith(".txt")) {
            return "text/plain";
        }
        if (n.endsWith(".json")) {
            return "application/json";
        }
        return "text/html; charset=UTF-8";
    }

    /** Runs the stand-in until the process is stopped; the argument is its folder, stubs/web. */
    public static void main(String[] args) throws Exception {
        start(new File(args.length > 0 ? args[0] : "stubs/web"));
        System.out.println("web stand-in listening on 127.0.0.1 ports 80 and 443");
        Thread.currentThread().join();
    }
}

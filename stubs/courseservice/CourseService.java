/*
 * Stand-in for the remote course web service that the app talks to (a SOAP login endpoint and JSON
 * endpoints reached through the url_* strings), which cannot be had here. It does the real work on
 * its own data: accounts (kept in a file), sessions (in memory, so a restart expires them), each
 * user's course state, search over the catalogue, course completion, the events and the end notice.
 *
 * Start: mvn -q compile exec:java   (settings: -Dcourseservice.host, -Dcourseservice.port,
 * -Dcourseservice.data for the folder of catalogue.json, events.json and endnotice.html,
 * -Dcourseservice.accounts for the accounts file).
 */
package courseservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CourseService {

    public static final String DEFAULT_HOST = "127.0.0.1";
    public static final int DEFAULT_PORT = 8089;
    static final String SESSION_EXPIRED = "Session expired or invalid";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern USER_PATH = Pattern.compile("/api/users/([^/]+)/(profile|courses|completion|launch)");

    private final File dataDir;
    private final File accountsFile;
    private final JsonArray catalogue;
    /** user name -> account (UserId, Password, profile fields, "completed": {CurriculumId: {CourseCode: true}}, "completedDates") */
    private final JsonObject accounts;
    private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
    private HttpServer server;
    private String baseUrl;

    public CourseService(File dataDir, File accountsFile) throws IOException {
        this.dataDir = dataDir;
        this.accountsFile = accountsFile;
        this.catalogue = JsonParser.parseString(read("catalogue.json")).getAsJsonArray();
        this.accounts = accountsFile.exists()
                ? JsonParser.parseString(new String(Files.readAllBytes(accountsFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject()
                : new JsonObject();
    }

    public static void main(String[] args) throws IOException {
        CourseService service = new CourseService(new File(System.getProperty("courseservice.data", "stubs/courseservice")),
                new File(System.getProperty("courseservice.accounts", "target/course-service/accounts.json")));
        service.start(System.getProperty("courseservice.host", DEFAULT_HOST),
                Integer.getInteger("courseservice.port", DEFAULT_PORT));
        System.out.println("Course service listening on " + service.baseUrl);
    }

    public void start(String host, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        baseUrl = "http://" + host + ":" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e));
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = decode(readAll(exchange));
        if (path.equals("/services/Soap/c/login") && method.equals("POST")) {
            send(exchange, 200, "text/xml", login(body));
        } else if (path.equals("/api/register") && method.equals("POST")) {
            sendJson(exchange, register(JsonParser.parseString(body).getAsJsonObject()));
        } else if (path.equals("/api/search")) {
            sendJson(exchange, search(query(exchange.getRequestURI().getRawQuery())));
        } else if (path.equals("/api/messages")) {
            sendJson(exchange, JsonParser.parseString(read("events.json")));
        } else if (path.equals("/api/endnotice")) {
            send(exchange, 200, "text/html", read("endnotice.html"));
        } else if (path.startsWith("/course/")) {
            send(exchange, 200, "text/html", coursePage(path));
        } else {
            Matcher m = USER_PATH.matcher(path);
            if (!m.matches()) {
                send(exchange, 404, "text/plain", "Not found");
                return;
            }
            JsonObject account = authorised(exchange, m.group(1));
            String kind = m.group(2);
            if (kind.equals("courses")) {
                sendJson(exchange, account == null ? errorList("message", SESSION_EXPIRED) : courses(account));
            } else if (account == null) {
                sendJson(exchange, error("errorMessage", SESSION_EXPIRED));
            } else if (kind.equals("profile")) {
                if (method.equals("POST")) {
                    updateProfile(account, JsonParser.parseString(body).getAsJsonObject());
                }
                sendJson(exchange, profile(account));
            } else if (kind.equals("completion")) {
                sendJson(exchange, complete(account, JsonParser.parseString(body).getAsJsonObject()));
            } else {
                sendJson(exchange, launch(query(exchange.getRequestURI().getRawQuery())));
            }
        }
    }

    // ---- login and accounts ----

    private synchronized String login(String soap) {
        String userName = unescapeXml(element(soap, "username"));
        String password = unescapeXml(element(soap, "password"));
        JsonObject account = accounts.has(userName) ? accounts.getAsJsonObject(userName) : null;
        if (account == null || !account.get("Password").getAsString().equals(password)) {
            return "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                    + "<soapenv:Fault><faultcode>INVALID_LOGIN</faultcode><faultstring>INVALID_LOGIN: Invalid username, "
                    + "password, security token; or user locked out.</faultstring></soapenv:Fault></soapenv:Body></soapenv:Envelope>";
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userName);
        return "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns=\"urn:enterprise.soap.sforce.com\">"
                + "<soapenv:Body><loginResponse><result><sessionId>" + token + "</sessionId><userId>"
                + account.get("UserId").getAsString() + "</userId></result></loginResponse></soapenv:Body></soapenv:Envelope>";
    }

    private synchronized JsonObject register(JsonObject request) throws IOException {
        String userName = text(request, "UserName");
        if (userName.isEmpty() || text(request, "Password").isEmpty()) {
            return error("errorMessage", "User name and password are required");
        }
        if (accounts.has(userName)) {
            JsonObject failed = error("errorMessage", "Username already exists");
            failed.addProperty("Status", "Failed");
            return failed;
        }
        JsonObject account = new JsonObject();
        account.addProperty("UserId", "U" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        account.addProperty("Password", request.get("Password").getAsString());
        for (String key : new String[]{"FirstName", "LastName", "Email", "Country"}) {
            account.addProperty(key, text(request, key));
        }
        account.add("completed", new JsonObject());
        accounts.add(userName, account);
        save();
        JsonObject reply = new JsonObject();
        reply.addProperty("UserId", account.get("UserId").getAsString());
        reply.addProperty("Status", "Success");
        reply.addProperty("AuthKey", UUID.randomUUID().toString().replace("-", ""));
        return reply;
    }

    /** The account of the session named in the Authorization header, if it is the user in the path. */
    private JsonObject authorised(HttpExchange exchange, String userId) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String userName = header == null ? null : sessions.get(header.replaceFirst("^OAuth\\s+", "").trim());
        JsonObject account = userName == null ? null : accounts.getAsJsonObject(userName);
        return account != null && account.get("UserId").getAsString().equals(userId) ? account : null;
    }

    private static final String[] PROFILE_FIELDS = {"Salutation", "FirstName", "LastName", "Email", "Occupation",
            "RegistrationNumber", "SecretQuestion", "SecretAnswer", "CommunicationAgreement", "Country", "EmployeeNumber"};

    private JsonObject profile(JsonObject account) {
        JsonObject profile = new JsonObject();
        profile.addProperty("UserId", account.get("UserId").getAsString());
        for (String key : PROFILE_FIELDS) {
            // a user without a GOC number gets none, which the app takes for "not given"
            if (!key.equals("RegistrationNumber") || !text(account, key).isEmpty()) {
                profile.addProperty(key, text(account, key));
            }
        }
        return profile;
    }

    private synchronized void updateProfile(JsonObject account, JsonObject request) throws IOException {
        for (String key : PROFILE_FIELDS) {
            // the app sends Firstname and Lastname on update
            String sent = key.replace("Name", "name");
            if (request.has(key) || request.has(sent)) {
                account.addProperty(key, text(request, request.has(key) ? key : sent));
            }
        }
        save();
    }

    private void save() throws IOException {
        accountsFile.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(accountsFile.toPath(), new GsonBuilder().setPrettyPrinting().create().toJson(accounts).getBytes(StandardCharsets.UTF_8));
    }

    // ---- courses ----

    private JsonArray courses(JsonObject account) {
        if (catalogue.size() == 0) {
            return errorList("errorMessage", "Courses not available");
        }
        JsonArray list = new JsonArray();
        for (JsonElement curriculum : catalogue) {
            list.add(element(curriculum.getAsJsonObject(), account));
        }
        return list;
    }

    /** One curriculum as the app's course parsers read it, with the user's state when there is a user. */
    private JsonObject element(JsonObject curriculum, JsonObject account) {
        String curriculumId = curriculum.get("CurriculumId").getAsString();
        JsonObject done = account == null || !account.getAsJsonObject("completed").has(curriculumId)
                ? new JsonObject() : account.getAsJsonObject("completed").getAsJsonObject(curriculumId);
        JsonArray courses = new JsonArray();
        for (JsonElement c : curriculum.getAsJsonArray("courses")) {
            JsonObject course = c.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("Title", text(course, "Title"));
            out.addProperty("Status", done.has(text(course, "Code")) ? "Completed" : "Not Started");
            out.addProperty("LaunchURL", baseUrl + "/course/" + curriculumId + "/" + text(course, "Code"));
            out.addProperty("Description", text(course, "Description"));
            out.addProperty("Code", text(course, "Code"));
            courses.add(out);
        }
        int total = courses.size();
        int completed = done.size() - (done.has("CompletedDate") ? 1 : 0);
        JsonObject head = new JsonObject();
        head.addProperty("CurriculumId", curriculumId);
        head.addProperty("Status", completed == 0 ? "Not Started" : completed < total ? "In Progress" : "Completed");
        for (String key : new String[]{"NumberOfPoints", "QualifyForPoints", "Name", "Description", "CRef", "Code"}) {
            head.addProperty(key, text(curriculum, key));
        }
        head.addProperty("CompletedDate", completed == total ? text(done, "CompletedDate") : "null");
        JsonObject element = new JsonObject();
        element.add("Qualifications", curriculum.get("Qualifications"));
        element.add("curriculum", head);
        element.add("courses", courses);
        return element;
    }

    private synchronized JsonObject complete(JsonObject account, JsonObject request) throws IOException {
        String curriculumId = text(request, "CurriculumId");
        String courseId = text(request, "CourseId");
        JsonObject curriculum = findCurriculum("CurriculumId", curriculumId);
        JsonObject reply = new JsonObject();
        if (curriculum == null || findCourse(curriculum, courseId) == null) {
            reply.addProperty("Status", "Ignored");
            return reply;
        }
        JsonObject completed = account.getAsJsonObject("completed");
        if (!completed.has(curriculumId)) {
            completed.add(curriculumId, new JsonObject());
        }
        JsonObject done = completed.getAsJsonObject(curriculumId);
        done.addProperty(courseId, true);
        if (done.size() == curriculum.getAsJsonArray("courses").size() && !done.has("CompletedDate")) {
            done.addProperty("CompletedDate", new SimpleDateFormat("dd/MM/yyyy", Locale.UK).format(new Date()));
        }
        save();
        reply.addProperty("Status", "Success");
        return reply;
    }

    private JsonObject launch(Map<String, String> query) {
        JsonObject curriculum = findCurriculum("Name", query.get("curriculum"));
        JsonObject reply = new JsonObject();
        int position = query.containsKey("position") ? Integer.parseInt(query.get("position")) : -1;
        if (curriculum == null || position < 0 || position >= curriculum.getAsJsonArray("courses").size()) {
            reply.addProperty("errorMessage", "Course not found");
        } else {
            String code = text(curriculum.getAsJsonArray("courses").get(position).getAsJsonObject(), "Code");
            reply.addProperty("LaunchURL", baseUrl + "/course/" + text(curriculum, "CurriculumId") + "/" + code);
        }
        return reply;
    }

    /** A course page; its link leads to a URL that extends the page's own, which the app takes as completion. */
    private String coursePage(String path) {
        String[] parts = path.split("/");
        JsonObject curriculum = parts.length > 3 ? findCurriculum("CurriculumId", parts[2]) : null;
        JsonObject course = curriculum == null ? null : findCourse(curriculum, parts[3]);
        if (course == null) {
            return "<html><body><p>No such course.</p></body></html>";
        }
        if (parts.length > 4) {
            return "<html><body><h1>" + text(course, "Title") + "</h1><p>Module finished. Well done.</p></body></html>";
        }
        return "<html><body><h1>" + text(course, "Title") + "</h1><p>" + text(course, "Description")
                + "</p><p><a id=\"finish\" href=\"" + path + "/done\">Finish module</a></p></body></html>";
    }

    // ---- search ----

    private JsonArray search(Map<String, String> query) {
        String target = canonicalProfession(query.getOrDefault("target", "").trim());
        String keyword = query.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
        String[] wanted = query.getOrDefault("competencies", "").trim().isEmpty()
                ? new String[0] : query.get("competencies").split(";");
        JsonArray found = new JsonArray();
        for (JsonElement c : catalogue) {
            JsonObject curriculum = c.getAsJsonObject();
            if (matchesQualification(curriculum, target, wanted) && matchesKeyword(curriculum, keyword)) {
                found.add(element(curriculum, null));
            }
        }
        return found;
    }

    private static boolean matchesQualification(JsonObject curriculum, String target, String[] wanted) {
        if (target.isEmpty() && wanted.length == 0) {
            return true;
        }
        for (JsonElement q : curriculum.getAsJsonArray("Qualifications")) {
            JsonObject qualification = q.getAsJsonObject();
            if (!target.isEmpty() && !canonicalProfession(text(qualification, "Occupation")).equalsIgnoreCase(target)) {
                continue;
            }
            if (wanted.length == 0) {
                return true;
            }
            for (String have : text(qualification, "Competencies").split(";")) {
                for (String want : wanted) {
                    if (have.trim().equalsIgnoreCase(want.trim())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean matchesKeyword(JsonObject curriculum, String keyword) {
        StringBuilder text = new StringBuilder(text(curriculum, "Name")).append(' ').append(text(curriculum, "Description"));
        for (JsonElement course : curriculum.getAsJsonArray("courses")) {
            text.append(' ').append(text(course.getAsJsonObject(), "Title"));
        }
        return text.toString().toLowerCase(Locale.ROOT).contains(keyword);
    }

    private static String canonicalProfession(String name) {
        if (name.equalsIgnoreCase("Therapeutics")) {
            return "Therapeutic Optometrist";
        }
        return name.equalsIgnoreCase("Contact Lenses") ? "Contact Lens Optician" : name;
    }

    // ---- helpers ----

    private JsonObject findCurriculum(String key, String value) {
        for (JsonElement c : catalogue) {
            if (text(c.getAsJsonObject(), key).equals(value)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject findCourse(JsonObject curriculum, String code) {
        for (JsonElement c : curriculum.getAsJsonArray("courses")) {
            if (text(c.getAsJsonObject(), "Code").equals(code)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** A value as text with the characters the app strips before parsing (quote, backslash, newline) removed. */
    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().replaceAll("[\"\\\\\\r\\n]", "");
    }

    private static JsonObject error(String key, String message) {
        JsonObject error = new JsonObject();
        error.addProperty(key, message);
        return error;
    }

    private static JsonArray errorList(String key, String message) {
        JsonArray list = new JsonArray();
        list.add(error(key, message));
        return list;
    }

    private static String element(String xml, String localName) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + localName + ">(.*?)</(?:\\w+:)?" + localName + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    private static String unescapeXml(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&apos;", "'").replace("&amp;", "&");
    }

    /** Query values, split on '&' and percent-decoded without taking '+' for a space. */
    private static Map<String, String> query(String raw) {
        Map<String, String> values = new LinkedHashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), percentDecode(pair.substring(eq + 1)));
                }
            }
        }
        return values;
    }

    private static String percentDecode(String text) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == '%' && i + 2 < text.length() && Character.digit(text.charAt(i + 1), 16) >= 0 && Character.digit(text.charAt(i + 2), 16) >= 0) {
                bytes.write(Integer.parseInt(text.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                byte[] b = String.valueOf(ch).getBytes(StandardCharsets.UTF_8);
                bytes.write(b, 0, b.length);
            }
        }
        return decode(bytes.toByteArray());
    }

    /** Request bodies and query values are UTF-8, as the app's requests declare. */
    private static String decode(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        return exchange.getRequestBody().readAllBytes();
    }

    private static void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        send(exchange, 200, "application/json", GSON.toJson(json));
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

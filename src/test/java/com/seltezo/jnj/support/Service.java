package com.seltezo.jnj.support;

import courseservice.CourseService;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Brings up the stand-in course service from stubs/ on the address the app's url_* strings name. */
public final class Service {

    private static CourseService running;
    private static File accounts;
    private static File data = new File("stubs/courseservice");

    private Service() {
    }

    /** Starts the service once, with a fresh accounts file; an instance already listening is used as it is. */
    public static synchronized CourseService start() {
        if (running == null) {
            try {
                if (accounts == null) {
                    accounts = File.createTempFile("course-service-accounts", ".json");
                    accounts.delete();
                }
                CourseService service = new CourseService(data, accounts);
                service.start(CourseService.DEFAULT_HOST, CourseService.DEFAULT_PORT);
                running = service;
            } catch (BindException alreadyUp) {
                return null;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    /** Stops and starts the service on the same accounts file, which expires every session. */
    public static synchronized void restart() {
        stop();
        start();
    }

    /** Stops the service, as when the server cannot be reached. */
    public static synchronized void stop() {
        if (running != null) {
            running.stop();
            running = null;
        }
    }

    /** Restarts the service with a catalogue of no courses. */
    public static synchronized void restartWithoutCourses() throws IOException {
        File empty = Files.createTempDirectory("course-service-data").toFile();
        Files.write(new File(empty, "catalogue.json").toPath(), "[]".getBytes(StandardCharsets.UTF_8));
        data = empty;
        restart();
        data = new File("stubs/courseservice");
    }

    /** Sends a request to the service and returns the reply's body. */
    static String request(String method, String path, String body, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + CourseService.DEFAULT_HOST + ":"
                + CourseService.DEFAULT_PORT + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "OAuth " + token);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Logs in as the app does; returns the session token and the user id. */
    private static String[] session(String userName, String password) throws IOException {
        String login = request("POST", "/services/Soap/c/login", "<login><username>" + userName + "</username><password>"
                + password + "</password></login>", null);
        return new String[]{login.replaceAll(".*<sessionId>(.*)</sessionId>.*", "$1"),
                login.replaceAll(".*<userId>(.*)</userId>.*", "$1")};
    }

    /** Stores a user's occupation through the profile update. */
    public static void occupation(String userName, String password, String occupation) throws IOException {
        String[] session = session(userName, password);
        request("POST", "/api/users/" + session[1] + "/profile", "{\"Occupation\":\"" + occupation + "\"}", session[0]);
    }

    /** The profile the service holds for a user. */
    public static String profile(String userName, String password) throws IOException {
        String[] session = session(userName, password);
        return request("GET", "/api/users/" + session[1] + "/profile", null, session[0]);
    }

    /** Marks courses done for a user, as the app's completion request does. */
    public static void complete(String userName, String password, String curriculumId, String... courseIds) throws IOException {
        String[] session = session(userName, password);
        String token = session[0];
        String userId = session[1];
        for (String courseId : courseIds) {
            request("PUT", "/api/users/" + userId + "/completion", "{\"userId\":\"" + userId
                    + "\",\"action\":\"complete\",\"CourseId\":\"" + courseId + "\",\"CurriculumId\":\"" + curriculumId + "\"}", token);
        }
    }

    /** Registers an account as the app's registration request does; returns its user id. */
    public static String register(String userName, String password) throws IOException {
        start();
        String reply = request("POST", "/api/register", "{\"UserName\":\"" + userName + "\",\"Password\":\"" + password
                + "\",\"FirstName\":\"Ann\",\"LastName\":\"Lee\",\"Email\":\"ann@example.org\"}", null);
        return reply.replaceAll(".*\"UserId\":\"([^\"]*)\".*", "$1");
    }
}

package com.seltezo.jnj.support;

import courseservice.CourseService;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Brings up the stand-in course service from stubs/ on the address the app's url_* strings name. */
public final class Service {

    private static CourseService running;
    private static File accounts;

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
                CourseService service = new CourseService(new File("stubs/courseservice"), accounts);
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
        if (running != null) {
            running.stop();
            running = null;
        }
        start();
    }

    /** Registers an account as the app's registration request does; returns its user id. */
    public static String register(String userName, String password) throws IOException {
        start();
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + CourseService.DEFAULT_HOST + ":"
                + CourseService.DEFAULT_PORT + "/api/register").openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(("{\"UserName\":\"" + userName + "\",\"Password\":\"" + password
                + "\",\"FirstName\":\"Ann\",\"LastName\":\"Lee\",\"Email\":\"ann@example.org\"}").getBytes(StandardCharsets.UTF_8));
        String reply = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return reply.replaceAll(".*\"UserId\":\"([^\"]*)\".*", "$1");
    }
}

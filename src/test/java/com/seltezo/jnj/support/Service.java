package com.seltezo.jnj.support;

import courseservice.CourseService;

import java.io.File;
import java.io.IOException;
import java.net.BindException;

/** Brings up the stand-in course service from stubs/ on the address the app's url_* strings name. */
public final class Service {

    private static CourseService running;

    private Service() {
    }

    /** Starts the service once, with a fresh accounts file; an instance already listening is used as it is. */
    public static synchronized CourseService start() {
        if (running == null) {
            try {
                File accounts = File.createTempFile("course-service-accounts", ".json");
                accounts.delete();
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
}

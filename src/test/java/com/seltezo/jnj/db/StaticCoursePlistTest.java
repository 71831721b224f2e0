/*
 * Builds a plist document in memory, with a "curriculum" array of two curriculum dicts and a
 * "version" integer, and reads it with XmlPlistParser. It then passes the parsed curricula to
 * CetStaticCourseHelper, which runs against Robolectric's application context. The test checks
 * that the static course table grows by exactly two rows. It also checks that the Glaucoma row
 * keeps its points, its inner courses and its count of courses per status.
 */
package com.seltezo.jnj.db;

import static org.junit.Assert.assertEquals;

import com.seltezo.jnj.http.models.AllCourseModel;
import com.seltezo.jnj.plistparser.XmlPlistParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StaticCoursePlistTest {

    /**
     * Adds one course dict per status, titled from "Module 1" upward, so ("Glaucoma", "Completed",
     * "Not Started") gives two modules; points are fixed at 3 and the name is reused as Code.
     */
    private static String curriculum(String name, String... statuses) {
        StringBuilder courses = new StringBuilder();
        for (int i = 0; i < statuses.length; i++) {
            courses.append("<dict><key>Title</key><string>Module ").append(i + 1)
                    .append("</string><key>Status</key><string>").append(statuses[i])
                    .append("</string><key>CompletedDate</key><string>null</string><key>Minutes</key><integer>20</integer></dict>");
        }
        return "<dict><key>Name</key><string>" + name + "</string>"
                + "<key>NumberOfPoints</key><integer>3</integer>"
                + "<key>courses</key><array>" + courses + "</array>"
                + "<key>Code</key><string>" + name + "</string></dict>";
    }

    @Test
    public void nestedPlistFillsTheStaticCourseTable() throws Exception {
        String plist = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><plist version=\"1.0\"><dict>"
                + "<key>curriculum</key><array>"
                + curriculum("Glaucoma", "Completed", "Not Started")
                + curriculum("Low Vision", "In Progress")
                + "</array><key>version</key><integer>2</integer></dict></plist>";
        XmlPlistParser parser = new XmlPlistParser(new ByteArrayInputStream(plist.getBytes("UTF-8")));
        // The array under "curriculum" comes back as a list with one entry per curriculum dict,
        // here two.
        ArrayList<?> curricula = parser.getPlistKeyValueObject("curriculum");
        assertEquals(2, curricula.size());
        // The top-level "version" key is read separately from the array, through
        // getConfigurationObject.
        assertEquals(2, parser.getConfigurationObject("version"));

        // the application has already stored the shipped catalogue
        CetStaticCourseHelper helper = new CetStaticCourseHelper(RuntimeEnvironment.getApplication());
        // Counting the rows before the insert keeps the later size check independent of how many
        // courses the application already stored.
        int shipped = helper.getAllStaticCourses().size();
        helper.insertPlistStaticCourses(curricula);
        ArrayList<AllCourseModel> stored = helper.getAllStaticCourses();

        assertEquals(shipped + 2, stored.size());
        AllCourseModel glaucoma = null;
        // Finds the Glaucoma row by name; if two rows share the name, the last one wins.
        for (AllCourseModel curriculum : stored) {
            if ("Glaucoma".equals(curriculum.getCurriculumName())) {
                glaucoma = curriculum;
            }
        }
        // The points are stored as the integer 3 in the plist but are returned as the string "3".
        assertEquals("3", glaucoma.getCurriculumTotalPoints());
        assertEquals(2, glaucoma.getInnerCourses().size());
        // Counts are keyed by status text: the two modules give one "Completed" and one "Not
        // Started".
        assertEquals(Integer.valueOf(1), glaucoma.getInnerCourseCompleteCount().get("Completed"));
        assertEquals(Integer.valueOf(1), glaucoma.getInnerCourseCompleteCount().get("Not Started"));
    }
}

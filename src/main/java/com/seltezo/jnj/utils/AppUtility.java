package com.seltezo.jnj.utils;

import com.seltezo.jnj.http.models.AloneCourseModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Helpers for the course lists read from the service.
 */
public class AppUtility {

    /**
     * Counts the courses by their "Status"; the keys Completed, In Progress and Not Started are
     * always present.
     */
    public static HashMap<String, Integer> courseCountFromJson(ArrayList<String> courseJson) throws JSONException {
        HashMap<String, Integer> statusCountMap = new HashMap<String, Integer>();
        statusCountMap.put("Completed", 0);
        statusCountMap.put("In Progress", 0);
        statusCountMap.put("Not Started", 0);
        for (String course : courseJson) {
            String status = new JSONObject(course).optString("Status");
            if (statusCountMap.containsKey(status)) {
                statusCountMap.put(status, statusCountMap.get(status) + 1);
            }
        }
        return statusCountMap;
    }

    /**
     * Returns the curriculum's courses in module order (by course code, then title); none is
     * dropped.
     */
    public static ArrayList<AloneCourseModel> sortingInnerCourse(ArrayList<AloneCourseModel> courses) {
        ArrayList<AloneCourseModel> sorted = new ArrayList<AloneCourseModel>(courses);
        Collections.sort(sorted, new Comparator<AloneCourseModel>() {
            @Override
            public int compare(AloneCourseModel first, AloneCourseModel second) {
                int byCode = compareText(first.getCourseCode(), second.getCourseCode());
                return byCode != 0 ? byCode : compareText(first.getCourseTitle(), second.getCourseTitle());
            }
        });
        return sorted;
    }

    private static int compareText(String first, String second) {
        if (first == null || second == null) {
            return first == null ? (second == null ? 0 : 1) : -1;
        }
        return first.compareToIgnoreCase(second);
    }
}

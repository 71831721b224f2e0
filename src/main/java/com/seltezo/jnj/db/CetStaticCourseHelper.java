/*
 * Stores courses in the STATIC_COURSE table and reads them back as AllCourseModel objects.
 * insertPlistStaticCourses turns each map in a list into one row, flattening a nested list of
 * entries into a JSON array of JSON-object strings. getAllStaticCourses parses that array back
 * with Gson and derives per-status counts from it. The writable database opened in the constructor
 * is shared by all methods until closeDB, so queries and inserts must come before that call.
 */
package com.seltezo.jnj.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.seltezo.jnj.AppConstants;
import com.seltezo.jnj.http.models.AllCourseModel;
import com.seltezo.jnj.utils.AppUtility;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CetStaticCourseHelper extends CETDbHelper implements AppConstants {

    SQLiteDatabase sqliteDB;

    public CetStaticCourseHelper(Context context) {
        super(context);
        // Opening the database here creates the file and runs onCreate the first time.
        sqliteDB = getWritableDatabase();
    }

    /**
     * Returns one model per row, in the order the query returns them; an empty table gives an
     * empty list.
     */
    public ArrayList<AllCourseModel> getAllStaticCourses() throws JSONException {
        Cursor cursor = sqliteDB.query("STATIC_COURSE", null, null, null, null, null, null);
        ArrayList<AllCourseModel> allCourseModelList = new ArrayList<AllCourseModel>();


        try {
        while (cursor.moveToNext()) {

            AllCourseModel allCourseModel = new AllCourseModel();
            allCourseModel.setCurriculumStatus(cursor.getString(cursor.getColumnIndex("Status")));
            allCourseModel.setCurriculumUserOccupation(cursor.getString(cursor.getColumnIndex("Occupation")));
            allCourseModel.setCurriculumTotalPoints(cursor.getString(cursor.getColumnIndex("NumberOfPoints")));
            allCourseModel.setCurriculumName(cursor.getString(cursor.getColumnIndex("Name")));
            allCourseModel.setCurriculumDescription(cursor.getString(cursor.getColumnIndex("Description")));
            allCourseModel.setCurriculumRefernce(cursor.getString(cursor.getColumnIndex("CRef")));
            allCourseModel.setCurriculumCompletedDate(cursor.getString(cursor.getColumnIndex("CompletedDate")));
            allCourseModel.setCurriculumCompetencies(cursor.getString(cursor.getColumnIndex("Competencies")));
            allCourseModel.setCurriculumCode(cursor.getString(cursor.getColumnIndex("Code")));


            String courseJsonStr = cursor.getString(cursor.getColumnIndex("courses"));

            Gson gson = new Gson();
            // With the raw ArrayList type, each JSON string element comes back as a String. Every
            // row needs a courses value: a null column makes courseList null, and the toString
            // call below then throws.
            ArrayList<String> courseList = gson.fromJson(courseJsonStr, ArrayList.class);
            Log.d("##################", "COL_INNER_COURSES FROM JSON: " + courseList.toString());

            allCourseModel.setInnerCourses(courseList);
            allCourseModel.setInnerCourseCompleteCount(courseCountFromJson(courseList));

            allCourseModelList.add(allCourseModel);
        }
        } finally {
            closeCursor(cursor);
        }
        return allCourseModelList;
    }

    /**
     * Counts the courses by their "Status" field, as the service's course lists are counted. For
     * example, ["{\"Status\":\"Completed\"}","{\"Status\":\"In Progress\"}"] gives Completed 1, In
     * Progress 1, Not Started 0. All three keys are always present.
     */
    protected HashMap<String, Integer> courseCountFromJson(ArrayList<String> courseJsonStr) throws JSONException {
        return AppUtility.courseCountFromJson(courseJsonStr);
    }

    /**
     * word is compiled as a regular expression, not taken literally, and non-overlapping matches
     * are counted: countWords("an", "banana") finds "an" at index 1 and index 3 and returns 2.
     */
    public int countWords(String word, String line) {
        Pattern pattern = Pattern.compile(word);
        Matcher matcher = pattern.matcher(line);
        int counter = 0;
        while (matcher.find()) {
            counter++;
        }
        return counter;
    }

    /**
     * After this, every query or insert through sqliteDB fails, because the same handle is used
     * throughout.
     */
    public void closeDB() {
        if (sqliteDB.isOpen()) {
            sqliteDB.close();
        }
    }

    /**
     * Only HashMap items produce rows; String, Integer and ArrayList items are only logged, and
     * items of any other type are skipped. Each map key is used as a column name;
     * SQLiteDatabase.insert returns -1 instead of throwing when a key is not a column.
     */
    public void insertPlistStaticCourses(ArrayList<?> list) {


        Iterator<?> iter = list.iterator();
        while (iter.hasNext()) {
            Object item = iter.next();


            if (item instanceof String) {

                Log.d("==", "\t" + item);
            } else if (item instanceof Integer) {

                Log.d("==", "\t" + item);
            } else if (item instanceof ArrayList) {

                Log.d("==", "\t" + ((ArrayList) item).size());
            } else if (item instanceof HashMap) {

                HashMap<String, Object> hash = (HashMap<String, Object>) item;

                ContentValues contentValues = new ContentValues();

                Iterator<String> hashIter = hash.keySet().iterator();

                while (hashIter.hasNext()) {
                    String key = hashIter.next();
                    // Values that are not Integer, String or ArrayList, such as Boolean or Double,
                    // are skipped, so that column stays NULL.
                    Object value = hash.get(key);

                    if (value instanceof Integer) {
                        value = (Integer) value;
                        contentValues.put(key, (Integer) value);
                    } else if (value instanceof String) {
                        value = (String) value;
                        contentValues.put(key, (String) value);
                    } else if (value instanceof ArrayList) {
                        // Nested course entries are stored as a JSON array of JSON object strings
                        ArrayList<HashMap<String, Object>> entries = (ArrayList<HashMap<String, Object>>) value;

                        ArrayList<String> listString = new ArrayList<String>();

                        // Entry values are stored as strings; a number or boolean becomes its text.
                        for (HashMap<String, Object> entry : entries) {
                            HashMap<String, Object> entryMap = entry;

                            JSONObject jsonObject = new JSONObject();
                            Iterator<String> entryIter = entryMap.keySet().iterator();
                            while (entryIter.hasNext()) {
                                String entryKey = entryIter.next();
                                Object entryValue = entryMap.get(entryKey);
                                try {
                                    // A null value becomes the text "null", and 5 becomes "5".
                                    entryValue = String.valueOf(entryValue);
                                    jsonObject.put(entryKey, entryValue);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            listString.add(jsonObject.toString());
                        }

                        Gson gson = new Gson();
                        // Gives an array of quoted strings, for example
                        // ["{\"Status\":\"Completed\"}"], which is the form getAllStaticCourses
                        // parses back.
                        String json = gson.toJson(listString);
                        contentValues.put(key, json);

                        // The parsed copy is used only in the log line below.
                        ArrayList<String> jsonList = gson.fromJson(json, ArrayList.class);
                        Log.i("@##", "@" + jsonList);
                    }
                }
                // Each map becomes exactly one row, and a map with no usable keys still inserts an
                // empty row.
                sqliteDB.insert("STATIC_COURSE", null, contentValues);
                Log.d("@@@@@@@@@@@@", "sqliteDB String: " + sqliteDB.toString());
            }
        }

    }
}

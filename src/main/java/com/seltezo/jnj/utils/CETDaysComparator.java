/*
 * Sorts course records by curriculum completion date, latest first and undated last, parsing each
 * date as day/month/year text on every comparison.
 */
package com.seltezo.jnj.utils;

import com.seltezo.jnj.http.models.AllCourseModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * This class is used to sort array list in descending/Latest order by date.
 *
 */
public class CETDaysComparator implements Comparator<AllCourseModel> {

    /**
     * Returns a negative value when the first record should come first. Two undated records
     * compare equal. When both are dated, e.g. 05/03/2020 against 10/03/2020, the second date is
     * later, so the result is positive and 10/03/2020 sorts ahead.
     */
    public int compare(AllCourseModel allCourseModelPrevious, AllCourseModel allCourseModelLater) {

        int comparedValue = 0;
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        // a curriculum without a completion date goes after every dated one
        boolean previousDated = allCourseModelPrevious.getCurriculumCompletedDate()!=null &&
                !allCourseModelPrevious.getCurriculumCompletedDate().equalsIgnoreCase("null");
        boolean laterDated = allCourseModelLater.getCurriculumCompletedDate()!= null
                && !allCourseModelLater.getCurriculumCompletedDate().equalsIgnoreCase("null");
        try {

            if (previousDated != laterDated) {
                comparedValue = previousDated ? -1 : 1;
            } else if (previousDated) {
                Date day1 = null;


                day1 = dateFormat.parse(allCourseModelPrevious.getCurriculumCompletedDate());

                Date day2 = dateFormat.parse(allCourseModelLater.getCurriculumCompletedDate());
                comparedValue = day2.compareTo(day1);
                System.out.println("COMPARED DATE : " + comparedValue);
            }
        } catch (ParseException e) {
            // An unparsable date leaves the result at 0, so that pair counts as equal rather than
            // stopping the sort.
            e.printStackTrace();
        }

        return comparedValue;
    }
}

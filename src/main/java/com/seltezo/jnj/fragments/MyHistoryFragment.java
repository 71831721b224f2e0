/*
 * Builds the history screen from the course list shared through MainFragment. onCreateView keeps
 * each qualification whose profession fits the occupation stored in preferences. It splits that
 * qualification's competencies into icons, taken from a plain or _off resource array depending on
 * whether the course is completed, and setModel merges them without duplicates into a general row
 * and a special row. It then shows both icon rows with click-to-search, totals the CET points of
 * completed courses that qualify, builds clickable phone and email text, and adds a certificate
 * row for each completed course. The working lists are fields shared by onCreateView and setModel,
 * and the injected views must be bound before they are used.
 */
package com.seltezo.jnj.fragments;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.seltezo.jnj.MainFragmentActivity;
import com.seltezo.jnj.http.models.AllCourseModel;
import com.seltezo.jnj.http.models.AloneQualificationModel;
import com.seltezo.jnj.models.MyHistoryModel;
import com.seltezo.jnj.utils.CETDaysComparator;
import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The Class MyHistoryFragment.
 */
public class MyHistoryFragment extends MainFragment {
    /** The title. */
    public String title;
    /**
     * Views filled in by the generated injector when ButterKnife.inject runs; they are null before
     * that and after reset.
     */
    @InjectView(R.id.myHisGenCompView)
    LinearLayout myHisGenCompView;

    /**
     * Bound to the myHisPointsContent id, and receives the clickable phone and email text built in
     * setNormalText.
     */
    @InjectView(R.id.myHisPointsContent)
    CustomTextView myHisTextCompleted;

    @InjectView(R.id.myHisSplCompView)
    LinearLayout myHisSplCompView;

    @InjectView(R.id.myHisCoursesCompList)
    LinearLayout coursesCompletedList;

    @InjectView(R.id.myHisPointsValue)
    TextView myHisPointsValue;

    /** The competencies array. */
    private TypedArray competenciesArray;

    /** The competencies image list general. */
    private ArrayList<Object> competenciesImageListGeneral = null;

    /** The competencies all image list general. */
    private ArrayList<MyHistoryModel> competenciesAllImageListGeneral = null;

    /** The competencies image list special. */
    private ArrayList<Object> competenciesImageListSpecial = null;

    /** The competencies all image list special. */
    private ArrayList<MyHistoryModel> competenciesAllImageListSpecial = null;

    /** The all course array list. */
    private ArrayList<AllCourseModel> allCourseArrayList;

    /** The curriculum status of the course being processed. */
    private String curriculamStatus;

    /** The total cet points. */
    int totalCetPoints = 0;

    /** The is history. */
    boolean isHistory = true;

    /** The course count. */
    int courseCount = 0;

    /** The user occuaptaion from my acc. */
    private String userOccuaptaionFromMyAcc;

    /** The type general. */
    int typeGeneral = 0;

    /** The type special. */
    int typeSpecial = 1;
    /**
     * Creates a new instance of MyHistoryFragment.
     * 
     * @param title
     *            the title
     * @return new instance of MyHistoryFragment
     */
    public static MyHistoryFragment getInstance(final String title) {
        // The title is assigned straight to the public field of the new instance.
        final MyHistoryFragment myHisFragment = new MyHistoryFragment();
        myHisFragment.title = title;
        return myHisFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false, so the framework attaches the returned view to the container
        // itself.
        final View myHisView = inflater.inflate(R.layout.fragment_my_history, container, false);
        // Fragment fields outlive a recreated view, so the flag and the counter bumped in
        // addCourseCompletedView start over each time the view is built.
        isHistory = true;
        courseCount = 0;
        MainFragmentActivity.setHiddenBackBtn(true);
        // Must run before any injected field below is touched, or those fields are still null.
        ButterKnife.inject(this, myHisView);
        allCourseArrayList = MainFragment.allCourseArrayList;
        // Fresh lists each time, so icons merged for an earlier view are not shown twice.
        competenciesAllImageListGeneral = new ArrayList<>();
        competenciesImageListGeneral = new ArrayList<>();
        competenciesAllImageListSpecial = new ArrayList<>();
        competenciesImageListSpecial = new ArrayList<>();

        // Falls back to an empty string when no occupation has been saved.
        userOccuaptaionFromMyAcc = mPref.getString("Occupation", "");
        if (allCourseArrayList != null && (!allCourseArrayList.isEmpty())) {
            for (int i = 0; i < allCourseArrayList.size(); i++) {
                // Kept in a field because every profession branch and the later setModel call read
                // the status of the current course.
                curriculamStatus = allCourseArrayList.get(i).getCurriculumStatus().toString();
                final ArrayList<AloneQualificationModel> qualificationList = allCourseArrayList.get(i).getQualificationList();
                if (qualificationList != null && (!qualificationList.isEmpty())) {
                    for (int j = 0; j < qualificationList.size(); j++) {
                        // Stays null when a qualification has no primary competencies. No branch
                        // then fills an icon list, both lists are still empty from the clearing at
                        // the end of the last pass, and setModel is never reached with null.
                        String[] competencies = (String[]) null;
                        final String targetGroup = qualificationList.get(j).getProfession();
                        if (qualificationList.get(j).getPrimaryCompetencies() != null) {
                            // For example, "A;B" becomes {"A", "B"}. String.split drops trailing
                            // empty parts, so "A;" gives {"A"}.
                            if (qualificationList.get(j).getPrimaryCompetencies().contains(";")) {
                                competencies = qualificationList.get(j).getPrimaryCompetencies().split(";");
                            } else {
                                // A value without a separator becomes a one-element array, so the
                                // rest of the code always works on an array.
                                competencies = new String[] { qualificationList.get(j).getPrimaryCompetencies().toString() };
                            }
                            // Optometrist and dispensing-optician qualifications fill the general
                            // list, while therapeutic-optometrist and contact-lens qualifications
                            // fill the special list. Each is used only when the user's stored
                            // occupation is one of those the branch accepts.
                            if (targetGroup.equalsIgnoreCase(OPTOMETRISTS)) {
                                if (userOccuaptaionFromMyAcc.equalsIgnoreCase(OPTOMETRISTS)
                                        || userOccuaptaionFromMyAcc.equalsIgnoreCase(THERAPEUTIC_OPTOMETRISTS)
                                        || userOccuaptaionFromMyAcc.equalsIgnoreCase(THERAPEUTIC_OPTOMETRISTS_WEBSERVICE)) {
                                    if (curriculamStatus != null && (!curriculamStatus.equalsIgnoreCase("null"))) {
                                        if (curriculamStatus.equalsIgnoreCase("Completed")) {
                                            // Completed courses take the plain array; any other
                                            // status takes the matching _off array.
                                            competenciesArray = appGeneralPropListener.getSelfContext().getResources().obtainTypedArray(R.array.array_optometrists);
                                        } else {
                                            competenciesArray = appGeneralPropListener.getSelfContext().getResources().obtainTypedArray(R.array.array_optometrists_off);
                                        }

                                        // Empties the other list so that, for this qualification,
                                        // only the general list can reach setModel.
                                        competenciesImageListSpecial.clear();
                                        competenciesImageListGeneral = getCompetencies(competencies, competenciesArray, OPTOMETRISTS_INT_CINFO);

                                        // Recycling returns the TypedArray to the system, so it
                                        // may only happen after getCompetencies has read from it.
                                        competenciesArray.recycle();
                                    }
                                }
                            } else if (targetGroup.equalsIgnoreCase(DISPENSING_OPTICIANS)) {
                                // Dispensing-optician qualifications also count for users whose
                                // occupation is contact lens opticians.
                                if (userOccuaptaionFromMyAcc.equalsIgnoreCase(DISPENSING_OPTICIANS)
                                        || userOccuaptaionFromMyAcc.equalsIgnoreCase(CONTACT_LENS_OPTICIANS)) {

                                    if (curriculamStatus != null && (!curriculamStatus.equalsIgnoreCase("null"))) {
                                        if (curriculamStatus.equalsIgnoreCase("Completed")) {
                                            competenciesArray = appGeneralPropListener.getSelfContext().getResources().obtainTypedArray(R.array.array_dispensing_opticians);
                                        } else {
                                            competenciesArray = appGeneralPropListener.getSelfContext().getResources().obtainTypedArray(R.array.array_dispensing_opticians_off);
                                        }

                                        competenciesImageListSpecial.clear();
                                        competenciesImageListGeneral = getCompetencies(competencies, competenciesArray, DISPENSING_OPTICIANS_INT_CINFO);
                                        competenciesArray.recycle();
                                    }
                                }
                            } else if (targetGroup.equalsIgnoreCase(THERAPEUTIC_OPTOMETRISTS) || targetGroup.equalsIgnoreCase(THERAPEUTIC_OPTOMETRISTS_WEBSERVICE)) {
                                if (userOccuaptaionFromMyAcc.equalsIgnoreCase(THERAPEUTIC_OPTOMETRISTS)
                                        || userOccuaptaionFromMyAcc.equalsIgnoreCase(THERAPEUTIC_OPTOMETRISTS_WEBSERVICE)) {
                                    if (curriculamStatus != null && (!curriculamStatus.equalsIgnoreCase("null"))) {
                                        if (curriculamStatus.equalsIgnoreCase("Completed")) {
                                            competenciesArray = appGeneralPropListener.getSelfContext().getResources().obtainTypedArray(R.array.array_therapeutic_optometrists);
                                        } else {
                                            competenciesArray = appGeneralPropListener.getSelfContext().getResources().obtainTypedArray(R.array.array_therapeutic_optometrists_off);
                                        }

                                        // The special branches empty the general list instead, so
                                        // only the special row gets this qualification.
                                        competenciesImageListGeneral.clear();
                                        competenciesImageListSpecial = getCompetencies(competencies, competenciesArray, THERAPEUTIC_OPTOMETRISTS_INT_CINFO);
                                        competenciesArray.recycle();
                                    }
                                }
                            } else if (targetGroup.equalsIgnoreCase(CONTACT_LENS_OPTICIANS) || targetGroup.equalsIgnoreCase(CONTACT_LENS_OPTICIANS_WEBSERVICE)) {
                                // Contact-lens qualifications are matched against
                                // CONTACT_LENS_OPTICIANS only.
                                if (userOccuaptaionFromMyAcc.equalsIgnoreCase(CONTACT_LENS_OPTICIANS)) {
                                    if (curriculamStatus != null && (!curriculamStatus.equalsIgnoreCase("null"))) {
                                        if (curriculamStatus.equalsIgnoreCase("Completed")) {
                                            competenciesArray = appGeneralPropListener.getSelfContext().getResources().obtainTypedArray(R.array.array_contact_lens_opticians);
                                        } else {
                                            competenciesArray = appGeneralPropListener.getSelfContext().getResources().obtainTypedArray(R.array.array_contact_lens_opticians_off);
                                        }

                                        competenciesImageListGeneral.clear();
                                        competenciesImageListSpecial = getCompetencies(competencies, competenciesArray, CONTACT_LENS_OPTICIANS_INT_CINFO);
                                        competenciesArray.recycle();
                                    }
                                }
                            }
                        }
                        // The general list goes with typeGeneral (0) and the special list with
                        // typeSpecial (1). These select a row and differ from the *_INT_CINFO
                        // values, which name the profession for getCompetencies.
                        if (competenciesImageListGeneral != null && (!competenciesImageListGeneral.isEmpty())) {
                            // setModel takes one image per competency by index, so the list must
                            // hold at least competencies.length entries.
                            setModel(competenciesImageListGeneral, competencies, curriculamStatus, targetGroup, typeGeneral);
                        }

                        if (competenciesImageListSpecial != null && (!competenciesImageListSpecial.isEmpty())) {
                            setModel(competenciesImageListSpecial, competencies, curriculamStatus, targetGroup, typeSpecial);
                        }
                        // Clearing both lists after each qualification means one that matches no
                        // branch adds nothing, instead of re-adding the previous icons.
                        competenciesImageListSpecial.clear();
                        competenciesImageListGeneral.clear();
                    }
                }
            }
        }
        // Draws the merged general icons. Each click searches courses for the icon's occupation
        // and competency name.
        if (competenciesAllImageListGeneral != null && (!competenciesAllImageListGeneral.isEmpty())) {
            for (int i = 0; i < competenciesAllImageListGeneral.size(); i++) {
                final View imageLayout = addElement(competenciesAllImageListGeneral.get(i).getCompImage());
                // the view id holds the list position plus one
                imageLayout.setId(i + 1);
                imageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // The id minus one gives back the list position; for example, the third
                        // icon has id 3 and reads index 2.
                        String targetGrpToSearch = competenciesAllImageListGeneral.get(view.getId() - 1).getOccupation().toString();
                        final String compNameToSearch = competenciesAllImageListGeneral.get(view.getId() - 1).getImageName().toString();
                        getSearchedCourses(targetGrpToSearch, compNameToSearch, "", true);

                    }
                });
                // Icons appear in the order setModel merged them.
                myHisGenCompView.addView(imageLayout);
            }
        }
        // Ids start again at 1 in this row, which is enough because this listener only reads the
        // special list.
        if (competenciesAllImageListSpecial != null && (!competenciesAllImageListSpecial.isEmpty())) {
            for (int i = 0; i < competenciesAllImageListSpecial.size(); i++) {
                final View imageLayout = addElement(competenciesAllImageListSpecial.get(i).getCompImage());
                imageLayout.setId(i + 1);
                imageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        String targetGrpToSearch = competenciesAllImageListSpecial.get(view.getId() - 1).getOccupation().toString();
                        final String compNameToSearch = competenciesAllImageListSpecial.get(view.getId() - 1).getImageName().toString();
                        getSearchedCourses(targetGrpToSearch, compNameToSearch, "", true);

                    }
                });
                myHisSplCompView.addView(imageLayout);
            }
        }
        if (allCourseArrayList != null && allCourseArrayList.size() > 0) {
            // Reset so the total covers only this list, even when the fragment instance is reused.
            totalCetPoints = 0;
            for (int i = 0; i < allCourseArrayList.size(); i++) {
                // A course counts only when its status is Completed and its qualify-for-points
                // flag is the string "true", compared without regard to case.
                if (allCourseArrayList.get(i).getCurriculumStatus().equalsIgnoreCase("Completed")) {
                    if (allCourseArrayList.get(i).getCurriculumQualifyForPoints().equalsIgnoreCase("true")) {
                        System.out.println("QUAL_FOR_POINT: " + allCourseArrayList.get(i).getCurriculumName() + allCourseArrayList.get(i).getCurriculumQualifyForPoints());
                        // A missing or "null" total is skipped. For example, completed courses
                        // worth "3" and "2" give 5. Integer.parseInt throws on any other
                        // non-numeric text.
                        if (allCourseArrayList.get(i).getCurriculumTotalPoints() != null && (!allCourseArrayList.get(i).getCurriculumTotalPoints().equalsIgnoreCase("null"))) {
                            totalCetPoints = ( totalCetPoints + Integer.parseInt(allCourseArrayList.get(i).getCurriculumTotalPoints()) );
                        }
                    }
                }
            }
        }
        setNormalText();
        // Concatenating with "" makes the argument a String, so setText(CharSequence) is called
        // instead of the setText(int) overload, which would treat the number as a resource id.
        myHisPointsValue.setText("" + totalCetPoints);
        // The list is reordered and then sorted with CETDaysComparator before the completed rows
        // are added, so the rows follow that order.
        allCourseArrayList = reOrderList(allCourseArrayList);
        Collections.sort(allCourseArrayList, new CETDaysComparator());

        if (allCourseArrayList != null && allCourseArrayList.size() > 0) {

            for (int i = 0; i < allCourseArrayList.size(); i++) {

                // Only completed courses get a row and a certificate link.
                if (allCourseArrayList.get(i).getCurriculumStatus().equalsIgnoreCase("Completed")) {
                    final View courseCompletedView = addCourseCompletedView("Course " + ( i + 1 ), allCourseArrayList.get(i).getCurriculumName(), allCourseArrayList.get(i)
                            .getCurriculumCompletedDate(), allCourseArrayList.get(i).getCurriculumRefernce(), allCourseArrayList.get(i).getCurriculumTotalPoints(), allCourseArrayList.get(i)
                            .getQualificationList());
                    coursesCompletedList.addView(courseCompletedView);
                }

            }

        }

        return myHisView;
    }

    /**
     * Sets the model.
     * 
     * @param competenciesImageListM
     *            the competencies image list m
     * @param competenciesM
     *            the competencies m
     * @param statusM
     *            the status m
     * @param targetGroupM
     *            the target group m
     * @param type
     *            the type
     */
    private void setModel(final ArrayList<Object> competenciesImageListM, final String[] competenciesM, final String statusM, final String targetGroupM, final int type) {
        // For each competency at position i, builds a model from image i with this name,
        // occupation and status. It then merges the model into the general list when type equals
        // typeGeneral, and into the special list for any other type. An existing entry whose name
        // and occupation match (ignoring case) blocks the append. A Completed model replaces a
        // matched entry that has a different status. For example, a competency first seen as "In
        // Progress" is replaced when a later completed course lists it, which swaps its icon for
        // the one from the completed array.
        final int listSize = competenciesM.length;
        for (int i = 0; i < listSize; i++) {
            final MyHistoryModel myHistoryModel = new MyHistoryModel();
            final String imageName = competenciesM[i];

            // Throws IndexOutOfBoundsException when the image list is shorter than the competency
            // array.
            myHistoryModel.setCompImage(competenciesImageListM.get(i));
            myHistoryModel.setImageName(imageName);
            myHistoryModel.setOccupation(targetGroupM);
            myHistoryModel.setStatus(statusM);
            int repeatedCount = 0;
            if (type == typeGeneral) {
                if (competenciesAllImageListGeneral != null && (!competenciesAllImageListGeneral.isEmpty())) {
                    final int size = competenciesAllImageListGeneral.size();
                    // The size is taken once, which holds because the loop only replaces entries
                    // and never adds any.
                    for (int j = 0; j < size; j++) {
                        if (competenciesAllImageListGeneral.get(j).getImageName().equalsIgnoreCase(imageName)) {
                            if (competenciesAllImageListGeneral.get(j).getOccupation().equalsIgnoreCase(targetGroupM)) {
                                if (competenciesAllImageListGeneral.get(j).getStatus().equalsIgnoreCase(statusM)) {
                                    repeatedCount++;
                                } else {
                                    // A non-completed model never displaces an entry, so once
                                    // Completed is stored it stays.
                                    if (statusM.equalsIgnoreCase("Completed")) {
                                        competenciesAllImageListGeneral.set(j, myHistoryModel);
                                        repeatedCount++;
                                    } else {
                                        repeatedCount++;
                                    }
                                }
                            }
                        }
                    }
                    // Appended only when nothing in the list matched its name and occupation.
                    if (repeatedCount == 0) {
                        competenciesAllImageListGeneral.add(myHistoryModel);
                    }
                } else {
                    // The first model for an empty list is added without any comparison.
                    competenciesAllImageListGeneral.add(myHistoryModel);
                }
            } else {
                if (competenciesAllImageListSpecial != null && (!competenciesAllImageListSpecial.isEmpty())) {
                    final int size = competenciesAllImageListSpecial.size();
                    for (int k = 0; k < size; k++) {
                        if (competenciesAllImageListSpecial.get(k).getImageName().equalsIgnoreCase(imageName)) {
                            if (competenciesAllImageListSpecial.get(k).getOccupation().equalsIgnoreCase(targetGroupM)) {
                                if (competenciesAllImageListSpecial.get(k).getStatus().equalsIgnoreCase(statusM)) {
                                    repeatedCount++;
                                } else {
                                    if (statusM.equalsIgnoreCase("Completed")) {
                                        competenciesAllImageListSpecial.set(k, myHistoryModel);
                                        repeatedCount++;
                                    } else {
                                        repeatedCount++;
                                    }
                                }
                            }
                        }
                    }
                    if (repeatedCount == 0) {
                        competenciesAllImageListSpecial.add(myHistoryModel);
                    }
                } else {
                    competenciesAllImageListSpecial.add(myHistoryModel);
                }
            }

        }

    }

    /**
     * Adds the course completed view.
     * 
     * @param course
     *            the course
     * @param CourseTitleToPass
     *            the course title to pass
     * @param curriculumCompletedDate
     *            the curriculum completed date
     * @param curriculumRefernce
     *            the curriculum refernce
     * @param curriculumTotalPoints
     *            the curriculum total points
     * @param qualificationList
     *            the qualification list
     * @return the view
     */
    private View addCourseCompletedView(final String course, final String CourseTitleToPass, final String curriculumCompletedDate, final String curriculumRefernce, final String curriculumTotalPoints,
            final ArrayList<AloneQualificationModel> qualificationList) {
        // Counts the rows built since onCreateView reset the counter.
        courseCount++;
        final View view = ( (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) ).inflate(R.layout.view_myhis_courses_comp_list_item, null);
        final TextView titleView = (TextView) view.findViewById(R.id.myHisCourseTitle);
        final TextView dateView = (TextView) view.findViewById(R.id.myHisCourseDate);

        titleView.setText(CourseTitleToPass);
        // The literal string "null" is treated as a missing date, and a single space is shown in
        // its place.
        if (curriculumCompletedDate != null && (!curriculumCompletedDate.equalsIgnoreCase("null"))) {
            dateView.setText(curriculumCompletedDate);
        } else {
            dateView.setText(" ");
        }

        // The bundle keeps the raw date, even when it is "null", along with the title, reference
        // and points for the certificate screen.
        final Bundle certificateDetails = new Bundle();
        certificateDetails.putString("COURSE_TITLE", CourseTitleToPass);
        certificateDetails.putString("COURSE_COMPLETED_DATE", curriculumCompletedDate);
        certificateDetails.putString("CREF", curriculumRefernce);
        certificateDetails.putString("CET_POINTS", curriculumTotalPoints);
        final TextView viewcertificate = (TextView) view.findViewById(R.id.myHisViewCerificate);

        viewcertificate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Built at click time from this row's bundle and qualifications. The fragment is
                // registered with the stack listener before it is attached to content_frame.
                final CertificateFragment certficateFrg = CertificateFragment.getInstance(certificateDetails, qualificationList);
                addFragmentStackListener.addToStack(certficateFrg);
                attachFragmentToView(R.id.content_frame, certficateFrg);
            }
        });

        return view;
    }

    /**
     * Adds the element.
     * 
     * @param compImage
     *            the comp image
     * @return the view
     */
    private View addElement(final Object compImage) {
        // One icon cell for the horizontal rows. compImage must be a Drawable, or the cast throws
        // ClassCastException.
        final View view = ( (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) ).inflate(R.layout.view_horizontal_list_item, null);
        final ImageView image = (ImageView) view.findViewById(R.id.imageView);
        setBackground(image, (Drawable) compImage);
        return view;
    }

    /**
     * Sets the normal text.
     */
    private void setNormalText() {

        // The text is the first sentence, the phone, the second sentence and the email, joined by
        // single spaces, and each span range is worked out from those lengths. With lengths 10,
        // 12, 5 and 15, the phone covers [11, 23), the email covers [30, 45), and the whole text
        // is 45 characters long.
        final Spannable span = Spannable.Factory.getInstance()
                .newSpannable(getResources().getString(R.string.myHis_text_completed1) + " " + getResources().getString(R.string.myHis_text_completed_phone) + " "
                        + getResources().getString(R.string.myHis_text_completed2) + " " + getResources().getString(R.string.myHis_text_completed_email));
        // A tap on the phone span passes the phone string to makeCall.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                makeCall(getString(R.string.myHis_text_completed_phone));
            }
        }, getResources().getString(R.string.myHis_text_completed1).length() + 1,
                getResources().getString(R.string.myHis_text_completed1).length() + getResources().getString(R.string.myHis_text_completed_phone).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The email span starts after the phone, the second sentence and three separating spaces.
        // Tapping it passes the address to sendEmail with empty extra arguments.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                sendEmail(getString(R.string.myHis_text_completed_email), "", "");
            }
        }, getResources().getString(R.string.myHis_text_completed1).length() + 1 + getResources().getString(R.string.myHis_text_completed_phone).length() + 1
                + getResources().getString(R.string.myHis_text_completed2).length() + 1,
                getResources().getString(R.string.myHis_text_completed1).length() + 1 + getResources().getString(R.string.myHis_text_completed_phone).length() + 1
                        + getResources().getString(R.string.myHis_text_completed2).length() + 1 + getResources().getString(R.string.myHis_text_completed_email).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        myHisTextCompleted.setText(span);
        // ClickableSpan taps are handled only when the TextView uses LinkMovementMethod.
        myHisTextCompleted.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

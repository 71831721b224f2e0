/*
 * Shows one list row per curriculum: a title, a progress bar of completed courses, an info icon
 * and up to six course slots, each with a name, a completion tick and an image. The constructor
 * narrows the list by frgType to completed curricula, not-completed ones, or all of them. It then
 * drops curricula with an empty course list and fixes the row count. getView fills a ViewHolder:
 * it picks fallback images from the curriculum code into the field modulesImageList, sets progress
 * and title, and attaches click listeners. It then fills the slots through setAdapterValues and
 * setTextValue. A click opens a CourseInfoFragment or, when a user id is stored, requests a course
 * launch from the hosting context.
 */
package com.seltezo.jnj.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.seltezo.jnj.AppConstants;
import com.seltezo.jnj.fragments.CourseInfoFragment;
import com.seltezo.jnj.fragments.MainFragment;
import com.seltezo.jnj.http.models.AllCourseModel;
import com.seltezo.jnj.http.models.AloneCourseModel;
import com.seltezo.jnj.http.models.AloneQualificationModel;
import com.seltezo.jnj.interfaces.AddFragmentListener;
import com.seltezo.jnj.interfaces.AddFragmentStackListener;
import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reaches the RECEIVED_* mode constants and APP_LOCALE unqualified through AppConstants. The
 * ArrayAdapter superclass is handed the caller's list, but getCount and getItem are overridden to
 * use listCount and allCourseList. In the filtered modes, rows therefore come from the filtered
 * copy.
 */
public class CourseListAdapter extends ArrayAdapter<AllCourseModel> implements AppConstants {

    /**
     * Used for resources, preferences and Picasso, and also cast to AddFragmentListener.
     */
    private Context context;
    private int resources;
    private LayoutInflater inflater;
    /**
     * The rows actually shown. In the completed and in-progress modes this is a new filtered list;
     * otherwise it is the caller's own list object.
     */
    private ArrayList<AllCourseModel> allCourseList;
    /**
     * Copied from a static field of MainFragment during construction, so that field must already
     * be set when the adapter is built. A later change to the static field is not seen here.
     */
    private AddFragmentStackListener addFragmentStackListener;
    /**
     * The hosting context itself, cast during construction. A context that does not implement
     * AddFragmentListener makes the constructor throw ClassCastException.
     */
    private AddFragmentListener addFragmentListener;
    private SharedPreferences mPref;
    /**
     * Snapshot of allCourseList.size() after filtering and removal; getCount returns it unchanged
     * for the adapter's lifetime.
     */
    private int listCount;
    /**
     * In the shown code this is compared with RECEIVED_COMPLETE_COURSE,
     * RECEIVED_IN_PROGRESS_COURSE and RECEIVED_ALL_COURSE. It chooses the filter in the
     * constructor and the tick and visibility rules in setTextValue. Any other value means no
     * filtering and text-only slots.
     */
    private int frgType;

    /**
     * Fallback images for the row being bound. It is a field rather than a local because getView
     * sets it and setAdapterValues reads it, so each getView call must assign it before calling
     * setAdapterValues.
     */
    private TypedArray modulesImageList = null;
    /**
     * Read once from preferences. A null value sends taps on course slots to the info fragment
     * instead of a course launch.
     */
    private String userID;

    /**
     * When true, the progress bar of every newly created row is hidden. The flag is fixed per
     * adapter, so recycled rows already carry that state.
     */
    boolean isSearchResult;

    /**
     * resource is the row layout inflated in getView, and it must contain every id the ViewHolder
     * binds. The filtering below runs once here, so later changes to the source list are not
     * refiltered.
     */
    public CourseListAdapter(Context context, int resource, ArrayList<AllCourseModel> allCourseList, int frgType, boolean isSearchResult) {
        super(context, resource, allCourseList);

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.resources = resource;
        this.frgType = frgType;
        this.isSearchResult = isSearchResult;
        // The key read below must match the one the id was stored under. A mismatch leaves userID
        // null, which makes every course tap open the info fragment.
        mPref = context.getSharedPreferences("goc_jnj_pref.pref", Context.MODE_PRIVATE);
        addFragmentStackListener = MainFragment.addFragmentStackListener;
        addFragmentListener = (AddFragmentListener) context;
        userID = mPref.getString("usderId_pref", null);

        // Completed mode keeps curricula whose status is "Completed", in-progress mode keeps the
        // rest, and any other frgType keeps the caller's list as is. Example: statuses [Completed,
        // In Progress, Completed] give two rows in completed mode and one in in-progress mode,
        // provided each curriculum has at least one course.
        if (frgType == RECEIVED_COMPLETE_COURSE)
            this.allCourseList = filterCourseList(allCourseList, frgType);
        else
            if (frgType == RECEIVED_IN_PROGRESS_COURSE)
            this.allCourseList = filterCourses(allCourseList, frgType);
        else
            this.allCourseList = allCourseList;

        // Drop curricula that have an empty course list and rescan from the start
        for (int i = 0; i < this.allCourseList.size(); i++) {
            // A null course list is kept here; only a non-null empty one is removed. Both filters
            // already leave out curricula with empty or null lists, so removals here only happen
            // in the other mode. There they change the caller's list too, which is the same object
            // the superclass holds.
            if (this.allCourseList.get(i).getCourseList() != null && this.allCourseList.get(i).getCourseList().size() == 0 && this.allCourseList.get(i).getCourseList().isEmpty()) {
                this.allCourseList.remove(i);
                // Setting i to -1 makes the loop's i++ restart the scan at 0 after each removal.
                // Example: [A empty, B with 2 courses, C empty] removes A, rescans and keeps B,
                // removes C, rescans and ends with [B].
                i = -1;
            }
        }

        // Taken after the removals, so it counts exactly the rows getView can be asked for.
        listCount = this.allCourseList.size();
        Log.d("##############", "ArrayListCount: " + listCount);
    }

    /**
     * Returns a new list of the curricula whose status is not "Completed" (ignoring case) and
     * whose course list is non-null and non-empty. The inner loop runs once per course, but
     * gotOnce lets each curriculum be added only once, in its original order. The status is only
     * compared inside that loop, so a curriculum without courses is never checked.
     */
    private ArrayList<AllCourseModel> filterCourses(ArrayList<AllCourseModel> allCourseList, int _frgType) {

        ArrayList<AllCourseModel> allCourseModel = new ArrayList<>();
        String curriculumStatus;
        for (int i = 0; i < allCourseList.size(); i++) {

            curriculumStatus = allCourseList.get(i).getCurriculumStatus();
            ArrayList<AloneCourseModel> aloneCourseModelList = allCourseList.get(i).getCourseList();
            boolean gotOnce = true;
            if (aloneCourseModelList != null) {
                for (int j = 0; j < aloneCourseModelList.size(); j++) {
                    // The constructor calls this method only in in-progress mode, so the frgType
                    // test always holds for that call and only the status decides.
                    if (_frgType == RECEIVED_IN_PROGRESS_COURSE && !curriculumStatus.equalsIgnoreCase("Completed")) {
                        if (gotOnce) {
                            gotOnce = false;
                            allCourseModel.add(allCourseList.get(i));
                        }
                    }
                }
            }
        }

        return allCourseModel;
    }

    /**
     * Mirror of filterCourses. Returns a new list of the curricula whose status is "Completed"
     * (ignoring case) and that have at least one course, each added once in the original order.
     * Example: [X Completed with 3 courses, Y completed with 0, Z In Progress with 2] gives [X].
     */
    private ArrayList<AllCourseModel> filterCourseList(ArrayList<AllCourseModel> allCourseList, int _frgType) {

        ArrayList<AllCourseModel> allCourseModel = new ArrayList<>();

        String curriculumStatus;

        for (int i = 0; i < allCourseList.size(); i++) {

            curriculumStatus = allCourseList.get(i).getCurriculumStatus();
            ArrayList<AloneCourseModel> aloneCourseModelList = allCourseList.get(i).getCourseList();
            boolean gotOnce = true;
            if (aloneCourseModelList != null) {
                for (int j = 0; j < aloneCourseModelList.size(); j++) {
                    if (_frgType == RECEIVED_COMPLETE_COURSE && curriculumStatus.equalsIgnoreCase("Completed")) {
                        if (gotOnce) {
                            gotOnce = false;
                            allCourseModel.add(allCourseList.get(i));
                        }
                    }
                }
            }
        }
        return allCourseModel;
    }

    /**
     * Returns the count fixed in the constructor. The superclass's own count would be the size of
     * the unfiltered list handed to super.
     */
    @Override
    public int getCount() {
        return listCount;
    }

    /**
     * Reads the filtered list, so positions match getCount. The superclass's list would return a
     * different curriculum in the filtered modes.
     */
    @Override
    public AllCourseModel getItem(int position) {
        return allCourseList.get(position);
    }

    /**
     * Binds row position, creating a ViewHolder for a new view and reusing the tagged one for a
     * recycled view. Because rows are recycled, every view state set here stays until a later bind
     * overwrites it. Branches that only show something, or only set it under a condition, leave
     * the previous row's state in place.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout attributes on the XML root are not turned
            // into layout parameters at this point.
            convertView = inflater.inflate(resources, null);
            holder = new ViewHolder(convertView);

            // Done only when the holder is created. That is enough because isSearchResult never
            // changes for this adapter.
            if (isSearchResult)
                holder.progressBar.setVisibility(View.GONE); // Hiding progress bar while showing search results

            // The tag carries the holder, so the else branch can fetch it without looking the
            // views up again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Read from the filtered list. A null entry skips all binding, and the recycled row keeps
        // whatever it showed before.
        AllCourseModel courseModel = allCourseList.get(position);

        if (courseModel != null) {

            String totalPoints;
            String _courseTitleName;
            String _courseUserOccup;
            String _courseDesc;
            String _curriculumCode;
            String _curriculumStatus;

            // The icon is only ever made visible here. A row with a null status leaves it as the
            // layout or a previous bind set it.
            if (courseModel.getCurriculumStatus() != null)
                holder.courseInfoImgView.setVisibility(View.VISIBLE);

            totalPoints = courseModel.getCurriculumTotalPoints();
            _courseTitleName = courseModel.getCurriculumName();
            _courseUserOccup = courseModel.getCurriculumUserOccupation();
            _courseDesc = courseModel.getCurriculumDescription();
            _curriculumCode = courseModel.getCurriculumCode();
            _curriculumStatus = courseModel.getCurriculumStatus();

            // The literal string "null" is treated like a missing code. The first matching
            // substring wins, so order matters: "UV_Ed_App" is tested before the broader "UV", and
            // a code containing both "Kids_and_Teens" and "UV" gets the kids set. A missing code
            // gets the general set, as an unknown one does.
            if (_curriculumCode != null && !_curriculumCode.equalsIgnoreCase("null")) {
                // Each branch obtains a fresh TypedArray from resources and replaces the field.
                // Matching uses contains, so the code only has to include a keyword anywhere; for
                // example, "X_Astigmatism_2" matches the Astigmatism set.
                if (_curriculumCode.contains("Comfort_by_Design_Part") || _curriculumCode.contains("Comfort_by_Design"))
                    modulesImageList = context.getResources().obtainTypedArray(R.array.images_comfort_by_design_array);
                else if (_curriculumCode.contains("Presbyopia"))
                    modulesImageList = context.getResources().obtainTypedArray(R.array.images_presbyopia_array);
                else if (_curriculumCode.contains("UV_Ed_App"))
                    modulesImageList = context.getResources().obtainTypedArray(R.array.images_uv_array);
                else if (_curriculumCode.contains("Astigmatism"))
                    modulesImageList = context.getResources().obtainTypedArray(R.array.images_astigmation_array);
                else if (_curriculumCode.contains("Communications") || _curriculumCode.contains("Communications"))
                    modulesImageList = context.getResources().obtainTypedArray(R.array.images_communication_array);
                else if (_curriculumCode.contains("Soft_CL_Fitting"))
                    modulesImageList = context.getResources().obtainTypedArray(R.array.images_soft_contact_lens_fitting_array);
                else if (_curriculumCode.contains("Slit_Lamp"))
                    modulesImageList = context.getResources().obtainTypedArray(R.array.images_slit_lamp_techniques_array);
                else if (_curriculumCode.contains("Kids_and_Teens"))
                    modulesImageList = context.getResources().obtainTypedArray(R.array.images_kids_and_teens_array);
                else if (_curriculumCode.contains("UV"))
                    modulesImageList = context.getResources().obtainTypedArray(R.array.images_uv_array);
                else if (_curriculumCode.contains("Elective"))
                    modulesImageList = context.getResources().obtainTypedArray(R.array.images_general_array);
                else if (_curriculumCode.contains("Binocular_Vision"))
                    modulesImageList = context.getResources().obtainTypedArray(R.array.images_binocular_vision_array);
                else if (_curriculumCode.contains("Comfortable_Patients"))
                    modulesImageList = context.getResources().obtainTypedArray(R.array.images_comfortable_patients_array);
                else if (_curriculumCode.contains("Slit-Lamp_Techniques"))
                    modulesImageList = context.getResources().obtainTypedArray(R.array.images_slit_lamp_techniques_array);
                else if (_curriculumCode.contains("Soft_Contact_Lens_Fitting"))
                    modulesImageList = context.getResources().obtainTypedArray(R.array.images_soft_contact_lens_fitting_array);
                else if (_curriculumCode.contains("Compliance"))
                    modulesImageList = context.getResources().obtainTypedArray(R.array.images_compliance_array);
                else if (_curriculumCode.contains("Vision_and_Contact_Lenses_For_Life"))
                    modulesImageList = context.getResources().obtainTypedArray(R.array.images_vision_and_contact_lense_array);
                else
                    modulesImageList = context.getResources().obtainTypedArray(R.array.images_general_array);
            } else {
                modulesImageList = context.getResources().obtainTypedArray(R.array.images_general_array);
            }

            // Passed unchanged through the click listeners to CourseInfoFragment.
            ArrayList<AloneQualificationModel> qualificationModel = courseModel.getQualificationList();

            String[] competenciesValues = null;
            // Competencies are split on '#' into the array handed to CourseInfoFragment. Example:
            // "Fitting#Comfort" gives ["Fitting", "Comfort"] and "Fitting" gives ["Fitting"].
            // String.split drops trailing empty pieces, so "Fitting#" gives ["Fitting"]. A null
            // value leaves the array null.
            if (courseModel.getCurriculumCompetencies() != null) {
                courseModel.getCurriculumCompetencies().toString().concat("#");

                if (courseModel.getCurriculumCompetencies().contains("#")) {
                    competenciesValues = courseModel.getCurriculumCompetencies().split("#");
                } else {
                    competenciesValues = new String[]{courseModel.getCurriculumCompetencies()};
                }
            }

            // The progress bar is updated only for a non-empty course list; otherwise it keeps its
            // previous max and progress.
            if (courseModel.getCourseList() != null && !courseModel.getCourseList().isEmpty()) {
                int courseMaxCount = Integer.valueOf(courseModel.getCourseList().size());

                Log.d("#############", "Inner courseMaxCount: " + courseMaxCount);

                // Max is the number of courses and progress is the "Completed" count from the
                // model's map. Example: 4 courses with Completed mapped to 3 fill three quarters
                // of the bar.
                holder.progressBar.setMax(courseMaxCount);
                HashMap<String, Integer> completedPoints = courseModel.getInnerCourseCompleteCount();

                if (completedPoints != null) {
                    // The Integer is unboxed into an int, so a non-null map must hold a
                    // "Completed" key.
                    int compCount = completedPoints.get("Completed");

                    holder.progressBar.setProgress(compCount);
                }
            }

            if (_courseTitleName != null) {
                // Upper-cased with the constant APP_LOCALE instead of the device locale, so the
                // same title gives the same text on every device.
                String titleInUpperCase = _courseTitleName.toUpperCase(APP_LOCALE);
                holder.courseTitleTxtView.setText(titleInUpperCase);
            }

            //************************************ InnerCourses Values **********************************

            ArrayList<AloneCourseModel> aloneCourseModelList = courseModel.getCourseList();

            // The info icon gets index 0, but as an ImageView its listener always opens the info
            // fragment and never reads that index.
            setCompetenciesTitle(holder, holder.courseInfoImgView, _courseTitleName, _courseUserOccup, qualificationModel, competenciesValues, _courseDesc, totalPoints, position, aloneCourseModelList, _curriculumCode, 0);

            // Slot k is wired to course index k-1 whether or not setAdapterValues shows it. A
            // hidden slot cannot be tapped, which keeps get(currentPosition) inside lists of up to
            // six courses.
            setCompetenciesTitle(holder, holder.courseLL1, _courseTitleName, _courseUserOccup, qualificationModel, competenciesValues, _courseDesc, totalPoints, position, aloneCourseModelList, _curriculumCode, 0);
            setCompetenciesTitle(holder, holder.courseLL2, _courseTitleName, _courseUserOccup, qualificationModel, competenciesValues, _courseDesc, totalPoints, position, aloneCourseModelList, _curriculumCode, 1);
            setCompetenciesTitle(holder, holder.courseLL3, _courseTitleName, _courseUserOccup, qualificationModel, competenciesValues, _courseDesc, totalPoints, position, aloneCourseModelList, _curriculumCode, 2);
            setCompetenciesTitle(holder, holder.courseLL4, _courseTitleName, _courseUserOccup, qualificationModel, competenciesValues, _courseDesc, totalPoints, position, aloneCourseModelList, _curriculumCode, 3);
            setCompetenciesTitle(holder, holder.courseLL5, _courseTitleName, _courseUserOccup, qualificationModel, competenciesValues, _courseDesc, totalPoints, position, aloneCourseModelList, _curriculumCode, 4);
            setCompetenciesTitle(holder, holder.courseLL6, _courseTitleName, _courseUserOccup, qualificationModel, competenciesValues, _courseDesc, totalPoints, position, aloneCourseModelList, _curriculumCode, 5);


            // A non-null course list is shown directly; otherwise the slots are built from the
            // innerCourses JSON strings.
            if (aloneCourseModelList != null) {
                setAdapterValues(aloneCourseModelList, holder, _curriculumStatus);
            } else {

                // The click listeners above were given the null course list. In this branch, a tap
                // on a slot with a stored user id therefore does nothing.
                ArrayList<String> innerCourses = courseModel.getInnerCourses();

                try {
                    ArrayList<String> innerCourseItems = innerCourses;

                    ArrayList<AloneCourseModel> aloneCourseList = new ArrayList<>();

                    // Each string is parsed into a JSONObject, and only its Status and Title keys
                    // are copied; a missing key leaves that field as the new AloneCourseModel
                    // holds it. Example: {"Status":"Completed","Title":"Lens care"} gives a course
                    // titled Lens care with status Completed.
                    for (int i = 0; i < innerCourseItems.size(); i++) {

                        JSONObject courseStatusObject = new JSONObject(innerCourseItems.get(i));
                        AloneCourseModel aloneCourseModel = new AloneCourseModel();

                        if (courseStatusObject.has("Status"))
                            aloneCourseModel.setCourseStatus(courseStatusObject.getString("Status"));

                        if (courseStatusObject.has("Title"))
                            aloneCourseModel.setCourseTitle(courseStatusObject.getString("Title"));

                        aloneCourseList.add(aloneCourseModel);
                    }

                    setAdapterValues(aloneCourseList, holder, _curriculumStatus);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return convertView;
    }

    /**
     * Attaches the click action for one view of a row. All arguments are captured by the listener,
     * and setOnClickListener replaces any earlier one, so a recycled view acts for the row it was
     * last bound to. currentPosition is a course index in aloneCourseModelList; position is the
     * row index used to look up the curriculum id at click time.
     */
    private void setCompetenciesTitle(ViewHolder holder, final View view, final String _title, final String _grpTitle, final ArrayList<AloneQualificationModel> qualificationModel, final String[] competenciesValues, final String _courseDesc, final String totalPoints, final int position, final ArrayList<AloneCourseModel> aloneCourseModelList, final String _curriculumCode, final int currentPosition) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen by view type: of the views passed in, only the info icon is
                // an ImageView, and the course slots are RelativeLayouts.
                if (view instanceof ImageView) {
                    CourseInfoFragment courseInfoFragment = CourseInfoFragment.getInstance(_title, _grpTitle, qualificationModel, competenciesValues, _courseDesc, totalPoints);
                    // The fragment is first recorded with the stack listener and then attached
                    // into R.id.content_frame by the hosting context. Both listeners come from the
                    // constructor.
                    addFragmentStackListener.addToStack(courseInfoFragment);
                    addFragmentListener.attachFragmentToView(R.id.content_frame, courseInfoFragment);
                } else {
                    // With no stored user id, a course slot opens the same info fragment as the
                    // icon instead of launching a course.
                    if (userID == null) {
                        CourseInfoFragment courseInfoFragment = CourseInfoFragment.getInstance(_title, _grpTitle, qualificationModel, competenciesValues, _courseDesc, totalPoints);
                        addFragmentStackListener.addToStack(courseInfoFragment);
                        addFragmentListener.attachFragmentToView(R.id.content_frame, courseInfoFragment);
                    } else {
                        // A null or empty course list makes the tap do nothing.
                        if (aloneCourseModelList != null && !aloneCourseModelList.isEmpty()) {
                            String _launchURL = aloneCourseModelList.get(currentPosition).getCourseLaunchURL();
                            String courseCode = aloneCourseModelList.get(currentPosition).getCourseCode();

                            // The curriculum id is read from allCourseList at the captured row
                            // position when the click happens.
                            String curriculumID = allCourseList.get(position).getCurriculumID();

                            // A missing launch URL, or the literal text "null", also makes the tap
                            // do nothing. Otherwise the URL, course code and curriculum id go to
                            // the hosting context.
                            if (_launchURL != null && !_launchURL.equalsIgnoreCase("null")) {
                                addFragmentListener.getCourseLaunchUrl(_launchURL, courseCode, curriculumID);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Fills the six course slots for a list of one to six courses; any other size changes nothing.
     * Slot k shows course k-1, and every slot past the list size is hidden. Completion status
     * comes from the curriculum when it is "Completed", otherwise from each course; a null
     * curriculum status passes null. Images are all-or-nothing: remote images only when every
     * course has a URL, otherwise bundled backgrounds from modulesImageList by index.
     */
    private void setAdapterValues(ArrayList<AloneCourseModel> aloneCourseModelList, ViewHolder holder, String _curriculumStatus) {

        String courseName1, courseName2, courseName3, courseName4, courseName5, courseName6;
        String imageUrlPath1, imageUrlPath2, imageUrlPath3, imageUrlPath4, imageUrlPath5, imageUrlPath6 = null;
        String courseCompStatus1 = null, courseCompStatus2 = null, courseCompStatus3 = null, courseCompStatus4 = null, courseCompStatus5 = null, courseCompStatus6 = null;

        // Zero courses skip the switch, and more than six fall to default, so in both cases the
        // row keeps its previous slot contents.
        int listSize = aloneCourseModelList.size();

        if (listSize > 0) {

            switch (listSize) {

                case 1:
                    if (listSize == 1) {
                        courseName1 = aloneCourseModelList.get(0).getCourseTitle();

                        // Example for this and every later case: curriculum status "completed"
                        // marks every slot completed whatever the course's own status. "In
                        // Progress" uses each course's own status. A null curriculum status leaves
                        // every slot status null, so setTextValue only sets the text.
                        if (_curriculumStatus != null) {
                            if (_curriculumStatus.equalsIgnoreCase("Completed"))
                                courseCompStatus1 = _curriculumStatus;
                            else
                                courseCompStatus1 = aloneCourseModelList.get(0).getCourseStatus();
                        }

                        // Here the slot is hidden directly for a missing title. The other cases
                        // show the slot and let setTextValue hide it, with the same result.
                        if (courseName1 != null && !courseName1.equalsIgnoreCase("null")) {
                            holder.courseLL1.setVisibility(View.VISIBLE);
                            setTextValue(courseName1, holder.courseNameTxtView1, courseCompStatus1, holder.courseCompImgView1, holder.courseLL1);
                        } else
                            holder.courseLL1.setVisibility(View.GONE);

                        imageUrlPath1 = aloneCourseModelList.get(0).getCourseImageURL();


                        // With one course, the URL test covers just this slot. A null URL falls
                        // back to the first bundled image at index 0, with 1 as the default id
                        // when the array has no resource there.
                        if (imageUrlPath1 != null) {
                            setLazyLoadImages(imageUrlPath1, holder.courseImgView1);
                        } else {
                            setBackground(holder.courseImgView1, modulesImageList.getResourceId(0, 1));
                        }

                        // Slots two to six are hidden because a recycled row may still show them
                        // from a longer curriculum.
                        holder.courseLL2.setVisibility(View.GONE);
                        holder.courseLL3.setVisibility(View.GONE);
                        holder.courseLL4.setVisibility(View.GONE);
                        holder.courseLL5.setVisibility(View.GONE);
                        holder.courseLL6.setVisibility(View.GONE);

                    }
                    break;
                case 2:
                    if (listSize == 2) {
                        courseName1 = aloneCourseModelList.get(0).getCourseTitle();

                        if (_curriculumStatus != null) {
                            if (_curriculumStatus.equalsIgnoreCase("Completed")) {
                                courseCompStatus1 = _curriculumStatus;
                                courseCompStatus2 = _curriculumStatus;
                            } else {
                                courseCompStatus1 = aloneCourseModelList.get(0).getCourseStatus();
                                courseCompStatus2 = aloneCourseModelList.get(1).getCourseStatus();
                            }
                        }

                        holder.courseLL1.setVisibility(View.VISIBLE);
                        setTextValue(courseName1, holder.courseNameTxtView1, courseCompStatus1, holder.courseCompImgView1, holder.courseLL1);

                        courseName2 = aloneCourseModelList.get(1).getCourseTitle();

                        holder.courseLL2.setVisibility(View.VISIBLE);
                        setTextValue(courseName2, holder.courseNameTxtView2, courseCompStatus2, holder.courseCompImgView2, holder.courseLL2);

                        imageUrlPath1 = aloneCourseModelList.get(0).getCourseImageURL();
                        imageUrlPath2 = aloneCourseModelList.get(1).getCourseImageURL();

                        // One null URL sends every slot to the bundled images, including slots
                        // that have a URL. Example: URLs [u1, null] give both slots backgrounds
                        // from indices 0 and 1, and u1 is not loaded.
                        if (imageUrlPath1 != null && imageUrlPath2 != null) {
                            setLazyLoadImages(imageUrlPath1, holder.courseImgView1);
                            setLazyLoadImages(imageUrlPath2, holder.courseImgView2);
                        } else {
                            setBackground(holder.courseImgView1, modulesImageList.getResourceId(0, 1));
                            setBackground(holder.courseImgView2, modulesImageList.getResourceId(1, 1));
                            // Recycled only after all backgrounds are read, since a recycled
                            // TypedArray must not be read again. getView obtains a fresh one
                            // before the next call.
                            modulesImageList.recycle();
                        }

                        holder.courseLL3.setVisibility(View.GONE);
                        holder.courseLL4.setVisibility(View.GONE);
                        holder.courseLL5.setVisibility(View.GONE);
                        holder.courseLL6.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    if (listSize == 3) {
                        courseName1 = aloneCourseModelList.get(0).getCourseTitle();

                        if (_curriculumStatus != null) {
                            if (_curriculumStatus.equalsIgnoreCase("Completed")) {
                                courseCompStatus1 = _curriculumStatus;
                                courseCompStatus2 = _curriculumStatus;
                                courseCompStatus3 = _curriculumStatus;
                            } else {
                                courseCompStatus1 = aloneCourseModelList.get(0).getCourseStatus();
                                courseCompStatus2 = aloneCourseModelList.get(1).getCourseStatus();
                                courseCompStatus3 = aloneCourseModelList.get(2).getCourseStatus();
                            }
                        }

                        holder.courseLL1.setVisibility(View.VISIBLE);
                        setTextValue(courseName1, holder.courseNameTxtView1, courseCompStatus1, holder.courseCompImgView1, holder.courseLL1);

                        courseName2 = aloneCourseModelList.get(1).getCourseTitle();
                        holder.courseLL2.setVisibility(View.VISIBLE);
                        setTextValue(courseName2, holder.courseNameTxtView2, courseCompStatus2, holder.courseCompImgView2, holder.courseLL2);

                        courseName3 = aloneCourseModelList.get(2).getCourseTitle();
                        holder.courseLL3.setVisibility(View.VISIBLE);
                        setTextValue(courseName3, holder.courseNameTxtView3, courseCompStatus3, holder.courseCompImgView3, holder.courseLL3);

                        imageUrlPath1 = aloneCourseModelList.get(0).getCourseImageURL();
                        imageUrlPath2 = aloneCourseModelList.get(1).getCourseImageURL();
                        imageUrlPath3 = aloneCourseModelList.get(2).getCourseImageURL();

                        if (imageUrlPath1 != null && imageUrlPath2 != null && imageUrlPath3 != null) {
                            setLazyLoadImages(imageUrlPath1, holder.courseImgView1);
                            setLazyLoadImages(imageUrlPath2, holder.courseImgView2);
                            setLazyLoadImages(imageUrlPath3, holder.courseImgView3);
                        } else {
                            setBackground(holder.courseImgView1, modulesImageList.getResourceId(0, 1));
                            setBackground(holder.courseImgView2, modulesImageList.getResourceId(1, 1));
                            setBackground(holder.courseImgView3, modulesImageList.getResourceId(2, 1));

                            modulesImageList.recycle();
                        }

                        // Slots four to six are hidden so a recycled row shows exactly three
                        // courses.
                        holder.courseLL4.setVisibility(View.GONE);
                        holder.courseLL5.setVisibility(View.GONE);
                        holder.courseLL6.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    if (listSize == 4) {
                        courseName1 = aloneCourseModelList.get(0).getCourseTitle();
                        if (_curriculumStatus != null) {
                            if (_curriculumStatus.equalsIgnoreCase("Completed")) {
                                courseCompStatus1 = _curriculumStatus;
                                courseCompStatus2 = _curriculumStatus;
                                courseCompStatus3 = _curriculumStatus;
                                courseCompStatus4 = _curriculumStatus;
                            } else {
                                courseCompStatus1 = aloneCourseModelList.get(0).getCourseStatus();
                                courseCompStatus2 = aloneCourseModelList.get(1).getCourseStatus();
                                courseCompStatus3 = aloneCourseModelList.get(2).getCourseStatus();
                                courseCompStatus4 = aloneCourseModelList.get(3).getCourseStatus();
                            }
                        }

                        holder.courseLL1.setVisibility(View.VISIBLE);
                        setTextValue(courseName1, holder.courseNameTxtView1, courseCompStatus1, holder.courseCompImgView1, holder.courseLL1);

                        courseName2 = aloneCourseModelList.get(1).getCourseTitle();
                        holder.courseLL2.setVisibility(View.VISIBLE);
                        setTextValue(courseName2, holder.courseNameTxtView2, courseCompStatus2, holder.courseCompImgView2, holder.courseLL2);

                        courseName3 = aloneCourseModelList.get(2).getCourseTitle();
                        holder.courseLL3.setVisibility(View.VISIBLE);
                        setTextValue(courseName3, holder.courseNameTxtView3, courseCompStatus3, holder.courseCompImgView3, holder.courseLL3);

                        courseName4 = aloneCourseModelList.get(3).getCourseTitle();
                        holder.courseLL4.setVisibility(View.VISIBLE);
                        setTextValue(courseName4, holder.courseNameTxtView4, courseCompStatus4, holder.courseCompImgView4, holder.courseLL4);

                        imageUrlPath1 = aloneCourseModelList.get(0).getCourseImageURL();
                        imageUrlPath2 = aloneCourseModelList.get(1).getCourseImageURL();
                        imageUrlPath3 = aloneCourseModelList.get(2).getCourseImageURL();
                        imageUrlPath4 = aloneCourseModelList.get(3).getCourseImageURL();

                        if (imageUrlPath1 != null && imageUrlPath2 != null && imageUrlPath3 != null && imageUrlPath4 != null) {
                            setLazyLoadImages(imageUrlPath1, holder.courseImgView1);
                            setLazyLoadImages(imageUrlPath2, holder.courseImgView2);
                            setLazyLoadImages(imageUrlPath3, holder.courseImgView3);
                            setLazyLoadImages(imageUrlPath4, holder.courseImgView4);
                        } else {
                            setBackground(holder.courseImgView1, modulesImageList.getResourceId(0, 1));
                            setBackground(holder.courseImgView2, modulesImageList.getResourceId(1, 1));
                            setBackground(holder.courseImgView3, modulesImageList.getResourceId(2, 1));
                            setBackground(holder.courseImgView4, modulesImageList.getResourceId(3, 1));
                            modulesImageList.recycle();
                        }

                        holder.courseLL5.setVisibility(View.GONE);
                        holder.courseLL6.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    if (listSize == 5) {
                        courseName1 = aloneCourseModelList.get(0).getCourseTitle();
                        if (_curriculumStatus != null) {
                            if (_curriculumStatus.equalsIgnoreCase("Completed")) {
                                courseCompStatus1 = _curriculumStatus;
                                courseCompStatus2 = _curriculumStatus;
                                courseCompStatus3 = _curriculumStatus;
                                courseCompStatus4 = _curriculumStatus;
                                courseCompStatus5 = _curriculumStatus;
                            } else {
                                courseCompStatus1 = aloneCourseModelList.get(0).getCourseStatus();
                                courseCompStatus2 = aloneCourseModelList.get(1).getCourseStatus();
                                courseCompStatus3 = aloneCourseModelList.get(2).getCourseStatus();
                                courseCompStatus4 = aloneCourseModelList.get(3).getCourseStatus();
                                courseCompStatus5 = aloneCourseModelList.get(4).getCourseStatus();
                            }
                        }

                        holder.courseLL1.setVisibility(View.VISIBLE);
                        setTextValue(courseName1, holder.courseNameTxtView1, courseCompStatus1, holder.courseCompImgView1, holder.courseLL1);

                        courseName2 = aloneCourseModelList.get(1).getCourseTitle();
                        holder.courseLL2.setVisibility(View.VISIBLE);
                        setTextValue(courseName2, holder.courseNameTxtView2, courseCompStatus2, holder.courseCompImgView2, holder.courseLL2);

                        courseName3 = aloneCourseModelList.get(2).getCourseTitle();
                        holder.courseLL3.setVisibility(View.VISIBLE);
                        setTextValue(courseName3, holder.courseNameTxtView3, courseCompStatus3, holder.courseCompImgView3, holder.courseLL3);

                        courseName4 = aloneCourseModelList.get(3).getCourseTitle();
                        holder.courseLL4.setVisibility(View.VISIBLE);
                        setTextValue(courseName4, holder.courseNameTxtView4, courseCompStatus4, holder.courseCompImgView4, holder.courseLL4);

                        courseName5 = aloneCourseModelList.get(4).getCourseTitle();
                        holder.courseLL5.setVisibility(View.VISIBLE);
                        setTextValue(courseName5, holder.courseNameTxtView5, courseCompStatus5, holder.courseCompImgView5, holder.courseLL5);

                        imageUrlPath1 = aloneCourseModelList.get(0).getCourseImageURL();
                        imageUrlPath2 = aloneCourseModelList.get(1).getCourseImageURL();
                        imageUrlPath3 = aloneCourseModelList.get(2).getCourseImageURL();
                        imageUrlPath4 = aloneCourseModelList.get(3).getCourseImageURL();
                        imageUrlPath5 = aloneCourseModelList.get(4).getCourseImageURL();

                        if (imageUrlPath1 != null && imageUrlPath2 != null && imageUrlPath3 != null && imageUrlPath4 != null && imageUrlPath5 != null) {
                            setLazyLoadImages(imageUrlPath1, holder.courseImgView1);
                            setLazyLoadImages(imageUrlPath2, holder.courseImgView2);
                            setLazyLoadImages(imageUrlPath3, holder.courseImgView3);
                            setLazyLoadImages(imageUrlPath4, holder.courseImgView4);
                            setLazyLoadImages(imageUrlPath5, holder.courseImgView5);
                        } else {
                            setBackground(holder.courseImgView1, modulesImageList.getResourceId(0, 1));
                            setBackground(holder.courseImgView2, modulesImageList.getResourceId(1, 1));
                            setBackground(holder.courseImgView3, modulesImageList.getResourceId(2, 1));
                            setBackground(holder.courseImgView4, modulesImageList.getResourceId(3, 1));
                            setBackground(holder.courseImgView5, modulesImageList.getResourceId(4, 1));
                            modulesImageList.recycle();
                        }

                        holder.courseLL6.setVisibility(View.GONE);
                    }
                    break;
                case 6:
                    // Six courses fill every slot, so this case hides no slot.
                    if (listSize == 6) {

                        courseName1 = aloneCourseModelList.get(0).getCourseTitle();
                        if (_curriculumStatus != null) {
                            if (_curriculumStatus.equalsIgnoreCase("Completed")) {
                                courseCompStatus1 = _curriculumStatus;
                                courseCompStatus2 = _curriculumStatus;
                                courseCompStatus3 = _curriculumStatus;
                                courseCompStatus4 = _curriculumStatus;
                                courseCompStatus5 = _curriculumStatus;
                                courseCompStatus6 = _curriculumStatus;
                            } else {
                                courseCompStatus1 = aloneCourseModelList.get(0).getCourseStatus();
                                courseCompStatus2 = aloneCourseModelList.get(1).getCourseStatus();
                                courseCompStatus3 = aloneCourseModelList.get(2).getCourseStatus();
                                courseCompStatus4 = aloneCourseModelList.get(3).getCourseStatus();
                                courseCompStatus5 = aloneCourseModelList.get(4).getCourseStatus();
                                courseCompStatus6 = aloneCourseModelList.get(5).getCourseStatus();
                            }
                        }
                        holder.courseLL1.setVisibility(View.VISIBLE);
                        setTextValue(courseName1, holder.courseNameTxtView1, courseCompStatus1, holder.courseCompImgView1, holder.courseLL1);

                        courseName2 = aloneCourseModelList.get(1).getCourseTitle();
                        holder.courseLL2.setVisibility(View.VISIBLE);
                        setTextValue(courseName2, holder.courseNameTxtView2, courseCompStatus2, holder.courseCompImgView2, holder.courseLL2);

                        courseName3 = aloneCourseModelList.get(2).getCourseTitle();
                        holder.courseLL3.setVisibility(View.VISIBLE);
                        setTextValue(courseName3, holder.courseNameTxtView3, courseCompStatus3, holder.courseCompImgView3, holder.courseLL3);

                        courseName4 = aloneCourseModelList.get(3).getCourseTitle();
                        holder.courseLL4.setVisibility(View.VISIBLE);
                        setTextValue(courseName4, holder.courseNameTxtView4, courseCompStatus4, holder.courseCompImgView4, holder.courseLL4);

                        courseName5 = aloneCourseModelList.get(4).getCourseTitle();
                        holder.courseLL5.setVisibility(View.VISIBLE);
                        setTextValue(courseName5, holder.courseNameTxtView5, courseCompStatus5, holder.courseCompImgView5, holder.courseLL5);

                        courseName6 = aloneCourseModelList.get(5).getCourseTitle();
                        holder.courseLL6.setVisibility(View.VISIBLE);
                        setTextValue(courseName6, holder.courseNameTxtView6, courseCompStatus6, holder.courseCompImgView6, holder.courseLL6);

                        imageUrlPath1 = aloneCourseModelList.get(0).getCourseImageURL();
                        imageUrlPath2 = aloneCourseModelList.get(1).getCourseImageURL();
                        imageUrlPath3 = aloneCourseModelList.get(2).getCourseImageURL();
                        imageUrlPath4 = aloneCourseModelList.get(3).getCourseImageURL();
                        imageUrlPath5 = aloneCourseModelList.get(4).getCourseImageURL();
                        imageUrlPath6 = aloneCourseModelList.get(5).getCourseImageURL();

                        if (imageUrlPath1 != null && imageUrlPath2 != null && imageUrlPath3 != null && imageUrlPath4 != null && imageUrlPath5 != null && imageUrlPath6 != null) {
                            setLazyLoadImages(imageUrlPath1, holder.courseImgView1);
                            setLazyLoadImages(imageUrlPath2, holder.courseImgView2);
                            setLazyLoadImages(imageUrlPath3, holder.courseImgView3);
                            setLazyLoadImages(imageUrlPath4, holder.courseImgView4);
                            setLazyLoadImages(imageUrlPath5, holder.courseImgView5);
                            setLazyLoadImages(imageUrlPath6, holder.courseImgView6);
                        } else {
                            setBackground(holder.courseImgView1, modulesImageList.getResourceId(0, 1));
                            setBackground(holder.courseImgView2, modulesImageList.getResourceId(1, 1));
                            setBackground(holder.courseImgView3, modulesImageList.getResourceId(2, 1));
                            setBackground(holder.courseImgView4, modulesImageList.getResourceId(3, 1));
                            setBackground(holder.courseImgView5, modulesImageList.getResourceId(4, 1));
                            setBackground(holder.courseImgView6, modulesImageList.getResourceId(5, 1));
                            modulesImageList.recycle();
                        }
                    }
                    break;

                // Lists longer than six leave every slot and image as the previous bind set them.
                default:
                    break;

            }
        }
    }

    /**
     * Sets a slot's name and, when a status is given, its tick and visibility; a null or "null"
     * title hides the whole slot. In completed and all modes, "Completed" shows the tick and slot,
     * anything else hides the tick, and completed mode also hides the slot. In in-progress mode
     * the slot is always shown, with a tick only for "Completed". A null status or another frgType
     * changes only the text. The method is protected, so a subclass may override it.
     */
    protected void setTextValue(String value, TextView textView, String courseCompStatus, ImageView courseCompImgView, RelativeLayout courseLL) {

        if (value != null && !value.equalsIgnoreCase("null")) {
            textView.setText(value);

            // In completed mode every curriculum has status "Completed", and setAdapterValues
            // passes that status to each slot, so all slots there show a tick.
            if (courseCompStatus != null) {

                if (frgType == RECEIVED_COMPLETE_COURSE || frgType == RECEIVED_ALL_COURSE) {
                    if (courseCompStatus.equalsIgnoreCase("Completed")) {
                        courseCompImgView.setVisibility(View.VISIBLE);
                        courseLL.setVisibility(View.VISIBLE);
                    } else {
                        courseCompImgView.setVisibility(View.GONE);

                        if (frgType == RECEIVED_COMPLETE_COURSE)
                            courseLL.setVisibility(View.GONE); // incomplete courses are hidden in this list
                    }
                } else if (frgType == RECEIVED_IN_PROGRESS_COURSE) {
                    // In-progress curricula are never "Completed" themselves, so here each
                    // course's own status decides. Example: statuses [Completed, any other text]
                    // put a tick on the first slot only, with both slots visible.
                    if (courseCompStatus.equalsIgnoreCase("Completed")) {
                        courseCompImgView.setVisibility(View.VISIBLE);
                        courseLL.setVisibility(View.VISIBLE);
                    } else {
                        courseCompImgView.setVisibility(View.GONE);
                        courseLL.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else
            courseLL.setVisibility(View.GONE);

    }

    /**
     * Loads only a URL that contains "http" anywhere, which also covers https. Any other value,
     * including the text "null", leaves the view unchanged. Picasso loads asynchronously; fit()
     * waits for the view's size and centerCrop scales the image to fill it.
     */
    private void setLazyLoadImages(String imageUrlPath, ImageView courseImgView) {
        if (imageUrlPath != null && !imageUrlPath.equalsIgnoreCase("null")) {
            if (imageUrlPath.contains("http")) {
                Picasso.with(context)
                        .load(imageUrlPath)
                        .fit()
                        .centerCrop()
                        .into(courseImgView);
            }
        }
    }

    /**
     * Sets the background rather than the image, so it draws behind any image Picasso placed in
     * this view earlier.
     */
    private void setBackground(ImageView courseImgView, int resourceId) {
        courseImgView.setBackgroundResource(resourceId);
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to the adapter. Every field is
     * bound by id from the row layout when the constructor calls ButterKnife.inject, and each
     * field type must match the view at its id.
     */
    public class ViewHolder {
        @InjectView(R.id.courseImageID1)
        ImageView courseImgView1;
        @InjectView(R.id.courseImageID2)
        ImageView courseImgView2;
        @InjectView(R.id.courseImageID3)
        ImageView courseImgView3;
        @InjectView(R.id.courseImageID4)
        ImageView courseImgView4;
        @InjectView(R.id.courseImageID5)
        ImageView courseImgView5;
        @InjectView(R.id.courseImageID6)
        ImageView courseImgView6;
        @InjectView(R.id.courseName1)
        CustomTextView courseNameTxtView1;
        @InjectView(R.id.courseName2)
        CustomTextView courseNameTxtView2;
        @InjectView(R.id.courseName3)
        CustomTextView courseNameTxtView3;
        @InjectView(R.id.courseName4)
        CustomTextView courseNameTxtView4;
        @InjectView(R.id.courseName5)
        CustomTextView courseNameTxtView5;
        @InjectView(R.id.courseName6)
        CustomTextView courseNameTxtView6;

        @InjectView(R.id.courseCompletedImageID1)
        ImageView courseCompImgView1;
        @InjectView(R.id.courseCompletedImageID2)
        ImageView courseCompImgView2;
        @InjectView(R.id.courseCompletedImageID3)
        ImageView courseCompImgView3;
        @InjectView(R.id.courseCompletedImageID4)
        ImageView courseCompImgView4;
        @InjectView(R.id.courseCompletedImageID5)
        ImageView courseCompImgView5;
        @InjectView(R.id.courseCompletedImageID6)
        ImageView courseCompImgView6;

        /**
         * Its max and progress are set in getView from the course count and the completed count.
         */
        @InjectView(R.id.courseCountID)
        ProgressBar progressBar;

        @InjectView(R.id.courseTitleID)
        CustomTextView courseTitleTxtView;
        @InjectView(R.id.courseInfoId)
        ImageView courseInfoImgView;

        /**
         * The six slot containers. setAdapterValues and setTextValue switch their visibility to
         * show or hide a course, and they carry the course click listeners.
         */
        @InjectView(R.id.courseLL1)
        RelativeLayout courseLL1;
        @InjectView(R.id.courseLL2)
        RelativeLayout courseLL2;
        @InjectView(R.id.courseLL3)
        RelativeLayout courseLL3;
        @InjectView(R.id.courseLL4)
        RelativeLayout courseLL4;
        @InjectView(R.id.courseLL5)
        RelativeLayout courseLL5;
        @InjectView(R.id.courseLL6)
        RelativeLayout courseLL6;

        /**
         * Binding happens once per inflated row; later binds reuse the holder through the view's
         * tag.
         */
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}

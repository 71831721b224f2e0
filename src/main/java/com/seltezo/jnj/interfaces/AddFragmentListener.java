/*
 * Callbacks for placing a fragment into a container given by resource id, and for passing on a
 * course launch, in three forms.
 */
package com.seltezo.jnj.interfaces;

import android.support.v4.app.Fragment;

public interface AddFragmentListener {
    public void attachFragmentToView(int resourceId, Fragment fragment);


    public void getCourseLaunchUrl(String launchUrl);

    public void getCourseLaunchUrl(String curriculamName, int sequencePosition);

    public void getCourseLaunchUrl(String launchUrl, String courseCode, String curriculumID);

}

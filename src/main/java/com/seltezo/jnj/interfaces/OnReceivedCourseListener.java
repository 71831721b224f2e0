/*
 * Single callback that hands the implementer an AllCourseModel carrying course information.
 */
package com.seltezo.jnj.interfaces;

import com.seltezo.jnj.http.models.AllCourseModel;

public interface OnReceivedCourseListener {
    public void OnReceiveCourseInfo(AllCourseModel course);
}

/*
 * Gives shared screens the host activity and context, the message strings for network failures,
 * and the animation values for slide transitions.
 */
package com.seltezo.jnj.interfaces;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

public interface AppGeneralPropListener {

    public FragmentActivity getSelfActivity();

    public Context getSelfContext();

    public String getNoNetworkInfo();

    public String getNetworkErrorInfo();

    public String getNetworkTryAgainInfo();

    public String getNetworkDataDownloadFailedInfo();

    public String getNetworkCommunicationFailedInfo();

    /**
     * Specify the screen slide in/out animation for screen navigation
     */
    public void screenSlideAnim(int inAnim, int outAnim);

    /**
     * These four getters give one int each for right-in, left-out, left-in and right-out, the kind
     * of value screenSlideAnim takes as its in and out pair.
     */
    public int getRightIn();

    public int getLeftOut();

    public int getLeftIn();

    public int getRightOut();
}

/*
 * Callbacks for showing fragments, keeping them on a stack, refreshing the slider menu, and ending
 * a session with a message.
 */
package com.seltezo.jnj.interfaces;

import android.support.v4.app.Fragment;

/*Fragment Master Interface */
public interface AddFragmentStackListener {

    public void addFragmentToScreen(Fragment fragment);

    public void addToStack(Fragment fragment);

    public void refreshSliderMenu();

    public void clearFragmentStack();

    public void sessionLogout(String message);

    public void clearPreferences();
}

package com.seltezo.jnj.support;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Takes the place of Robolectric's own TabHost and TabSpec shadows, which lays the tab indicators over the
 * content, so that the framework's TabHost runs as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Likewise for the tab specs, so that their indicators and contents reach the TabHost. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}

/*
 * Robolectric shadow classes for the test host. ManagedDialogs routes Activity.showDialog(int,
 * Bundle) to the framework's real method through a reflector interface. RealTabHost and
 * RealTabSpec declare no methods, so the framework code of those classes runs unchanged.
 */
package com.sysazo.video;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host fixes, set for every test in robolectric.properties, where Robolectric's stand-ins of
 * framework classes behave unlike Android.
 */
public class HostShadows {

    /**
     * Robolectric's Activity.showDialog calls only onCreateDialog(int) and onPrepareDialog(int,
     * Dialog), so an activity that overrides the Bundle forms (as ListActivity does) never shows
     * its dialogs. This runs Android's own showDialog, which calls the Bundle forms.
     */
    @Implements(Activity.class)
    public static class ManagedDialogs extends ShadowActivity {
        @Implementation
        protected boolean showDialog(int id, Bundle args) {
            // A @Direct reflector call runs the framework's own showDialog rather than this
            // shadow, so the call does not recurse back here.
            return reflector(ActivityDirect.class, realActivity).showDialog(id, args);
        }

        @ForType(Activity.class)
        interface ActivityDirect {
            @Direct
            boolean showDialog(int id, Bundle args);
        }
    }

    /**
     * Robolectric's TabHost keeps its tabs in a list and never puts their indicators on the tab
     * bar; this leaves Android's own TabHost (and TabSpec) in place.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    /** Android's own TabSpec, which RealTabHost needs. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}

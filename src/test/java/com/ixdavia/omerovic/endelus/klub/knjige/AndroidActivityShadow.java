/*
 * A Robolectric shadow. @Implements binds it to Activity, @RealObject injects the activity being
 * shadowed, and each @Implementation method runs in place of that Activity method for every
 * activity in a test.
 */
package com.ixdavia.omerovic.endelus.klub.knjige;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Gives back Android's own behaviour for two Activity methods that Robolectric's ShadowActivity
 * replaces: Back pops the fragment back stack before it finishes, and getCurrentFocus is the
 * window's focus. Registered for every test and the start in robolectric.properties.
 */
@Implements(Activity.class)
public class AndroidActivityShadow extends ShadowActivity {

    @RealObject
    private Activity realActivity;

    @Implementation
    @Override
    protected void onBackPressed() {
        // @Direct reaches Activity's own onBackPressed, past this shadow. Calling
        // realActivity.onBackPressed() instead would be routed back here and recurse.
        reflector(ActivityReflector.class, realActivity).onBackPressed();
    }

    @Implementation
    @Override
    protected View getCurrentFocus() {
        // The window tracks the focused view, so after a view's clearFocus in touch mode this
        // gives null.
        return realActivity.getWindow().getCurrentFocus();
    }

    @ForType(Activity.class)
    interface ActivityReflector {
        /**
         * Marks the call as one that skips the shadow and runs the framework code.
         */
        @Direct
        void onBackPressed();
    }
}

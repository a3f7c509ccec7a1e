/*
 * Resolves the app's launcher activity through the package manager, builds it with Robolectric up
 * to a resumed, visible state, and prints its class name and then each item of its list adapter,
 * numbered from one. Nothing is asserted, so the test fails only when a step throws.
 */
package com.gardevia.street_lens;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the manifest's launcher activity in Robolectric and prints what its screen lists. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Throws IndexOutOfBoundsException when no launcher activity matches the package.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        Class<?> activity = Class.forName(launcher.activityInfo.name);
        // Throws ClassCastException unless that activity extends ListActivity.
        ListView list = ((android.app.ListActivity) Robolectric.buildActivity(activity.asSubclass(android.app.Activity.class))
                .setup().get()).getListView();
        System.out.println(launcher.activityInfo.name + " lists:");
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            System.out.println("  " + (i + 1) + " " + list.getAdapter().getItem(i));
    }
}

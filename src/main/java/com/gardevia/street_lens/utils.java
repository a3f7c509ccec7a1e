package com.gardevia.street_lens;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class utils {
    /**
     * Stand-in for the ad banner: ad services are not rebuilt here, so it adds no ad.
     */
    public static void AddAdView(Activity activity) {
    }

    /**
     * Opens the mail app with a feedback message.
     */
    public static void sendMail(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - Street Lens");
        intent.putExtra(Intent.EXTRA_TEXT, "My feedback on Street Lens:\n");
        activity.startActivity(Intent.createChooser(intent, "Send feedback"));
    }
}

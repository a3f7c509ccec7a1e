package com.gardevia.street_lens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the place that the map hands on: its name, distance, direction and position. The map
 * under it stays open while it is shown.
 */
public class PlacesDetails extends Activity {
    private static final String[] DIRECTIONS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView(R.layout.places_details);

        Intent intent = getIntent();
        float angle = intent.getFloatExtra("angle", 0);
        ((TextView) findViewById(R.id.details_name)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.details_distance)).setText(
                String.format("%.2f KM", intent.getFloatExtra("distance", 0)));
        // The bearing from 0 to 360 degrees, with its nearest of the eight compass points.
        ((TextView) findViewById(R.id.details_direction)).setText(
                String.format("%.0f° %s", angle, DIRECTIONS[Math.round(angle / 45) % 8]));
        ((TextView) findViewById(R.id.details_position)).setText(String.format("%.5f, %.5f",
                intent.getDoubleExtra("latitude", 0), intent.getDoubleExtra("longitude", 0)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainActivity.sDetailsView = true;
    }

    @Override
    protected void onPause() {
        MainActivity.sDetailsView = false;
        super.onPause();
    }
}

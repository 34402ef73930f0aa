// Stand-in for Google Mobile Ads' full-screen ad activity (only its class name is used).
package com.google.android.gms.ads;

import android.app.Activity;

/**
 * The body is empty here; the SDK's AdActivity is the activity that shows its full-screen ads.
 */
public class AdActivity extends Activity {
}

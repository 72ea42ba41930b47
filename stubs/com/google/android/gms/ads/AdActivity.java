// Stand-in for the AdMob SDK (play-services-ads): the activity that shows full-screen ads.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}

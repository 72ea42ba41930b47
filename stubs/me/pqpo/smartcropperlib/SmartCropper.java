// Stand-in for SmartCropper (me.pqpo.smartcropperlib), whose native edge detector no registry
// here serves. There is no model to load.
package me.pqpo.smartcropperlib;

import android.content.Context;

public class SmartCropper {
    public static void buildImageDetector(Context context) {
    }
}

// Stand-in for the Kongzue DialogV2 tip (not served here): the message as a Toast.
package com.kongzue.dialog.v2;

import android.content.Context;
import android.widget.Toast;

public class TipDialog {

    /** howLong 0 is short, anything else long; the icon type is not drawn. */
    public static void show(Context context, String msg, int howLong, int type) {
        Toast.makeText(context, msg, howLong == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}

/*
 * Shows the given text as a long toast on the activity.
 */
package com.dratatro.newversiondownloadmodapplicattion.helper;

import android.app.Activity;
import android.widget.Toast;

public class Print {

    public static void show(Activity activity, String texto){
        Toast.makeText(activity, texto, Toast.LENGTH_LONG).show();
    }
}

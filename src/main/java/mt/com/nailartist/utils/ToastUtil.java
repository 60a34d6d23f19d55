package mt.com.nailartist.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Every toast is short. The null check lets callbacks that arrive after a screen closes call this
 * without checking.
 */
public class ToastUtil {

    /** Shows nothing when the screen that asks is already gone (context null). */
    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

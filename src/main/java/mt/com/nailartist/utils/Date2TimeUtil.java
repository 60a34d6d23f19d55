/*
 * Multiplies seconds by 1000 to get Date's milliseconds, then formats them with the given pattern
 * in the default locale and time zone.
 */
package mt.com.nailartist.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats Unix times given in seconds.
 */
public class Date2TimeUtil {

    public static String getDate2String(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }
}

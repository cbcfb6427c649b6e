// Stand-in for the host platform: date formats; the two path formats hold no ':'.
package com.fr.general;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static final SimpleDateFormat DATEFORMAT2 = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat TIMEFORMAT2 = new SimpleDateFormat("HH-mm-ss");

    public static String getDate2LStr(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}

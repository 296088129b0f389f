// Stand-in for the framework's DateUtils: reformats the service's "yyyy-MM-dd HH:mm:ss" dates.
package com.zsxf.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    public static String dateToString(String date, String format) throws ParseException {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return new SimpleDateFormat(format, Locale.CHINA).format(in.parse(date));
    }
}

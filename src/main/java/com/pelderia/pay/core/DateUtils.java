package com.pelderia.pay.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * The month of a time as yyyy-MM, the form of a birthday.
     */
    public static String longToStrTimeYYYMM(long time) {
        return new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date(time));
    }
}

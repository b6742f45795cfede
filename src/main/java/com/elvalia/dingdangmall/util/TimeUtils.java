/*
 * Date, time and text helpers. Dates are formatted and parsed through style numbers that index
 * PATTERNS, with a new Locale.CHINA formatter built per call. The remaining helpers mask phone,
 * ID, account and card numbers, join lists, check phone numbers and compare dotted version
 * strings. Nothing is shared between calls but the constant tables.
 */
package com.elvalia.dingdangmall.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Date, time and text helpers. Dates are formatted and parsed by style number:
 * <pre>
 *   0  yyyy-MM-dd HH:mm:ss   (server time stamps such as createTime)
 *   1  yyyy-MM-dd HH:mm      (service start time)
 *   2  yyyy-MM-dd            (day values)
 *   3  HH:mm:ss
 *   4  HH:mm
 *   5  MM月dd日 E            (day picker labels, e.g. "05月21日 周二")
 *   6  yyyy年MM月dd日 HH:mm
 *   7  MM-dd HH:mm
 *   8  yyyy年MM月dd日
 *   9  MM月dd日
 * </pre>
 */
public final class TimeUtils {

    /**
     * The array index is the style number, so entries must stay in the order listed in the class
     * comment.
     */
    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd",
            "HH:mm:ss",
            "HH:mm",
            "MM月dd日 E",
            "yyyy年MM月dd日 HH:mm",
            "MM-dd HH:mm",
            "yyyy年MM月dd日",
            "MM月dd日"
    };

    /**
     * Index 0 is Sunday so that Calendar.DAY_OF_WEEK - 1 indexes it directly.
     */
    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** Mainland mobile numbers: 11 digits starting with 1 and a second digit 3-9. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private TimeUtils() {
    }

    /**
     * A new formatter per call means no SimpleDateFormat instance is ever shared between threads.
     */
    private static SimpleDateFormat format(int style) {
        if (style < 0 || style >= PATTERNS.length) {
            throw new IllegalArgumentException("unknown date style " + style);
        }
        return new SimpleDateFormat(PATTERNS[style], Locale.CHINA);
    }

    public static String formatDate(Date date, int style) {
        return format(style).format(date);
    }

    /** The current time in the given style, e.g. formatNow(2) is today's "yyyy-MM-dd". */
    public static String formatNow(int style) {
        return formatDate(new Date(), style);
    }

    /** seconds since the epoch (not milliseconds) in the given style. */
    public static String formatTime(long seconds, int style) {
        // Multiplying by 1000L in long arithmetic turns seconds into the milliseconds Date
        // expects.
        return formatDate(new Date(seconds * 1000L), style);
    }

    /**
     * Parses text in the given style. Text that does not match it is tried against the full
     * date-time styles 0, 1 and 2 as well; if none matches, IllegalArgumentException is thrown.
     */
    public static Date parseDate(String text, int style) {
        if (text == null) {
            throw new IllegalArgumentException("no date text");
        }
        String trimmed = text.trim();
        try {
            // DateFormat.parse(String) needs only a matching prefix and ignores trailing text, and
            // the default lenient parsing rolls out-of-range fields over instead of failing.
            return format(style).parse(trimmed);
        } catch (ParseException ignored) {
            // fall through to the other full styles
        }
        // The order matters: style 0 is tried before 1 and 2, so text that has seconds is read
        // with them.
        for (int other = 0; other <= 2; other++) {
            try {
                return format(other).parse(trimmed);
            } catch (ParseException ignored) {
                // try the next one
            }
        }
        throw new IllegalArgumentException("unparseable date: " + text);
    }

    /** Whole seconds from now until the moment deadlineMillis (negative once it has passed). */
    public static int secondsUntil(long deadlineMillis) {
        // Long division truncates toward zero, so 1.9 s left gives 1 and 1.9 s past gives -1.
        return (int) ((deadlineMillis - System.currentTimeMillis()) / 1000L);
    }

    /** Whole minutes from now until dateTime ("yyyy-MM-dd HH:mm[:ss]"); negative once it has passed. */
    public static int minutesUntil(String dateTime) {
        // With style 1 trailing ":ss" is ignored by the prefix match, and text of only
        // "yyyy-MM-dd" fails styles 1, 0 and 1 and is read by style 2 as midnight.
        long millis = parseDate(dateTime, 1).getTime() - System.currentTimeMillis();
        return (int) (millis / 60000L);
    }

    /** "周一".."周日" for a Calendar.DAY_OF_WEEK value (Calendar.SUNDAY = 1). */
    public static String getWeekName(int dayOfWeek) {
        // The double modulo maps any int into 0..6: 1 gives 0 (周日), 7 gives 6 (周六), 0 gives 6 and
        // 8 gives 0.
        int index = ((dayOfWeek - 1) % 7 + 7) % 7;
        return WEEK_NAMES[index];
    }

    /** A new, modifiable list with the array's items in order. */
    public static List<String> toList(String[] items) {
        List<String> list = new ArrayList<String>();
        if (items != null) {
            // Arrays.asList is fixed-size, so its items are copied into an ArrayList to give a
            // list that can grow.
            list.addAll(Arrays.asList(items));
        }
        return list;
    }

    /** The items joined with "、", e.g. [a, b] gives "a、b"; null or empty gives "". */
    public static String listToString(List<?> items) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                if (sb.length() > 0) {
                    sb.append('、');
                }
                // append(Object) writes a null item as "null".
                sb.append(item);
            }
        }
        return sb.toString();
    }

    public static boolean isPhone(String text) {
        // Surrounding spaces are trimmed before matching, so " 13812345678 " counts as a phone
        // number.
        return text != null && PHONE.matcher(text.trim()).matches();
    }

    /** Masks the middle of a phone number: "13812345678" gives "138****5678". Numbers of 7 digits or fewer are shown as they are. */
    public static String formatPhone(String phone) {
        return mask(phone, 3, 4);
    }

    /** Masks an identity / registration number, keeping the first 4 and last 4 characters. */
    public static String formatId(String id) {
        return mask(id, 4, 4);
    }

    /**
     * Masks an Alipay account: an e-mail keeps the first 3 characters of its name part
     * ("abcdef@x.com" gives "abc***@x.com"), a phone number is masked as in formatPhone.
     */
    public static String formatAlipayAccount(String account) {
        if (account == null) {
            return "";
        }
        int at = account.indexOf('@');
        // at > 0 needs at least one character before '@'; text starting with '@' or without one is
        // masked as a phone number.
        if (at > 0) {
            String name = account.substring(0, at);
            String kept = name.length() > 3 ? name.substring(0, 3) : name.substring(0, 1);
            return kept + "***" + account.substring(at);
        }
        return formatPhone(account);
    }

    /** Shows only the last 4 digits of a bank card: "6222021234567890" gives "**** **** **** 7890". */
    public static String formatBankCard(String card) {
        if (card == null) {
            return "";
        }
        // Spaces are removed first, so "6222 0212 3456 7890" also ends in "7890".
        String digits = card.replace(" ", "");
        if (digits.length() <= 4) {
            return digits;
        }
        // The mask is always twelve stars in three groups, whatever the card's real length.
        return "**** **** **** " + digits.substring(digits.length() - 4);
    }

    private static String mask(String text, int head, int tail) {
        if (text == null) {
            return "";
        }
        // Text no longer than head + tail is returned unmasked: "1234567" with 3 and 4 stays
        // "1234567".
        if (text.length() <= head + tail) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, head));
        // One star per hidden character, so "13812345678" (11) with 3 and 4 hides 4.
        int hidden = text.length() - head - tail;
        for (int i = 0; i < hidden; i++) {
            sb.append('*');
        }
        return sb.append(text.substring(text.length() - tail)).toString();
    }

    /**
     * Compares dotted version strings part by part as numbers: -1 if a is older than b, 0 if
     * equal, 1 if newer. "2.10" is newer than "2.9", and missing parts count as 0 ("2.1" equals
     * "2.1.0"). Non-digit characters in a part are ignored.
     */
    public static int compareVersion(String a, String b) {
        // A null version counts as having no parts, so every part it is compared against counts as
        // 0.
        String[] pa = a == null ? new String[0] : a.trim().split("\\.");
        String[] pb = b == null ? new String[0] : b.trim().split("\\.");
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            long va = i < pa.length ? number(pa[i]) : 0;
            long vb = i < pb.length ? number(pb[i]) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    private static long number(String part) {
        // Only the digits are kept, so "1-beta" reads as 1 and "beta" as 0.
        String digits = part.replaceAll("\\D", "");
        if (digits.length() == 0) {
            return 0;
        }
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            // A digit run too long for a long counts as Long.MAX_VALUE, above every number that
            // fits.
            return Long.MAX_VALUE;
        }
    }
}

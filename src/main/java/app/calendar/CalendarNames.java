/*
 * Static lookup tables for drawing a calendar: colour values, Hijri month names, Javanese day
 * names, Gregorian month lengths, Eastern Arabic numerals, and English day and month labels. Every
 * array is zero-indexed, so a one-based day or month number must be reduced by one before lookup.
 * The array references are final, but any caller can still overwrite their elements.
 */
package app.calendar;

public abstract class CalendarNames {
    /**
     * This holds 30 colors, and its first 12 equal ColorPalette.monthColors.
     */
    public static final Integer[] colorList = new Integer[]{
            -13331512,
            -7572481,
            -6596170,
            -6969946,
            -12627531,
            -812014,
            -14176672,
            -1618884,
            -11616550,
            -3124063,
            -2927616,
            -2905585,
            -258723,
            -3521608,
            -12955971,
            -11175758,
            -15744295,
            -3397055,
            -10212772,
            -11751600,
            -769226,
            -786349,
            -3856672,
            -10011977,
            -8147045,
            -2054300,
            -14776090,
            -5782268,
            -6710887,
            -16737895
    };
    /**
     * Five rows of twenty colours each. Row 0 begins with the same sixteen values as colorList,
     * and row 1 begins with colorList's last ten, so editing one table leaves the other unchanged.
     */
    public static final Integer[][] colorMatrix = new Integer[][]{
            {-13331512, -7572481, -6596170, -6969946, -12627531, -812014, -14176672, -1618884, -11616550, -3124063, -2927616, -2905585, -258723, -3521608, -12955971, -11175758, -527221, -3397055, -10212772, -11751600},
            {-769226, -786349, -3856672, -10011977, -8147045, -2054300, -14776090, -5782268, -6710887, -16737895, -435879, -12231302, -1842205, -14470846, -11146820, -1396817, -4284447, -13601166, 16777215, -659485},
            {-208431, -1252639, -2891556, -5316127, -526360, -3682377, -6443649, -11177612, -3344696, -1979156, -600403, -2373909, -9278827, -9396304, -6241864, -726079, -131140, -1814385, -6910845, -3020125},
            {-769226, -1499549, -6543440, -10011977, -12627531, -14575885, -16537100, -16728876, -16738680, -11751600, -7617718, -3285959, -5317, -16121, -26624, -43230, -8825528, -6381922, -10453621, -16777216},
            {-12582912, -14206128, -9873842, -15578839, -8037621, -12836340, -10607052, -11455665, -15658735, -12105917, -2565928, -5066062, -8032924, -3026736, -2763307, -6071168, -3772928, -2800, -1137941, -315344}
    };
    /**
     * Twelve names with Muharram at index 0, so a one-based Hijri month m maps to index m - 1. For
     * example, Ramadhan is month 9 and sits at index 8.
     */
    public static final String[] hijriMonthNames = new String[]{
            "Muharram",
            "Safar",
            "Rabiul-awwal",
            "Rabiul-akhir",
            "Jumadil-awal",
            "Jumadil-akhir",
            "Rajab",
            "Sha'ban",
            "Ramadhan",
            "Syawal",
            "Dzulkaidah",
            "Dzulhijjah"
    };
    /**
     * Five names, each padded with spaces to a different width, so callers get the leading and
     * trailing blanks as part of the text.
     */
    public static final String[] javaneseDayNames = new String[]{
            " Wage ",
            " Kliwon ",
            " Legi ",
            " Pahing",
            " Pon  "
    };
    /**
     * Days per month with January at index 0. February is fixed at 28, so this table alone never
     * gives a leap-year length.
     */
    public static final int[] monthLengths = new int[]{
            31,
            28,
            31,
            30,
            31,
            30,
            31,
            31,
            30,
            31,
            30,
            31
    };
    /**
     * Eastern Arabic numerals 1 to 34, with numeral n at index n - 1. For example, day 15 reads
     * index 14 and gets "١٥". Index 34 and above is out of range.
     */
    public static final String[] arabicDigits = new String[]{
            "١",
            "٢",
            "٣",
            "٤",
            "٥",
            "٦",
            "٧",
            "٨",
            "٩",
            "١٠",
            "١١",
            "١٢",
            "١٣",
            "١٤",
            "١٥",
            "١٦",
            "١٧",
            "١٨",
            "١٩",
            "٢٠",
            "٢١",
            "٢٢",
            "٢٣",
            "٢٤",
            "٢٥",
            "٢٦",
            "٢٧",
            "٢٨",
            "٢٩",
            "٣٠",
            "٣١",
            "٣٢",
            "٣٣",
            "٣٤"
    };

    /**
     * Eight entries with Sunday at both index 0 and index 7. DateFormatHelper.dayName subtracts
     * one from DAY_OF_WEEK, so it only reads indexes 0 to 6.
     */
    public static final String[] dayNames = new String[]{
            "Su",
            "Mo",
            "Tu",
            "We",
            "Th",
            "Fr",
            "Sa",
            "Su"
    };

    public static final String[] monthNames = new String[]{

            "January",
            "February",
            "March",
            "April",
            "May",
            "June",
            "July",
            "August",
            "September",
            "October",
            "November",
            "December"
    };
}

/*
 * Holds string resource ids as public static ints for lookup elsewhere: a lettered block of raw
 * integers and a named block read from string resource references. Every field is mutable, so an
 * assignment anywhere changes what every later lookup resolves to. The lettered names carry no
 * hint of the text behind each id, so the number itself must be traced to find it.
 */
package app.calendar;

public abstract class StringIds {
    /**
     * Upper-case lettered ids, stringA to stringZ, whose values rise in the same order as the
     * letters.
     */
    public static int stringA = 2131820812;
    public static int stringB = 2131820816;
    public static int stringC = 2131820825;
    public static int stringD = 2131820828;
    public static int stringE = 2131820829;
    public static int stringF = 2131820830;
    public static int stringG = 2131820831;
    public static int stringH = 2131820852;
    public static int stringI = 2131820853;
    public static int stringJ = 2131820854;
    public static int stringK = 2131820855;
    public static int stringL = 2131820857;
    public static int stringM = 2131820875;
    public static int stringN = 2131820876;
    public static int stringO = 2131820881;
    public static int stringP = 2131820882;
    public static int stringQ = 2131820883;
    public static int stringR = 2131820886;
    public static int stringS = 2131820887;
    public static int stringT = 2131820888;
    public static int stringU = 2131820890;
    public static int stringV = 2131820902;
    public static int stringW = 2131820904;
    public static int stringX = 2131820905;
    public static int stringY = 2131820906;
    public static int stringZ = 2131820928;

    /**
     * Lower-case lettered ids. Their values rise with the letters, except stringLowAAlt, which
     * holds a value above stringZ.
     */
    public static int stringLowA = 2131820585;
    public static int stringLowAAlt = 2131820929;
    public static int stringLowB = 2131820586;
    public static int stringLowC = 2131820587;
    public static int stringLowD = 2131820588;
    public static int stringLowE = 2131820589;
    public static int stringLowF = 2131820591;
    public static int stringLowG = 2131820592;
    public static int stringLowH = 2131820593;
    public static int stringLowI = 2131820594;
    public static int stringLowJ = 2131820609;
    public static int stringLowK = 2131820637;
    public static int stringLowL = 2131820642;
    public static int stringLowM = 2131820643;
    public static int stringLowN = 2131820644;
    public static int stringLowO = 2131820645;
    public static int stringLowP = 2131820651;
    public static int stringLowQ = 2131820654;
    public static int stringLowR = 2131820656;
    public static int stringLowS = 2131820657;
    public static int stringLowT = 2131820678;
    public static int stringLowU = 2131820681;
    public static int stringLowV = 2131820691;
    public static int stringLowW = 2131820736;
    public static int stringLowX = 2131820806;
    public static int stringLowY = 2131820810;
    public static int stringLowZ = 2131820811;

    /**
     * From here on, ids come from named string references, so renaming or removing a referenced
     * string breaks compilation at its line.
     */
    public static int activeLabel = R.string.active_label;
    public static int backupErrorCode = R.string.backup_error_code;
    public static int backupSuccess = R.string.backup_success;
    /**
     * The field name differs from the resource name it reads, so searching by one will not turn up
     * the other.
     */
    public static int bannerId = R.string.adMobBannerBInter;
    public static int cancel = R.string.cancel;
    public static int copiedToClipboard = R.string.copied_to_clipboard;
    public static int dateFormat = R.string.date_format;
    public static int disableBackup = R.string.disable_backup;
    public static int enableBackup = R.string.enable_backup;
    public static int errorCode = R.string.error_code;
    public static int eventTitleFormat = R.string.event_title_format;
    public static int exportError = R.string.export_error;
    public static int exportFailed = R.string.export_failed;
    public static int exportLocation = R.string.export_location;
    public static int exportNotes = R.string.export_notes;
    public static int exportTitle = R.string.export_title;
    public static int failed = R.string.failed;
    public static int hours = R.string.hours;
    public static int importMessage = R.string.import_message;
    public static int importNotes = R.string.import_notes;
    public static int importSuccess = R.string.import_success;
    public static int importTitle = R.string.import_title;
    public static int minutes = R.string.minutes;
    public static int noNotes = R.string.no_notes;
    public static int noteLabel = R.string.note_label;
    public static int ok = R.string.ok;
    public static int onlineBackupConfig = R.string.online_backup_config;
    public static int onlineBackupTitle = R.string.online_backup_title;
    public static int options = R.string.options;
    public static int rateAppFallbackUri = R.string.rate_app_fallback_uri;
    public static int rateAppUri = R.string.rate_app_uri;
    public static int share = R.string.share;
    public static int shareBackupMessage = R.string.share_backup_message;
    public static int shareChooserTitle = R.string.share_chooser_title;
    public static int shareQuote = R.string.share_quote;
    public static int shareSubject = R.string.share_subject;
    public static int shareVia = R.string.share_via;
    public static int signedInTitle = R.string.signed_in_title;
    public static int signedOutSummary = R.string.signed_out_summary;
    public static int signedOutTitle = R.string.signed_out_title;
    public static int start = R.string.start;
    public static int stop = R.string.stop;
    public static int success = R.string.success;
    public static int timestampPrefix = R.string.timestamp_prefix;
}

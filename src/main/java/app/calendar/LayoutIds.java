/*
 * Holds layout resource ids as public static ints, so other code can refer to a layout through a
 * field. A lettered block stores raw integers, and a named block reads resource references. None
 * of the fields is final, so any assignment changes the id that every later reader gets.
 */
package app.calendar;

public abstract class LayoutIds {
    /**
     * Upper-case lettered ids. layoutA through layoutJ hold consecutive values; from layoutK on,
     * the values have gaps.
     */
    public static int layoutA = 2131492926;
    public static int layoutB = 2131492927;
    public static int layoutC = 2131492928;
    public static int layoutD = 2131492929;
    public static int layoutE = 2131492930;
    public static int layoutF = 2131492931;
    public static int layoutG = 2131492932;
    public static int layoutH = 2131492933;
    public static int layoutI = 2131492934;
    public static int layoutJ = 2131492935;
    public static int layoutK = 2131492951;
    public static int layoutL = 2131492952;
    public static int layoutM = 2131492953;
    public static int layoutN = 2131492954;
    public static int layoutO = 2131492956;
    public static int layoutP = 2131492957;
    public static int layoutQ = 2131492959;
    public static int layoutR = 2131492961;
    public static int layoutS = 2131492963;
    public static int layoutT = 2131492987;
    public static int layoutU = 2131493021;
    public static int layoutV = 2131493024;
    public static int layoutW = 2131493025;
    public static int layoutX = 2131493026;
    public static int layoutY = 2131493027;
    public static int layoutZ = 2131493028;

    /**
     * Lower-case lettered ids. Each ...Alt field sits next to the field with the same letter but
     * holds a larger, unrelated value, so the two are linked only by their names.
     */
    public static int layoutLowA = 2131492892;
    public static int layoutLowAAlt = 2131493029;
    public static int layoutLowB = 2131492893;
    public static int layoutLowBAlt = 2131493030;
    public static int layoutLowC = 2131492895;
    public static int layoutLowCAlt = 2131493067;
    public static int layoutLowD = 2131492896;
    public static int layoutLowDAlt = 2131493071;
    public static int layoutLowE = 2131492897;
    public static int layoutLowF = 2131492898;
    public static int layoutLowG = 2131492899;
    public static int layoutLowH = 2131492900;
    public static int layoutLowI = 2131492901;
    public static int layoutLowJ = 2131492903;
    public static int layoutLowK = 2131492904;
    public static int layoutLowL = 2131492906;
    public static int layoutLowM = 2131492907;
    public static int layoutLowN = 2131492908;
    public static int layoutLowO = 2131492909;
    public static int layoutLowP = 2131492910;
    public static int layoutLowQ = 2131492911;
    public static int layoutLowR = 2131492912;
    public static int layoutLowS = 2131492913;
    public static int layoutLowT = 2131492914;
    public static int layoutLowU = 2131492915;
    public static int layoutLowV = 2131492916;
    public static int layoutLowW = 2131492921;
    public static int layoutLowX = 2131492922;
    public static int layoutLowY = 2131492923;
    public static int layoutLowZ = 2131492924;

    /**
     * From here on, ids come from named layout references, so renaming or removing a referenced
     * layout breaks compilation at this line.
     */
    public static int activityAbout = R.layout.activity_about;
    public static int activityAddEvents = R.layout.activity_add_events;
    public static int activityAlarmList = R.layout.activity_alarm_list;
    public static int activityHtmlViewer = R.layout.activity_html_viewer;
    public static int activityInputNote = R.layout.activity_input_note;
    public static int activityNotes = R.layout.activity_notes;
    public static int activityReadMode = R.layout.activity_read_mode;
    public static int activitySettings = R.layout.activity_settings;
    public static int choiceDialog = R.layout.choice_dialog;
    public static int confirmDialog = R.layout.confirm_dialog;
    public static int datePage = R.layout.date_page;
    public static int datePickerDialog = R.layout.date_picker_dialog;
    public static int dateRangeDialog = R.layout.date_range_dialog;
    public static int dayCell = R.layout.day_cell;
    public static int eventDialog = R.layout.event_dialog;
    /**
     * Seven footer row variants numbered 0 to 6. No array groups them, so picking one by a theme
     * number needs an explicit mapping wherever it is chosen.
     */
    public static int footerRowTheme0 = R.layout.footer_row_theme0;
    public static int footerRowTheme1 = R.layout.footer_row_theme1;
    public static int footerRowTheme2 = R.layout.footer_row_theme2;
    public static int footerRowTheme3 = R.layout.footer_row_theme3;
    public static int footerRowTheme4 = R.layout.footer_row_theme4;
    public static int footerRowTheme5 = R.layout.footer_row_theme5;
    public static int footerRowTheme6 = R.layout.footer_row_theme6;
    public static int fragmentCalendar = R.layout.fragment_calendar;
    public static int infoDialog = R.layout.info_dialog;
    public static int inputNoteActionBar = R.layout.input_note_action_bar;
    public static int menuRadials = R.layout.menu_radials;
    /**
     * Seven month page layouts numbered 1 to 7, unlike the sets numbered from 0 around them.
     */
    public static int monthPage1 = R.layout.month_page1;
    public static int monthPage2 = R.layout.month_page2;
    public static int monthPage3 = R.layout.month_page3;
    public static int monthPage4 = R.layout.month_page4;
    public static int monthPage5 = R.layout.month_page5;
    public static int monthPage6 = R.layout.month_page6;
    public static int monthPage7 = R.layout.month_page7;
    /**
     * noteRowTheme0 to 6 and note_list_item_style_0 to 6 are two separate seven-entry sets, named
     * in two different styles.
     */
    public static int noteRowTheme0 = R.layout.note_row_theme0;
    public static int noteRowTheme1 = R.layout.note_row_theme1;
    public static int noteRowTheme2 = R.layout.note_row_theme2;
    public static int noteRowTheme3 = R.layout.note_row_theme3;
    public static int noteRowTheme4 = R.layout.note_row_theme4;
    public static int noteRowTheme5 = R.layout.note_row_theme5;
    public static int noteRowTheme6 = R.layout.note_row_theme6;
    public static int note_list_item_style_0 = R.layout.note_list_item_style_0;
    public static int note_list_item_style_1 = R.layout.note_list_item_style_1;
    public static int note_list_item_style_2 = R.layout.note_list_item_style_2;
    public static int note_list_item_style_3 = R.layout.note_list_item_style_3;
    public static int note_list_item_style_4 = R.layout.note_list_item_style_4;
    public static int note_list_item_style_5 = R.layout.note_list_item_style_5;
    public static int note_list_item_style_6 = R.layout.note_list_item_style_6;
    public static int numberPickerDialog = R.layout.number_picker_dialog;
    /**
     * The field name differs from the activity_note_list resource it reads, so searching by one
     * name will not turn up the other.
     */
    public static int search_notes_layout = R.layout.activity_note_list;
    public static int splash = R.layout.splash;
    public static int stopwatch = R.layout.stopwatch;
    public static int timer = R.layout.timer;
    public static int year = R.layout.year;
    public static int activityMain = R.layout.activity_main;
    public static int alarmListRow = R.layout.alarm_list_row;
    public static int fragmentYear = R.layout.fragment_year;
}

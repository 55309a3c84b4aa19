/*
 * Tests both note export paths. The share button on NoteListActivity sends plain text through a
 * chooser, and ShareExporter.exportNotesPdf writes a PDF to external storage and then offers it
 * through a chooser.
 */
package app.notes.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import com.obvevan.calendar.note_list_page.NoteListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.calendar.AlarmStore;
import app.calendar.R;
import app.calendar.ScheduleItem;

@RunWith(RobolectricTestRunner.class)
public class ShareExporterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same month-name array builds the expected date lines, so the assertions follow whatever
     * names the resources hold.
     */
    private final String[] months = context.getResources().getStringArray(R.array.cn_months);

    private static ScheduleItem note(int day, int month, int year, String text) {
        ScheduleItem item = new ScheduleItem();
        item.setDay(day);
        item.setMonth(month);
        item.setYear(year);
        item.setText(text);
        return item;
    }

    @Test
    public void exportButtonSharesEachNoteWithItsDateLine() {
        // The notes are dated in the current month and year, and the test relies on this for the
        // freshly opened list page to include them.
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH), year = now.get(Calendar.YEAR);
        AlarmStore store = new AlarmStore(context);
        store.insert(note(4, month, year, "buy milk"));
        store.insert(note(12, month, year, "call mum"));

        NoteListActivity page = Robolectric.buildActivity(NoteListActivity.class).setup().get();
        page.findViewById(R.id.export_button).performClick();

        // The started activity is a chooser; the actual send intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String body = send.getStringExtra(Intent.EXTRA_TEXT);
        // Each note appears as day, month name and year, then a newline, the text and another
        // newline. The first note therefore yields a date line starting with 4, followed by buy
        // milk on its own line.
        assertTrue(body, body.contains("4 " + months[month] + " " + year + "\nbuy milk\n"));
        assertTrue(body, body.contains("12 " + months[month] + " " + year + "\ncall mum\n"));
    }

    @Test
    public void exportNotesPdfWritesAPdfWithTheNotesText() throws Exception {
        // Marks external storage as mounted so the exporter can write under the external storage
        // directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        List<ScheduleItem> items = new ArrayList<>();
        items.add(note(5, 2, 2024, "Dentist (at 10)"));
        items.add(note(6, 2, 2024, ""));
        ShareExporter.exportNotesPdf(context, months, "My notes", items);

        File pdf = new File(Environment.getExternalStorageDirectory(), "CalendarNotes/My notes.pdf");
        // ISO-8859-1 maps every byte to exactly one char, so PDF operators and strings can be
        // searched as ordinary text.
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content.startsWith("%PDF"));
        assertTrue(content.contains("(5 March 2024) Tj"));
        // Parentheses inside the note text are escaped with backslashes, as PDF string syntax
        // requires, and the drawn line carries a trailing space.
        assertTrue(content.contains("(Dentist \\(at 10\\) ) Tj"));
        // The note with empty text is left out entirely, including its date line.
        assertFalse(content.contains("6 March 2024"));

        // The chooser is started from the application context handed to the exporter, so it is
        // read from that context's shadow.
        Intent chooser = shadowOf((android.app.Application) context).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
    }
}

package app.notes.export;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.calendar.ScheduleItem;
import app.calendar.StringIds;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import pdf.PdfWriter;

/**
 * Export data to PDF or other medium for share.
 */
public abstract class ShareExporter {
    /**
     * Open other app to share a file.
     *
     * @param backupCode the backup code.
     * @param filename the filename.
     * @param context the activity.
     */
    private static void shareFile(int backupCode, String filename, Context context) {
        File sharedFile = null;
        Uri fileUri = null;

        File sd = Environment.getExternalStorageDirectory();
        if (backupCode == DatabaseBackup.NO_ERROR) {
            // This is reached only from savePdfAndShare with one of the two success codes. Each
            // code rebuilds the path from the directory writeNotesFile actually used.
            sharedFile = new File(sd + "/CalendarNotes/", filename);
        } else if (backupCode == DatabaseBackup.NO_ERROR_CACHE) {
            sharedFile = new File(context.getFilesDir(), filename);
        }
        // FileProvider gives a content URI. The file must lie under a path the provider is
        // configured to expose.
        fileUri = FileProvider.getUriForFile(context,
                "com.obvevan.calendar.notes.provider", sharedFile);

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, filename);
        emailIntent.putExtra(Intent.EXTRA_TEXT, filename);
        emailIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        emailIntent.setType("application/pdf");

        context.startActivity(Intent.createChooser(emailIntent, context.getString(StringIds.shareChooserTitle)));
    }

    /**
     * Build notes share body.
     *
     * @param monthLabels the month labels.
     * @param items the items.
     * @param shareTitle the share title used as the first line of share body.
     * @return the notes share body.
     */
    private static String buildShareBody(String[] monthLabels, List items, String shareTitle) {
        StringBuilder txtBody = new StringBuilder();
        txtBody.append(shareTitle).append("\n\n");
        ScheduleItem item;

        for (Object o : items) {
            item = (ScheduleItem) o;
            String text = item.getText();

            // Items with a null or empty text are skipped entirely, including their date line.
            if (text == null || text.equals("")) {
                continue;
            }

            // The header reads "day label count", for example "5 Mar 2". getMonth() indexes
            // monthLabels directly, so it must be within its bounds.
            txtBody.append(item.getDay()).append(" ").append(monthLabels[item.getMonth()])
                    .append(" ").append(item.getYear()).append("\n");
            txtBody.append(text).append("\n\n");
        }
        return txtBody.toString();
    }

    /**
     * Write notes to external storage. If the file can not be created there, write to the app
     * files directory.
     *
     * @param context the activity.
     * @param filename the filename to write to.
     * @param content the content to write.
     * @param charsetName the charset name used to encode content.
     * @return the pair with (error, message) type.
     */
    private static Pair writeNotesFile(
            Context context, String filename, String content, String charsetName) {
        // Check whether the external media is currently mounted
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File sd = Environment.getExternalStorageDirectory();
            File backupDir = new File(sd.getAbsolutePath() + "/CalendarNotes/");

            // A directory failure returns an error without trying the files directory. Only a
            // createNewFile failure below falls back.
            if (!backupDir.exists() && !backupDir.mkdirs()) {
                return new Pair(DatabaseBackup.ERROR_EXT_FAILED, "App could not create a directory");
            }

            File txtFile = new File(backupDir, filename);

            boolean result = true;
            try {
                // The boolean result is ignored, so an existing file of the same name is reused
                // and overwritten. Only an IOException triggers the fallback.
                txtFile.createNewFile();
            } catch (IOException e) {
                result = false;
            }
            if (result) {
                // The success code records which directory was used.
                return writeFileContent(txtFile, content, charsetName, DatabaseBackup.NO_ERROR);
            } else {
                backupDir = context.getFilesDir();
                txtFile = new File(backupDir, filename);
                try {
                    txtFile.createNewFile();
                } catch (IOException e) {
                    return new Pair(DatabaseBackup.ERROR_EXT_NO_MOUNT, e.getMessage());
                }
                return writeFileContent(
                        txtFile, content, charsetName, DatabaseBackup.NO_ERROR_CACHE);
            }
        } else {
            // The int code is boxed into the Pair, and savePdfAndShare casts it back to Integer.
            return new Pair(DatabaseBackup.ERROR_NO_MOUNT, "Storage media unmounted");
        }
    }
    /**
     * Write file content.
     *
     * @param reportFile the file.
     * @param content the content.
     * @param charsetName the charset name.
     * @param errCode the error code.
     * @return the pair with success or failure message.
     */
    private static Pair writeFileContent(
            File reportFile, String content, String charsetName, int errCode) {
        // Every failure is reported as ERROR_EXT_NO_MOUNT with the exception message. errCode is
        // returned only after the write and close both succeed.
        try (FileOutputStream fos = new FileOutputStream(reportFile)) {
            // With ISO-8859-1, each char becomes one byte, and characters outside that charset are
            // written as '?'.
            fos.write(content.getBytes(charsetName));
        } catch (FileNotFoundException | UnsupportedEncodingException ex) {
            return new Pair(DatabaseBackup.ERROR_EXT_NO_MOUNT, ex.getMessage());
        } catch (IOException ex) {
            return new Pair(DatabaseBackup.ERROR_EXT_NO_MOUNT, ex.getMessage());
        }
        return new Pair(errCode, "Operation succeeded");
    }
    /**
     * Open other app to share plain text.
     *
     * @param context the activity.
     * @param monthLabels the month labels.
     * @param chooserTitle the chooser title.
     * @param shareTitle the share title.
     * @param items the items.
     */
    public static void shareNotesText(
            Activity context,
            String[] monthLabels,
            String chooserTitle,
            String shareTitle,
            List items) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
        String body = buildShareBody(monthLabels, items, shareTitle);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        emailIntent.setType("text/plain");
        // " : " is appended to the given chooser title.
        context.startActivity(Intent.createChooser(emailIntent, chooserTitle + " : "));
    }
    /**
     * Export notes in PDF format and trigger share to other app. Write to the app files directory
     * if unable to write to external storage media.
     *
     * @param context the context.
     * @param monthLabels the month labels.
     * @param shareTitle the share title.
     * @param items the items.
     */
    public static void exportNotesPdf(
            Context context,
            String[] monthLabels,
            String shareTitle,
            List items) {
        // y counts up from the bottom, so moving down the page lowers top. Starting at 802 leaves
        // 40 below the 842 height, matching the 40 left margin.
        PdfWriter pdf = new PdfWriter(595, 842);
        pdf.setFont("Type1", "Times-Bold");
        final int left = 40;
        int top = 802;
        pdf.addText(left, top, 12, shareTitle);

        int numLines = 1;
        // The two rules sit at 797 and 795, just under the title baseline.
        int rule1Y = top - 5;
        int rule2Y = rule1Y - 2;
        int lineHeight = 15;
        // top becomes 787. Each item subtracts another 15 first, so the first header lands at 772.
        top -= numLines * lineHeight; // allow 1 line for title

        // The rules span x 40 to 555, leaving 40 on the right of the 595 width.
        pdf.addLine(40, rule1Y, 555, rule1Y);
        pdf.addLine(40, rule2Y, 555, rule2Y);

        ScheduleItem item;
        for (Object o : items) {
            item = (ScheduleItem) o;
            String text = item.getText();

            if (text == null || text.equals("")) {
                continue;
            }

            top -= lineHeight;

            // When space runs out, a new page restarts at 802. The title and rules appear only on
            // the first page.
            if (top < 30) {
                top = 802;
                pdf.newPage();
            }

            // The font is set again for every item because drawWrappedText leaves Times-Roman
            // selected.
            pdf.setFont("Type1", "Times-Bold");
            pdf.addText(
                    40,
                    top,
                    12,
                    item.getDay()
                            + " "
                            + monthLabels[item.getMonth()]
                            + " "
                            + item.getYear());

            pdf.setFont("Type1", "Times-Roman");
            // An 18-unit gap separates each header from its body text.
            top -= 18;
            top = drawWrappedText(pdf, top, text);
        }

        savePdfAndShare(context, shareTitle, pdf.getContent());
    }
    /**
     * Open other app to share text.
     *
     * @param context the activity.
     * @param shareTitle the share title.
     * @param body the body.
     * @param chooserTitle the chooser title.
     */
    public static void shareText(
            Activity context, String shareTitle, String body, String chooserTitle) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        emailIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(emailIntent, chooserTitle + " : "));
    }
    /**
     * Draw wrapped text. Adjust {@link String#length()} line length condition to tweak the text
     * width.
     *
     * @param pdf the {@link PdfWriter} to write to.
     * @param top the top position of text line.
     * @param text the text to write.
     * @return the end top position.
     */
    private static int drawWrappedText(PdfWriter pdf, int top, String text) {
        final int left = 40;
        final int lineHeight = 15;
        final int pageTop = 802;
        // Widths are measured in characters, not glyph widths. A line is drawn once the
        // accumulated words plus trailing space exceed 95 characters.
        final int parentLineLength = 95;
        final int maxLineLength = 100;
        final int shortWord = 6;
        String[] paragraphs = text.split("\n");
        for (int line = 0; line < paragraphs.length; line++) {
            // An empty paragraph splits to [""], leaving sb as " ". That draws a blank line, so
            // empty lines keep their vertical space.
            String[] words = paragraphs[line].trim().split("\\s+");
            StringBuilder sb = new StringBuilder();
            for (int word = 0; word < words.length; word++) {
                sb.append(words[word]).append(" ");
                String textLine = sb.toString();
                if (textLine.length() > parentLineLength) {
                    // A line still under 100 characters takes the next word if it is shorter than
                    // 6 characters. For example, a 97-character line plus "and" is drawn as 100
                    // characters.
                    if (textLine.length() < maxLineLength && word + 1 < words.length) {
                        if (words[word + 1].length() < shortWord) {
                            sb.append(words[word + 1]);
                            word++;
                            textLine = sb.toString();
                        }
                    }
                    pdf.addText(left, top, 12, textLine);
                    top -= lineHeight;
                    if (top < 30) {
                        top = pageTop;
                        pdf.newPage();
                    }
                    sb = new StringBuilder();
                }
            }
            // This draws what remains of the paragraph. Each paragraph starts on its own line.
            if (!sb.toString().equals("")) {
                pdf.addText(left, top, 12, sb.toString());

                top -= lineHeight;
                if (top < 30) {
                    top = pageTop;
                    pdf.newPage();
                }
            }
        }
        // The returned value is already one line below the last text drawn.
        return top;
    }

    /**
     * Write PDF file to external storage and trigger share chooser.
     *
     * @param context the context.
     * @param shareTitle the share title.
     * @param content the content.
     */
    private static void savePdfAndShare(Context context, String shareTitle, String content) {
        // The file name is the share title plus ".pdf", so exporting the same title again
        // overwrites the earlier file.
        String filename = shareTitle + ".pdf";
        Pair result = writeNotesFile(context, filename, content, "ISO-8859-1");
        // Any code other than the two success codes shows a toast and shares nothing.
        if ((Integer) result.first != DatabaseBackup.NO_ERROR
                && (Integer) result.first != DatabaseBackup.NO_ERROR_CACHE) {
            String msg = context.getString(StringIds.exportError) + " : " + result.second;
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            shareFile((Integer) result.first, filename, context);
        }
    }

}

// Small working replacement for the PDF writer library the export code names: it keeps pages of
// text and line drawings and writes them out as a plain PDF 1.4 document with the standard
// Type1 fonts (no embedding). Only the members ShareExporter calls.
package pdf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PdfWriter {
    private final int width;
    private final int height;
    private final List<StringBuilder> pages = new ArrayList<>();
    /** Font key ("subtype/baseFont") to resource name (F1, F2, ...), in order of first use. */
    private final Map<String, String> fonts = new LinkedHashMap<>();
    private String currentFont;

    public PdfWriter(int width, int height) {
        this.width = width;
        this.height = height;
        pages.add(new StringBuilder());
    }

    public void newPage() {
        pages.add(new StringBuilder());
    }

    /** Selects the font for the following text, e.g. ("Type1", "Times-Roman"). */
    public void setFont(String subtype, String baseFont) {
        String key = subtype + "/" + baseFont;
        String name = fonts.get(key);
        if (name == null) {
            name = "F" + (fonts.size() + 1);
            fonts.put(key, name);
        }
        currentFont = name;
    }

    /** Text with its baseline starting at (x, y), y counted up from the bottom of the page. */
    public void addText(int x, int y, int size, String text) {
        if (currentFont == null) {
            setFont("Type1", "Helvetica");
        }
        page().append("BT /").append(currentFont).append(' ').append(size).append(" Tf ")
                .append(x).append(' ').append(y).append(" Td (").append(escape(text)).append(") Tj ET\n");
    }

    public void addLine(int x1, int y1, int x2, int y2) {
        page().append(x1).append(' ').append(y1).append(" m ")
                .append(x2).append(' ').append(y2).append(" l S\n");
    }

    /**
     * The whole document, one char per byte (write it as ISO-8859-1): the byte offsets in the
     * cross-reference table are counted in chars.
     */
    public String getContent() {
        List<String> objects = new ArrayList<>();
        // 1 catalog, 2 page tree, 3 resources, then the fonts, then a page and its stream per page.
        int firstFont = 4;
        int firstPage = firstFont + fonts.size();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(firstPage + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Pages /Kids [ " + kids + "] /Count " + pages.size() + " >>");
        StringBuilder fontDict = new StringBuilder();
        int n = firstFont;
        for (String name : fonts.values()) {
            fontDict.append('/').append(name).append(' ').append(n++).append(" 0 R ");
        }
        objects.add("<< /Font << " + fontDict + ">> /ProcSet [/PDF /Text] >>");
        for (String key : fonts.keySet()) {
            int slash = key.indexOf('/');
            objects.add("<< /Type /Font /Subtype /" + key.substring(0, slash) + " /BaseFont /"
                    + key.substring(slash + 1) + " /Encoding /WinAnsiEncoding >>");
        }
        for (int i = 0; i < pages.size(); i++) {
            String stream = pages.get(i).toString();
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height
                    + "] /Resources 3 0 R /Contents " + (firstPage + 2 * i + 1) + " 0 R >>");
            objects.add("<< /Length " + stream.length() + " >>\nstream\n" + stream + "endstream");
        }

        StringBuilder out = new StringBuilder("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        int[] offsets = new int[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\n")
                .append("startxref\n").append(xref).append("\n%%EOF\n");
        return out.toString();
    }

    private StringBuilder page() {
        return pages.get(pages.size() - 1);
    }

    /** Escapes the string delimiters; chars outside Latin-1 become '?'. */
    private static String escape(String text) {
        StringBuilder sb = new StringBuilder();
        text.codePoints().forEach(c -> {
            if (c == '\\' || c == '(' || c == ')') {
                sb.append('\\').append((char) c);
            } else if (c == '\n' || c == '\r' || c == '\t') {
                sb.append(' ');
            } else {
                sb.append(c < 256 ? (char) c : '?');
            }
        });
        return sb.toString();
    }
}

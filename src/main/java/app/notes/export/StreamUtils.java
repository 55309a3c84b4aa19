/*
 * Helper that turns an InputStream into a String decoded as UTF-8.
 */
package app.notes.export;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads streams into strings. */
public class StreamUtils {

    /**
     * Reads the whole stream as UTF-8 text and closes it. A null stream (an asset that could not
     * be opened) gives "".
     */
    public static String readAll(InputStream in) {
        if (in == null)
            return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            // read returns -1 at the end of the stream. With a non-empty buffer it never returns
            // 0, so the loop stops only at the end.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            in.close();
        } catch (IOException e) {
            // what was read so far is returned
        }
        // The bytes are decoded once, at the end, so a multi-byte character split across two
        // 1024-byte reads still decodes correctly.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}

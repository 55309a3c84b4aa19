// Stand-in for the database library's bindable-program interface: the binds data.sqlite implements.
package db;

import java.io.Closeable;

public interface BindableProgram extends Closeable {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

    @Override
    void close();
}

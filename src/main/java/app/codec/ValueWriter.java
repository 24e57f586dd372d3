/*
 * Declares a writer for booleans, ints, longs, doubles and arbitrary objects, each written against
 * a WriteContext passed in on every call; every method returns a ValueWriter, so calls can be
 * chained.
 */
package app.codec;

import java.io.IOException;

public interface ValueWriter {

    ValueWriter writeBoolean(WriteContext ctx, boolean value) throws IOException;

    ValueWriter writeInt(WriteContext ctx, int value) throws IOException;

    ValueWriter writeLong(WriteContext ctx, long value) throws IOException;

    ValueWriter writeDouble(WriteContext ctx, double value) throws IOException;

    ValueWriter writeObject(WriteContext ctx, Object obj) throws IOException;
}

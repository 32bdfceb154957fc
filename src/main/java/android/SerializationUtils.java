/*
 * Converts between objects and byte arrays with Java serialization. Both directions report
 * failures through CallbackUtils.printIfNotNull and return null instead of throwing. A null result
 * can therefore mean a null input to deserialize or a failed conversion, and callers cannot tell
 * these apart. Streams are closed in finally through closeQuietly.
 */
package android;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class SerializationUtils {
    public static byte[] serialize(final Object value) {
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            // Flushing pushes the object stream's buffered bytes into the byte array before it is
            // copied. Without it the result can be truncated.
            oos.flush();
            return baos.toByteArray();
        } catch (IOException e) {
            CallbackUtils.printIfNotNull(e);
            return null;
        } finally {
            // closeQuietly accepts null, so a stream whose construction threw is skipped without a
            // second exception.
            closeQuietly(oos);
            closeQuietly(baos);
        }
    }

    public static Object deserialize(final byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        try {
            bais = new ByteArrayInputStream(bytes);
            ois = new ObjectInputStream(bais);
            return ois.readObject();
        } catch (Exception e) {
            CallbackUtils.printIfNotNull(e);
            return null;
        } finally {
            closeQuietly(ois);
            closeQuietly(bais);
        }
    }

    public static void closeQuietly(final Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            CallbackUtils.printIfNotNull(e);
        }
    }

}

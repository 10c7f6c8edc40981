/*
 * Converts any serializable object to a byte array with Java serialization and back, mapping null
 * to null in both directions so an absent condition round-trips as absent.
 */
package nc.vo.gl.fc.rule;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象与字节的转换（Java 序列化），用于把查询条件存入大字段。
 */
public class Transfer {

	public static byte[] ObjectToBinary(Object obj) {
		if (obj == null)
			return null;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(obj);
			// Closing flushes the object stream's buffered data into the byte stream, so
			// toByteArray is read only after this.
			out.close();
		} catch (IOException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
		return bytes.toByteArray();
	}

	public static Object BinaryToObject(byte[] bytes) throws Exception {
		if (bytes == null)
			return null;
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}
}

/*
 * Encodes an object either to a Writer or as a returned String.
 */
package encoding;

import java.io.IOException;
import java.io.Writer;

public interface ObjectEncoder {
  void write(Object object, Writer out) throws IOException;

  String encode(Object object);
}

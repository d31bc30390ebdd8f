package encoding;

import java.io.IOException;

/** A class that can encode values. */
public interface ValueEncoder<T> {
  /**
   * Encodes the value in the provided context.
   *
   * @throws IOException If the value can't be encoded.
   */
  void encode(Object value, Object dataContext) throws IOException;
}

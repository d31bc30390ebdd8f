package encoding;

import java.io.IOException;

/** Encoder for values of a type. */
public interface TypeEncoder<T> {

  /** Encode a value to a context. */
  void encode(Object data, Object dataContext) throws IOException;
}

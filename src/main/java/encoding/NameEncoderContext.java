package encoding;

import java.io.IOException;

/** A context for encoding a name and a boolean value. */
public interface NameEncoderContext {
  /** Add a name to be encoded. */
  NameEncoderContext addName(String name) throws IOException;

  /** Add a boolean to the output. */
  NameEncoderContext addBoolean(boolean value) throws IOException;
}

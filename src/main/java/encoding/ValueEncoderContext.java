package encoding;

import java.io.IOException;

/** A context for encoding values. */
public interface ValueEncoderContext {

  /**
   * Add a signed 32bit integer to the output.
   *
   * @return returns same {@link ValueEncoderContext} instance
   * @throws IOException
   */
  ValueEncoderContext addInt(FieldDescriptor fieldDescriptor, int value) throws IOException;

  /**
   * Add a signed 64bit integer to the output.
   *
   * @return returns same {@link ValueEncoderContext} instance
   * @throws IOException
   */
  ValueEncoderContext addLong(FieldDescriptor fieldDescriptor, long value) throws IOException;

  /**
   * Add a boolean to the output.
   *
   * @return returns same {@link ValueEncoderContext} instance
   * @throws IOException
   */
  ValueEncoderContext addBoolean(FieldDescriptor fieldDescriptor, boolean value)
      throws IOException;

  /**
   * Add an object to the output.
   *
   * @return returns same {@link ValueEncoderContext} instance
   * @throws IOException
   */
  ValueEncoderContext addObject(FieldDescriptor fieldDescriptor, Object value) throws IOException;
}

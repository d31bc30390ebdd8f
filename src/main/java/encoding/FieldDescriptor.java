/*
 * Names a field to be encoded and attaches annotations to it as properties, keyed by annotation
 * type. Instances come from of(), with an empty map, or from Builder, which gathers annotations
 * with addProperty before build() freezes a copy. Equality and hashing use both the name and the
 * property map.
 */
package encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Identifier for an encoded field, with annotations as its properties. */
public final class FieldDescriptor {
  private final String name;
  private final Map<Class<?>, Object> properties;

  /** Returns a builder for {@link FieldDescriptor} with a name. */
  public static Builder builder(String name) {
    return new Builder(name);
  }

  /** Returns an instance of {@link FieldDescriptor} with just name, no properties. */
  public static FieldDescriptor of(String name) {
    return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
  }

  public String getName() {
    return name;
  }

  @SuppressWarnings("unchecked")
  public <T extends Annotation> T getAnnotation(Class<T> annotationType) {
    // Looks up by annotation type; returns null when no annotation of that type was added.
    return (T) properties.get(annotationType);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) o;
    // A builder with no properties yields an empty map, so it equals of() with the same name.
    return this.name.equals(that.name) && this.properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    int result = name.hashCode();
    result = 31 * result + properties.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "FieldDescriptor{"
        + "name="
        + name
        + ", properties="
        + properties.values()
        + "}";
  }

  private FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  /** Builder for {@link FieldDescriptor}. */
  public static final class Builder {
    private Map<Class<?>, Object> properties = null;
    private final String name;

    Builder(String name) {
      this.name = name;
    }

    public FieldDescriptor build() {
      // Copies the map, so later addProperty calls on this builder leave descriptors already built
      // unchanged.
      return new FieldDescriptor(
          name,
          properties == null
              ? Collections.<Class<?>, Object>emptyMap()
              : Collections.unmodifiableMap(new HashMap<>(properties)));
    }

    public <T extends Annotation> Builder addProperty(T annotation) {
      if (properties == null) {
        properties = new HashMap<>();
      }
      // Keyed by annotation type, so a second annotation of the same type replaces the first.
      properties.put(annotation.annotationType(), annotation);
      return this;
    }
  }
}

package ol;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.internal.$Gson$Types;

/**
 * Equality and hash use only the type b; the class a is derived from b and never compared.
 */
public class a_2<T> {
    final Type b;
    final Class<? super T> a;
    final int c;

    /**
     * Constructs a new type literal. Derives represented class from type
     * parameter.
     *
     * <p>
     * Clients create an empty anonymous subclass. Doing so embeds the type
     * parameter in the anonymous class's type hierarchy so we can reconstitute it
     * at runtime despite erasure.
     *
     * <p>
     * For example, {@code new a_2<List<String>>() {}}.
     */
    @SuppressWarnings("unchecked")
    protected a_2() {
        // Reads the generic superclass of the runtime class, so a raw subclass with no type
        // argument makes d throw.
        this.b = d(getClass());
        this.a = (Class<? super T>) $Gson$Types.getRawType(b);
        // Computed once because b is final; hashCode returns this cached value.
        this.c = this.b.hashCode();
    }

    /**
     * Returns type literal for the given class.
     */
    public static <T> a_2<T> a(Class<T> type) {
        return new a_2<T>(type);
    }

    public static a_2<?> b(Type type) {
        return new a_2<Object>(type);
    }

    /**
     * Returns the type from super class's type parameter in
     * {@link Class#getGenericSuperclass()}.
     */
    static Type d(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        // Only the first type argument is used.
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public final Class<? super T> c() {
        return a;
    }

    public final Type e() {
        return b;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof a_2<?> && $Gson$Types.equals(b, ((a_2<?>) o).b);
    }

    @Override
    public final int hashCode() {
        return this.c;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(b);
    }

    /**
     * Constructor used for creating a type literal of the given type.
     */
    @SuppressWarnings("unchecked")
    a_2(Type type) {
        // Same derivation as the protected constructor, but from the given type rather than a
        // subclass's type argument.
        this.b = $Gson$Types.canonicalize(com.google.gson.internal.$Gson$Preconditions.checkNotNull(type));
        this.a = (Class<? super T>) $Gson$Types.getRawType(this.b);
        this.c = this.b.hashCode();
    }
}

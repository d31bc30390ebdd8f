// Stand-in for rx-preferences' Preference for RxJava 3 (com.f2prateek.rx.preferences3, not served): one stored value.
package com.f2prateek.rx.preferences3;

public interface Preference<T> {

    /** Turns a value into the string that is stored, and back. */
    interface Converter<T> {
        T deserialize(String serialized);

        String serialize(T value);
    }

    /** The stored value, or the default when none is stored. */
    T get();
}

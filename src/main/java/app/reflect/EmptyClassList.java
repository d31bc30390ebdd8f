/*
 * Implements ClassListSource and supplies an empty class list through a static method that returns
 * the shared immutable list from Collections.emptyList, so adding to it throws
 * UnsupportedOperationException.
 */
package app.reflect;

import java.util.Collections;
import java.util.List;

public final class EmptyClassList implements ClassListSource {
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}

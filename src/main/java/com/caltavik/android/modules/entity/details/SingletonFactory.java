/*
 * Supplies EntityDetailsNavigator objects through one shared factory instance. getInstance returns
 * that one SingletonFactory, while get() and newInstance call the no-argument navigator
 * constructor.
 */
package com.caltavik.android.modules.entity.details;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<EntityDetailsNavigator> {
    private static final class SingletonHolder {
        /**
         * The JVM initializes SingletonHolder once, on first access through getInstance. This
         * creates exactly one SingletonFactory, lazily and without explicit locking.
         */
        private static final SingletonFactory INSTANCE = new SingletonFactory();

        static SingletonFactory getInstance() {
            return INSTANCE;
        }
    }

    public static SingletonFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static EntityDetailsNavigator newInstance() {
        return new EntityDetailsNavigator();
    }

    @Override
    public EntityDetailsNavigator get() {
        // Only the factory is shared: each get() call returns a new EntityDetailsNavigator, not a
        // cached one.
        return newInstance();
    }
}

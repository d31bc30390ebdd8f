/*
 * Supplies QuaraNexNavigator through Dagger's Factory interface, sharing one factory instance that
 * is created lazily in a nested holder class.
 */
package app.viewmodel;

import dagger.internal.Factory;

public final class SingletonProviderFactory implements Factory<QuaraNexNavigator> {
	private static final class SingletonHolder {
		/**
		 * Initialised when getInstance() first touches SingletonHolder, under the JVM's
		 * class-initialisation lock.
		 */
		private static final SingletonProviderFactory INSTANCE = new SingletonProviderFactory();
	}

	public static SingletonProviderFactory getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public static QuaraNexNavigator newInstance() {
		return new QuaraNexNavigator();
	}

	/**
	 * Only the factory is shared; every get() returns a new QuaraNexNavigator.
	 */
	@Override
	public QuaraNexNavigator get() {
		return newInstance();
	}
}

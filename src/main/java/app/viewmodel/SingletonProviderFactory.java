package app.viewmodel;

import a50.d_2;

public final class SingletonProviderFactory implements d_2<QuaraNexNavigator> {
	/**
	 * The holder delays building INSTANCE until getInstance() first runs, and class initialization
	 * makes that thread-safe.
	 */
	private static final class SingletonHolder {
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

/*
 * A Dagger factory for RxUnreadCountSource, built from shared preferences, a company setting
 * serializer and a notification data source. get resolves the three providers and passes their
 * values to the static createInstance. createInstance can also be used directly when the three
 * objects already exist. No instance is cached here, so each get returns a new
 * RxUnreadCountSource.
 */
package app.chat.di;

import app.notification2.NotificationDataSource;
import app.serialization.CompanySettingSerializer;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Provider;

public final class DependencyFactory implements dagger.internal.Factory<RxUnreadCountSource> {
  private final Provider<RxSharedPreferences> preferenceProvider;
  private final Provider<CompanySettingSerializer> companySettingSerializerProvider;
  private final Provider<NotificationDataSource> notificationDataSourceProvider;

  public DependencyFactory(
      Provider<RxSharedPreferences> preferenceProvider,
      Provider<CompanySettingSerializer> companySettingSerializerProvider,
      Provider<NotificationDataSource> notificationDataSourceProvider) {
    this.preferenceProvider = preferenceProvider;
    this.companySettingSerializerProvider = companySettingSerializerProvider;
    this.notificationDataSourceProvider = notificationDataSourceProvider;
  }

  public static DependencyFactory create(
      Provider<RxSharedPreferences> preferenceProvider,
      Provider<CompanySettingSerializer> companySettingSerializerProvider,
      Provider<NotificationDataSource> notificationDataSourceProvider) {
    return new DependencyFactory(
        preferenceProvider, companySettingSerializerProvider, notificationDataSourceProvider);
  }

  public static RxUnreadCountSource createInstance(
      RxSharedPreferences preferences,
      CompanySettingSerializer companySettingSerializer,
      NotificationDataSource notificationDataSource) {
    // The argument order matches the RxUnreadCountSource constructor: preferences, then
    // serializer, then notification data source.
    return new RxUnreadCountSource(preferences, companySettingSerializer, notificationDataSource);
  }

  @Override
  public RxUnreadCountSource get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order on
    // every call.
    return createInstance(
        preferenceProvider.get(), companySettingSerializerProvider.get(), notificationDataSourceProvider.get());
  }
}

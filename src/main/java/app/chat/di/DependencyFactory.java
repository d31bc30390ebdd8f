package app.chat.di;

import app.notification2.NotificationDataSource;
import app.serialization.CompanySettingSerializer;

import ie.j_2;

import k80.a_2;

public final class DependencyFactory implements a50.d_2<RxUnreadCountSource> {
  private final a_2<j_2> preferenceProvider;
  private final a_2<CompanySettingSerializer> companySettingSerializerProvider;
  private final a_2<NotificationDataSource> notificationDataSourceProvider;

  public DependencyFactory(
      a_2<j_2> preferenceProvider,
      a_2<CompanySettingSerializer> companySettingSerializerProvider,
      a_2<NotificationDataSource> notificationDataSourceProvider) {
    this.preferenceProvider = preferenceProvider;
    this.companySettingSerializerProvider = companySettingSerializerProvider;
    this.notificationDataSourceProvider = notificationDataSourceProvider;
  }

  public static DependencyFactory create(
      a_2<j_2> preferenceProvider,
      a_2<CompanySettingSerializer> companySettingSerializerProvider,
      a_2<NotificationDataSource> notificationDataSourceProvider) {
    return new DependencyFactory(
        preferenceProvider, companySettingSerializerProvider, notificationDataSourceProvider);
  }

  /**
   * Arguments follow RxUnreadCountSource's constructor order. The three types differ, so a swapped
   * argument fails to compile.
   */
  public static RxUnreadCountSource createInstance(
      j_2 preferences,
      CompanySettingSerializer companySettingSerializer,
      NotificationDataSource notificationDataSource) {
    return new RxUnreadCountSource(preferences, companySettingSerializer, notificationDataSource);
  }

  /**
   * All three sources are read on every call, in constructor-argument order, and a new
   * RxUnreadCountSource is built. Nothing is cached here.
   */
  @Override
  public RxUnreadCountSource get() {
    return createInstance(
        preferenceProvider.get(), companySettingSerializerProvider.get(), notificationDataSourceProvider.get());
  }
}

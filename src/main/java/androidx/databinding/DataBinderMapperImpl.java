package androidx.databinding;

/**
 * The app's merged data-binding mapper, as the data-binding compiler makes it: DataBindingUtil creates it and
 * finds every layout through the app's mapper and the mappers that one collects.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.caltavik.android.DataBinderMapperImpl());
  }
}

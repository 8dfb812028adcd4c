package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates. It merges this app's mapper, and through its
 * collectDependencies the mappers of the libraries, so DataBindingUtil can resolve every layout.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lorlaro.health.DataBinderMapperImpl());
  }
}

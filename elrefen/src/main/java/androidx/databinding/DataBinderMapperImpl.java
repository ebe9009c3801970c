package androidx.databinding;

/** The app's data-binding mapper, as the build would generate it: the mappers of the modules with bindings. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    addMapper(new com.elrefen.accountwidget.DataBinderMapperImpl());
    addMapper(new com.elrefen.optinout.DataBinderMapperImpl());
    addMapper(new com.elrefen.messenger.DataBinderMapperImpl());
    addMapper(new com.elrefen.esim.DataBinderMapperImpl());
    addMapper(new com.elrefen.explore.DataBinderMapperImpl());
    addMapper(new com.elrefen.loyalty.DataBinderMapperImpl());
  }
}

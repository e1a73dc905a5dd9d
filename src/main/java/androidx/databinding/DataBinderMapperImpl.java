package androidx.databinding;

/**
 * AGP normally generates this class: DataBindingUtil's static initialiser does
 * {@code new androidx.databinding.DataBinderMapperImpl()}. It only hands over the app's mapper;
 * MergedDataBinderMapper.addMapper then also adds the mapper's collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.prirovio.playlet.DataBinderMapperImpl());
  }
}

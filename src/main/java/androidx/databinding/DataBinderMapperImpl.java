package androidx.databinding;

/**
 * What the data-binding compiler generates in every app that uses data binding: DataBindingUtil
 * instantiates it by this exact name. The app's mapper brings in its own dependencies (the
 * androidx base adapters and the mvvm library's mapper) through collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dornevik.speedhive.DataBinderMapperImpl());
    }
}

/*
 * The single addMapper call in the constructor routes layout lookups to the app package's mapper.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: joins the app's own mapper (and, through it, the
 * base adapters' mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ellevel.flashlight.magnifyingglass.DataBinderMapperImpl());
    }
}

package androidx.databinding;

/**
 * The root mapper that DataBindingUtil creates: it joins this app's layouts to the data-binding
 * runtime.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Adds the com.evlaza.sdk module's mapper, so layouts in that package can be bound.
    addMapper(new com.evlaza.sdk.DataBinderMapperImpl());
  }
}

package androidx.databinding;

/**
 * The root mapper that DataBindingUtil creates by name. It joins the app's own layout table,
 * which in turn brings in the adapters library's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brarerex.android.client.DataBinderMapperImpl());
  }
}

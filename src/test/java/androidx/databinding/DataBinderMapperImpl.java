package androidx.databinding;
// THROWAWAY dev check only
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new DataBinderMapper() {
            public ViewDataBinding getDataBinder(DataBindingComponent c, android.view.View v, int id) {
                if (id == com.dornevik.speedhive.R.layout.fragment_about) return new com.dornevik.speedhive.databinding.FragmentAboutBindingImpl(c, v);
                return null;
            }
            public ViewDataBinding getDataBinder(DataBindingComponent c, android.view.View[] v, int id) { return null; }
            public int getLayoutId(String tag) { return "layout/fragment_about_0".equals(tag) ? com.dornevik.speedhive.R.layout.fragment_about : 0; }
            public String convertBrIdToString(int id) { return null; }
            public java.util.List<DataBinderMapper> collectDependencies() { java.util.List<DataBinderMapper> l = new java.util.ArrayList<>(); l.add(new com.dornevik.mvvm.DataBinderMapperImpl()); return l; }
        });
    }
}

package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads by name: every module's mapper, each of
 * which adds the mappers that it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.galdatec.compose.widget.DataBinderMapperImpl());
        addMapper(new com.galdatec.firmware.DataBinderMapperImpl());
        addMapper(new com.galdatec.key.DataBinderMapperImpl());
        addMapper(new com.galdatec.pet.DataBinderMapperImpl());
        addMapper(new com.galdatec.pet.account.DataBinderMapperImpl());
        addMapper(new com.galdatec.pet.device.DataBinderMapperImpl());
        addMapper(new com.galdatec.pet.network.config.DataBinderMapperImpl());
        addMapper(new com.galdatec.pet.pet.DataBinderMapperImpl());
        addMapper(new com.galdatec.pet.widget.DataBinderMapperImpl());
        addMapper(new com.galdatec.probe.DataBinderMapperImpl());
        addMapper(new com.galdatec.resource.DataBinderMapperImpl());
        addMapper(new com.galdatec.router_.DataBinderMapperImpl());
        addMapper(new com.galdatec.settings.DataBinderMapperImpl());
        addMapper(new com.melranix.DataBinderMapperImpl());
        addMapper(new com.melranix.compose.widget.DataBinderMapperImpl());
        addMapper(new com.melranix.lib_common_router_api.DataBinderMapperImpl());
        addMapper(new com.melranix.platform.DataBinderMapperImpl());
        addMapper(new com.melranix.util.DataBinderMapperImpl());
        addMapper(new com.melranix.webview.DataBinderMapperImpl());
        addMapper(new com.nortevik.loghelper.DataBinderMapperImpl());
    }
}

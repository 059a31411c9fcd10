/*
 * Merges the generated binding mappers of the app's modules into one mapper, so that any layout or
 * binding lookup is answered by whichever module's mapper knows that layout.
 */
package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads by name: the mapper of each module that is
 * in the build, each of which adds the mappers that it depends on. A module's mapper is listed
 * here once the module compiles.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Every mapper is registered in the constructor, so all of them are in place before the first
     * lookup; each addMapper call adds one module's generated mapper.
     */
    public DataBinderMapperImpl() {
        addMapper(new com.galdatec.pet.DataBinderMapperImpl());
        addMapper(new com.galdatec.pet.account.DataBinderMapperImpl());
        addMapper(new com.galdatec.resource.DataBinderMapperImpl());
        addMapper(new com.galdatec.pet.widget.DataBinderMapperImpl());
        addMapper(new com.melranix.widget.DataBinderMapperImpl());
        addMapper(new com.melranix.util.DataBinderMapperImpl());
        addMapper(new com.galdatec.key.DataBinderMapperImpl());
        addMapper(new com.galdatec.probe.DataBinderMapperImpl());
        addMapper(new com.galdatec.settings.DataBinderMapperImpl());
        addMapper(new com.galdatec.pet.network.config.DataBinderMapperImpl());
        addMapper(new com.galdatec.pet.device.DataBinderMapperImpl());
        addMapper(new com.galdatec.pet.inbox.DataBinderMapperImpl());
        addMapper(new com.galdatec.pet.pet.DataBinderMapperImpl());
        addMapper(new com.galdatec.firmware.DataBinderMapperImpl());
        addMapper(new com.melranix.platform.DataBinderMapperImpl());
        addMapper(new com.melranix.webview.DataBinderMapperImpl());
    }
}

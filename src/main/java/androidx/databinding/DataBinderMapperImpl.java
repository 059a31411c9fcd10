package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads by name: the mapper of each module that is
 * in the build, each of which adds the mappers that it depends on. A module's mapper is listed
 * here once the module compiles.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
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
        addMapperIfBuilt("com.galdatec.pet.network.config.DataBinderMapperImpl");
        addMapperIfBuilt("com.galdatec.pet.device.DataBinderMapperImpl");
        addMapper(new com.galdatec.pet.inbox.DataBinderMapperImpl());
        addMapperIfBuilt("com.galdatec.pet.pet.DataBinderMapperImpl");
    }

    /** The mapper of a module that a side build may leave out; the direct line replaces this once the module lands. */
    private void addMapperIfBuilt(String className) {
        try {
            addMapper((DataBinderMapper) Class.forName(className).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            // the module is not in this build
        }
    }
}

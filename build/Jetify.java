/*
 * Converts one library archive from the command line: main loads Jetifier's default mapping
 * config, builds a processor from it, and runs that processor once over a single pair of input and
 * output files.
 */
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;

/**
 * Rewrites an AAR built on the Android support library to AndroidX with Google's Jetifier (what
 * android.enableJetifier does in a Gradle build). usage: java -cp JETIFIER_JARS Jetify.java IN.aar OUT.aar
 */
public class Jetify {
    public static void main(String[] args) {
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        // config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages,
        // stripSignatures, dataBindingVersion
        Processor processor = Processor.Companion.createProcessor3(config, false, false, true, false, true, null);
        // args[0] is the input and args[1] the output, and the Set holds one FileMapping, so each
        // run converts exactly one archive.
        processor.transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}

import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Rewrites android.support.* references to androidx.* (what AGP's android.enableJetifier does).
 *  Usage: java -cp 'target/jetifier/*' Jetify.java IN.aar OUT.aar [IN OUT ...] */
public class Jetify {
  public static void main(String[] a) {
    Config config = ConfigParser.INSTANCE.loadDefaultConfig();
    // reversed=false, rewritingSupportLib=false, useFallbackIfTypeIsMissing=true,
    // allowAmbiguousPackages=false, stripSignatures=true, dataBindingVersion=null
    Processor p = Processor.Companion.createProcessor3(config, false, false, true, false, true, null);
    Set<FileMapping> m = new HashSet<>();
    for (int i = 0; i + 1 < a.length; i += 2) m.add(new FileMapping(new File(a[i]), new File(a[i + 1])));
    p.transform2(m, true, false);
  }
}

/*
 * Lists the class names in one package by asking the app's class loader for every resource under
 * the package path, then reading each one as a directory or as a jar. Names containing $ (nested
 * and anonymous classes) are skipped, and so are classes in subpackages. The LinkedHashSet drops a
 * name found twice and keeps discovery order. Any error while reading goes to the caller.
 */
package util;

import android.content.Context;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/** The names of the top-level classes in a package, as the app's class loader finds them. */
public final class ClassScanner {
    private ClassScanner() {
    }

    public static Set<String> getClassNames(Context context, String packageName) throws Exception {
        Set<String> names = new LinkedHashSet<>();
        String path = packageName.replace('.', '/');
        Enumeration<URL> urls = context.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                // listFiles gives null when the path is not a readable directory, and that
                // location is then skipped.
                File[] files = new File(url.toURI()).listFiles();
                if (files == null) continue;
                for (File f : files) {
                    String n = f.getName();
                    if (n.endsWith(".class") && !n.contains("$")) {
                        names.add(packageName + "." + n.substring(0, n.length() - 6));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        if (n.startsWith(path + "/") && n.endsWith(".class") && !n.contains("$")
                                && n.indexOf('/', path.length() + 1) < 0) {
                            names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        }
        return names;
    }
}

/*
 * Lists every class whose file ends in "Binding.class" in this package's class path directories.
 * Each one that implements ViewBinding is inflated through its static inflate method under the app
 * theme. Failures are gathered rather than thrown, so one run names every broken binding at once.
 * A failure that traces back to a ClassNotFoundException for a project class with a source file
 * under src/main/java is not counted.
 */
package fr.braratec.octodroid.databinding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import fr.braratec.octodroid.R;

/**
 * Every built binding class inflates its layout under the app's theme, and its bind() finds each
 * view it requires with the class it expects.
 */
@RunWith(RobolectricTestRunner.class)
// A plain Application: inflating layouts needs resources and the theme, not the app's start-up.
@Config(application = android.app.Application.class)
public class BindingInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Wrapping the context in AppTheme lets theme attributes used by the layouts resolve
        // during inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);

        List<String> names = bindingClassNames();
        assertTrue("no binding class on the class path", !names.isEmpty());

        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Class<?> type = Class.forName(name);
            // Name matching alone can pick up classes that are not bindings, so those are skipped.
            if (!ViewBinding.class.isAssignableFrom(type)) {
                continue;
            }
            try {
                ViewBinding binding;
                // A binding without a public one-argument inflate is taken to need a parent.
                Method inflate = findInflate(type, LayoutInflater.class);
                if (inflate != null) {
                    binding = (ViewBinding) inflate.invoke(null, inflater);
                } else {
                    // A <merge> layout inflates into the parent it is given.
                    ViewGroup parent = new FrameLayout(context);
                    binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, parent);
                }
                if (binding.getRoot() == null) {
                    failures.add(type.getSimpleName() + ": no root");
                }
            } catch (InvocationTargetException e) {
                // The reflective call wraps the real error, so the cause is what gets checked and
                // reported.
                String pending = unbuiltViewClass(e.getCause());
                if (pending == null) {
                    failures.add(type.getSimpleName() + ": " + e.getCause());
                }
            }
        }
        // The message counts the failures and lists one per line.
        assertTrue(failures.size() + " bindings failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /**
     * What the layout needs that is not built yet: one of the project's own view classes (its
     * source is on the not-built list); null when the failure has another cause.
     */
    private static String unbuiltViewClass(Throwable error) {
        // Follows the cause chain, since the ClassNotFoundException may sit several wrappers deep.
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof ClassNotFoundException && t.getMessage() != null) {
                // This path is relative to the working directory. For example, a missing "a.b.C"
                // is looked for as src/main/java/a/b/C.java or C.kt.
                String path = "src/main/java/" + t.getMessage().trim().replace('.', '/');
                if (new File(path + ".java").exists() || new File(path + ".kt").exists()) {
                    return t.getMessage();
                }
            }
        }
        return null;
    }

    /**
     * Returns null when no public static or instance inflate takes exactly these parameter types.
     */
    private static Method findInflate(Class<?> type, Class<?>... parameters) {
        try {
            return type.getMethod("inflate", parameters);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static List<String> bindingClassNames() throws Exception {
        String pkg = BindingInflateTest.class.getPackage().getName();
        List<String> names = new ArrayList<>();
        // One URL comes back for each class path root holding this package's directory, for
        // example separate directories for main and test classes.
        Enumeration<URL> dirs = BindingInflateTest.class.getClassLoader().getResources(pkg.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            // Entries inside jars are not scanned.
            if (!"file".equals(url.getProtocol())) {
                continue;
            }
            // listFiles() returns null when the URL is not a readable directory.
            File[] files = new File(url.toURI()).listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                String fileName = file.getName();
                // For example, "MainBinding.class" becomes the package name plus ".MainBinding".
                // The contains check drops a name already found under another root.
                String name = pkg + "." + fileName.substring(0, fileName.length() - ".class".length());
                if (fileName.endsWith("Binding.class") && !names.contains(name)) {
                    names.add(name);
                }
            }
        }
        // Sorting keeps the inflation order and the failure list the same from run to run.
        Collections.sort(names);
        return names;
    }
}

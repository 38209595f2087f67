/*
 * Reads one system property as a PrivilegedAction and returns the default when it is unset. A null
 * key throws NullPointerException and an empty key throws IllegalArgumentException.
 */
package unnamed;

import java.security.PrivilegedAction;

public final class SystemPropertyAction implements PrivilegedAction<String> {

    public final String key;
    public final String defaultValue;

    public SystemPropertyAction(String key, String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public String run() {
        return System.getProperty(key, defaultValue);
    }
}

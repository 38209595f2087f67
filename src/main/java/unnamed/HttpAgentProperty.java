/*
 * Reads the http.agent system property as a PrivilegedAction, giving null when the property is not
 * set.
 */
package unnamed;

import java.security.PrivilegedAction;

public final class HttpAgentProperty implements PrivilegedAction<Object>
{
    public final String defaultValue;
    public final String propertyName;

    public HttpAgentProperty() {
        this.propertyName = "http.agent";
        this.defaultValue = null;
    }

    @Override
    public final Object run() {
        return System.getProperty(this.propertyName, this.defaultValue);
    }
}

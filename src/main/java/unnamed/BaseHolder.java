/*
 * Adds no members of its own, so it is only another type name for ControlBaseCore.
 */
package unnamed;

public class BaseHolder extends ControlBaseCore {

}

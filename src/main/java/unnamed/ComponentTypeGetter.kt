package unnamed

/**
 * Function returning the component type of an array class, or null if the class is not an array.
 */
object ComponentTypeGetter : (Class<*>) -> Class<*>? {
    /**
     * Class.componentType is null for non-array classes; for example, IntArray gives int.
     */
    override operator fun invoke(clazz: Class<*>) = clazz.componentType
}

/*
 * Single-method interface that hands out a NextItem each time next is called.
 */
package unnamed;

public interface NextItemSource {

    NextItem next();

}

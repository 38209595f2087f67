/*
 * Gives an item a SimpleHeader and an integer index.
 */
package unnamed;

public interface HeaderedItem {

    SimpleHeader getHeader();

    int getIndex();
}

/*
 * Model whose public item Vector starts empty and is returned directly by getItems.
 */
package unnamed;

import java.util.Vector;

public final class ItemList extends BaseModel {

    public ItemList() {
        items = new Vector();
    }

    public final Vector getItems() {
        return items;
    }

    public Vector items;
}

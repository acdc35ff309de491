package pl.rennovel.msc.android.ui.widget;

/**
 * Told by {@link CircularMenu} what happens to its droppable items while the draggable item is dragged.
 */
public interface CircularMenuListener {

    /**
     * The draggable item has been dropped onto the given item.
     */
    void onItemSelected(DroppableCircularMenuItem item);

    /**
     * The draggable item has been dragged over the given item (not dropped yet).
     */
    void onItemHover(DroppableCircularMenuItem item);
}

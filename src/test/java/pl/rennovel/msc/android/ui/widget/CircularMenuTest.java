package pl.rennovel.msc.android.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import pl.rennovel.msc.android.features.main.MainScreenTestCase;
import pl.rennovel.msc.android.ui.widget.DroppableCircularMenuItem.Type;

/** The alarm menu's drag rules that the alarm and amber reports rest on: only a drag from the draggable item, released on an item, selects it. */
public class CircularMenuTest extends MainScreenTestCase {

    @Test
    public void onlyADragFromTheDraggableItemReleasedOnAnItemSelectsIt() {
        CircularMenu menu = new CircularMenu(RuntimeEnvironment.getApplication());
        // The positions read below are taken after this 300 x 300 measure and layout, and the
        // corner (5, 295) lies inside the menu.
        menu.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 300, 300);
        List<Type> hovered = new ArrayList<>();
        List<Type> selected = new ArrayList<>();
        menu.addCircularMenuWidgetListener(new CircularMenuListener() {
            @Override
            public void onItemSelected(DroppableCircularMenuItem item) {
                selected.add(item.getType());
            }

            @Override
            public void onItemHover(DroppableCircularMenuItem item) {
                hovered.add(item.getType());
            }
        });
        // new Point copies each position, so these points stay fixed even if the items move later.
        Point centre = new Point(menu.getDraggableItem().getPosition());
        Point top = new Point(menu.getItem(Type.TOP).getPosition());
        Point bottomRight = new Point(menu.getItem(Type.BOTTOM_RIGHT).getPosition());

        // over the alarm item, but let go in a corner: nothing is selected
        drag(menu, centre, top, new Point(5, 295));
        // The hover is recorded once, for TOP, and the corner adds none.
        assertEquals(Collections.singletonList(Type.TOP), hovered);
        assertEquals(Collections.emptyList(), selected);

        // a touch that starts on an item, not on the draggable one, drags nothing
        long down = SystemClock.uptimeMillis();
        // False: the menu does not take an ACTION_DOWN that lands on TOP.
        assertFalse(touch(menu, down, MotionEvent.ACTION_DOWN, top));
        assertEquals(Collections.emptyList(), selected);

        // the draggable item is back in the centre: dropped on the second amber, that one is selected
        drag(menu, centre, bottomRight);
        // hovered still holds the first drag's TOP, and this drag adds BOTTOM_RIGHT once.
        assertEquals(Arrays.asList(Type.TOP, Type.BOTTOM_RIGHT), hovered);
        assertEquals(Collections.singletonList(Type.BOTTOM_RIGHT), selected);
    }
}

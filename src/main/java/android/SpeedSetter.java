/*
 * The scroll-speed row of the danmaku settings dialog: labels each speed factor of the list, and a
 * pick stores it and tells the player to apply the danmaku settings (Event 18).
 */
package android;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public final class SpeedSetter implements TextListAdapter.TextProvider<Float> {
    public SpeedSetter(List<Float> levels) {
    }

    @Override
    public String getText(Float item) {
        return "x" + item;
    }

    @Override
    public void onItemSelected(Object item) {
        AppConfig2.setSpeed((Float) item);
        EventBus.getDefault().post(new Event(18, false));
    }
}

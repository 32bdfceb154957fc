/*
 * The danmaku settings' speed row: labels each level of levels and stores the chosen one, then
 * asks the player to redraw its danmaku (Event 18).
 */
package android;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public final class SpeedSetter implements TextListAdapter.TextProvider<Float> {
    public final List levels;

    public SpeedSetter(List levels) {
        this.levels = levels;
    }

    @Override
    public String getText(Float item) {
        return String.valueOf(item);
    }

    @Override
    public void onItemSelected(Object item, int position) {
        DanmakuSettings.setSpeed((Float) levels.get(position));
        EventBus.getDefault().post(new Event(18, false));
    }
}

/*
 * The danmaku settings' on/off row: labels the two options and stores the chosen one, then asks
 * the player to redraw its danmaku (Event 18).
 */
package android;

import org.greenrobot.eventbus.EventBus;

public final class AutoPlaySetter implements TextListAdapter.TextProvider<Boolean> {
    @Override
    public String getText(Boolean item) {
        return item ? "ON" : "OFF";
    }

    @Override
    public void onItemSelected(Object item, int position) {
        DanmakuSettings.setDebugMode((Boolean) item);
        EventBus.getDefault().post(new Event(18, false));
    }
}

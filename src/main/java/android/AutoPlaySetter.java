/*
 * The on/off row of the danmaku settings dialog (colourful danmaku): labels false and true, and a
 * pick stores the choice and tells the player to apply the danmaku settings (Event 18).
 */
package android;

import org.greenrobot.eventbus.EventBus;

public final class AutoPlaySetter implements TextListAdapter.TextProvider<Boolean> {
    @Override
    public String getText(Boolean item) {
        return item ? "On" : "Off";
    }

    @Override
    public void onItemSelected(Object item) {
        AppConfig2.setOptionEnabled((Boolean) item);
        EventBus.getDefault().post(new Event(18, false));
    }
}

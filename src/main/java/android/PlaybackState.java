/*
 * Carries playback fields with public access. Only title is initialized, to an empty string, so
 * the references start null and shuffled starts false.
 */
package android;

import java.util.ArrayList;

public final class PlaybackState {
    public String title;
    public UniqueId mediaSource;
    public ArrayList items;
    public SubtitleTime startItem;
    public SubtitleTime endItem;
    public boolean shuffled;

    public PlaybackState() {
        this.title = "";
    }
}

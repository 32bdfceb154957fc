/*
 * Plain holder for one media item's metadata, location, token, lyric and source, with a tags list
 * that starts empty and cannot be replaced.
 */
package android;

import java.util.ArrayList;

public final class MediaInfo {
   public String title;
   public String album;
   public String artist;
   public String cover;
   public final ArrayList tags = new ArrayList();
   public long duration;
   public String id;
   public String url;
   public String token;
   public String lyric;
   public String source;
}

/*
 * One slide of the home screen's carousel card (the obfuscated home screen names it l00). Slides
 * come from the carousel reply (JsonListCallback) or, when that has none, from the first
 * recommendations, which are marked as poster slides.
 */
package android;

public final class CarouselItem {
    /** Video id opened by the slide's buttons (l00.qx); 0 when the slide only names a title. */
    public long position;
    /** Slide title (l00.du). */
    public String title;
    /** Line under the title (l00.fw). */
    public String cover;
    /** True for a slide made from a recommendation: image is its poster (l00.qx_4). */
    public boolean poster;
    /** Background image of the slide, or the poster of a poster slide (l00.qx_5). */
    public String image;
    /** Image handed to the detail screen when set (l00.mp). */
    public String url;
}

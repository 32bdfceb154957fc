/*
 * Converts a timestamp string into a whole number of milliseconds held in timeMillis. The string
 * constructor picks one of three fixed layouts by matching a format key without regard to case.
 * When no key matches, that constructor leaves timeMillis at 0. The class also shows or hides a
 * load-end view on a holder.
 */
package android;

import com.beldero.shark.SharkSecrets;

public final class SubtitleTime {
    /**
     * Milliseconds; the no-argument constructor sets 1, while the string constructor leaves 0 when
     * no format key matches.
     */
    public int timeMillis;

    public void updateLoadEndView(ItemViewHolder holder, boolean loadEnd) {
        int id = com.chad.library.R.id.load_more_load_end_view;
        // A resource id of zero means no such view exists, so the holder is left untouched.
        if (id != 0) {
            holder.setGone(id, loadEnd);
        }
    }

    public SubtitleTime() {
        this.timeMillis = 1;
    }

    public SubtitleTime(int timeMillis) {
        this.timeMillis = timeMillis;
    }

    public SubtitleTime(String str, String str2) {
        if (str.equalsIgnoreCase(SharkSecrets.decodeInts(new int[]{64329, 16910, 35269, 56835, 8092, 20401, 45326, 63929, 13136, 21622, 37435}, -603966229))) {
            // Reads fixed positions: two-digit hours at 0–2, minutes at 3–5, seconds at 6–8 and
            // three-digit milliseconds at 9–12. The characters at 2, 5 and 8 are skipped without
            // being checked, so "01:02:03.004" gives 3600000+120000+3000+4 = 3723004. A string
            // shorter than 12 characters throws StringIndexOutOfBoundsException.
            this.timeMillis = (Integer.parseInt(str2.substring(0, 2)) * 3600000) + (Integer.parseInt(str2.substring(3, 5)) * 60000) + (Integer.parseInt(str2.substring(6, 8)) * 1000) + Integer.parseInt(str2.substring(9, 12));
        } else if (str.equalsIgnoreCase(SharkSecrets.decodeInts(new int[]{64329, 16988, 35218, 56835, 8139, 20472, 45326, 63972, 13087, 21608}, -603966229))) {
            // One-digit hours, then two-digit minutes, seconds and hundredths, with the hundredths
            // multiplied by 10; "1:02:03.45" gives 3600000+120000+3000+450 = 3723450.
            this.timeMillis = (Integer.parseInt(str2.substring(0, 1)) * 3600000) + (Integer.parseInt(str2.substring(2, 4)) * 60000) + (Integer.parseInt(str2.substring(5, 7)) * 1000) + (Integer.parseInt(str2.substring(8, 10)) * 10);
        } else if (str.equalsIgnoreCase(SharkSecrets.decodeInts(new int[]{64329, 16988, 35218, 56916, 8066, 20401, 45339, 63973, 13082, 21611, 37435}, -603966229))) {
            // Text after the separator is the rate and text before it splits into four fields;
            // fields 0,0,1,12 at rate 25 give 1000 + (int)(12000/25.0) = 1480, with the cast
            // truncating any fraction.
            String[] split = str2.split(SharkSecrets.decodeInts(new int[]{64270}, -603966229));
            float rate = Float.parseFloat(split[1]);
            String[] split2 = split[0].split(SharkSecrets.decodeInts(new int[]{64283}, -603966229));
            // the fourth field is a count scaled to milliseconds by the given rate
            this.timeMillis = (Integer.parseInt(split2[0]) * 3600000) + (Integer.parseInt(split2[1]) * 60000) + (Integer.parseInt(split2[2]) * 1000) + (int) (Integer.parseInt(split2[3]) * 1000 / rate);
        }
    }
}

/*
 * Part of the DanmakuFlameMaster stand-in (not served here): an ItemQueue kept sorted by time (by
 * index among items of the same time); sortType and duplicateMerging are kept as given.
 */
package master.flame.danmaku.danmaku.model;

import java.util.ArrayList;
import java.util.List;

public class DanmakuList implements ItemQueue {
    public final int sortType;
    public final boolean duplicateMerging;
    public final List<BaseAnimator> list = new ArrayList<>();

    public DanmakuList(int sortType, boolean duplicateMerging) {
        this.sortType = sortType;
        this.duplicateMerging = duplicateMerging;
    }

    public synchronized boolean addItem(BaseAnimator item) {
        int i = list.size();
        while (i > 0 && (list.get(i - 1).time > item.time || (list.get(i - 1).time == item.time && list.get(i - 1).index > item.index))) i--;
        list.add(i, item);
        return true;
    }

    public synchronized void clear() {
        list.clear();
    }

    @Override
    public synchronized List<BaseAnimator> items() {
        return new ArrayList<>(list);
    }
}

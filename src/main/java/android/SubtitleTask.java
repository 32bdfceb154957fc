/*
 * Takes a parsed subtitle request from the loader callback and turns its cue map into the
 * controller's cue list. When the controller is prepared, cues with identical start and end values
 * are merged into one entry whose items list holds all of them and whose title joins their texts.
 * It then applies a stored time offset and notifies the prepared listener. Finally it either
 * writes the content into a cache subdirectory or uses the supplied outputPath, and passes that
 * path with an MD5 of the controller's subtitle path to PlaybackStore.putString, which remembers
 * the file under that key.
 */
package android;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.beldero.base.App;
import com.beldero.shark.SharkSecrets;
import com.beldero.subtitle.widget.SimpleSubtitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;

public final class SubtitleTask implements ResourceLoader.LoadCallback {

    public final SubtitleController controller;
    public final String outputPath;   // 外部传入的字幕文件路径

    public SubtitleTask(SubtitleController controller, String outputPath) {
        this.controller = controller;
        this.outputPath = outputPath;
    }

    @Override
    public final void onError(Exception e) {
        SharkSecrets.decodeInts(new int[]{21783, 60497, 10211, 28741, 45530, 57789, 8022, 22441, 40197}, -83356154);
        e.getMessage();
    }

    @Override
    public final void process(SubtitleRequest request) {
        // A null request, null data or null cues each end processing at once, leaving the
        // controller's cue list unchanged.
        if (request == null) {
            SharkSecrets.decodeInts(new int[]{21783, 60497, 10229, 28738, 45515, 57777, 8001, 22496, 40278, 64120, 15409, 30374, 49152, 33511, 20531, 3911, 50614, 36285, 2873, 53182, 34473, 20778, 4740, 50401, 32491, 46436, 64221, 6957, 24257, 37275, 57711, 8978, 29822, 44316, 58391, 10959, 59516, 44740, 24797, 13288, 62358, 42430, 23887, 7043, 56274}, -83356154);
            return;
        }
        ParsedResult data = request.data;
        if (data == null) {
            SharkSecrets.decodeInts(new int[]{21783, 60497, 10229, 28738, 45515, 57777, 8001, 22496, 40278, 64120, 15409, 30369, 49180, 33512, 20514, 3914, 50582, 36276, 2852, 53126, 34441, 20777, 4746, 50391, 32509, 46451, 64158, 6945, 24257, 37320, 57683, 8962, 29793, 44293, 58453}, -83356154);
            return;
        }
        TreeMap<Integer, PlaybackState> cues = data.cues;
        if (cues == null) {
            SharkSecrets.decodeInts(new int[]{21783, 60497, 10229, 28738, 45515, 57777, 8001, 22496, 40278, 64120, 15409, 30390, 49172, 33525, 20531, 3911, 50605, 36287, 2863, 53202, 34479, 20792, 4800, 50396, 32491, 46443, 64210, 7014}, -83356154);
            return;
        }

        // 将所有字幕项处理成列表形式，并合并时间相同的多个字幕，比如双语字幕
        SubtitleController sc = controller;
        ArrayList<PlaybackState> temp = new ArrayList<>();
        // Values arrive in ascending TreeMap key order and each is compared only with the last
        // kept entry, so equal-time cues merge only when they are consecutive in that order.
        for (final PlaybackState subtitleItem : cues.values()) {
            // Merging happens only when the controller is prepared; otherwise every cue is kept on
            // its own with its items as parsed.
            if (sc.isPrepared && !temp.isEmpty()) {
                PlaybackState last = temp.get(temp.size() - 1);
                // 字幕开始与结束时间都相同，则说明是同时出现的字幕
                if (last.startItem.timeMillis == subtitleItem.startItem.timeMillis && last.endItem.timeMillis == subtitleItem.endItem.timeMillis) {
                    // This guard puts the head cue first in its own items list, so items always
                    // contains every cue sharing that time pair.
                    if (last.items == null) {
                        last.items = new ArrayList<>();
                        last.items.add(last);
                    }
                    last.items.add(subtitleItem);
                    // With titles "A" then "B", the result is "A", a decoded separator, then "B";
                    // when the kept title is empty, "B" is appended with no separator.
                    if (!TextUtils.isEmpty(subtitleItem.title)) {
                        if (!TextUtils.isEmpty(last.title)) {
                            StringBuilder builder = new StringBuilder().append(last.title);
                            last.title = StringHelper.appendDecoded(new int[]{51505}, 413809310, builder);
                        }
                        last.title += subtitleItem.title;
                    }
                    // A merged cue is not added to the list, leaving one entry per start and end
                    // pair.
                    continue;
                }
            }

            if (sc.isPrepared) {
                subtitleItem.items = new ArrayList<>();
                subtitleItem.items.add(subtitleItem);
            }
            temp.add(subtitleItem);
        }
        // The new list is stored before applyTimeOffset is called.
        sc.subtitleCues = temp;
        // 要检查时间偏移
        Integer offset = Hawk.get(SharkSecrets.decodeInts(new int[]{56063, 25534, 43056, 65463, 15925, 28242, 37052, 55298, 4750, 30146, 45964, 63820, 20452, 3374, 57303, 32959, 19034, 580, 34001}, -513514207), 0);
        sc.applyTimeOffset(offset.intValue());

        // 通知字幕已准备好
        SubtitleHost.PreparedCallback listener = sc.preparedListener;
        // The listener is cast to SimpleSubtitleView, so any other PreparedListener implementation
        // would throw ClassCastException here.
        if (listener != null) {
            ((SimpleSubtitleView) listener).onPrepared();
        }

        // 根据地址类型确定字幕文件路径
        String path;
        String md5;
        // Requests whose URL starts with either prefix have their content written to the cache;
        // any other request uses outputPath.
        if (request.url.startsWith(SharkSecrets.decodeInts(new int[]{21776, 60491, 10194, 28743, 45458, 57853, 7947}, -83356154)) || request.url.startsWith(SharkSecrets.decodeInts(new int[]{21776, 60491, 10194, 28743, 45531, 57832, 7947, 22460}, -83356154))) {
            // 先把字幕内容写入程序缓存目录
            StringBuilder cacheDir = new StringBuilder(App.instance.getCacheDir().getAbsolutePath());
            String dirPath = StringHelper.appendDecoded(new int[]{21847, 60485, 10191, 28762, 45533, 57853}, -83356154, cacheDir);
            File dir = new File(dirPath);
            if (!dir.exists()) dir.mkdirs();
            path = StringBuilders.of(dirPath).append(request.fileName).toString();
            File file = new File(path);
            // If the write fails, the method returns without loading, although the cues and the
            // listener have already been updated.
            if (!CacheUtils.writeBytes(request.content.getBytes(), file)) {
                return;
            }
            String _subtitlePath = sc.subtitlePath;
            // In this branch a null subtitlePath also skips loading, while the other branch hashes
            // it unchecked.
            if (_subtitlePath == null) return;
            md5 = Md5Utils.stringMd5(_subtitlePath);
        } else {
            path = outputPath;
            md5 = Md5Utils.stringMd5(sc.subtitlePath);
        }
        PlaybackStore.putString(md5, path);
    }
}

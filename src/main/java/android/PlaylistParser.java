/*
 * Collects timed text entries from a string using one precompiled pattern, whose flags value 34
 * combines CASE_INSENSITIVE and DOTALL. parseEntries walks every match and turns group 2 into a
 * timestamp through five fixed substitutions. It appends a Cue2 with group 3 as the text unless
 * the timestamp is empty, the text is empty or the time falls below minTimeMs. entries only grows,
 * so repeated calls on the same parser append to it. isCodecTag is a standalone test at a string
 * position.
 */
package android;

import android.text.TextUtils;

import com.beldero.shark.SharkSecrets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PlaylistParser {
	public static final Pattern entryPattern = Pattern.compile(SharkSecrets.r(new int[]{14695, 32888, 19417, 7271, 56736, 36266, 29529, 15246, 61787, 38475, 20590, 6804, 44070, 61178, 15383, 25383, 43484, 57774, 26380, 41979, 60109, 15667, 32484, 43187, 4832, 55565, 38581, 30533, 12987, 65012, 36151, 20232, 6175, 49425, 34822, 18086, 33826, 49828, 3251, 24515, 40949, 51650, 12607, 30693, 47075, 54367, 6723, 23686}, 1368535775), 34);

	public final ArrayList entries = new ArrayList<>();

	public static boolean isCodecTag(String cueBlock, int index) {
		// The tag runs from index to the next ';', which must be at most 10 characters away;
		// otherwise the result is false.
		int lineEnd = cueBlock.indexOf(';', index);
		if (lineEnd >= 0) {
			if (lineEnd - index <= 10) {
				String tag = cueBlock.substring(index, lineEnd);
				// Five fixed tags match outright and reach the return true at the end of this
				// chain.
				if (!SharkSecrets.r(new int[]{14650, 32881, 19445}, 1368535775).equals(tag)) {
					if (!SharkSecrets.r(new int[]{14647, 32872}, 1368535775).equals(tag)) {
						if (!SharkSecrets.r(new int[]{14652, 32872}, 1368535775).equals(tag)) {
							if (!SharkSecrets.r(new int[]{14634, 32873, 19434, 7264}, 1368535775).equals(tag)) {
								if (!SharkSecrets.r(new int[]{14650, 32876, 19434, 7271}, 1368535775).equals(tag)) {
									// For either two-character prefix, at least one character must
									// follow, and every following character must be a digit or a
									// letter a to f in either case.
									if (tag.startsWith(SharkSecrets.r(new int[]{14712, 32868}, 1368535775)) || tag.startsWith(SharkSecrets.r(new int[]{14712, 32836}, 1368535775))) {
										if (tag.length() <= 2) {
											return false;
										}
										for (int i = 2; i < tag.length(); i++) {
											char c = tag.charAt(i);
											if (!Character.isDigit(c)) {
												if (c < 'a' || c > 'f') {
													if (c < 'A' || c > 'F') {
														return false;
													}
												}
											}
										}
										return true;
									} else {
										// If neither two-character prefix matches, a one-character
										// prefix followed only by digits is accepted.
										if (tag.startsWith(SharkSecrets.r(new int[]{14712}, 1368535775))) {
											// Needs at least one character after the prefix, all of them digits
											boolean allDigits = tag.length() > 1;
											if (tag.length() > 1) {
												for (int i = 1; i < tag.length(); i++) {
													if (!Character.isDigit(tag.charAt(i))) {
														allDigits = false;
													}
												}
											}
											if (allDigits) {
												return true;
											}
										}
										return false;
									}
								}
							}
						}
					}
				}
				return true;
			}
		}
		return false;
	}

	/** Parses the seconds before the first comma as milliseconds, or Long.MIN_VALUE if absent or invalid. */
	public static long parseTimeMs(String from) {
		long timeMs = Long.MIN_VALUE;
		// A comma at position 0, no comma at all, or a parse failure all yield Long.MIN_VALUE.
		// Example: "12.5,x" gives 12500.
		int indexOfSec = from == null ? -1 : from.indexOf(44);
		if (indexOfSec > 0) {
			float seconds;
			try {
				seconds = Float.parseFloat(from.substring(0, indexOfSec));
			} catch (Throwable e) {
				return timeMs;
			}
			timeMs = (long) (seconds * 1000);
		}
		return timeMs;
	}

	public static boolean isCancelled(Cancellable cancellable) {
		if (cancellable == null) {
			return false;
		}
		// cancellable must be a ParseContext whose session is a LoadTask, or these casts throw.
		LoadTask task = (LoadTask) ((ParseContext) cancellable).session;
		DanmakuController owner = task.owner;
		// Cancelled once the task's generation no longer matches its owner's
		return task.generation != owner.requestCounter.get();
	}

	public final List<Cue2> getEntries() {
		// A non-empty result is the entries list itself, not a copy.
		return entries.isEmpty() ? Collections.emptyList() : entries;
	}

	public static void parseEntries(PlaylistParser playlistParser, String str, long minTimeMs, Cancellable cancellable) {
		Matcher matcher = entryPattern.matcher(str);
		while (matcher.find()) {
			// Cancellation is checked before each match is handled, so the entries added before it
			// remain.
			if (isCancelled(cancellable)) {
				return;
			}
			String timestamp;
			String group = matcher.group(2);
			if (TextUtils.isEmpty(group)) {
				timestamp = "";
			} else {
				group = group.replace(SharkSecrets.r(new int[]{14717, 32893, 19432, 7268, 56752}, 1368535775), SharkSecrets.r(new int[]{14717}, 1368535775));
				group = group.replace(SharkSecrets.r(new int[]{14717, 32877, 19440, 7291, 56831, 36298}, 1368535775), SharkSecrets.r(new int[]{14713}, 1368535775));
				group = group.replace(SharkSecrets.r(new int[]{14717, 32893, 19445, 7291, 56824, 36298}, 1368535775), SharkSecrets.r(new int[]{14716}, 1368535775));
				group = group.replace(SharkSecrets.r(new int[]{14717, 32891, 19441, 7215}, 1368535775), SharkSecrets.r(new int[]{14693}, 1368535775));
				timestamp = group.replace(SharkSecrets.r(new int[]{14717, 32880, 19441, 7215}, 1368535775), SharkSecrets.r(new int[]{14695}, 1368535775));
			}
			// When minTimeMs is above 0, an unparsable timestamp gives Long.MIN_VALUE, so it is
			// dropped as too early.
			if (!(TextUtils.isEmpty(timestamp) || (minTimeMs > 0 && parseTimeMs(timestamp) < minTimeMs))) {
				String text = matcher.group(3);
				if (!TextUtils.isEmpty(text)) {
					playlistParser.entries.add(new Cue2(timestamp, text));
				}
			}
		}
	}

	public interface Cancellable {
	}

	public static final class Cue2 {

		public final String timestamp;

		public final String text;

		public Cue2(String timestamp, String text) {
			this.timestamp = timestamp;
			this.text = text;
		}

		public final String getText() {
			// Null or empty text reads back as "".
			return TextUtils.isEmpty(text) ? "" : text;
		}
	}
}

/*
 * Selects which java.time type this TemporalQuery builds from an accessor, chosen by a kind code
 * fixed at construction.
 */
package android;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.OffsetTime;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQuery;

public final class DateTimeQuery implements TemporalQuery {

    public static final DateTimeQuery OFFSET_DATE_TIME = new DateTimeQuery(0);
    public static final DateTimeQuery OFFSET_TIME = new DateTimeQuery(1);
    public static final DateTimeQuery OFFSET_TIME_SECONDARY = new DateTimeQuery(2);
    public static final DateTimeQuery LOCAL_DATE_TIME = new DateTimeQuery(3);

    public final int kind;
    public DateTimeQuery(int kind) {
      this.kind = kind;
    }

    @Override
    public final Object queryFrom(TemporalAccessor accessor) {
      // Kinds 1 and 2 both produce OffsetTime, and every value other than 0, 1 or 2 falls to
      // LocalDateTime; each from call throws DateTimeException when the accessor lacks the needed
      // fields.
      switch (kind) {
        case 0:
          return OffsetDateTime.from(accessor);
        case 1:
          return OffsetTime.from(accessor);
        case 2:
          return OffsetTime.from(accessor);
        default:
          return LocalDateTime.from(accessor);
      }
    }

}

package android;

/**
 * Specializes BaseTrackRenderer by passing the timer up and reporting a fixed track type of 4.
 */
public final class TypedRenderer extends BaseTrackRenderer {
   public TypedRenderer(FrameTimer timer) {
      super(timer);
   }

   @Override
   public final int getTrackType() {
      return 4;
   }
}

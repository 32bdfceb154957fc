/*
 * Abstract image target whose onDestroy does nothing; subclasses implement the rest.
 */
package android;

@Deprecated
public abstract class NoOpLifecycleTarget<Z> implements ImageTarget<Z> {

  @Override
  public final void onDestroy() {
  }
}

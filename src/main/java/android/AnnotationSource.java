/*
 * Declares a single method for anything that can report a list of annotations.
 */
package android;

import java.lang.annotation.Annotation;
import java.util.List;

public interface AnnotationSource
{
    List<Annotation> getAnnotations();
}

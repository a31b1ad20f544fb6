/*
 * Annotation subtype whose getType() always returns the fixed string "CircleAnnotation"; the
 * constructor passes context, id, tag and function unchanged to BaseAnnotation.
 */
package app.annotation;

import functions.Function2;

import java.util.concurrent.atomic.AtomicLong;

import context.AnnotationContext;
import map.BaseAnnotation;

public final class CircleAnnotation extends BaseAnnotation {
    /**
     * One counter shared by all instances, starting at zero.
     */
    public static final AtomicLong counter = new AtomicLong(0L);

    @Override
    public final String getType() {
        return "CircleAnnotation";
    }

    public CircleAnnotation(AnnotationContext context, long id, String tag, Function2 function) {
        super(context, id, tag, function);
    }
}

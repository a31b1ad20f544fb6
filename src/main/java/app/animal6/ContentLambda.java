package app.animal6;

import functions.Function2;
import composable.ComposableLambda;
import runtime.Composer;
import core.Settings2;

/**
 * Composable callback that invokes the captured content with a fixed flag value,
 * or skips when the composer allows it.
 */
public final class ContentLambda implements Function2 {

    public final int kind;
    public final ComposableLambda content;

    /**
     * @param content the composable content to invoke
     * @param kind selects the flag value passed to the content
     */
    public ContentLambda(ComposableLambda content,int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object input1, Object input2) {

        // Kind 0 passes 6 as the flag value to the content; any other kind passes 0.
        switch (kind) {
            case 0:
                final Composer p0 = (Composer) input1;
                int intValue = ((Number) input2).intValue();
                // Low two bits equal to 2 mean the caller saw no change, so the group is skipped
                // if the composer allows; with 6 in input2, 6 & 3 is 2.
                if ((intValue & 3) == 2 && p0.isSkipping()) {
                    p0.skipToGroupEnd();
                } else {
                    Integer n1 = 6;
                    content.invoke(p0, n1);
                }
                return Settings2.INSTANCE;
            default:
                final Composer p1 = (Composer) input1;

                int intValue2 = ((Number) input2).intValue();
                if ((intValue2 & 3) == 2 && p1.isSkipping()) {
                    p1.skipToGroupEnd();
                } else {
                    Integer n = 0;
                    content.invoke(p1, n);
                }
                return Settings2.INSTANCE;
        }

    }
}

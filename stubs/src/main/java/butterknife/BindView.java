// Stand-in for ButterKnife's @BindView: marks a field bound to the view with the given id.
// The binding itself is done by the target's generated-style $$ViewBinder class.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    int value();
}

// Stand-in for appcompat's SwitchCompat: the framework Switch.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Extends Switch here; appcompat's SwitchCompat extends CompoundButton instead.
 */
public class SwitchCompat extends android.widget.Switch {

    public SwitchCompat(Context context) {
        super(context);
    }

    public SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

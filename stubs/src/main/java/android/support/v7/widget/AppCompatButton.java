// Stand-in for appcompat's AppCompatButton: the framework Button.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Plain Button here, lacking appcompat's background tint support.
 */
public class AppCompatButton extends android.widget.Button {

    public AppCompatButton(Context context) {
        super(context);
    }

    public AppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the design library's FloatingActionButton, which no registry here serves: a plain
// ImageButton with the constructors that layout inflation needs.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
	public FloatingActionButton(Context context) {
		super(context);
	}

	public FloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}

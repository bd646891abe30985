// Stand-in for ConstraintLayout's MotionLayout: a plain layout, no motion.
package androidx.constraintlayout.motion.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The library's MotionLayout extends ConstraintLayout; this one extends LinearLayout, so
 * constraint attributes are ignored.
 */
class MotionLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)

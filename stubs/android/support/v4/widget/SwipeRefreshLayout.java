// Stand-in for the support library's SwipeRefreshLayout (not served by the registries here): a
// layout around one list that turns a downward pull, started while the list is at its top, into
// OnRefreshListener.onRefresh, and shows a plain spinner while refreshing.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private final ProgressBar spinner;
    private final float pullDistance;
    private float downY;
    private boolean pulling;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = 64 * context.getResources().getDisplayMetrics().density;
        spinner = new ProgressBar(context);
        spinner.setVisibility(View.GONE);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Only the first color tints the spinner in this stub and the rest are ignored, while the
     * library's version cycles through all the colors given.
     */
    public void setColorSchemeColors(int... colors) {
        if (colors.length > 0)
            spinner.getIndeterminateDrawable().setTint(colors[0]);
    }

    public boolean isRefreshing() {
        return spinner.getVisibility() == View.VISIBLE;
    }

    public void setRefreshing(boolean refreshing) {
        spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        if (refreshing)
            spinner.bringToFront();
    }

    private boolean listAtTop() {
        View list = getChildAt(0) == spinner ? getChildAt(1) : getChildAt(0);
        return list == null || !list.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !isRefreshing() && listAtTop()
                && event.getY() - downY > 0) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && pulling) {
            pulling = false;
            if (event.getY() - downY >= pullDistance) {
                setRefreshing(true);
                if (listener != null)
                    listener.onRefresh();
            }
        }
        return true;
    }
}

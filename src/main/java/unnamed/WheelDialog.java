/*
 * Untitled dialog with a transparent window background that shows the wheel layout;
 * DialogAsyncTask uses it when no message is given.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.renvavik.hexise.task.R;

class WheelDialog extends Dialog {

    public WheelDialog(Context context, boolean cancelable)
    {
        super(context);
        setCancelable(cancelable);

        if (cancelable) {
            // Even a cancelable dialog ignores touches outside it, so it can be cancelled only by
            // other means such as the back key.
            setCanceledOnTouchOutside(false);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestFeature must be called before setContentView, which is why the layout is set
        // last.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.wheel, null , false);
        setContentView(contentView);
    }
}

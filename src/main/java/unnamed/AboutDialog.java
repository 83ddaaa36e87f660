package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvavik.hexise.task.R;
import com.renvavik.hexise.task.TaskPreference;

import java.text.MessageFormat;
import java.util.Calendar;

public class AboutDialog extends AlertDialog {
	
	private String appName;
	final TaskPreference preference;

	public AboutDialog(TaskPreference preference, Context context) {
		super(context);
		this.preference = preference;
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.rate), new RateClickListener(this, preference));
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.more), new MoreClickListener(this, preference));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		View view = createContentView();
		view.setLayoutParams(
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setView(view);
		// appName is set only when the package lookup in createContentView succeeded; otherwise it
		// is still null here.
		setTitle(MessageFormat.format(getContext().getResources().getString(R.string.aboutApp), appName));
		setIcon(R.drawable.icon);
        // setView and setTitle run before super.onCreate so that AlertDialog builds its layout
        // with them already in place.
        super.onCreate(savedInstanceState);
	}
	
	protected View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.about, null, false);
		TextView versionText = view.findViewById(R.id.versionText);
		try {
			PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(
	                preference.getPackageName(), 0);
			appName = getContext().getPackageManager().getApplicationLabel(packageInfo.applicationInfo).toString();
			versionText.setText("Ver. " + packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("com.rhmsoft.task", "package not found");
		}
        TextView copyrightText = view.findViewById(R.id.copyrightText);
		int year = Calendar.getInstance().get(Calendar.YEAR);
		String yearText = "2010~2014";
		if(year > 2014) {
			yearText = "2010~" + year;
		}
		copyrightText.setText("\251 " + yearText + " Rhythm Software");
		return view;
	}

	@Override
	protected void onStart() {
		super.onStart();
		Analytics.trackEvent("Dialog", "About Dialog", "Show About Dialog");
	}
}

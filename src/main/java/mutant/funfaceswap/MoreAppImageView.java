/*
 * An image view that, when tapped, opens a market details link for a package and can play an
 * animation resource on itself. Each constructor stores the context and registers the view as its
 * own click listener. setPackageName needs to be called before the first tap so that URL holds the
 * link that onClick parses.
 */
package mutant.funfaceswap;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class MoreAppImageView extends ImageView implements View.OnClickListener {

	private String URL;
	Context context;

	public MoreAppImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.setOnClickListener(this);

	}

	/**
	 * Loads the animation resource id through the stored context and starts it immediately on this
	 * view.
	 */
	public void setAnimation(int value) {

		Animation animation = AnimationUtils.loadAnimation(context,
				value);
		this.startAnimation(animation);
	
	}

	public void setPackageName(String packageName) {
		URL = "market://details?id=" + packageName;
	}

	public MoreAppImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setOnClickListener(this);

	}

	public MoreAppImageView(Context context) {
		super(context);
		this.context = context;
		this.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		
		Log.d("check", "clicked");
		// Fires a VIEW intent on the stored market link, so the system picks whichever app handles
		// that scheme.
		context.startActivity(new Intent("android.intent.action.VIEW", Uri
				.parse(URL)));

	}

}

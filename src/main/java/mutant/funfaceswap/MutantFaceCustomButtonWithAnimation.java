/*
 * A button that swings back and forth and shows one of ten background images, stepping to the next
 * image each time an instance is built. Each constructor stores the context and calls initView.
 * initView reads a counter from the default shared preferences, starts an endless rotation, shows
 * the image matching the counter and saves the next value. The remaining overrides only forward to
 * the superclass.
 */
package mutant.funfaceswap;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;

import java.util.ArrayList;
import java.util.Random;

public class MutantFaceCustomButtonWithAnimation extends Button {

	private static final String MOREAPPICONCOUNT = "moreappiconcount";
	/**
	 * Assigned in initView, which every constructor calls, so the counter methods can rely on it
	 * once the view is constructed.
	 */
	private SharedPreferences sharedPreferences;
	private Context context;

	public MutantFaceCustomButtonWithAnimation(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;
		initView();

	}

	public MutantFaceCustomButtonWithAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();

	}

	public MutantFaceCustomButtonWithAnimation(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {

		sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);

		// Pivots of 0.5 relative to self put the rotation centre in the middle of the button. With
		// a 1000 ms duration, REVERSE mode and an infinite repeat count, it swings from -30 to 30
		// degrees and back without end.
		RotateAnimation rotateAnimation = new RotateAnimation(-30f, 30f,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
				.5f);
		rotateAnimation.setDuration(1000);
		rotateAnimation.setRepeatMode(Animation.REVERSE);
		rotateAnimation.setRepeatCount(Animation.INFINITE);

		this.startAnimation(rotateAnimation);

		// The stored value is shown first, and only then is the counter advanced. This way this
		// instance shows the current image and the next instance shows the following one.
		int curIconCount = getCurentIconCount();

		setImage(curIconCount);

		// Wraps the counter so it cycles through 1 to 10. For example, a stored 10 shows image 10
		// and saves 1, while a stored 4 shows image 4 and saves 5.
		if(curIconCount == 10)
			curIconCount=1;
		else
			curIconCount = curIconCount+1;
		updateIconCount(curIconCount);
		
		
		
	}

	
	
	@Override
	public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(event);
	}
	
	@Override
	public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(info);
	}
	
	private void setImage(int curIconCount) {

		 // Values outside 1 to 10 match no case, so the background is left as it was.
		 switch(curIconCount){
			
		 case 1:
			 this.setBackgroundResource(R.drawable.mutant_moreapp1);
			break;
		 case 2:
			 this.setBackgroundResource(R.drawable.mutant_moreapp2);
				break;
		 case 3:
			 this.setBackgroundResource(R.drawable.mutant_moreapp3);
				break;
		 case 4:
			 this.setBackgroundResource(R.drawable.mutant_moreapp4);
				break;
		 case 5:
			 this.setBackgroundResource(R.drawable.mutant_moreapp5);
				break;
		 case 6:
			 this.setBackgroundResource(R.drawable.mutant_moreapp6);
				break;
		 case 7:
			 this.setBackgroundResource(R.drawable.mutant_moreapp7);
				break;
		 case 8:
			 this.setBackgroundResource(R.drawable.mutant_moreapp8);
				break;
		 case 9:
			 this.setBackgroundResource(R.drawable.mutant_moreapp9);
				break;
		 case 10:
			 this.setBackgroundResource(R.drawable.mutant_moreapp10);
				break;
		 
		 }
		

	}

	@Override
	public void beginBatchEdit() {
		super.beginBatchEdit();
	}

	
	@Override
	public void computeScroll() {
		super.computeScroll();
	}
	@Override
	public Drawable[] getCompoundDrawablesRelative() {
		return super.getCompoundDrawablesRelative();
	}

	
	@Override
	public InputFilter[] getFilters() {
		return super.getFilters();
	}

	@Override
	public float getLineSpacingExtra() {
		return super.getLineSpacingExtra();
	}

	
	@Override
	public int getTotalPaddingEnd() {
		return super.getTotalPaddingEnd();
	}

	@Override
	public void append(CharSequence text, int start, int end) {
		super.append(text, start, end);
	}

	
	private int getRandom() {
		Random rand = new Random();

		// nextInt(10) yields 0 to 9, and adding 1 gives a value from 1 to 10, which matches the
		// range setImage handles.
		return rand.nextInt((10 - 1) + 1) + 1;

	}

	@Override
	public void addTextChangedListener(TextWatcher watcher) {
		super.addTextChangedListener(watcher);
	}

	@Override
	public void clearComposingText() {
		super.clearComposingText();
	}

	@Override
	public void findViewsWithText(ArrayList<View> outViews,
			CharSequence searched, int flags) {
		super.findViewsWithText(outViews, searched, flags);
	}

	@Override
	public ActionMode.Callback getCustomSelectionActionModeCallback() {
		return super.getCustomSelectionActionModeCallback();
	}

	/**
	 * 
	 * @return current icon count from shared preferences to set the current
	 *         image of more app icon
	 */
	public int getCurentIconCount() {
		// Returns 1 when the key has never been written, so the first instance shows image 1.
		return sharedPreferences.getInt(MOREAPPICONCOUNT, 1);
	}

	/**
	 * Method to update the current icon to next image in the queue
	 */
	public void updateIconCount(int iconCount) {
		SharedPreferences.Editor statusEditor = sharedPreferences.edit();
		statusEditor.putInt(MOREAPPICONCOUNT, iconCount);
		// commit writes synchronously before returning, so the new count is in the preferences by
		// the time the next instance reads it.
		statusEditor.commit();
	}

}

/*
 * An EditText with a clear icon at its right edge that empties the text when a touch is released
 * over that icon. Every constructor calls initClearButton after the superclass has applied any XML
 * attributes.
 */
package zalrirex.xxvideoplayer.hdhotplayer.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import zalrirex.xxvideoplayer.hdhotplayer.R;

public class MyEditText extends EditText {
	private Drawable clearIcon = getResources().getDrawable(R.drawable.ic_close_small);
        
	public MyEditText(Context context){
		super(context);
		initClearButton();
	}
	
	public MyEditText(Context context, AttributeSet attrs){
		super(context, attrs);
		initClearButton();
	}
	
	public MyEditText(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initClearButton();
	}
	
	void initClearButton(){
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		// Keeps the left, top and bottom drawables already set, for example from XML, and replaces
		// only the right one.
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], clearIcon, getCompoundDrawables()[3]);
		setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event){
				if(getCompoundDrawables()[2] == null){
					return false;
				}
				if(event.getAction() != MotionEvent.ACTION_UP){
					return false;
				}
				
				// Clear the text when the touch ends on the right-hand icon
				if(event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()){
					// Example: with width 400, right padding 16 and an icon 24 wide, a release at
					// any x above 360 clears the text.
					setText("");
				}
				// Returning false lets the EditText still handle the touch for focus and cursor
				// placement.
				return false;
			}
		});
	}
}

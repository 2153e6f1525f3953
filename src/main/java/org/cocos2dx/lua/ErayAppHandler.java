/*
 * Shows alert dialogs for messages posted with what 1 and an ErayDialogMessage in obj. Every
 * dialog gets a confirm button, and btnflag 2 adds a cancel button. Each click sends the button
 * type (1 or 2) and the message's native callback handle back through
 * JniClient.onDialogButtonClicked.
 */
package org.cocos2dx.lua;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import org.cocos2dx.lua.util.StringUtils;

public class ErayAppHandler extends Handler {

	/**
	 * Held weakly so that queued messages do not keep the activity from being collected.
	 */
	private WeakReference<AppActivity> mActivity;
	
	public ErayAppHandler(AppActivity activity) {
		mActivity = new WeakReference<AppActivity>(activity);
	}
	
	public static final int HANDLER_SHOW_ERAY_DIALOG = 1;

	@Override
	public void handleMessage(Message msg) {
		// Only HANDLER_SHOW_ERAY_DIALOG is handled; other what values are ignored.
		switch (msg.what) {
		case HANDLER_SHOW_ERAY_DIALOG:
			showDialog(msg);
			break;
		}
	}
	
	private void showDialog(Message msg){
		AppActivity app = mActivity.get();
		// The sender must put an ErayDialogMessage in obj, or the cast throws ClassCastException.
		ErayDialogMessage dialogMessage = (ErayDialogMessage) msg.obj;
		AlertDialog.Builder builder = new AlertDialog.Builder(app);
        builder.setTitle(dialogMessage.title);
        builder.setMessage(dialogMessage.message);
        
        builder.setPositiveButton(StringUtils.getStringResourceByName(app, "confirm_btn"), //"确定" 
        		new DialogInterface.OnClickListener()
        {
        	public void onClick(DialogInterface dialog, int id)
        	{
        		// The callback handle is returned unchanged, so native code can match the click to
        		// the request that opened the dialog.
        		JniClient.onDialogButtonClicked(1, dialogMessage.callback);
        	}
        }
        );
        
        // Any flag other than 2 leaves only the confirm button.
        if (dialogMessage.btnflag == 2){
        	builder.setNegativeButton(StringUtils.getStringResourceByName(app, "cancel_btn"), //"取消"
        			new DialogInterface.OnClickListener()
        	{
        		public void onClick(DialogInterface dialog, int id)
        		{
        			JniClient.onDialogButtonClicked(2, dialogMessage.callback);
        		}
        	}
        			);
        }
        
        builder.create().show();
	}
	
	public static class ErayDialogMessage {
		public String title;
		public String message;
		//1 确定， 2 确定取消
		public int btnflag;
		public long callback;
		
		public ErayDialogMessage(String title, String msg,
				int flag, long callback) {
			this.title = title;
			this.message = msg;
			this.btnflag = flag;
			this.callback = callback;
		}
	}
}

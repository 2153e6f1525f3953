/*
 * Native entry points that report dialog button clicks and network state to native code.
 */
package org.cocos2dx.lua;

public class JniClient {
    static native void onDialogButtonClicked(int pBtnType, long pHandler);
    
    // 0=无网络状态，1=移动网络状态，2=WIFI状态
    public static native int nativeOnNetWork(int pNetWorkStat);
    
}

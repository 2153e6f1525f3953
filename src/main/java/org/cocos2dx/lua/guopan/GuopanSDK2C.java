/*
 * Native callbacks, implemented in native code, that Java calls to report SDK init, login,
 * payment, logout and message results as integer codes.
 */
package org.cocos2dx.lua.guopan;

public class GuopanSDK2C {

    //初始化回调
    public static native void onInitBack(int nCode);

    //登录回调
    public static native void loginBack(int nCode, String pasID, String pasSign);

    //支付回调
    public static native void payBack(int nCode);

	//登出回调
    public static native void LogoutBack(int nCode);
	
    //消息回调
    public static native void messgeBack(int nCode);
}

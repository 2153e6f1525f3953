/*
 * Stand-in for the native game library libcocos2dlua.so (the Cocos2d-x engine and the Lua game,
 * not rebuilt here). It holds JniClient's two natives only; each prints what the Java side
 * handed it on one line.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_org_cocos2dx_lua_JniClient_onDialogButtonClicked(
		JNIEnv *env, jclass clazz, jint pBtnType, jlong pHandler) {
	printf("onDialogButtonClicked(%d, %lld)\n", (int) pBtnType, (long long) pHandler);
	fflush(stdout);
}

JNIEXPORT jint JNICALL Java_org_cocos2dx_lua_JniClient_nativeOnNetWork(
		JNIEnv *env, jclass clazz, jint pNetWorkStat) {
	printf("nativeOnNetWork(%d)\n", (int) pNetWorkStat);
	fflush(stdout);
	return pNetWorkStat;
}

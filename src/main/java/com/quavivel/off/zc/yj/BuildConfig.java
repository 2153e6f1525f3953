package com.quavivel.off.zc.yj;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

package cn.britenor.ywtc;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}

package cn.britenor;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}

package com.zaltedex.improvegk;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}

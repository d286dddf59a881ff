package cn.britenor;

public final class R {
    public static final class attr {
    }
    public static final class layout {
        public static int main = 2130837504;
    }
    public static final class string {
        public static int app_name = 2130903040;
    }
}

// Replacement for zbar's Config: the setting names ImageScanner.setConfig takes.
package net.sourceforge.zbar;

public class Config {
    public static final int X_DENSITY = 256;
    public static final int Y_DENSITY = 257;
}

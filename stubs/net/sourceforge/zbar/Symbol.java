// Replacement for zbar's Symbol: one decoded code.
package net.sourceforge.zbar;

/**
 * Only QRCODE here; zbar defines more types.
 */
public class Symbol {
    public static final int QRCODE = 64;

    private final int type;
    private final String data;

    Symbol(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}

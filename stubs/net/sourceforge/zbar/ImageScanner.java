// Replacement for zbar's ImageScanner: hands decoding on to ZXing's QR code reader. The density
// settings have nothing to tune there and are ignored.
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class ImageScanner {
    private SymbolSet results = new SymbolSet();

    public void setConfig(int symbol, int config, int value) {
    }

    /** Returns the number of codes found in the image. */
    public int scanImage(Image image) {
        results = new SymbolSet();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width, image.height,
                0, 0, image.width, image.height, false);
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            results.symbols.add(new Symbol(Symbol.QRCODE, text));
        } catch (ReaderException e) {
            // no QR code in this image
        }
        return results.symbols.size();
    }

    public SymbolSet getResults() {
        return results;
    }
}

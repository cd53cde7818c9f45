// Stand-in for the barcode scanner library's result callback (zxing-android-embedded's
// BarcodeCallback) under the obfuscated name f.h.a.a. No code here calls its members.
package f.h.a;

public interface a {
}

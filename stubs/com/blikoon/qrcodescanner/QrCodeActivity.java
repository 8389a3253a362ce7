// Stand-in for QrCodeActivity of QRCodeScanner (com.blikoon:QRCodeScanner), which no registry here serves.
// There is no camera here, so it scans nothing itself: it hands back the text that it was started with.
package com.blikoon.qrcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Started with the scanned text in the extra GOT_RESULT, it returns RESULT_OK with that text under the same key;
 * with an empty text, RESULT_CANCELED with the extra ERROR_DECODING_IMAGE (a code that could not be decoded);
 * with none, RESULT_CANCELED (the user left the scanner).
 */
public class QrCodeActivity extends Activity {

    public static final String GOT_RESULT = "com.blikoon.qrcodescanner.got_qr_scan_relult";
    public static final String ERROR_DECODING_IMAGE = "com.blikoon.qrcodescanner.error_decoding_image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(GOT_RESULT);
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else if (text.isEmpty()) {
            setResult(RESULT_CANCELED, new Intent().putExtra(ERROR_DECODING_IMAGE, "error_decoding_image"));
        } else {
            setResult(RESULT_OK, new Intent().putExtra(GOT_RESULT, text));
        }
        finish();
    }
}

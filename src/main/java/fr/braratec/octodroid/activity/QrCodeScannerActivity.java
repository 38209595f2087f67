/*
 * Hosts a QR-only scan through the ZXing intent integrator and returns the result to whichever
 * screen started it. onCreate launches the scan straight away. onActivityResult returns non-empty
 * content in "extra.content" with RESULT_OK, or RESULT_CANCELED otherwise, and then finishes.
 */
package fr.braratec.octodroid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import fr.braratec.octodroid.activity.base.PrintoidActivity;
import fr.braratec.octodroid.tool.Log;

public class QrCodeScannerActivity extends PrintoidActivity {

    /* System hooks
     * ------------------------------------------------------------------------------------------ */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that do not belong to the scanner request,
        // and those are passed on to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode,
                                                                   resultCode,
                                                                   data);

        if (result != null) {
            Log.i("QrCodeScannerActivity",
                  "onActivityResult.content=" + result.getContents());

            // A null or empty content, such as after a cancelled scan, is reported as cancelled.
            if (!TextUtils.isEmpty(result.getContents())) {
                Intent intent = new Intent();

                intent.putExtra("extra.content",
                                result.getContents());

                setResult(Activity.RESULT_OK,
                          intent);
            } else {
                setResult(Activity.RESULT_CANCELED);
            }

            finish();
        } else {
            super.onActivityResult(requestCode,
                                   resultCode,
                                   data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The scan is configured with a beep, barcode image capture and the torch off before it
        // starts.
        IntentIntegrator integrator = new IntentIntegrator(this);

        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        integrator.setPrompt("Scan a barcode");
        integrator.setBeepEnabled(true);
        integrator.setBarcodeImageEnabled(true);
        integrator.setTorchEnabled(false);
        integrator.initiateScan();
    }

}

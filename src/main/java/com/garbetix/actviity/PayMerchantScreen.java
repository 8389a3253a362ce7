/*
 * Lets a customer identify a merchant either by typing a number or by scanning a QR code, checks
 * it with the server, and on success opens EnterAmountForMerchant with the vendor details. Both
 * input paths set CODE and scanType ("Mobile" or "QRCode") and then call
 * checkQrCodeORNumberOfVendor with the stored customer id. The response handler reads scanType
 * back from the field to tell the next screen which path was used. A shimmer dialog covers each
 * request, and a message dialog reports server errors and failures. On creation it also asks for
 * storage and camera permissions when any of them is missing.
 */
package com.garbetix.actviity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CheckVendorQRRespo;
import com.garbetix.api.PostData.CheckVendorQRPost;
import com.garbetix.api.RestAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayMerchantScreen extends AppCompatActivity {
    ImageView back,scan;
    EditText merchantNumber;
    CardView submit_s;
    Dialog dialogload;
    /**
     * CODE and scanType hold the last submitted identifier and its kind. Each submit or successful
     * scan overwrites both before the server check starts.
     */
    String CODE = "";
    String scanType = "";
    /**
     * Identifies the scanner's result in onActivityResult.
     */
    private static final int REQUEST_CODE_QR_SCAN = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_merchant_screen);
        back=findViewById(R.id.backSS);
        scan=findViewById(R.id.scan);
        merchantNumber=findViewById(R.id.merchantNumber);
        submit_s=findViewById(R.id.submit_s);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        submit_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty field is rejected, so text made of spaces is still sent to
                // the server.
                if(merchantNumber.getText().toString().equals(""))
                    Toast.makeText(PayMerchantScreen.this,"Please Enter Merchant Number",Toast.LENGTH_SHORT).show();
                else{
                    CODE = merchantNumber.getText().toString();
                    scanType = "Mobile";
                    // The customer id is read from shared preferences under "CUST_ID", with "" as
                    // the default.
                    checkQrCodeORNumberOfVendor(new
                            CheckVendorQRPost(SharedPreference.getSharedPreferenceString(PayMerchantScreen.this, "CUST_ID",""),
                            CODE,scanType));
                }

            }
        });

        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(PayMerchantScreen.this, QrCodeActivity.class);
                // The scanner runs as a separate activity, and its decoded text comes back through
                // onActivityResult.
                startActivityForResult(i, REQUEST_CODE_QR_SCAN);
            }
        });

        // The check runs on every onCreate. The request is made only when at least one of the
        // three permissions is not granted.
        if(!checkPermission()) {
            requestPermission();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result is handled only for the scan request code. Any non-OK result,
        // whatever its request code, goes to the else branch.
        if(resultCode == RESULT_OK){
            if(requestCode == REQUEST_CODE_QR_SCAN){
                if(data==null)
                    return;
                //Getting the passed result
                String result = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
                Log.d("Ads", "Have scan result in your app activity :"+ result);

                // The scanned text replaces CODE and marks the source as "QRCode", so the server
                // check and the next screen can tell it apart from a typed number.
                CODE = result;
                scanType = "QRCode";

                checkQrCodeORNumberOfVendor(new
                        CheckVendorQRPost(SharedPreference.getSharedPreferenceString(this,"CUST_ID",""),
                        CODE,scanType));
            }
        }
        else {
            // When a non-OK result carries no intent data, the method returns without showing
            // anything.
            if(data==null)
                return;
            //Getting the passed result
            String result = data.getStringExtra("com.blikoon.qrcodescanner.error_decoding_image");
            // The error dialog appears only if the scanner supplied its decoding-error extra.
            // Other non-OK results pass silently.
            if(result!=null){
                AlertDialog alertDialog = new AlertDialog.Builder(PayMerchantScreen.this).create();
                alertDialog.setTitle("Scan Error");
                alertDialog.setMessage("QR Code could not be scanned");
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        }
    }

    /**
     * Shows the shimmer dialog, then asks the server whether the number or code belongs to a
     * vendor. The outcome decides between opening the amount screen and showing a message.
     */
    private void checkQrCodeORNumberOfVendor(CheckVendorQRPost data) {
        shemerProgress(PayMerchantScreen.this);
        Call<CheckVendorQRRespo> call= RestAdapter.createAPI().checkNumberOrQRCode(data);
        call.enqueue(new Callback<CheckVendorQRRespo>() {
            @Override
            public void onResponse(Call<CheckVendorQRRespo> call, Response<CheckVendorQRRespo> response) {
                CheckVendorQRRespo checkVendorQRRespo= response.body();
                Gson gson=new Gson();
                Constant.LogCat(gson.toJson(checkVendorQRRespo));
                // With a body present, the progress dialog is closed before branching, so both
                // outcomes leave it dismissed.
                if (checkVendorQRRespo != null) {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                    // Error "1" means the vendor was found. Its id, name, mobile or code and
                    // offline status are passed as extras, along with scanType from the field.
                    if(checkVendorQRRespo.getError().equals("1")){
                        Intent i=new Intent(PayMerchantScreen.this,EnterAmountForMerchant.class);
                        i.putExtra("VID",checkVendorQRRespo.getScanVendorId());
                        i.putExtra("VNAME",checkVendorQRRespo.getScanVendorMerchant());
                        i.putExtra("VMOBILEORCODE",checkVendorQRRespo.getScanVendorMobile());
                        i.putExtra("VTYPE",scanType);
                        i.putExtra("VOFFLINE",checkVendorQRRespo.getOfflineStatus());
                        i.putExtra("FROM","");
                        // The whole response is also kept in a static field alongside the
                        // individual extras before the next screen starts.
                        Constant.CHECKVENDORQRRESPO = checkVendorQRRespo;
                        startActivity(i);

                    }else {
                        // The server's own error message is shown to the user.
                        confirmdialog(checkVendorQRRespo.getErrorMsg(), "1");
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                    }
                } else {
                    // A null body, which Retrofit gives for non-2xx responses or an empty payload,
                    // gets the same generic message as a network failure.
                    confirmdialog("Something went wrong, please try again later", "1");
                    if ((dialogload != null)) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckVendorQRRespo> call, Throwable t) {
                confirmdialog("Something went wrong, please try again later", "1");
                if ((dialogload != null)) {
                    dialogload.dismiss();
                }
            }
        });

    }

    /**
     * Builds a small untitled dialog that shows msg with a single button that closes it.
     * Cancelable is switched back to true after setup, so back or an outside tap also closes it.
     */
    private void confirmdialog(String msg, String nullflag) {
        Dialog dialog=new Dialog(this);
        dialog. requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource( android.R.color.transparent);
        LayoutInflater progressFact = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view_D = progressFact.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(view_D);
        dialog.setCancelable(true);
        TextView msg_tv=view_D.findViewById(R.id.msg);
        msg_tv.setText(msg);
        Button btn_submit=view_D.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(nullflag.equals("1")){
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        // The size is set after show(), and the dialog wraps its content in both directions.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT ,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns true only when all three permissions are granted. A single missing one triggers the
     * combined request in onCreate.
     */
    private boolean checkPermission() {
        int result = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int result1 = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int camera_result = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && camera_result == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * This code ties requestPermission and the re-prompt to the handler in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    private void requestPermission() {
        androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored. An empty grant array does nothing, so no
        // toast appears.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    // Results follow the request order: index 0 is READ_EXTERNAL_STORAGE, 1 is
                    // WRITE_EXTERNAL_STORAGE and 2 is CAMERA. All three indexes are read here.
                    boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean cameraAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED
                            && grantResults.length > 2 && grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    // The granted toast needs index 0 and the combined camera flag to both be
                    // true. Otherwise the denied toast shows.
                    if (locationAccepted&&cameraAccepted) {
                        Toast.makeText(this, "Permission Granted.", Toast.LENGTH_SHORT).show();

                    }else {
                        Toast.makeText(this, "Permission Denied.", Toast.LENGTH_SHORT).show();

                        // The rationale check exists on Activity only from API 23. On older
                        // versions a denial just shows the toast.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The re-prompt dialog appears only when the rationale flag for
                            // one of the requested permissions is set.
                            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    || shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                                // Pressing OK repeats the same three-permission request with the
                                // same code, so its answer comes back into this method. Cancel
                                // only closes the prompt.
                                showMessageOKCancel("You need to allow access to both the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}
                                                            , PERMISSION_REQUEST_CODE);
                                                }
                                            }
                                        });
                            }
                        }
                    }
                    break;
                }

        }
    }

    /**
     * Shows a message with OK wired to the given listener. Cancel has no listener, so it only
     * dismisses the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new androidx.appcompat.app.AlertDialog.Builder(PayMerchantScreen.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Same shimmer progress dialog as used elsewhere. Each call assigns a new dialog to
     * dialogload, which the request callbacks later dismiss.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(context);
        dialogload. requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource( android.R.color.transparent);
        LayoutInflater progressFact = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View progressView = progressFact.inflate(R.layout.progressdialog_lyt , null, false);
        dialogload.setContentView(progressView);
        dialogload.setCancelable(false);
        ShimmerFrameLayout container = progressView.findViewById(R.id.shimmer_view_container);
        container.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT ,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
